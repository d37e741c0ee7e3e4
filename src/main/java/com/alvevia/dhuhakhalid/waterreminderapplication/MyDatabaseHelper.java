package com.alvevia.dhuhakhalid.waterreminderapplication;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the SQLite schema: one users table and one tracking table of drink amounts per date.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper{


    public static final String TABLE_TRACKING_NAME = "tracking";
    public static final String COL_TRACKING_ID = "id"; //primary key
    public static final String COL_TRACKING_USER_ID = "user_id"; // id of the user in the users table
    public static final String COL_TRACKING_DATE = "drink_date"; // date
    public static final String COL_TRACKING_AMOUNT = "amount"; //amount

    public static final String TABLE_USERS_NAME = "users";
    public static final String COL_USERS_ID = "id"; //primary key
    public static final String COL_USERS_NAME  = "name"; //user name
    public static final String COL_USERS_WEIGHT  = "weight"; // user weight
    public static final String COL_SPINNER = "spinner"; // user system status (on, off)
    public static final String COL_USERS_ALARM_START_TIME  = "alarm_start_time"; // time user turn on the alarm
    public static final String COL_USERS_ALARM_END_TIME  = "alarm_end_time"; // time user turn off the alarm
    public static final String COL_USERS_DAILY_WATER_AMOUNT = "required_amount"; // daily water consumption


    /**
     * users.id has no autoincrement. The app's single user row is expected under this fixed id.
     */
    public static final int USER_ID = 1; // the id of the user


    /**
     * Raising the version runs onUpgrade, which discards all stored users and tracking rows.
     */
    private static final String DATABASE_NAME = "waterreminderapp.db";
    //define database version !!!(IF U CHANGED THE TABLE DEFINATION YOU MUST INCREASE THE DATABASE VERSION)
    private static final int DATABASE_VERSION = 2;

    //define CREATE TABLE sql statement
    private static final String CREATE_TABLE_TRACKING =
            "create table " + TABLE_TRACKING_NAME + " (" +
                    COL_TRACKING_ID + " integer primary key autoincrement," +
                    COL_TRACKING_USER_ID + " integer not null," +
                    COL_TRACKING_DATE + " varchar(10) not null," +
                    COL_TRACKING_AMOUNT + " float not null);";

    //define CREATE TABLE sql statement
    private static final String CREATE_TABLE_USERS =
            "create table " + TABLE_USERS_NAME + " (" +
                    COL_USERS_ID + " integer primary key," +
                    COL_USERS_NAME + " varchar(20) not null," +
                    COL_USERS_WEIGHT + " float not null," +
                    COL_SPINNER + " varchar(1)," +
                    COL_USERS_ALARM_START_TIME + " varchar(5)," +
                    COL_USERS_ALARM_END_TIME + " varchar(5)," +
                    COL_USERS_DAILY_WATER_AMOUNT + " float);";

    /**
     * Tables are created lazily on the first database open, not in this constructor.
     */
    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null,DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //execute the sql command
        db.execSQL(CREATE_TABLE_USERS);
        // tracking.user_id is not declared as a foreign key, so creation order between the two
        // tables is free. SQLite does not enforce varchar lengths.
        db.execSQL(CREATE_TABLE_TRACKING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion) {

        // drop if exists
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERS_NAME);
        // This runs regardless of oldVersion, so every upgrade is a full reset rather than a
        // migration.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRACKING_NAME);


        // re-create tables
        onCreate(db);
    }
}
