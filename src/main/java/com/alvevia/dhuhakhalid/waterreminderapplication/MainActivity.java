/*
 * Runs the first-launch setup form of the water reminder: it collects a name, a weight in
 * kilograms, a reminder on/off choice and start and end times, then saves one user row through
 * MyDatabaseSource and opens UserHome. A preference flag written after that save makes later
 * launches skip the form. Picking a start time schedules a wake-up broadcast to AlertReceiver that
 * repeats every two hours, and submitting with the reminder off cancels it. The spinner callback
 * writes item, which onClick reads to decide whether times are required, and the two pickers write
 * "Done" into check1 and check2 so onClick can tell that a time was chosen.
 */
package com.alvevia.dhuhakhalid.waterreminderapplication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Start and end times from the pickers, saved by onClick; they stay empty until a time is
     * picked.
     */
    private String time1 = "";
    private String time2 = "";
    /**
     * Preference key for the flag that onClick sets to true after saving the user, and that
     * onCreate reads to skip the form.
     */
    private static final String KEY_PREF_USER_LOGGED_IN = "user_logged_in";

    public String am_pm;
    public int minute;
    public int hourOfDay;
    public EditText Uname;
    public Button submitbtn;
    public EditText Uweight;
    public EditText check1;
    public EditText check2;
    public Button txtTime;
    public Button button6;
    public Button button7;
    public Button BirthDate;
    public String item;
    private String[] arraySpinner;
    private MyDatabaseSource mDataSource;

    //pending intent of the repeating reminder alarm
    private PendingIntent alarmIntent;
    RadioGroup rg;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // check if the user is logged in
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isUserLoggedIn = prefs.getBoolean(KEY_PREF_USER_LOGGED_IN, false);

       // After the first successful submit the flag is true, so each later launch forwards
       // straight to UserHome and closes this activity.
       if (isUserLoggedIn == true)
       {
           Intent open = new Intent(this,UserHome.class);
           startActivity(open);

           Toast.makeText(getApplicationContext(), "مرحباً بك في تذكير شرب الماء", Toast.LENGTH_LONG).show();

           finish();

       }

       setContentView(R.layout.activity_main);

       submitbtn = findViewById(R.id.button9);

       submitbtn.setOnClickListener(this);



        // The current hour and minute are the initial values of both time pickers.
        Calendar c = Calendar.getInstance();

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // These locals point at the same views as the button6 and button7 fields found further
        // down, so enabling or disabling those fields in onItemSelected also turns these pickers
        // on or off.
        final Button txtTime = findViewById(R.id.button6);
        final Button txtTime1 = findViewById(R.id.button7);

        Uweight = findViewById(R.id.editText3);
        Uweight.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int mweight = 0;
                try
                {
                     mweight = Integer.parseInt(Uweight.getText().toString());
                     // Each keystroke re-parses the whole field, so typing 1, 5, 5 warns three
                     // times: 1 and 15 are below 20, and 155 is above 150. Values from 20 to 150
                     // inclusive pass. Empty text, or text that is not a whole number such as
                     // 70.5, throws NumberFormatException and is ignored.
                     if(mweight>150)
                     {
                         Toast.makeText(getApplicationContext(), "لطفاً ادخل قيمة اقل من 150", Toast.LENGTH_LONG).show();
                         Uweight.setError("لطفاً ادخل قيمة اقل من 150");
                     }
                     else if(mweight<20)
                     {
                         Toast.makeText(getApplicationContext(), "لطفاً ادخل قيمة اكبر من 20", Toast.LENGTH_LONG).show();
                         Uweight.setError("لطفاً ادخل وزناً حقيقياَ {قيمة اكبر من 20}");
                     }
                }
                catch(java.lang.NumberFormatException e)
                {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    // The start-time picker is the only place in this activity that schedules the reminder alarm.
    txtTime.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            TimePickerDialog timepick =  new TimePickerDialog(MainActivity.this, new TimePickerDialog.OnTimeSetListener()
            {

                @Override
                public void onTimeSet(TimePicker view, int hour, int min) {

                    java.util.Calendar alarmTime = java.util.Calendar.getInstance();
                    alarmTime.set(java.util.Calendar.HOUR_OF_DAY, hour); //Set the time you read from timepicker

                    // The alarm is placed one second before the picked minute on today's date. For
                    // example, 08:30 becomes 08:29:59. With min 0, the lenient java.util.Calendar
                    // rolls -1 back to minute 59 of the previous hour. A time already past today
                    // moves to tomorrow.
                    alarmTime.set(java.util.Calendar.MINUTE, min-1);

                    alarmTime.set(java.util.Calendar.SECOND, 59);
                    if (alarmTime.before(java.util.Calendar.getInstance())) {
                        alarmTime.add(java.util.Calendar.DATE, 1);
                    }
                    time1 = Utils.formatTime(hour, min);
                    //this does the actual formatting for you for AM and PM
                    String am_pm = (hour < 12) ? "AM" : "PM";



                    // here is where we actually set our button to the correct time format
                    txtTime.setText(time1);
                    // The picker callbacks use check1 and check2, which onCreate only looks up
                    // further down. This works because the callbacks run after a click, once
                    // onCreate has returned.
                    check1.setText("Done");

                    Intent alertIntent = new Intent(getApplicationContext(), AlertReceiver.class);

                    //here we use the alarmTime variable which holds the value of the time we set

                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                    //set the alarm with the opted time


                    alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(),
                            PendingIntent.getBroadcast(getApplicationContext(), 0, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                    alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, alertIntent, 0);

                    // 7200000 ms is two hours (2 x 60 x 60 x 1000). This PendingIntent matches the
                    // one passed to set above (same receiver, request code 0), so AlarmManager
                    // drops that one-shot alarm and keeps this repeating one, first firing at
                    // alarmTime.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), 7200000L, alarmIntent );

                } }, hour, minute, true);//Yes 24 hour time

            timepick.setTitle("Select time");
            timepick.show();
        }

    });

       // The end-time picker only records time2 and marks check2. No alarm is scheduled or limited
       // by it in this class.
       txtTime1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               TimePickerDialog timepick =  new TimePickerDialog(MainActivity.this, new TimePickerDialog.OnTimeSetListener() {

                   @Override
                   public void onTimeSet(TimePicker view, int hour, int min) {

                       time2 = Utils.formatTime(hour, min);
                       //this does the actual formatting for you for AM and PM
                       String am_pm = (hour < 12) ? "AM" : "PM";

                       // here is where we actually set our button to the correct time format
                       txtTime1.setText(time2);
                       check2.setText("Done");

                   } }, hour, minute, true);//Yes 24 hour time

               timepick.setTitle("Select time");
               timepick.show();
           }

       });


    // Index 0 enables the time buttons and makes times required, and index 1 disables them.
    // onItemSelected relies on this order.
    arraySpinner = new String[] { "تشغيل", "إيقاف التشغيل"};
    Spinner spin = findViewById(R.id.spinner);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arraySpinner);
        spin.setAdapter(adapter);

        Uname = findViewById  (R.id.editText5);

        // Same view as the local txtTime, kept as a field so onItemSelected can reach it.
        button6 = findViewById(R.id.button6);

        button7 = findViewById(R.id.button7);

        check1 = findViewById (R.id.editText);

        check2 = findViewById (R.id.editText2);


        // Attach listener to Spinner
        spin.setOnItemSelectedListener(this);



        // Opened at the end of onCreate and closed in onDestroy. Every save in onClick goes
        // through this instance.
        mDataSource = new MyDatabaseSource(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDataSource.close();
    }

   @Override
   public void onClick(View view)
   {


      // In the code shown, the submit button is the only view registered with this listener.
      if (view == submitbtn)
        {

            // The checks run in order and stop at the first failure: name, then weight, then, only
            // with the reminder on, the start and end times.
            if(Uname.getText().toString().length() ==0 )
            {
                Toast.makeText(getApplicationContext(), "أدخل الإسم من فضلك", Toast.LENGTH_LONG).show();
                Uname.setError("أدخل الإسم من فضلك");
            }
            else if(!Utils.isNumber(Uweight.getText().toString()))
            {
                Toast.makeText(getApplicationContext(), "أدخل الوزن من فضلك", Toast.LENGTH_LONG).show();
                Uweight.setError("أدخل الوزن من فضلك");
            }
            else if(item == "0")
            {
                // check1 and check2 hold "Done" only after a picker callback has run, so empty
                // text means that time was never picked.
                if (check1.getText().toString().length() ==0 )
                {
                    Toast.makeText(getApplicationContext(), "أدخل وقت بداية التنبيه من فضلك", Toast.LENGTH_LONG).show();
                    check1.setError("أدخل وقت بداية التنبيه من فضلك");
                }
                else if (check2.getText().toString().length() ==0 )
                {
                    Toast.makeText(getApplicationContext(), "أدخل وقت نهاية التنبيه من فضلك", Toast.LENGTH_LONG).show();
                    check2.setError("أدخل وقت نهاية التنبيه من فضلك");
                }
                else
                {
                    String UserName = ((EditText) findViewById(R.id.editText5)).getText().toString();
                    // This local float shadows the Uweight EditText field. It re-reads the same
                    // view by id and is the kilogram weight passed to insertUser.
                    float Uweight = Float.parseFloat(((EditText) findViewById(R.id.editText3)).getText().toString()); // weight in kg

                    float weightinlbs = Uweight * 2.205f; //convert weight to lbs

                    float waterinoz = weightinlbs * 0.5f; //this is the value of water consumption per day in oz

                    // Example: 70 kg becomes 154.35 lb, then 77.175 oz. 77.175 x 29.6 ml / 1000
                    // gives about 2.28 litres, which is stored as the daily required amount.
                    float finalresult = waterinoz * 29.6f / 1000.0F;

                    // insertUser's return value is printed and the stored user is read back and
                    // printed, so the saved row shows in the log.
                    System.out.println(mDataSource.insertUser(UserName, Uweight, item, time1, time2, finalresult));
                    MyEntityUser u = mDataSource.getUser();
                    System.out.println(u.toString());

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    // The flag is written only after the insert, so launches skip the form only
                    // once a user row exists. apply() writes in the background.
                    prefs.edit().putBoolean(KEY_PREF_USER_LOGGED_IN, true).apply();

                    Intent open = new Intent(this, UserHome.class);
                    startActivity(open);

                    Toast.makeText(getApplicationContext(), "مرحباً بك في تذكير شرب الماء", Toast.LENGTH_LONG).show();

                    // finish removes the form from the back stack, so pressing back in UserHome
                    // does not return here.
                    finish();
                }
            }
            else
            {
                // Reminder off. The time fields are not checked, so time1 and time2 may be saved
                // as empty strings, and a reminder set from a picked start time is cancelled.
                ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(
                        getApplicationContext(), 0, new Intent(getApplicationContext(), AlertReceiver.class), 0));
                // Same weight-to-water computation as the reminder-on branch. A change to the
                // formula has to be made in both places.
                String UserName = ((EditText) findViewById(R.id.editText5)).getText().toString();
                float Uweight = Float.parseFloat(((EditText) findViewById(R.id.editText3)).getText().toString()); // weight in kg

                float weightinlbs = Uweight * 2.205f; //convert weight to lbs

                float waterinoz = weightinlbs * 0.5f; //this is the value of water consumption per day in oz

                float finalresult = waterinoz * 29.6f / 1000.0F;

                System.out.println(mDataSource.insertUser(UserName, Uweight, item, time1, time2, finalresult));
                MyEntityUser u = mDataSource.getUser();
                System.out.println(u.toString());


                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                prefs.edit().putBoolean(KEY_PREF_USER_LOGGED_IN, true).apply();

                Intent open = new Intent(this,UserHome.class);
                startActivity(open);

                Toast.makeText(getApplicationContext(), "مرحباً بك في تذكير شرب الماء", Toast.LENGTH_LONG).show();

                finish();
            }

        }



    }

    /**
     * Returning true marks the long click as consumed, so nothing else reacts to it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                   int arg2, long arg3) {


        // do nothing and return
        return true;
    }


    private void fetchRecords() {

    }


    /**
     * Shows a dialog whose Dismiss button has no listener, so pressing it only closes the dialog.
     */
    private void showMessage(String title, String Message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(Message)
                .setPositiveButton("Dismiss", null)
                .show();
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        // Disabling the time buttons for position 1 stops new alarms from being scheduled.
        // Position 0 re-enables them, so a user who switches back can pick times again.
        switch (position){
            case 0:
                button6.setClickable(true);
                button7.setClickable(true);
                button6.setEnabled(true);
                button7.setEnabled(true);
                item = "0";
                break;
            case 1:
                button6.setClickable(false);
                button7.setClickable(false);
                button6.setEnabled(false);
                button7.setEnabled(false);
                item = "1";
                break;

        }

    }

    /**
     * item and the button states keep whatever the last selection set.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
