package com.alvevia.dhuhakhalid.waterreminderapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Logs a fixed drink amount for today per button, then moves to UserHome; the five buttons differ
 * only in the amount string.
 */
public class BottlesPage extends AppCompatActivity {
    public ImageButton firstbottle = null;
    public ImageButton secondbottle;
    public ImageButton thirdbottle;
    public ImageButton fourthbottle;
    public ImageButton fifthbottle;

    //start Database (setuping for call it )
    private MyDatabaseSource mDataSource;

    /**
     * The click listeners are attached before mDataSource is created at the end of this method;
     * this works only because clicks run after onCreate returns, so the creation must stay in
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottles_page);

        //1bottle button
        firstbottle = findViewById(R.id.bottle1);

        //setting Onclick on 1bottle Button
        firstbottle.setOnClickListener(new View.OnClickListener() {
            //onClick called when 1bottle Button is Clicked
            @Override
            public void onClick(View v) {

                //get todays date
                Calendar c = Calendar.getInstance();
                // Date key in the device's default time zone, as a four-digit year with two-digit
                // month and day; all records of one local day share the same string, so changing
                // the pattern splits totals across formats.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                // Parsed to the nearest float, so 0.2 is stored as a value slightly off 0.2; sums
                // of many clicks can show tiny rounding errors.
                String counter="0.2";

                //float number from string
                float w = Float.parseFloat(counter);

                //add a pushed button record to the database
                System.out.println(mDataSource.insertRecord(formattedDate,w));

                //Call the database to check if it works, print in logcat
                List<MyEntityTrackingRecord> rcrds = mDataSource.getRecords("select * from tracking");
                // Loads and prints the whole table on every click, so the cost grows with the
                // number of stored records.
                System.out.println(rcrds);

                // Starts UserHome on top without finishing this page, so Back returns here; each
                // click inserts a new row, so repeated taps count again.
                Intent open = new Intent(BottlesPage.this,UserHome.class);
                startActivity(open);
            }
        });

        //2bottle button
        secondbottle = findViewById(R.id.imageButton4);
        // Same steps as the first button, with a different amount.
        secondbottle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get todays date
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                String counter="0.33";
                //float number from string
                float w = Float.parseFloat(counter);

                //add a pushed button record to the database
                System.out.println(mDataSource.insertRecord(formattedDate,w));

                //Call the database to check if it works, print in logcat
                List<MyEntityTrackingRecord> rcrds = mDataSource.getRecords("select * from tracking");
                System.out.println(rcrds);

                Intent open = new Intent(BottlesPage.this,UserHome.class);
                startActivity(open);
            }
        });
        //3bottle button
        thirdbottle = findViewById(R.id.imageButton3);
        thirdbottle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get todays date
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                String counter="0.5";
                //float number from string
                float w = Float.parseFloat(counter);

                //add a pushed button record to the database
                System.out.println(mDataSource.insertRecord(formattedDate,w));

                //Call the database to check if it works, print in logcat
                List<MyEntityTrackingRecord> rcrds = mDataSource.getRecords("select * from tracking");
                System.out.println(rcrds);

                Intent open = new Intent(BottlesPage.this,UserHome.class);
                startActivity(open);
            }
        });
        //4bottle button
        fourthbottle = findViewById(R.id.imageButton5);
        fourthbottle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get todays date
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                String counter="0.6";
                //float number from string
                float w = Float.parseFloat(counter);

                //add a pushed button record to the database
                System.out.println(mDataSource.insertRecord(formattedDate,w));

                //Call the database to check if it works, print in logcat
                List<MyEntityTrackingRecord> rcrds = mDataSource.getRecords("select * from tracking");
                System.out.println(rcrds);

                Intent open = new Intent(BottlesPage.this,UserHome.class);
                startActivity(open);
            }
        });
        //5bottle button
        fifthbottle = findViewById(R.id.imageButton6);
        fifthbottle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get todays date
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                String counter="1.5";
                //float number from string
                float w = Float.parseFloat(counter);

                //add a pushed button record to the database
                System.out.println(mDataSource.insertRecord(formattedDate,w));

                //Call the database to check if it works, print in logcat
                List<MyEntityTrackingRecord> rcrds = mDataSource.getRecords("select * from tracking");
                System.out.println(rcrds);

                Intent open = new Intent(BottlesPage.this,UserHome.class);
                startActivity(open);
            }
        });


        //Create the data source for the database
        mDataSource = new MyDatabaseSource(this);

    }
    //Close the data source when done.
    @Override
    protected void onDestroy() {
        // mDataSource is closed here, so no listener may use it after the activity is destroyed.
        super.onDestroy();
        mDataSource.close();
    }

}
