/*
 * Data access layer over a SQLite database obtained from MyDatabaseHelper, reading and writing a
 * single user row (id 1) in users and drink entries in tracking. open() and the write methods use
 * the writable database, while most readers fetch a readable one themselves and store it in
 * mDatabase, so callers need not call open() first. Each query walks its cursor and closes it
 * before returning, and the today-based readers all filter tracking by drink_date at or after the
 * start of the current local day. close() shuts the helper, and a later call reopens through it.
 */
package com.alvevia.dhuhakhalid.waterreminderapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyDatabaseSource {
    private MyDatabaseHelper mHelper;
    private SQLiteDatabase mDatabase;

    private UserSettingsPage up;
    Calendar c = Calendar.getInstance();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today's date as yyyy-MM-dd, computed once when the object is built, so it does not roll over
     * if the object outlives midnight.
     */
    String formattedDate = df.format(c.getTime());

    public MyDatabaseSource(Context context) {
        mHelper = new MyDatabaseHelper(context);
    }

    public void open() {
        // Writable handle used by getUser, the insert, update and delete methods and getRecords,
        // each of which calls this first.
        mDatabase = mHelper.getWritableDatabase();
    }

    public void close() {
        // Closing the helper closes the database it opened; every method here fetches a handle
        // again, so the object stays usable after close().
        mHelper.close();
    }

    /**
     * Returns the id 1 user built from every column, or null when no such row exists; if the query
     * returned several rows the last one would win.
     */
    public MyEntityUser getUser() {
        String selectQuery = "SELECT * FROM users WHERE id=1";
        open();
        Cursor cursor = mDatabase.rawQuery(selectQuery, null);

        MyEntityUser results = null;

        while (cursor.moveToNext()) {
            MyEntityUser result = new MyEntityUser();
            result.setId(cursor.getInt(cursor.getColumnIndex("id")));
            result.setName(cursor.getString(cursor.getColumnIndex("name")));
            result.setWeight(cursor.getFloat(cursor.getColumnIndex("weight")));
            result.setSpinner(cursor.getString(cursor.getColumnIndex("spinner")));
            result.setAlarmStartTime(cursor.getString(cursor.getColumnIndex("alarm_start_time")));
            result.setAlarmEndTime(cursor.getString(cursor.getColumnIndex("alarm_end_time")));
            result.setRequiredAmount(cursor.getFloat(cursor.getColumnIndex("required_amount")));


            results = result;
        }

        cursor.close();
        return results;
    }

    /**
     * Required daily amount for user 1, or 0 when the row is missing; the loop keeps the last
     * row's value.
     */
    public float getUserAmount() {
        mDatabase = mHelper.getReadableDatabase();
        String SELECTAmount = "SELECT required_amount FROM users WHERE id=1";
        float results = 0;

        Cursor cursor = mDatabase.rawQuery(SELECTAmount, null);
        int iAmount = cursor.getColumnIndex("required_amount");

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            results = cursor.getFloat(iAmount);
        }
        cursor.close();
        return results;
    }
    /**
     * Sums amount over every tracking row dated today or later, e.g. rows of 0.25 and 0.5 give
     * 0.75; no rows give 0.
     */
    public float drinktotal(){
        mDatabase = mHelper.getReadableDatabase();
        // date('now','localtime','start of day') yields today's local date as a yyyy-MM-dd string,
        // so a row is kept only when its drink_date compares at or above that string.
        String SELECTdrinkdate = "SELECT * FROM tracking WHERE drink_date >= date( 'now' , 'localtime' , 'start of day' ) ";
        float results = 0;

        Cursor cursor = mDatabase.rawQuery(SELECTdrinkdate, null);
        int idrink = cursor.getColumnIndex("amount");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            results= results+cursor.getFloat(idrink);
        }
        cursor.close();
        return results;
    }
    /**
     * Amount of the final row the today query returns, or 0 when nothing was logged today; the
     * value comes from the loop's last pass, which starts again at the first row.
     */
    public float last(){
        mDatabase = mHelper.getReadableDatabase();
        String SELECTdrinkdate = "SELECT * FROM tracking WHERE drink_date >= date( 'now' , 'localtime' , 'start of day' ) ";
        float results = 0;


        Cursor cursor = mDatabase.rawQuery(SELECTdrinkdate, null);
        int iLast=cursor.getColumnIndex("amount");
        cursor.moveToLast();

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            results=cursor.getFloat(iLast);
        }
        cursor.close();
        return results;
    }



    /**
     * Weight is read as text, so a stored float comes back in its string form; empty string when
     * the user row is missing.
     */
    public String getUserWeight() {
        mDatabase = mHelper.getReadableDatabase();
        String selectWeight = "SELECT weight FROM users WHERE id=1";
        String results = "";

        Cursor cursor = mDatabase.rawQuery(selectWeight, null);
        int iWeight = cursor.getColumnIndex("weight");


        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            results = cursor.getString(iWeight);
        }
        cursor.close();
        return results;
    }

    /**
     * Reads the spinner column as an int even though insertUser and updateUser store it as a
     * String, so it relies on SQLite converting the text; 0 when no row exists.
     */
    public int getUsernotify() {
        mDatabase = mHelper.getReadableDatabase();
        String selectnotify = "SELECT spinner FROM users WHERE id=1";
        int results = 0;

        Cursor cursor = mDatabase.rawQuery(selectnotify, null);
        int iNotify = cursor.getColumnIndex("spinner");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            results = cursor.getInt(iNotify);
        }
        cursor.close();
        return results;
    }

    /**
     * Alarm start time string for user 1, or empty string if absent; getEndTime below does the
     * same for the end time.
     */
    public String getStartTime() {
        mDatabase = mHelper.getReadableDatabase();
        String selectStart = "SELECT alarm_start_time FROM users WHERE id=1";

        String results = "";

        Cursor cursor = mDatabase.rawQuery(selectStart, null);
        int iStart = cursor.getColumnIndex("alarm_start_time");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            results = cursor.getString(iStart);
        }
        cursor.close();
        return results;

    }

    public String getEndTime() {
        mDatabase = mHelper.getReadableDatabase();
        String selectEnd = "SELECT alarm_end_time FROM users WHERE id=1";
        String results = "";

        Cursor cursor = mDatabase.rawQuery(selectEnd, null);
        int iEnd = cursor.getColumnIndex("alarm_end_time");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

            results = cursor.getString(iEnd);
        }
        cursor.close();
        return results;

    }

    /**
     * Inserts the user with id fixed to MyDatabaseHelper.USER_ID; SQLiteDatabase.insert returns
     * the new row id, or -1 on failure.
     */
    public long insertUser(String name, float weight, String spinner, String alarmStartTime, String alarmEndTime, float requiredAmount) {
        open();

        ContentValues values = new ContentValues();
        values.put("id", MyDatabaseHelper.USER_ID);
        values.put("name", name);
        values.put("weight", weight);
        values.put("spinner", spinner);
        values.put("alarm_start_time", alarmStartTime);
        values.put("alarm_end_time", alarmEndTime);
        values.put("required_amount", requiredAmount);


        return mDatabase.insert("users", null, values);

    }

    /**
     * Updates the row with literal id 1, so it targets the row insertUser wrote only while USER_ID
     * is 1; name is left unchanged and the return is the count of rows changed.
     */
    public int updateUser(float weight, String spinner, String alarmStartTime, String alarmEndTime, float requiredAmount) {
        open();

        ContentValues values = new ContentValues();
        values.put("weight", weight);
        values.put("spinner", spinner);
        values.put("alarm_start_time", alarmStartTime);
        values.put("alarm_end_time", alarmEndTime);
        values.put("required_amount", requiredAmount);
        String condition = "id=1";
        return mDatabase.update("users", values, condition, null);

    }

    /**
     * Removes the id 1 user row; tracking rows are not touched here.
     */
    public void deleteUser() {
        open();
        String condition = "id=1";

        mDatabase.delete("users", condition, null);
    }

    /**
     * Runs caller-supplied SQL as is, so the query must select id, user_id, drink_date and amount
     * for the mapping below; an empty result gives an empty list, never null.
     */
    public List<MyEntityTrackingRecord> getRecords(String query) {
        open();

        List<MyEntityTrackingRecord> records = new ArrayList<>();


        Cursor cursor = mDatabase.rawQuery(query, null);
        while (cursor.moveToNext()) {
            MyEntityTrackingRecord record = new MyEntityTrackingRecord();
            record.setId(cursor.getInt(cursor.getColumnIndex("id")));
            record.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
            record.setDate(cursor.getString(cursor.getColumnIndex("drink_date")));
            record.setAmount(cursor.getFloat(cursor.getColumnIndex("amount")));


            records.add(record);
        }

        cursor.close();
        return records;
    }

    /**
     * Adds a drink entry for USER_ID; the date string is stored as given, so it must be in a form
     * the today queries can compare against a yyyy-MM-dd string.
     */
    public long insertRecord(String date, float amount) {
        open();

        ContentValues values = new ContentValues();
        values.put("user_id", MyDatabaseHelper.USER_ID);
        values.put("drink_date", date);
        values.put("amount", amount);

        return mDatabase.insert("tracking", null, values);

    }



    /**
     * Joins today's amounts into one string, each wrapped as tab, value, comma, tab: amounts 0.25
     * then 0.5 give tab, 0.25, comma, tab, tab, 0.5, comma, tab.
     */
    public String drink() {
        mDatabase = mHelper.getReadableDatabase();
        String SELECTdrink = "SELECT * FROM tracking WHERE drink_date >= date( 'now' , 'localtime' , 'start of day' ) ";

        Cursor cursor = mDatabase.rawQuery(SELECTdrink, null);
        String results = "";
        int idrink1 = cursor.getColumnIndex("amount");
        // moveToNext on a fresh cursor lands on the first row, or past the end when there are no
        // rows, in which case the loop runs zero times and the result stays empty.
        cursor.moveToNext();

        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            results=results +"\t"+ cursor.getString(idrink1)+ ",\t";
        }
        cursor.close();
        return results;
    }

    /**
     * drink_date of the tracking row whose id is 1, not of the user; empty string when that row
     * does not exist.
     */
    public String UserDate() {
        mDatabase = mHelper.getReadableDatabase();
        String SELECTdate = "SELECT drink_date FROM tracking WHERE id=1";

        Cursor cursor = mDatabase.rawQuery(SELECTdate, null);
        String results = "";
        cursor.moveToLast();
        int idate = cursor.getColumnIndex("drink_date");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            results=cursor.getString(idate);
        }
        cursor.close();

        return results;
    }
}
