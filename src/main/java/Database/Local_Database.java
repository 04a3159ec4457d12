/*
 * Keeps the app's local SQLite state in five tables and offers one method per read or write. Each
 * data method calls Open to put the writable database in the shared db field, runs one statement
 * or query, and calls Close in its finally block, so no connection is held between calls.
 * Registration and StudentInfo have all their rows deleted before each insert and so hold at most
 * one row, while Campuslist and Coursecode collect rows that the count lookups match against.
 * IsDeviceRegistered also stores a default pull-SMS number when neither a registration nor a
 * number is stored.
 */
package Database;

import Global.Global_2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

public class Local_Database extends SQLiteOpenHelper {
    Context context;

    /**
     * Only records the name and version; SQLiteOpenHelper opens the file lazily, so onCreate or
     * onUpgrade run on the first Open, not here.
     */
    public Local_Database(Context c) {
        super(c, DATABASE_NAME, null, version);
        context = c;
    }
   // Database Name
    public static final String DATABASE_NAME = "SOL.db";

    /**
     * Raising this number makes the next Open call onUpgrade with the old and new values.
     */
    static int version = 1;
    /* Global database Table*/
    public static final String Tbl_PullSms_Phonenumber = "PullSms_Phonenumber";
    public static final String Tbl_Campuslist = "Campuslist";
    public static final String Tbl_Coursecode = "Coursecode";
    public static final String Tbl_Registration = "Registration";
    public static final String Tbl_StudentInfo  = "StudentInfo";

  // Create Table
    String Tbl_CreateQuery_PullSms_Phonenumber = "CREATE TABLE IF NOT EXISTS PullSms_Phonenumber " +
            " (  ID  INTEGER PRIMARY KEY  AUTOINCREMENT, mobileno INTEGER NOT NULL UNIQUE, entrydate DATETIME DEFAULT CURRENT_TIMESTAMP );";

    /**
     * solrollno and barcode are NOT NULL, so Insert_registration gets -1 from insert when either
     * is null; the other columns may be null and then come back as null map values from
     * GetPhone_deviceid.
     */
    String Tbl_CreateQuery_Registration = "CREATE TABLE IF NOT EXISTS Registration  " +
            " (  ID  INTEGER PRIMARY KEY  AUTOINCREMENT, solrollno TEXT NOT NULL,  phonenumber TEXT,  barcode TEXT NOT NULL," +
            "  deviceid TEXT,  simid   TEXT,  ipaddress   TEXT, entrydate DATETIME DEFAULT CURRENT_TIMESTAMP );";

    String Tbl_CreateQuery_StudentInfo  = "CREATE TABLE IF NOT EXISTS StudentInfo " +
            " (  ID  INTEGER PRIMARY KEY  AUTOINCREMENT,  Course_Name TEXT NOT NULL," +
            "   Student_Name TEXT NOT NULL,    entrydate DATETIME DEFAULT CURRENT_TIMESTAMP );";

    /**
     * Campuslist and Coursecode are only read through count lookups by code, and nothing in this
     * class deletes their rows.
     */
    String Tbl_CreateQuery_Campuslist = "CREATE TABLE IF NOT EXISTS Campuslist " +
            " (  ID  INTEGER PRIMARY KEY  AUTOINCREMENT, campuscode INTEGER, campusname TEXT );";

    String Tbl_CreateQuery_Coursecode = "CREATE TABLE IF NOT EXISTS Coursecode " +
            " (  ID  INTEGER PRIMARY KEY  AUTOINCREMENT, coursecode INTEGER, coursename TEXT );";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS turns each statement into a no-op for a table that is already present,
        // which lets onUpgrade call this after dropping only some tables. A failure stops the
        // remaining statements and is only printed, so later queries on a missing table throw
        // inside their own try blocks.
        try
        {
            db.execSQL(Tbl_CreateQuery_PullSms_Phonenumber);
            db.execSQL(Tbl_CreateQuery_Registration);
            db.execSQL(Tbl_CreateQuery_StudentInfo);
            db.execSQL(Tbl_CreateQuery_Campuslist);
            db.execSQL(Tbl_CreateQuery_Coursecode);

        } catch (Exception ex)
        {
            System.out.println("Sqlite Database Upgrade::" + ex.toString());
        }

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops three tables and rebuilds them through onCreate, which loses their rows;
        // Campuslist and Coursecode are not dropped and keep their rows.
        try {
            db.execSQL("drop table Registration");
            db.execSQL("drop table PullSms_Phonenumber");
            db.execSQL("drop table StudentInfo");
            onCreate(db);
        } catch (Exception ex) {
            System.out.println("Sqlite Database Upgrade::" + ex.toString());
        }
    }

    /**
     * Shared handle set by Open and used by every data method; it is only valid between a method's
     * Open and the Close in its finally.
     */
    SQLiteDatabase db;

/*_____________Insert Table  _____________________________*/
   /* Insert data Into Campuslist table*/
   public boolean Insert_Campuslist(String campusname,int campuscode) {

       // insert returns the new row id or -1, so true means one row was added; returning from
       // inside try still runs Close in finally. campuscode has no uniqueness, so inserting the
       // same code twice makes GetCampuslist count 2.
       try {
           this.Open();
           ContentValues cvalues = new ContentValues();
           cvalues.put("campuscode", campuscode);
           cvalues.put("campusname", campusname);
           int id = (int) db.insert("Campuslist", null, cvalues);
           if(id==-1){
               return false;
           }else {
               return true;
           }
       } catch (Exception ex) {
           Log.e("Insert_Campuslist", ex.toString());
       } finally {
           this.Close();
       }
       return false;
   }

    public boolean InsertStudentInfo(String Student_Name,String Course_Name) {

        try {
            this.Open();
            ContentValues cvalues = new ContentValues();
            cvalues.put("Student_Name", Student_Name);
            cvalues.put("Course_Name", Course_Name);
            // Deletes every row before the insert so that GetStudentInfo's first-row read sees
            // only the newest pair; the two steps are not in a transaction, so a failed insert
            // leaves the table empty.
            db.delete("StudentInfo",null,null);
            int id = (int) db.insert("StudentInfo", null, cvalues);
            if(id==-1){
                Log.e("Insert_StudentInfo::", String.valueOf(id));
                return false;
            }else {
                Log.e("Insert_StudentInfo::", String.valueOf(id));
                return true;
            }
        } catch (Exception ex) {
            Log.e("Insert_StudentInfo", ex.toString());
        } finally {
            this.Close();
        }
        return false;
    }


    public Boolean IsPullSmsExist(){
        Boolean isexist=false;
        try
        {
            this.Open();

            // count(*) always yields exactly one row, so the moveToNext branch runs whenever the
            // query succeeds, and the trailing return false is reached only after an exception.
            String selectQuery = "select count(*) count from PullSms_Phonenumber;";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToNext()) {
                int rowcount=cursor.getInt(0);
                cursor.close();
                isexist=false;
                if(rowcount>0){
                    isexist=true;
                    Log.e("IsPullSmsExist", "pull sms numbers::"+rowcount);
                }else{
                    Log.e("IsPullSmsExist", "pull sms numbers::" + rowcount);
                }
                return isexist;
            }

        }catch (Exception ex)
        {
            Log.e("GetCampusList",ex.toString());

        }finally {
            this.Close();
        }

        return false;
    }
    public boolean Insert_PullSms_Phonenumber(String mobilenumber) {

        try {
            this.Open();
            db.delete("PullSms_Phonenumber","",null);
            ContentValues cvalues = new ContentValues();
            // mobileno has INTEGER affinity, so SQLite stores numeric text as an integer, and
            // GetPullSmsmobilenumber reads it back as text.
            cvalues.put("mobileno", mobilenumber);

            int id = (int) db.insert("PullSms_Phonenumber", null, cvalues);
            Log.e("Insert_PullSMS","Insert_PullSMS::"+String.valueOf(id));
            if(id==-1){
                return false;
            }else {
                return true;
            }
        } catch (Exception ex) {
            Log.e("Insert_PullSMS", ex.toString());
        } finally {
            this.Close();
        }
        return false;
    }


   /* Insert data Into Coursecode table*/

   public boolean Insert_Coursecode(String coursename ,int coursecode) {

       try {
           this.Open();
           ContentValues cvalues = new ContentValues();
           cvalues.put("coursecode", coursecode);
           cvalues.put("coursename", coursename);
           // Same contract as Insert_Campuslist: true only when insert returns a row id, and
           // duplicate coursecode values are kept and counted by GetCourselist.
           int id = (int) db.insert("Coursecode", null, cvalues);
           if(id==-1){
               return false;
           }else {
               return true;
           }
       } catch (Exception ex) {
           Log.e("Insert_Coursecode", ex.toString());
       } finally {
           this.Close();
       }
       return false;
   }

    public boolean Insert_registration(String solrollno,String phonenumber,String barcode,String devceid,String simid,String ipaddress) {

        try {
            this.Open();

            ContentValues cvalues = new ContentValues();
            cvalues.put("solrollno", solrollno);
            cvalues.put("deviceid", devceid);
            cvalues.put("phonenumber", phonenumber);
            cvalues.put("simid", simid);
            cvalues.put("ipaddress", ipaddress);
            cvalues.put("barcode", barcode);
            // The delete runs before the insert, so at most one registration row exists, and
            // IsDeviceRegistered turns true only once this insert succeeds.
            db.delete("Registration",null,null);
            int id = (int) db.insert("Registration", null, cvalues);

            if(id==-1){
                return false;
            }else {
                return true;
            }
        } catch (Exception ex) {
            Log.e("Insert_registration", ex.toString());
        } finally {
            this.Close();
        }
        return false;
    }
    public boolean Delete_registration() {

        try {
            this.Open();
            // delete returns the number of rows removed, which is 0 for an empty table, so this
            // returns true even when there was nothing to delete; only an exception gives false.
            int id = db.delete("Registration",null,null);

            if(id==-1){
                return false;
            }else {
                return true;
            }
        } catch (Exception ex) {
            Log.e("Insert_registration", ex.toString());
        } finally {
            this.Close();
        }
        return false;
    }

    // _________________ Fetching  Data From Database________________________


    public int GetCampuslist(String stud_campuscode){
     int campuscount=0;
        try
        {
            this.Open();

            // The code is bound as a String; SQLite applies the column's INTEGER affinity in the
            // comparison, so "101" matches a stored 101. Example: two rows with code 101 give 2
            // and an unknown code gives 0, and an exception also yields 0.
            String selectQuery = "select count(*) count from Campuslist where campuscode= ? ;";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{stud_campuscode});

            if (cursor.moveToNext()) {
                campuscount=cursor.getInt(0);
                cursor.close();
                Log.e("GetCampusList", "Campuscode::"+campuscount);
                return campuscount;
            }

        }catch (Exception ex)
        {
            Log.e("GetCampusList",ex.toString());

        }finally {
            this.Close();
        }

        return 0;
    }



    public HashMap<String,String> GetPhone_deviceid(){
        HashMap<String,String> registration_hashmap;
        try
        {
            registration_hashmap=new HashMap<>();
            this.Open();

            // Reads only the first row, which Insert_registration keeps as the single row; returns
            // null when the table is empty or the query fails, so callers must check for null.
            String selectQuery = "select phonenumber,deviceid,solrollno from Registration;";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToNext()) {
                String phonenumber=cursor.getString(0);
                String  deviceid=cursor.getString(1);
                String  solrollno=cursor.getString(2);
                cursor.close();

                registration_hashmap.put("phonenumber",phonenumber);
                registration_hashmap.put("deviceid",deviceid);
                registration_hashmap.put("solrollno",solrollno);

                Log.e("GetPhone_deviceid", "GetPhone_deviceid:: Phone Number->" +phonenumber+"deviceid->"+deviceid );
                return registration_hashmap;
            }
            cursor.close();

        }catch (Exception ex)
        {
            Log.e("GetCampusList",ex.toString());

        }finally {
            this.Close();
        }
        return null;
    }

    public HashMap<String,String>  GetStudentInfo(){
      HashMap<String,String>  studentinfo_hashmap  ;
        try
        {
            studentinfo_hashmap=new HashMap<>();
            this.Open();

            // Reads the single row kept by InsertStudentInfo; null means no row or a failed query.
            String selectQuery = "select Course_Name,Student_Name from StudentInfo;";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToNext()) {
             String    Course_Name=cursor.getString(0);
             String     Student_Name=cursor.getString(1);
                cursor.close();

                studentinfo_hashmap.put("Course_Name",Course_Name);
                studentinfo_hashmap.put("Student_Name",Student_Name);

                Log.e("GetPhone_deviceid", "Course_Name->" +Course_Name+"Student_Name->"+Student_Name);
                return studentinfo_hashmap;
            }
            cursor.close();

        }catch (Exception ex)
        {
            Log.e("GetCampusList",ex.toString());

        }finally {
            this.Close();
        }
        return null;
    }


    /**
     * Besides answering, this stores a pull-SMS number when the device is unregistered and none is
     * stored yet, so the first call on a fresh install writes a row.
     */
    public Boolean IsDeviceRegistered(){
        Boolean isregistred=false;
        try
        {
            this.Open();

            String selectQuery = "select count(*) count from Registration;";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToNext()) {
                int rowcount=cursor.getInt(0);
                cursor.close();
                isregistred=false;
                if(rowcount>0){
                    isregistred=true;
                    Log.e("IsDeviceRegistered", "isregistred::"+rowcount);
                    Log.e("Pullsms","pullsms is available"+  String.valueOf(true));
                }else{
                    Log.e("IsDeviceRegistered", "isregistred::" + rowcount);
                // The nested calls open and close the database themselves, but this method's
                // cursor is already closed, so no read here depends on the handle they close.
                if(!IsPullSmsExist()){
                    Boolean pullsms=Global_2.db.Insert_PullSms_Phonenumber("9000000000");
                    Log.e("Pullsms","pullsms is inserted"+pullsms);
                }
                }
                return isregistred;
            }

        }catch (Exception ex)
        {
            Log.e("GetCampusList",ex.toString());

        }finally {
            this.Close();
        }

        return false;
    }

    //**************** Course code *******************************

    public int GetCourselist(String stud_coursecode){
        int coursecount=0;
        try
        {

            this.Open();

            String selectQuery = "select count(*) count from Coursecode where coursecode= ? ;";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{stud_coursecode});

            if (cursor.moveToNext()) {
                coursecount=cursor.getInt(0);
                cursor.close();
                Log.e("GetCourselist", "Courselist::"+coursecount);
                return coursecount;
            }

        }catch (Exception ex)
        {
            Log.e("GetCourselist",ex.toString());

        }finally {
            this.Close();
        }

        return 0;
    }

    /**
     * Fetching Pullsms _mobile_number
     * */
    public String  GetPullSmsmobilenumber(){
        String PullSmsmobilenumber;
        try
        {
            this.Open();

            // select * returns ID, mobileno and entrydate in declaration order, so column 1 is
            // mobileno; "0" comes back both when no number is stored and on error.
            String selectQuery = "select * from PullSms_Phonenumber;";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToNext()) {
                PullSmsmobilenumber=cursor.getString(1);
                cursor.close();
                Log.e("GetPullSmsmobilenumber", "PullSmsmobilenumber::"+PullSmsmobilenumber);
                return PullSmsmobilenumber;
            }
            cursor.close();

        }catch (Exception ex)
        {
            Log.e("GetPullSmsmobilenumber",ex.toString());

        }finally {
            this.Close();
        }

        return "0";
    }

    /**
     * getWritableDatabase creates the file and runs onCreate or onUpgrade the first time; on
     * failure db keeps its previous value, so the caller's next query throws and falls into that
     * caller's catch.
     */
    public void Open() {
        try {
            db = this.getWritableDatabase();
        } catch (Exception ex) {
            System.out.println("Sqlite Database Open::" + ex.toString());
        }
    }

    /**
     * Any exception from close, including a null db when Open never succeeded, is printed and
     * swallowed.
     */
    public void Close() {
        try {
            db.close();
        } catch (Exception ex) {
            System.out.println("Sqlite Database Close::" + ex.toString());
        }
    }
}
