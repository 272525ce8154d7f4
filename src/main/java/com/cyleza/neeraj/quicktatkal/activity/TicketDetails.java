/*
 * Read-only detail page for one saved ticket, whose number arrives as the int extra "pk". It loads
 * the ticket, its booking rows and its waitlist options through three DAOs. The options become
 * checkboxes and radio buttons the user can't change, the header text views are filled from the
 * ticket, and one table row of five columns is appended per booking. The ticket must exist, while
 * options may be null, which leaves every box and radio as the layout set it.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.dao.BookingDao;
import com.cyleza.neeraj.quicktatkal.dao.TicketDao;
import com.cyleza.neeraj.quicktatkal.dao.WaitlistTicketDao;
import com.cyleza.neeraj.quicktatkal.model.BookingDetails;
import com.cyleza.neeraj.quicktatkal.model.PassengerTicket;
import com.cyleza.neeraj.quicktatkal.model.WaitlistTicket;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;

import io.realm.RealmResults;

public class TicketDetails extends AppCompatActivity {
    /**
     * Three DAOs created with the activity, each queried once in onCreate by the same ticket
     * number.
     */
    private TicketDao ticketQuery = new TicketDao();
    private BookingDao passengerQuery = new BookingDao();
    private WaitlistTicketDao optionsQuery = new WaitlistTicketDao();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_details);

        final TableLayout table_main = (TableLayout) findViewById(R.id.table_2);
        final Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the extra is absent; every lookup below uses this one number.
        final int ticket_id = bundle.getInt("pk");
        PassengerTicket ticket = ticketQuery.getTicketByNo(ticket_id);
        RealmResults<BookingDetails> passengers = passengerQuery.findBookingsByTicketNo(ticket_id);

        final WaitlistTicket options = optionsQuery.getWaitlistTicket(ticket_id);
        final CheckBox booked = (CheckBox) findViewById(R.id.ticket_checkbox_1);
        final CheckBox cancelled = (CheckBox) findViewById(R.id.ticket_checkbox_2);
        final CheckBox coach_checkbox = (CheckBox) findViewById(R.id.ticket_checkbox_3);
        final TextView coach = (TextView) findViewById(R.id.ticket_coach);

        final RadioButton option1 = (RadioButton) findViewById(R.id.ticket_radio_option_1);
        final RadioButton option2 = (RadioButton) findViewById(R.id.ticket_radio_option_2);
        final RadioButton option3 = (RadioButton) findViewById(R.id.ticket_radio_option_3);
        final RadioButton option4 = (RadioButton) findViewById(R.id.ticket_radio_option_4);

        final TextView username = (TextView)findViewById(R.id.tun);
        final TextView password = (TextView)findViewById(R.id.tpwd);
        final  TextView fromStation =(TextView)findViewById(R.id.tfrm);
        final TextView toStation = (TextView)findViewById(R.id.tdst);
        final TextView journeyDate = (TextView)findViewById(R.id.tdate);
        final TextView bookingType = (TextView)findViewById(R.id.ttype);
        final TextView userTelephone = (TextView)findViewById(R.id.tmobile);
        final TextView trainName = (TextView)findViewById(R.id.tname);
        final TextView boardingStation = (TextView)findViewById(R.id.tbrd);

        // Display only: the controls show stored choices but can't be toggled.
        cancelled.setClickable(false);
        booked.setClickable(false);
        coach_checkbox.setClickable(false);
        option1.setClickable(false);
        option2.setClickable(false);
        option3.setClickable(false);
        option4.setClickable(false);

        if (options != null) {
            // The coach request text comes from getJourneyDate(). A non-empty value ticks the
            // coach box and is shown in the coach view; an empty one leaves both untouched.
            String coach_request = options.getJourneyDate();

            if (options.isCancelled()) cancelled.setChecked(true);

            if (options.isConfirmed()) booked.setChecked(true);

            if (coach_request.length() > 0) {
                coach_checkbox.setChecked(true);
                coach.setText(coach_request);
            }

            // Remarks are matched as exact strings, spacing included, so "Book, only if all berths
            // are allotted in same coach" without the space before the comma falls to option4, as
            // does any unlisted text. A switch on a null String throws, so remarks must be
            // non-null here.
            switch (options.getRemarks()) {
                case "None": option1.setChecked(true); break;
                case "Book , only if all berths are allotted in same coach": option2.setChecked(true); break;
                case "Book, only if at least 1 lower berth is allotted": option3.setChecked(true) ; break;
                default: option4.setChecked(true); break;
            }
        }


        username.setText(ticket.getFromStation());
        password.setText(ticket.getToStation());
        fromStation.setText(ticket.getTrainNo());
        toStation.setText(ticket.getTrainName());
        journeyDate.setText(ticket.getQuota());
        bookingType.setText(ticket.getEmail());
        userTelephone.setText(ticket.getMobile());
        trainName.setText(ticket.getPassengerName());
        // An empty class code shows the getTrainNo() value, the same one placed in fromStation.
        if(ticket.getClassCode().length()==0)
            boardingStation.setText(ticket.getTrainNo());
        else
            boardingStation.setText(ticket.getClassCode());
        // Builds one row per booking in result order; all five cells use white, centred serif
        // text.
        for (BookingDetails user : passengers) {
            TableRow tbrow = new TableRow(this);
            TextView t1 = new TextView(this);
            t1.setLayoutParams(new TableRow.LayoutParams(0));
            // Zero width with weights makes the cells split the row width by weight. 150, 50, 80,
            // 120 and 100 sum to 500, so this first cell takes 150/500, or 30%, and the second
            // 10%.
            t1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 150));
            t1.setTextColor(Color.parseColor("#ffffff"));
            t1.setText(user.getTrainName());
            t1.setTypeface(Typeface.create("serif", Typeface.NORMAL));
            t1.setGravity(Gravity.CENTER_HORIZONTAL);
            tbrow.addView(t1);
            TextView t2 = new TextView(this);
            t2.setLayoutParams(new TableRow.LayoutParams(1));
            t2.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 50));
            t2.setTextColor(Color.parseColor("#ffffff"));
            t2.setText(user.getToStation());
            t2.setTypeface(Typeface.create("serif", Typeface.NORMAL));
            t2.setGravity(Gravity.CENTER_HORIZONTAL);
            tbrow.addView(t2);
            TextView t3 = new TextView(this);
            t3.setLayoutParams(new TableRow.LayoutParams(1));
            t3.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 80));
            t3.setTextColor(Color.parseColor("#ffffff"));
            t3.setText(user.getDepartureTime());
            t3.setGravity(Gravity.CENTER_HORIZONTAL);
            t3.setTypeface(Typeface.create("serif", Typeface.NORMAL));
            tbrow.addView(t3);
            TextView t4 = new TextView(this);
            t4.setLayoutParams(new TableRow.LayoutParams(3));
            t4.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 120));
            t4.setTextColor(Color.parseColor("#ffffff"));
            // Fourth column: a non-empty value is shown as is; otherwise status "C" gives "NA" and
            // any other status "No Pref". For example, an empty value with status "W" shows "No
            // Pref".
            if(user.getArrivalTime()!=null&&!user.getArrivalTime().equals(""))
                t4.setText(user.getArrivalTime());
            else{ if(user.getPaymentStatus().equals("C")) t4.setText("NA"); else  t4.setText("No Pref"); }
            t4.setGravity(Gravity.CENTER_HORIZONTAL);
            t4.setTypeface(Typeface.create("serif", Typeface.NORMAL));
            tbrow.addView(t4);
            TextView t5 = new TextView(this);
            t5.setLayoutParams(new TableRow.LayoutParams(4));
            t5.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 100));
            t5.setTextColor(Color.parseColor("#ffffff"));
            t5.setGravity(Gravity.CENTER_HORIZONTAL);
            // Fifth column follows the same rule with getPaymentMode(): its own non-empty text,
            // else "NA" for status "C", else "No Pref".
            if(user.getPaymentMode()!=null&&!user.getPaymentMode().equals(""))
                t5.setText(user.getPaymentMode());
            else if(user.getPaymentStatus().equals("C")) t5.setText("NA");
            else t5.setText("No Pref");
            t5.setTypeface(Typeface.create("serif", Typeface.NORMAL));
            tbrow.addView(t5);
            // Rows are appended after any rows the table layout already holds.
            table_main.addView(tbrow);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the stored language to this screen's resources, as Setting does.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

}
