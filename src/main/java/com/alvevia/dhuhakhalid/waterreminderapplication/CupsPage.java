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
 * Same logging flow as BottlesPage with cup amounts; only the smallest cup goes through this
 * activity's own onClick, the others use inline listeners.
 */
public class CupsPage extends AppCompatActivity implements View.OnClickListener {
    public ImageButton smallcup;
    public ImageButton secondcup;
    public ImageButton thirdcup;
    public ImageButton fourthcup;
    public ImageButton fifthcup;


    //start Database (setuping for call it )
    private MyDatabaseSource mDataSource;


    /**
     * Listeners are set before mDataSource is created at the end of this method; they rely on
     * clicks arriving only after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cups_page);

        // Looked up in activity_cups_page, so imageButton4 here is a different view from the one
        // in BottlesPage.
        smallcup = findViewById(R.id.imageButton4);
        smallcup.setOnClickListener(this);

        secondcup = findViewById(R.id.imageButton7);
        secondcup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get todays date
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                // Parsed to the nearest float, so sums over many taps may carry small rounding
                // errors.
                String counter="0.24";
                //float number from string
                float w = Float.parseFloat(counter);

                //add a pushed button record to the database
                System.out.println(mDataSource.insertRecord(formattedDate,w));

                //Call the database to check if it works, print in logcat
                List<MyEntityTrackingRecord> rcrds = mDataSource.getRecords("select * from tracking");
                // Reads and prints the whole tracking table on every tap, so the cost grows with
                // stored records.
                System.out.println(rcrds);

                // UserHome is started on top of this page, which stays on the back stack.
                Intent home = new Intent(CupsPage.this,UserHome.class);
                startActivity(home);
            }
        });

        thirdcup = findViewById(R.id.imageButton8);
        thirdcup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get todays date
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                String counter="0.28";
                //float number from string
                float w = Float.parseFloat(counter);

                //add a pushed button record to the database
                System.out.println(mDataSource.insertRecord(formattedDate,w));

                //Call the database to check if it works, print in logcat
                List<MyEntityTrackingRecord> rcrds = mDataSource.getRecords("select * from tracking");
                System.out.println(rcrds);

                Intent home = new Intent(CupsPage.this,UserHome.class);
                startActivity(home);
            }
        });

        fourthcup = findViewById(R.id.imageButton9);
        fourthcup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get todays date
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                String counter="0.35";
                //float number from string
                float w = Float.parseFloat(counter);

                //add a pushed button record to the database
                System.out.println(mDataSource.insertRecord(formattedDate,w));

                //Call the database to check if it works, print in logcat
                List<MyEntityTrackingRecord> rcrds = mDataSource.getRecords("select * from tracking");
                System.out.println(rcrds);

                Intent home = new Intent(CupsPage.this,UserHome.class);
                startActivity(home);
            }
        });

        fifthcup = findViewById(R.id.imageButton10);
        fifthcup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get todays date
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                String counter="0.47";
                //float number from string
                float w = Float.parseFloat(counter);

                //add a pushed button record to the database
                System.out.println(mDataSource.insertRecord(formattedDate,w));

                //Call the database to check if it works, print in logcat
                List<MyEntityTrackingRecord> rcrds = mDataSource.getRecords("select * from tracking");
                System.out.println(rcrds);

                Intent home = new Intent(CupsPage.this,UserHome.class);
                startActivity(home);
            }
        });
        //Create the data source for the database
        mDataSource = new MyDatabaseSource(this);
    }

    @Override
    protected void onDestroy() {
        // The data source is closed here; listeners must not touch it after destroy.
        super.onDestroy();
        mDataSource.close();
    }

    @Override
    public void onClick(View v) {

        // Identity check: this handler is registered only on smallcup, so any other view passed in
        // does nothing.
        if (v==smallcup){
           //get todays date
            Calendar c = Calendar.getInstance();
            // Date string in the device's default time zone, zero-padded year-month-day, so
            // records from one local day share the same key.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c.getTime());
            String counter="0.16";
            //float number from string
            float w = Float.parseFloat(counter);

            //add a pushed button record to the database
            System.out.println(mDataSource.insertRecord(formattedDate,w));

            //Call the database to check if it works, print in logcat
            List<MyEntityTrackingRecord> rcrds = mDataSource.getRecords("select * from tracking");
            System.out.println(rcrds);

            Intent home = new Intent(this,UserHome.class);
            startActivity(home);
        }

    }
}
