/*
 * Collects the journey form (username, pwd, stations, date, train, quota, class, mobile) and, once
 * every check passes, packs the values into a PassengerTicket numbered by TicketDao and sends it
 * to PassengerDetailsNew. onCreate binds the views and fills the dropdowns. When the "check" flag
 * in the "abc" preferences is false, it also copies the stations, date and train sent by Trains
 * into their fields and locks them. The date field opens a picker whose callback writes a
 * day-month-year string, and validation messages go through showMessage. onBackPressed clears the
 * same flag before the activity ends.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.dao.SavedPassengerDao;
import com.cyleza.neeraj.quicktatkal.dao.SavedTrainDao;
import com.cyleza.neeraj.quicktatkal.dao.TicketDao;
import com.cyleza.neeraj.quicktatkal.model.PassengerTicket;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.Calendar;
import java.util.List;

public class TrainDetails extends AppCompatActivity {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.mobile_number)
    EditText mobileNumber;
    @BindView(R.id.select_quota)
    MaterialBetterSpinner quota_val;
    @BindView(R.id.select_class)
    MaterialBetterSpinner class_val;
    @BindView(R.id.src_station)
    AutoCompleteTextView srcStation;
    @BindView(R.id.dst_station)
    AutoCompleteTextView dstStation;
    @BindView(R.id.train_no)
    AutoCompleteTextView trainNo;
    @BindView(R.id.brd_station)
    AutoCompleteTextView brdStation;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    /**
     * Opened in onCreate and read again in onBackPressed, which can only run after onCreate has
     * set it.
     */
    SharedPreferences preferences;
    /**
     * Created only in onBackPressed, where it writes the "check" flag.
     */
    SharedPreferences.Editor editor;

    /**
     * Supplies the ticket number when the form is submitted.
     */
    private TicketDao ticketStore = new TicketDao();
    /**
     * Its saved names fill the suggestions of all three station fields.
     */
    private SavedPassengerDao stationRepository = new SavedPassengerDao();
    /**
     * Its saved names fill the suggestions of the train field.
     */
    private SavedTrainDao trainRepository = new SavedTrainDao();

    /**
     * Used to copy each form value into the ticket; the spinner and auto-complete fields can be
     * passed because they are EditText subclasses. Only leading and trailing spaces are dropped,
     * so "  SL " becomes "SL".
     */
    public static String getTrimmedText(EditText text) {
        return text.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_details);
        // Binding must come before any use of the annotated fields below, which stay null until
        // then.
        ButterKnife.bind(this);

        // The private mode lets only this app read the "abc" preferences file.
        preferences = getApplicationContext().getSharedPreferences("abc",MODE_PRIVATE);

        // Defaults to false when the key was never stored, which makes the prefill branch below
        // run.
        boolean check = preferences.getBoolean("check",false);

        String[] quotas = {"Tatkal", "General"};
        String[] classes = {"SL", "3AC", "2AC", "1AC", "CC"};

        // Both lists are read once here, so names saved later appear only when the activity is
        // created again.
        List<String> stations = stationRepository.getSavedPassengerNames();
        List<String> trains = trainRepository.getSavedTrainNames();

        // ====== Adding With Sources List =============================================================================
        ArrayAdapter<String> quotaAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_dropdown_item_1line, quotas);
        ArrayAdapter<String> classAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_dropdown_item_1line, classes);
        // One adapter serves the source, destination and boarding fields, so all three offer the
        // same suggestions.
        ArrayAdapter<String> stationsAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_dropdown_item_1line, stations);
        ArrayAdapter<String> trainsAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_dropdown_item_1line, trains);

        // Looked up by hand because it is not among the bound fields.
        Button next = (Button) findViewById(R.id.next_first);

        quota_val.setAdapter(quotaAdapter);
        class_val.setAdapter(classAdapter);
        srcStation.setAdapter(stationsAdapter);
        dstStation.setAdapter(stationsAdapter);
        brdStation.setAdapter(stationsAdapter);
        trainNo.setAdapter(trainsAdapter);

        // With the flag false, the values chosen in Trains are read from the intent under the keys
        // Trains writes. The four fields are then disabled, so the user cannot change the search
        // result that produced them.
        if (!check) {
            String srcc = getIntent().getStringExtra("srcc");
            String dstt = getIntent().getStringExtra("dstt");
            String datee = getIntent().getStringExtra("datee");
            String number = getIntent().getStringExtra("number");
            String trName = getIntent().getStringExtra("name");

            srcStation.setText(srcc);
            dstStation.setText(dstt);
            date.setText(datee);
            // The train field shows the number and the name joined by a dash.
            trainNo.setText(number + "-" + trName);

            srcStation.setEnabled(false);
            dstStation.setEnabled(false);
            date.setEnabled(false);
            trainNo.setEnabled(false);
        }

        // The focus listener fires only when the field gains focus; the click listener below also
        // opens the picker on taps while the field already has focus.
        date.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showDatePicker();
                }
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure is shown. Source and destination
                // must contain a dash, the same dash Trains splits station text on, and they may
                // not be equal ignoring case. The mobile number must be exactly ten characters
                // after trimming, so nine or eleven digits are both rejected.
                if (username.getText().toString().trim().length() == 0) {
                    showMessage(getResources().getString(R.string.req_user));
                } else if (date.getText().toString().trim().length() == 0 || !date.getText().toString().trim().contains("-")) {
                    showMessage(getResources().getString(R.string.req_date));
                } else if (srcStation.getText().toString().trim().length() == 0) {
                    showMessage(getResources().getString(R.string.req_src_stn));
                } else if (dstStation.getText().toString().trim().length() == 0) {
                    showMessage(getResources().getString(R.string.req_dst_stn));
                } else if (!srcStation.getText().toString().trim().contains("-")) {
                    showMessage(getResources().getString(R.string.invalid_src_stn));
                } else if (!dstStation.getText().toString().trim().contains("-")) {
                    showMessage(getResources().getString(R.string.invalid_dst_stn));
                } else if (srcStation.getText().toString().trim().equalsIgnoreCase(dstStation.getText().toString().trim())) {
                    showMessage(getResources().getString(R.string.req_s_d));
                } else if (trainNo.getText().toString().trim().length() == 0) {
                    showMessage(getResources().getString(R.string.req_train));
                } else if (quota_val.getText().toString().trim().length() == 0) {
                    showMessage(getResources().getString(R.string.req_quota));
                } else if (class_val.getText().toString().trim().length() == 0) {
                    showMessage(getResources().getString(R.string.req_class));
                } else if (mobileNumber.getText().toString().trim().length() != 10) {
                    showMessage(getResources().getString(R.string.req_mobile));
                } else {
                    // Each successful submit asks the store for a fresh number.
                    PassengerTicket ticket = new PassengerTicket();
                    ticket.setTicketNo(ticketStore.nextTicketNo());
                    ticket.setMobile(mobileNumber.getText().toString().trim());
                    ticket.setFromStation(getTrimmedText(username));
                    ticket.setToStation(getTrimmedText(pwd));
                    ticket.setTrainNo(getTrimmedText(srcStation));
                    ticket.setTrainName(getTrimmedText(dstStation));
                    ticket.setClassCode(getTrimmedText(brdStation));
                    ticket.setGender(getTrimmedText(class_val));
                    ticket.setPassengerName(getTrimmedText(trainNo));
                    ticket.setQuota(getTrimmedText(date));
                    ticket.setEmail(getTrimmedText(quota_val));

                    // The ticket travels as the "journey" extra, which compiles only because
                    // PassengerTicket is Serializable or Parcelable.
                    Intent intent = new Intent(TrainDetails.this, PassengerDetailsNew.class);
                    intent.putExtra("journey", ticket);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The flag is reset after the default back handling, so the next launch starts in the
        // prefilled, locked mode unless something sets the flag again.
        super.onBackPressed();

        editor = preferences.edit();
        editor.putBoolean("check",false);
        // commit writes synchronously, so the flag is stored before finish is called.
        editor.commit();
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources of this activity are resolved through the context that
        // LocaleContextWrapper.wrap returns.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * The snackbar is anchored on linearLayout. Its text view, found by the design library's
     * snackbar_text id, is recoloured yellow before it shows for the short duration.
     */
    public void showMessage(String message) {

        Snackbar snackbar = Snackbar.make(linearLayout, message, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        TextView text = (TextView) view.findViewById(R.id.snackbar_text);
        text.setTextColor(Color.YELLOW);
        snackbar.show();

    }

    /**
     * A new dialog is built on each call, opening at the current date from the device clock.
     */
    private void showDatePicker() {
        Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                String month, day;

                // monthOfYear is zero-based, so one is added, and single digits get a leading
                // zero: monthOfYear 2 gives "03" and dayOfMonth 5 gives "05".
                if ((monthOfYear + 1) < 10) {
                    month = "0" + Integer.toString(monthOfYear + 1);
                } else {
                    month = Integer.toString(monthOfYear + 1);
                }
                if (dayOfMonth < 10) {
                    day = "0" + Integer.toString(dayOfMonth);
                } else {
                    day = Integer.toString(dayOfMonth);
                }

                // The day-month-year string joined by dashes also passes the dash check in the
                // submit validation.
                String dateString = day + "-" + month + "-" + Integer.toString(year);
                date.setText(dateString);
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(TrainDetails.this, dateSetListener,
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum sits one second before now, so earlier days cannot be chosen.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }
}
