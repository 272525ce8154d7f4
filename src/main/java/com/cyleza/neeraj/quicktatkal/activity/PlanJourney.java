/*
 * First planning step: the user picks source and destination stations from suggestions and a date
 * from a dialog, and the next button passes all three to Trains. Input is accepted only when all
 * three fields are non-empty and contain a hyphen, and the device must report a connected network.
 * A preference flag "check" in the file "abc" is reset to false on every create. It is set to true
 * only by the trouble link, just before TrainDetails opens.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.dao.SavedPassengerDao;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;

import java.util.Calendar;
import java.util.List;

public class PlanJourney extends AppCompatActivity {

    /**
     * Its saved-name list supplies the suggestions for both station fields.
     */
    private SavedPassengerDao stationProvider = new SavedPassengerDao();

    @BindView(R.id.plan_src_station)
    AutoCompleteTextView srcPlanStation;
    @BindView(R.id.plan_dst_station)
    AutoCompleteTextView dstPlanStation;
    @BindView(R.id.plan_date)
    EditText planDate;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_journey);
        ButterKnife.bind(this);
        Button planNext = (Button)findViewById(R.id.plan_next_first);
        // Opened through the application context under the name "abc"; the editor is kept for the
        // later write in troubleClick.
        prefs = getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        prefsEditor.putBoolean("check", false);
        // commit writes synchronously, so false is stored before the screen goes on.
        prefsEditor.commit();
        TextView textView = (TextView) findViewById(R.id.trouble);
        String text = "<u>Having Trouble? Click Here</u>";
        // Html.fromHtml renders the u tag, so the link text shows underlined.
        textView.setText(Html.fromHtml(text));

        List<String> stations = stationProvider.getSavedPassengerNames();

        // One adapter over the same list backs both station fields.
        ArrayAdapter<String> stationValuesAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, stations);

        srcPlanStation.setAdapter(stationValuesAdapter);
        dstPlanStation.setAdapter(stationValuesAdapter);

        // Focus and click both open the picker: the first tap on the unfocused field only gives it
        // focus, which is not reported as a click, and later taps while it is focused arrive
        // through onClick.
        planDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showDatePicker();
                }
            }
        });

        planDate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        planNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String src = srcPlanStation.getText().toString().trim();
                String dst = dstPlanStation.getText().toString().trim();
                String pDate = planDate.getText().toString().trim();

                // The hyphen test is the only format check; a date from the picker always has
                // hyphens, while typed station text without one is rejected.
                if((src.length() == 0) || (dst.length() == 0) || (pDate.length() == 0) || !src.contains("-") ||
                        !dst.contains("-") || !pDate.contains("-")) {
                    Toast.makeText(PlanJourney.this, "Empty or Invalid Details", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Validation runs first, so an invalid form gets its own toast even when
                    // offline.
                    if(isNetworkAvailable()) {
                        Intent intent = new Intent(PlanJourney.this, Trains.class);
                        intent.putExtra("src", src);
                        intent.putExtra("dst", dst);
                        intent.putExtra("date", pDate);
                        startActivity(intent);
                    } else {
                        Toast.makeText(PlanJourney.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private boolean isNetworkAvailable()
    {
        // A null manager or no active network both count as offline.
        ConnectivityManager manager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if(manager != null)
            info = manager.getActiveNetworkInfo();
        if(info != null && info.isConnected())
            return true;
        return false;
    }

    /* Display the Date Picker for the journey date edittext*/
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        String date = "", month = "";
                        // monthOfYear is 0-based, so March arrives as 2 and becomes "03". Day and
                        // month are padded to two digits, so day 5 of that month gives "05-03-"
                        // followed by the year.
                        int monthNumber = monthOfYear+1;
                        date=(dayOfMonth<10)?"0"+Integer.toString(dayOfMonth):Integer.toString(dayOfMonth);
                        month = (monthNumber<10)?"0"+Integer.toString(monthNumber):Integer.toString(monthNumber);

                        String pickDate = date + "-" + month + "-" + Integer.toString(year);
                        planDate.setText(pickDate);

                    }
                },calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)

        );

        // The minimum is one second before now, so today stays selectable while earlier days are
        // blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() -1000);
        datePickerDialog.show();
    }

    public void troubleClick(View v) {
        // The flag is set and committed synchronously before TrainDetails starts, so true is
        // already stored when that screen opens.
        prefsEditor.putBoolean("check", true);
        prefsEditor.commit();
        startActivity(new Intent(PlanJourney.this, TrainDetails.class));
    }

    /**
     * Same locale wrapping of the base context as the other screens, applied before the activity
     * reads resources.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }
}
