package com.cyleza.neeraj.quicktatkal.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.dao.SavedPassengerDao;
import com.cyleza.neeraj.quicktatkal.dao.SavedTrainDao;
import com.cyleza.neeraj.quicktatkal.dao.TicketDao;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Landing extends AppCompatActivity {

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.saved_tickets)
    TextView saved_tickets;

    @BindView(R.id.lock)
    ImageView lock;

    private TicketDao store = new TicketDao();
    private SavedPassengerDao planStore = new SavedPassengerDao();
    private SavedTrainDao instructionStore = new SavedTrainDao();

    private SharedPreferences prefs;
    private CountDownTimer timer;
    private ProgressDialog progressDialog;
    private android.support.v7.app.b passwordDialog;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_index);
        ButterKnife.bind(this);

        final CardView bookNowCard = (CardView) findViewById(R.id.card_booknow);
        CardView planCard = (CardView) findViewById(R.id.card_plan);
        CardView insCard = (CardView) findViewById(R.id.card_ins);
        CardView instructionsCard = (CardView) findViewById(R.id.card_instructions);
        TextView bookedTicketsView = (TextView) findViewById(R.id.bookedTickets);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if(prefs.getBoolean("islock",false))
            lock.setImageResource(R.drawable.ic_lock_outline_red_600_36dp);

        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.containsKey("moreInfo"))
            Toast.makeText(this,"Ticket saved Successfully",Toast.LENGTH_SHORT).show();


        if (!prefs.getBoolean("firstTime", false)) {

            //            showing progress bar..
            progressDialog = new ProgressDialog(Landing.this);

            progressDialog.setMessage("Loading..");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(0);
            progressDialog.show();

            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {

                    Realm realm = null;
                    try {
                        realm = Realm.getDefaultInstance();

                        loadStations();

                        progressDialog.setProgress(30);

                        loadData();

                        progressDialog.setProgress(70);

                        loadTrains();

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("firstTime", true);
                        editor.commit();

                        progressDialog.setProgress(100);
                        progressDialog.dismiss();

                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }


                }
            });

            t.start();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("islock", false);
            editor.commit();

        }

        Date date = Calendar.getInstance().getTime();
        bookedTicketsView.setText(new SimpleDateFormat("EEEE").format(date.getTime()));
        int ticket = store.c();
        String st = ticket < 10 ? "0" + Integer.toString(ticket) : Integer.toString(ticket);
        saved_tickets.setText(st);

        timer = new CountDownTimer(1000000000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Calendar date = Calendar.getInstance();
                String s = new SimpleDateFormat("HH:mm:ss").format(date.getTime());
                time.setText(s);
            }

            @Override
            public void onFinish() {
                timer.cancel();
            }
        };

        timer.start();


        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(prefs.getBoolean("islock",false))
                    showUnlockDialog();
                else {
                    android.support.v7.app.b.a builder = new android.support.v7.app.b.a(Landing.this);
                    LayoutInflater inflater = getLayoutInflater();
                    final View dialog_view = inflater.inflate(R.layout.custom_dialog, null);
                    builder.b(dialog_view);
                    final EditText passwordField = (EditText) dialog_view.findViewById(R.id.alert_pwd);
                    builder.a("Protect All Saved Tickets");
                    builder.b("Set Password");
                    builder.a("Set", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            if(passwordField.getText().toString().trim().length()==0)
                                Toast.makeText(Landing.this,"Enter password",Toast.LENGTH_SHORT).show();
                            else {

                                //set inside preferences. Name is lock_pwd, value is whatever user entered..
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("lock_pwd", passwordField.getText().toString().trim());
                                editor.putBoolean("islock", true);
                                editor.commit();

                                lock.setImageResource(R.drawable.ic_lock_outline_red_600_36dp);

                            }

                        }
                    });

                    builder.b("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    passwordDialog = builder.b();
                    passwordDialog.show();
                }

            }
        });

        bookNowCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(prefs.getBoolean("islock",false))
                    showUnlockDialog();
                else{
                    Intent intent = new Intent(Landing.this, TrainTickets.class);
                    startActivity(intent);
                }

            }
        });

        planCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Landing.this, PlanJourney.class);
                startActivity(intent);
            }
        });

        insCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Landing.this, Instruction.class);
                startActivity(intent);
            }
        });

        instructionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Landing.this, Information.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    public void showUnlockDialog() {
        android.support.v7.app.b.a builder = new android.support.v7.app.b.a(Landing.this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialog_view = inflater.inflate(R.layout.custom_dialog, null);
        builder.b(dialog_view);
        final EditText passwordField = (EditText) dialog_view.findViewById(R.id.alert_pwd);
        builder.a("Unlock It");
        builder.b("Enter Password");
        builder.a("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if(passwordField.getText().toString().trim().equals(prefs.getString("lock_pwd","a"))) {
                    Intent intent = new Intent(Landing.this, TrainTickets.class);
                    startActivity(intent);
                }
                else
                    Toast.makeText(Landing.this, "Incorrect Password", Toast.LENGTH_SHORT).show();
            }
        });

        builder.b("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.b().show();
    }

}
