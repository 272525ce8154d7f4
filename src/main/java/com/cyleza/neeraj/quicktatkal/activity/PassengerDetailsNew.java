/*
 * Gathers adult and child passengers for one journey into an in-memory list and hands them, with
 * the journey, to MoreInfo. The journey comes from the "journey" extra. Its ticket number links
 * each passenger record, and its email field chooses the adult limit. The add buttons validate the
 * form, build a BookingDetails with an id from BookingDao.nextBookingId, append it and clear the
 * inputs; nothing is saved on this screen. The next button moves on only once at least one adult
 * was added, passing the list as "passengerList" and the journey as "jour".
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.dao.BookingDao;
import com.cyleza.neeraj.quicktatkal.model.BookingDetails;
import com.cyleza.neeraj.quicktatkal.model.PassengerTicket;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PassengerDetailsNew extends AppCompatActivity {

    @BindView(R.id.linear_layy) LinearLayout linearLayout;
    @BindView(R.id.p_name) EditText p_name;
    @BindView(R.id.p_gender) MaterialBetterSpinner gender_val;
    @BindView(R.id.p_age) EditText p_age;
    @BindView(R.id.p_meal) MaterialBetterSpinner meals_val;
    @BindView(R.id.p_birth) MaterialBetterSpinner birth_val;
    @BindView(R.id.c_name) EditText c_name;
    @BindView(R.id.c_gender) MaterialBetterSpinner c_gender;
    @BindView(R.id.c_age) MaterialBetterSpinner c_age;

    private BookingDao passengerStore = new BookingDao();
    /**
     * Counts of entries added so far: adults are capped by maxPassengers, children by a fixed 2.
     * Both only grow, because nothing removes passengers from the list.
     */
    private int adultCount = 0;
    private int childCount = 0;
    /**
     * Built up across button clicks and sent whole to MoreInfo, which does the saving.
     */
    private List<BookingDetails> passengers = new ArrayList<BookingDetails>();
    private int journeyId;
    /**
     * Set to 4 when the journey's email field equals "Tatkal" and to 6 for any other non-null
     * value; when it is null the field stays 0, and every adult add shows the limit message.
     */
    private int maxPassengers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passanger_details_1);
        ButterKnife.bind(this);
        final PassengerTicket journey = (PassengerTicket) getIntent().getSerializableExtra("journey");
        journeyId = journey.getTicketNo();
        String journeyTypeIdentifier = journey.getEmail();

        if(journeyTypeIdentifier != null) {
            if(journeyTypeIdentifier.equals("Tatkal"))
                maxPassengers = 4;
            else
                maxPassengers = 6;
        }

        String[] genderValues = {"Male", "Female", "Transgender"};
        String[] mealValues = {"Veg", "Non-Veg"};
        // These labels must match the strings compared in the child-age mapping below, which turns
        // the chosen label into a number.
        String[] ageValues = {"Below one year", "One year", "Two year", "Three year", "Four year"};
        String[] birthValues = {"Lower", "Middle", "Upper", "Side Lower", "Side Upper"};

        ArrayAdapter<String> genderValuesAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, genderValues);
        ArrayAdapter<String> ageValuesAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, ageValues);
        ArrayAdapter<String> mealValuesAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, mealValues);
        ArrayAdapter<String> birthValuesAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, birthValues);

        gender_val.setAdapter(genderValuesAdapter);
        // The adult and child gender pickers share one adapter, so both offer the same three
        // values.
        c_gender.setAdapter(genderValuesAdapter);
        birth_val.setAdapter(birthValuesAdapter);
        meals_val.setAdapter(mealValuesAdapter);
        c_age.setAdapter(ageValuesAdapter);

        final Button next = (Button)findViewById(R.id.next_second);
        Button addP = (Button)findViewById(R.id.add_p);
        Button addC = (Button)findViewById(R.id.add_child);

        addC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most two children per journey; a third attempt shows the limit message
                // without reading the form.
                if(childCount < 2) {
                    String cName = c_name.getText().toString().trim();
                    String cAge = c_age.getText().toString().trim();
                    String cGender = c_gender.getText().toString().trim();

                    int cAgeN = -1;

                    // Blank maps to -1, which triggers an age or gender message; any other text
                    // not matched below maps to 4. For example "Two year" becomes 2 and is stored
                    // as the string "2".
                    if(cAge.length() == 0) {
                        cAgeN = -1;
                    } else if(cAge.equals("Below one year"))
                        cAgeN = 0;
                    else if(cAge.equals("One year"))
                        cAgeN = 1;
                    else if(cAge.equals("Two year"))
                        cAgeN = 2;
                    else if(cAge.equals("Three year"))
                        cAgeN = 3;
                    else
                        cAgeN = 4;

                    // Checks run in the order name, age, gender, and only the first failure is
                    // shown; with both age and gender blank, the gender message is shown instead
                    // of the age message.
                    if((cName.length() < 2) || cName.length() > 15) {
                        showMessage(getResources().getString(R.string.valid_name));
                    } else if((cAgeN < 0)) {
                        if(cGender.length() == 0) {
                            showMessage(getResources().getString(R.string.valid_gender));
                        } else {
                            showMessage(getResources().getString(R.string.valid_age));
                        }
                    } else if(cGender.length() == 0) {
                        showMessage(getResources().getString(R.string.valid_gender));
                    } else {
                        // The id is taken from BookingDao when the child is added, before anything
                        // is saved.
                        int passengerCount = passengerStore.nextBookingId();

                        BookingDetails child = new BookingDetails();
                        child.setPassengerCount(passengerCount);
                        // "C" marks a child and "A" an adult. The journey's ticket number goes
                        // into the child-count field, the name into train-name, the age number
                        // into to-station and the gender into departure-time. Children carry no
                        // berth or meal value.
                        child.setPaymentStatus("C");
                        child.setChildCount(journeyId);
                        child.setTrainName(cName);
                        child.setToStation(Integer.toString(cAgeN));
                        child.setDepartureTime(cGender);
                        passengers.add(child);

                        childCount++;
                        showMessage(getResources().getString(R.string.valid_child));
                        // The form is cleared only on success, so a rejected entry stays in place
                        // for correction.
                        c_name.getText().clear();
                        c_gender.getText().clear();
                        c_age.getText().clear();
                    }
                } else {
                    showMessage(getResources().getString(R.string.valid_child_num));
                }
            }
        });

        addP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAdultPassenger();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Children alone are not enough. At least one adult is the only condition here,
                // since the limits were already enforced while adding.
                if(adultCount > 0) {
                    Intent intent = new Intent(PassengerDetailsNew.this, MoreInfo.class);
                    // The cast selects the Serializable overload of putExtra for the list.
                    intent.putExtra("passengerList", (Serializable)passengers);
                    intent.putExtra("jour", journey);
                    startActivity(intent);
                } else {
                    showMessage(getResources().getString(R.string.valid_atleast));
                }
            }
        });
    }

    /**
     * Reads and checks the adult form, then appends an adult record and clears the form; once at
     * the limit it only shows the maximum message.
     */
    private void addAdultPassenger(){
        if(adultCount < maxPassengers) {
            String pName = p_name.getText().toString().trim();
            String pAge = p_age.getText().toString().trim();
            String pGender = gender_val.getText().toString().trim();

            int pAgeN = 0;

            // A blank age, or text that is no int, becomes 0, which then fails the under-5 check.
            if(pAge.length() == 0) {
                pAgeN = 0;
            } else {
                try {
                    pAgeN = Integer.parseInt(pAge);
                } catch (NumberFormatException e) {
                    pAgeN = 0;
                }
            }

            // Same order as for children: a name of 2 to 15 characters after trimming, then an age
            // of at least 5, then a gender. A 3-letter name, age 30 and gender "Female" pass.
            if((pName.length() < 2) || (pName.length() > 15)) {
                showMessage(getResources().getString(R.string.valid_name));
            } else if((pAgeN < 5)) {
                if(pGender.length() == 0) {
                    showMessage(getResources().getString(R.string.valid_gender));
                } else {
                    showMessage(getResources().getString(R.string.valid_age));
                }
            } else if(pGender.length() == 0) {
                showMessage(getResources().getString(R.string.valid_gender));
            } else {
                // Unlike children, adults also store the berth through setArrivalTime and the meal
                // through setPaymentMode; both may be blank, since they are not validated.
                int passengerCount = passengerStore.nextBookingId();
                Log.d("button1: ", Integer.toString(passengerCount));
                BookingDetails passenger = new BookingDetails();
                passenger.setPassengerCount(passengerCount);
                passenger.setPaymentStatus("A");
                passenger.setChildCount(journeyId);
                passenger.setTrainName(pName);
                passenger.setToStation(Integer.toString(pAgeN));
                passenger.setDepartureTime(pGender);
                passenger.setArrivalTime(getTrimmedText(birth_val));
                passenger.setPaymentMode(getTrimmedText(meals_val));
                passengers.add(passenger);

                adultCount++;
                showMessage("Passenger added successfully");
                p_name.getText().clear();
                gender_val.getText().clear();
                p_age.getText().clear();
                meals_val.getText().clear();
                birth_val.getText().clear();
            }
        } else {
            // With a Tatkal journey, a fifth adult gets "Maximum 4 passenger can be added".
            showMessage("Maximum " + Integer.toString(maxPassengers) + " passenger can be added");
        }
    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /* show Snackbar messages. takes message to be displayed*/
    public void showMessage(String message) {
        // The Snackbar anchors on the root layout, and its text is recolored by looking up the
        // library's snackbar_text view.
        Snackbar snackbar = Snackbar
                .make(linearLayout, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /* return trimmed text. takes EditText*/
    public static String getTrimmedText(EditText editTxt) {
        return editTxt.getText().toString().trim();
    }
}
