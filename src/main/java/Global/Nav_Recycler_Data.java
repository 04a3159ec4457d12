/*
 * Static arrays describing the navigation entries, where index i pairs a label in value_Array with
 * an icon in drawable_Array and an id in value_Id.
 */
package Global;

import com.peldebex.sss.R;

public class Nav_Recycler_Data {

    public static String[] value_Array = {"ID Card",
            "Provisional Certificate",
            "Hall Ticket",
            "Mark Sheet",
            "Fee Receipts",
            "Address Update",
            "Feedback",
            "Log Out",};

    /**
     * These ids are the case labels of NavigationOnClickListener.onClick; any id without a case
     * falls to its default and does nothing.
     */
    public static Integer[] value_Id = {0, 1, 2, 3, 4, 5,6,7,8};
    public static Integer[] drawable_Array = {
            R.drawable.vec_id_card,
            R.drawable.vec_provisional,
            R.drawable.vec_id_card,
            R.drawable.vec_mark_sheet,
            R.drawable.vec_fee_receipt,
            R.drawable.vec_address_update,
            R.drawable.vec_feedback,
            R.drawable.vec_logout,
    };
}
