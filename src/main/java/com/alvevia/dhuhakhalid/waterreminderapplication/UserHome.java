/*
 * Home screen that loads the user's required daily amount and today's drink data from
 * MyDatabaseSource, derives how much is still to drink, and shows both as text and as a two-slice
 * pie chart. onCreate reads everything first, fills drinked, then calls setupPieChart, which
 * depends on drinked already holding remaining at index 0 and the total at index 1 so that they
 * match labels and MyColors by position. Four buttons open the bottles, cups, about and settings
 * screens. deleteItems clears all tracking rows through a separate MyDatabaseHelper.
 */
package com.alvevia.dhuhakhalid.waterreminderapplication;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserHome extends AppCompatActivity{
    float drink;
    float lastAmount;
    SQLiteDatabase db;
    private TextView textView , textView1,textView3;
    private Cursor c;
    private MyDatabaseHelper mHelper;
    public ImageButton imageButton2, imageButton3;
    /**
     * Has no WHERE clause, so deleteItems removes every tracking row, not just today's.
     */
    public String DeleteRecord= "DELETE FROM tracking";
    float remaining;
    public float requiredAmount;
    int required;
    public String userDate;
    public Button button8,button2;
    public String todayDrinks;
    /**
     * Static, so the total from the latest onCreate is visible across instances of this class.
     */
    public static float totalamount;
    public float f;
    MyDatabaseSource mDataSource;
    final Context context = this;
    /**
     * Pie slice values: index 0 is remaining, index 1 is drunk; must keep the same order as labels
     * and MyColors.
     */
    float[] drinked = new float[2];
    // initialize a string array with 2 values
    String[] labels = {"تبقى","شربت"};

    // initialize a color array with light gray and light blue colors
    final int[] MyColors = {

            Color.rgb(220,220,220),
            Color.rgb(153,204,255)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        df.format(c.getTime());
        textView= findViewById(R.id.textView);
        textView1=findViewById(R.id.textView1);
        textView3=findViewById(R.id.textView3);
        mDataSource= new MyDatabaseSource(this);
        mHelper = new MyDatabaseHelper(this);

        // Opened here, but each read below also fetches its own handle from the helper.
        mDataSource.open();

        requiredAmount= mDataSource.getUserAmount();

        drink =mDataSource.drinktotal();

        todayDrinks = mDataSource.drink();
        userDate = mDataSource.UserDate();
        lastAmount=mDataSource.last();
        totalamount=drink;
        // E.g. required 2.0 and drunk 0.75 give remaining 1.25; when the drunk total reaches or
        // passes the requirement, remaining is forced to 0 so the chart gets no negative slice.
        remaining=requiredAmount-totalamount;
        if (totalamount >= requiredAmount){
            remaining=0;
            drinked[0] = remaining;
            drinked[1] = totalamount;

            textView3.setText("لقد شربت كامل حاجتك اليومية للماء اليوم "+"\n " +
                    "اجمالي شربك للماء: " +totalamount +" لتر ");
        }else{
            drinked[0] = remaining;
            drinked[1] = totalamount;
            required++;
            textView3.setText("اجمالي شربك للماء : " +totalamount +" لتر ");
        }

        // Must follow the branch above, since setupPieChart reads drinked.
        setupPieChart();



        imageButton2 = findViewById(R.id.imageButton);
        imageButton2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Intent open = new Intent( UserHome.this, BottlesPage.class );
                startActivity( open );
            }});

        imageButton3 = findViewById(R.id.imageButton2);
        imageButton3.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Intent open = new Intent( UserHome.this, CupsPage.class );
                startActivity( open );
            }});
        button8 =findViewById(R.id.button8);
        button8.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Intent open = new Intent( UserHome.this, AboutTheApp.class );
                startActivity( open );
            }});
        button2   = findViewById(R.id.button2);
        button2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Intent open = new Intent( UserHome.this, UserSettingsPage.class );
                startActivity( open );
            }});


        // Closed only after every read; the texts set below use values already fetched.
        mDataSource.close();
        textView.setText("حاجتك اليومية من الماء: " +requiredAmount+" لتر ");
        // append keeps any text the view already holds and adds today's amounts after it.
        textView1.append(todayDrinks+"\n");

    }

    public void deleteItems(){

        try{
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // Any SQLException is caught with no action, so the method returns the same way
            // whether the delete ran or not.
            db.execSQL( DeleteRecord );
        }catch(SQLException e){

        }
    }

    public void setupPieChart(){


        // create a new ArrayList which will hold the 2 Pie-entries
        List<PieEntry> PieEntries = new ArrayList<>();

        // initialize an arrayList for the colors of the chart
        ArrayList<Integer> colors = new ArrayList<>();
        // for loop to populate the Pie Entries
        for(int i = 0; i < drinked.length; i++){
            // Entry i pairs drinked[i] with labels[i], so both arrays need equal length.
            PieEntries.add(new PieEntry(drinked[i] , labels[i]));
        }

        // create a data set and give it a type
        PieDataSet dataset = new PieDataSet(PieEntries, "شرب الماء");

        // for loop to populate the color arrayList
        for(int c: MyColors){
            // Colors are applied to slices in list order, so index 0 colors the remaining slice
            // and index 1 the drunk slice.
            colors.add(c);
        }
        // use the colors and apply them to the dataSet
        dataset.setColors(colors);
        // create pie data object
        PieData data = new PieData(dataset);
        // find the chart view
        PieChart chart = findViewById(R.id.chart);
        // pass in the data
        chart.setData(data);
        // refresh the chart
        chart.invalidate();
    }

}
