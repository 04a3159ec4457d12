/*
 * Holds one news or advertisement record: two ids, a file path, a type and its text, all set by
 * the constructor.
 */
package mineVel;

public class Latestnews {
    public  int sno,id;
    public  String file_path,adv_type,advertisment;

    public Latestnews(int _id,String _file_path,String _adv_type,String _advertisment,int _sno){
        this.sno=_sno;
        this.id=_id;
        this.file_path=_file_path;
        this.adv_type=_adv_type;
        this.advertisment=_advertisment;
    }
}
