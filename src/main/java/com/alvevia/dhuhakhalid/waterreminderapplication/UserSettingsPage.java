/*
 * Loads the stored weight, notification flag and reminder window from MyDatabaseSource, lets the
 * user edit them, and writes them back together with a computed daily water amount. onCreate opens
 * the data source, reads four values, closes it, fills the weight field, spinner and time buttons,
 * and wires the listeners. The spinner position is kept in item and decides which branch onClick
 * takes when saving. The start-time picker schedules a repeating AlertReceiver broadcast, and the
 * off branch cancels a broadcast built the same way. The time buttons' texts are what gets saved,
 * and check1 and check2 act as markers that each time is set.
 */
package com.alvevia.dhuhakhalid.waterreminderapplication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

public class UserSettingsPage  extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener,

        View.OnClickListener{
    /**
     * Holds "0" or "1" as set by onItemSelected, and is passed to updateUser as the notification
     * flag; while still null, onClick takes the off branch.
     */
    public String item;
    public String savedWeight;
    public ArrayAdapter<String> adapter;
    public Spinner spinner;
    /**
     * Broadcast to AlertReceiver with request code 0, used for the two-hour repeating alarm.
     */
    private PendingIntent alarmIntent;
    private String[] arraySpinner;
    /**
     * Spinner position read from storage and passed to setSelection, so it must be 0 or 1.
     */
    public int notifyNo;
    public String EndTime;
    public String StartTime;
    public Button button3, button4;
    /**
     * Copied from the two time buttons' texts at save time.
     */
    public String t1 , t2;
    public float w;
    /**
     * Used as a flag field: "Done" means a start time is in place, and empty means off mode
     * cleared it. In on mode, onClick refuses to save while it is empty.
     */
    public EditText check1;
    public AlertReceiver al;
    public EditText check2;
    public EditText Uweight;
    public String time1;
    public Button button2, button8;
    public String time2;
    public Button time1btn, time2btn;
    public Button updatebtn;



    MyDatabaseSource mDataSource;
    /**
     * Reads every stored value in one open/close span before any view shows it, then registers the
     * listeners that drive the rest of the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_settings_page);
        this.Uweight = findViewById(R.id.editText7);
        this.updatebtn = findViewById(R.id.button);
        this.spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        updatebtn.setOnClickListener(this);

        // Position 0 means on and position 1 means off. onItemSelected switches on this order, and
        // storage keeps the position, so the order must not change.
        arraySpinner = new String[]{
                "تشغيل", "إيقاف التشغيل"
        };
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraySpinner);
        spinner.setAdapter(adapter);

        mDataSource = new MyDatabaseSource(this);

        mDataSource.open();

        //get any saved user
        savedWeight = mDataSource.getUserWeight(); // String
        notifyNo = mDataSource.getUsernotify(); // int
        StartTime = mDataSource.getStartTime(); // String
        EndTime = mDataSource.getEndTime();  // String
        mDataSource.close(); //close the database
        Uweight.setText(savedWeight); // this will show the user's weight when page opened
        // this will set the selected item based on the id fetch from the db when page opened
        spinner.setSelection(notifyNo);
        check1 = findViewById(R.id.editText);
        check2 = findViewById(R.id.editText2);
        // Both flags start as "Done" so the stored times can be saved again without reopening the
        // pickers. Only the off case in onItemSelected empties them.
        check1.setText("Done");
        check2.setText("Done");
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button8 = findViewById(R.id.button8);
        // Only marks the field with an error and does not block saving; onClick checks just that
        // the text is a number.
        Uweight.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                try {
                    // Parses the whole text as an int, so input such as "60.5" throws and shows no
                    // range error, even though onClick accepts it through parseFloat.
                    int val = Integer.parseInt(Uweight.getText().toString());


                    // Values from 20 to 150 pass silently. For example, 15 gets the lower-bound
                    // message and 151 the upper one.
                    if(val > 150){

                        Uweight.setError("لطفاً ادخل قيمة اقل من 150 ");

                    }else if (val < 20){

                        Uweight.setError("لطفاً ادخل وزناً حقيقياَ {قيمة اكبر من 20} ");

                    }
                }
                catch (NumberFormatException ex){
                    // not a number yet; nothing to validate
                }
            }

        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent open = new Intent(UserSettingsPage.this, AboutTheApp.class);

                startActivity(open);
            }
        });
        // The stored times appear as button text, and onClick saves that text unless a picker
        // replaces it.
        button3.setText(StartTime);
        button4.setText(EndTime);

        // back button to 'User Home'
        this.button2 = this.findViewById(R.id.button2);
        this.button2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent open = new Intent(UserSettingsPage.this, UserHome.class);
                        startActivity(open);

                    }
                }

        );

        // Read once here and used only as the initial value of both pickers, so they keep opening
        // at the time the page was created.
        Calendar c = Calendar.getInstance();
        final int hour = c.get(Calendar.HOUR_OF_DAY);
        final int minute = c.get(Calendar.MINUTE);

        // These are the same views as button3 and button4, held in final locals so the anonymous
        // listeners can use them.
        final Button txtTime = findViewById(R.id.button3);
        final Button txtTime1 = findViewById(R.id.button4);



        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final true argument makes this a 24-hour picker, which matches the "HH:mm"
                // text that Utils.formatTime builds.
                TimePickerDialog timepick = new TimePickerDialog(UserSettingsPage.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Schedules the alarm for today, one second before the chosen
                                // minute, e.g. 08:30 becomes 08:29:59, or tomorrow when that has
                                // passed. A minute of 0 rolls back into the previous hour because
                                // Calendar is lenient by default.
                                java.util.Calendar cl = java.util.Calendar.getInstance();
                                cl.set(java.util.Calendar.HOUR_OF_DAY, hourOfDay);
                                cl.set(java.util.Calendar.MINUTE, minute-1);
                                cl.set(java.util.Calendar.SECOND, 59);
                                if (cl.before(java.util.Calendar.getInstance())) {
                                    cl.add(java.util.Calendar.DATE, 1);
                                }
                                // The zero-padded form goes into time1. The button shows it, e.g.
                                // "08:05", and that button text is what gets saved.
                                time1 = Utils.formatTime(hourOfDay, minute);
                                String am_pm;
                                if (hourOfDay < 12) {
                                    am_pm = "AM";
                                } else {
                                    am_pm = "PM";
                                }

                                txtTime.setText(time1);
                                check1.setText("Done");


                                Intent alertIntent = new Intent(getApplicationContext(), AlertReceiver.class);
                                AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
                                alarmManager.set(AlarmManager.RTC_WAKEUP,cl.getTimeInMillis(),PendingIntent.getBroadcast(
                                        getApplicationContext(),0,alertIntent,PendingIntent.FLAG_UPDATE_CURRENT));
                                // Same intent and request code 0 as the one-shot alarm above, so
                                // both resolve to a matching PendingIntent. The setRepeating call
                                // below replaces that alarm and fires every 7,200,000 ms. The off
                                // branch of onClick cancels it by building this same match.
                                alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, alertIntent,0);

                                // repeat every two hours
                                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cl.getTimeInMillis(),2*60*60*1000, alarmIntent);
                            }

                        }, hour, minute, true);


                timepick.setTitle("Select time");
                timepick.show();
            }
        });
        txtTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog timepick = new TimePickerDialog(UserSettingsPage.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                //set time 2
                                time2 = Utils.formatTime(hourOfDay, minute);
                                String am_pm;
                                if (hourOfDay < 12) {
                                    am_pm = "AM";
                                } else {
                                    am_pm = "PM";
                                }

                                txtTime1.setText(time2);
                                check2.setText("Done");


                            }

                        }, hour, minute, true);
                timepick.setTitle("Select time");
                timepick.show();
            }
        });
    }

    /**
     * Runs when the spinner reports a selection, which includes the setSelection calls in onCreate
     * and at the end of this method. It toggles the time buttons and sets item to match.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                // notifications on: allow choosing the alarm times
                button3.setClickable(true);
                button4.setClickable(true);
                button3.setEnabled(true);
                button4.setEnabled(true);
                item = "0";

                break;
            case 1:
                // notifications off: disable and clear the alarm times

                button3.setEnabled(false);
                button3.setClickable(false);
                button4.setEnabled(false);
                button4.setClickable(false);
                MyEntityUser user = new MyEntityUser();

                user.setAlarmStartTime(null);

                user.setAlarmEndTime(null);

                // In off mode these "00:00" texts become t1 and t2 when saving.
                button3.setText("00:00");
                button4.setText("00:00");
                // Emptied flags mean that switching back to on without picking both times makes
                // onClick refuse to save.
                check1.setText("");
                check2.setText("");

                item = "1";

                break;

        }
        spinner.setOnItemSelectedListener(this);

        spinner.setSelection(position);

    }


    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }


    /**
     * Handles only updatebtn; the other buttons have their own anonymous listeners.
     */
    @Override
    public void onClick(View view) {

        if (view == updatebtn) {

            // An empty or non-numeric weight blocks saving in both modes.
            if (!Utils.isNumber(Uweight.getText().toString())){

                Toast.makeText(getApplicationContext(), "لقد قمتَ بإزالة الوزن، أعد إدخاله من فضلك",
                        Toast.LENGTH_LONG).show();
                Uweight.setError("أدخل الوزن من فضلك");
            } else if (item == "0") {

                // The start time is checked before the end time, so each click reports at most one
                // missing time.
                if (check1.getText().toString().length() == 0) {
                    Toast.makeText(getApplicationContext(), "أعد إدخال وقت بداية التنبيه من فضلك",
                            Toast.LENGTH_LONG).show();
                    check1.setError("أعد إدخال وقت بداية التنبيه من فضلك");
                }else if (check2.getText().toString().length() == 0) {
                    Toast.makeText(getApplicationContext(), "أعد إدخال وقت نهاية التنبيه من فضلك",
                            Toast.LENGTH_LONG).show();
                    check2.setError("أعد إدخال وقت نهاية التنبيه من فضلك");
                } else {

                    // Reads editText7 again, which is the Uweight field. The parse succeeds
                    // because isNumber already accepted the same text.
                    this.w = Float.parseFloat(((EditText)this.findViewById(R.id.editText7))
                            .getText().toString());

                    this.t1 = ((Button)this.findViewById(R.id.button3)).getText().toString();
                    this.t2 = ((Button)this.findViewById(R.id.button4)).getText().toString();


                    // daily water need in litres from the weight in kg
                    // With 60 kg: 60 × 2.205 = 132.3, × 0.5 = 66.15 oz, × 29.6 ml ≈ 1958, ÷ 1000 ≈
                    // 1.96 litres saved as the daily need.
                    float weightinlbs = w*2.205f;
                    float waterinoz = weightinlbs*0.5f;
                    float finalresult = waterinoz*29.6f;
                    finalresult = finalresult/1000;




                    // The updateUser result and the user read back by getUser are printed only to
                    // standard output.
                    System.out.println(mDataSource.updateUser(this.w, this.item, this.t1, this.t2, finalresult));
                    MyEntityUser u = mDataSource.getUser();
                    System.out.println(u.toString());
                    Toast.makeText(getApplicationContext(), "تم تحديث بياناتك بنجاح",
                            Toast.LENGTH_LONG).show();

                }

            } else {

                // With notifications off no time checks apply, the "00:00" texts set when the
                // spinner moved to off are saved, and the repeating reminder is cancelled.
                ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(
                        getApplicationContext(), 0, new Intent(getApplicationContext(), AlertReceiver.class), 0));
                // Same litres calculation as the on branch. For example, 80 kg gives 176.4 lb,
                // then 88.2 oz, then 2610.72 ml, and about 2.61 litres. That is roughly 0.0326
                // litres per kg.
                this.w = Float.parseFloat(((EditText)this.findViewById(R.id.editText7))
                        .getText().toString());

                this.t1 = ((Button)this.findViewById(R.id.button3)).getText().toString();
                this.t2 = ((Button)this.findViewById(R.id.button4)).getText().toString();


                // daily water need in litres from the weight in kg
                float weightinlbs = w*2.205f;
                float waterinoz = weightinlbs*0.5f;
                float finalresult = waterinoz*29.6f;
                finalresult = finalresult/1000;



                System.out.println(mDataSource.updateUser(this.w, this.item, this.t1, this.t2, finalresult));
                MyEntityUser u = mDataSource.getUser();
                System.out.println(u.toString());
                Toast.makeText(getApplicationContext(), "تم تحديث بياناتك بنجاح",
                        Toast.LENGTH_LONG).show();


            }



        }
    }
}
