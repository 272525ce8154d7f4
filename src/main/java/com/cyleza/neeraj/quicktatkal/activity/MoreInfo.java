/*
 * Collects extra booking preferences for a journey and passenger list handed over by the previous
 * screen, then stores all three kinds of record and returns to the landing screen. The journey
 * arrives in the "jour" extra and the passengers in "passengerList". The next button builds a
 * WaitlistTicket from the two checkboxes, the checked radio button and an optional coach number.
 * It saves in a fixed order: the journey ticket, then each booking, then the preferences record.
 * Only after that does it start Landing with the activities above it cleared.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.dao.BookingDao;
import com.cyleza.neeraj.quicktatkal.dao.TicketDao;
import com.cyleza.neeraj.quicktatkal.dao.WaitlistTicketDao;
import com.cyleza.neeraj.quicktatkal.model.BookingDetails;
import com.cyleza.neeraj.quicktatkal.model.PassengerTicket;
import com.cyleza.neeraj.quicktatkal.model.WaitlistTicket;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;

import java.util.List;

public class MoreInfo extends AppCompatActivity {

    /**
     * One store per kind of record saved by the next button; each is created with the activity
     * instance.
     */
    private WaitlistTicketDao optionsStore = new WaitlistTicketDao();
    private BookingDao passengerStore = new BookingDao();
    private TicketDao journeyStore = new TicketDao();

    @BindView(R.id.checkbox_1)
    CheckBox chkbox1;
    @BindView(R.id.checkbox_2)
    CheckBox chkbox2;
    @BindView(R.id.checkbox_3)
    CheckBox chkbox3;

    @BindView(R.id.coach) EditText mCoach;
    @BindView(R.id.radio_group) RadioGroup radioGroup;
    /**
     * Refreshed from the radio group's current selection on every next click, not when the
     * selection changes.
     */
    private RadioButton selectedRadio;
    private String selectedRadioText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info);
        ButterKnife.bind(this);

        final Button moreInfoNext = (Button)findViewById(R.id.next_third);

        // The coach field is editable only while the third box is ticked; its text is read only in
        // that case, so text left in a disabled field is ignored.
        chkbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {

                if(isChecked) {
                    mCoach.setEnabled(true);
                }else {
                    mCoach.setEnabled(false);
                }
            }
        });

        moreInfoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int selectedId = radioGroup.getCheckedRadioButtonId();
                // The checked id is looked up in the activity's view tree to read the button's
                // label, which becomes the remarks value.
                selectedRadio = (RadioButton) findViewById(selectedId);

                selectedRadioText = selectedRadio.getText().toString();


                PassengerTicket journey = (PassengerTicket) getIntent().getSerializableExtra("jour");
                // Both extras are put by PassengerDetailsNew; the list is cast back from its
                // Serializable form.
                List<BookingDetails> passengerList = (List<BookingDetails>) getIntent().getSerializableExtra("passengerList");
                WaitlistTicket options = new WaitlistTicket();
                // The preferences record is tied to the journey by reusing the journey's ticket
                // number as its seat count.
                options.setSeatCount(journey.getTicketNo());
                options.setConfirmed(chkbox1.isChecked());
                options.setCancelled(chkbox2.isChecked());
                options.setRemarks(selectedRadioText);
                // The journey date field keeps the preferred coach, empty unless the third box is
                // ticked.
                options.setJourneyDate(chkbox3.isChecked() ? mCoach.getText().toString().trim() : "");

                // With the third box ticked, a blank coach only shows a toast: nothing is saved
                // and the screen stays open.
                if(chkbox3.isChecked()) {
                    if (mCoach.getText().toString().trim().length() == 0) {
                        Toast.makeText(MoreInfo.this, "Enter Coach no.", Toast.LENGTH_SHORT).show();
                    } else {
                        journeyStore.saveTicket(journey);
                        for(BookingDetails p : passengerList) {
                            passengerStore.saveBooking(p);
                        }

                        optionsStore.saveWaitlistTicket(options);
                        Intent intent = new Intent(MoreInfo.this, Landing.class);
                        // CLEAR_TOP finishes any activities above an existing Landing in the task,
                        // so back does not return into this booking flow; the "moreInfo" extra
                        // with value 1 is passed along for Landing to read.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("moreInfo", 1);
                        startActivity(intent);
                    }
                } else {
                    // Unticked third box: no coach check, and the same save order and navigation
                    // run directly.
                    journeyStore.saveTicket(journey);
                    for(BookingDetails p : passengerList) {
                        passengerStore.saveBooking(p);
                    }

                    optionsStore.saveWaitlistTicket(options);
                    Intent intent = new Intent(MoreInfo.this, Landing.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("moreInfo", 1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Wrapping the base context before the activity uses it makes resources and strings resolve
     * through the context LocaleContextWrapper returns.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }
}
