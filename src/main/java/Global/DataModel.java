/*
 * Holds one navigation entry's label, drawable resource id and numeric id; getId returns the id as
 * text for display in a TextView.
 */
package Global;

public class DataModel {

    String value;
    int image;
    int id;

    public DataModel(String value, int image,int id) {
        this.value=value;
        this.image=image;
        this.id=id;
    }

    public String getName() {
        return value;
    }

    public int getImage() {
        return image;
    }
    public String getId() {
        return String.valueOf(id);
    }

}
