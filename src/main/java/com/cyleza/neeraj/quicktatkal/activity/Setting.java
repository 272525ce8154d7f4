/*
 * Settings screen that switches the app between English and Hindi, sets or removes a booking-lock
 * password, and opens credits, a store rating page and a share chooser. Lock state lives in the
 * default SharedPreferences under "islock" and the password under "lock_pwd". onCreate reads them
 * to set the lock icon and switch, and the lock dialogs write them back. Language is read and
 * saved through LocaleContextWrapper, which also wraps the base context so getResources() strings
 * follow the stored language. Changing language starts Landing instead of recreating this screen.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;

public class Setting extends AppCompatActivity {

    /**
     * Default preferences, read in onCreate and read and written by both lock dialogs.
     */
    private SharedPreferences prefs;
    @BindView(R.id.credits)
    TextView credit;
    @BindView(R.id.switch_lang)
    Switch lang;
    @BindView(R.id.switch_lock)
    Switch lock;
    /**
     * Most recent lock dialog, kept so onDestroy can dismiss it if it is still showing.
     */
    private AlertDialog lockDialog;
    @BindView(R.id.rating)
    TextView mRating;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        final ImageView lock_icon=(ImageView)findViewById(R.id.setting_lock) ;

        final TextView share=(TextView)findViewById(R.id.share);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Icon and switch both follow "islock", which defaults to false, so with nothing stored
        // the open lock and the "lock_book" label are shown.
        if(prefs.getBoolean("islock",false)==true) lock_icon.setImageResource(R.drawable.ic_lock_outline_red_600_36dp);
        else lock_icon.setImageResource(R.drawable.ic_lock_open_red_600_36dp);
        if(prefs.getBoolean("islock",false)==true) {
            lock.setChecked(true);
            lock.setText(getResources().getString(R.string.remove_pwd));
        }

        else
        {
            lock.setChecked(false);
            lock.setText(getResources().getString(R.string.lock_book));
        }

        // The switch's checked state means Hindi: any language other than "en" shows it checked.
        // These setChecked calls run before the change listener is attached below, so they don't
        // trigger changeLanguage and a relaunch.
        if(LocaleContextWrapper.getLanguage(Setting.this).equals("en"))
        {
            lang.setText(getResources().getString(R.string.eth));
            lang.setChecked(false);
        }
        else
        {
            lang.setText(getResources().getString(R.string.hte));
            lang.setChecked(true);
        }

        credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_credit=new Intent(Setting.this,Credit.class);
                startActivity(intent_credit);
            }
        });

        mRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Try the store app's market URI first; if no activity handles it, the
                    // ActivityNotFoundException path opens the same listing on the web.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.quicktatkal&hl=en")));
                } catch (ActivityNotFoundException e2) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.quicktatkal&hl=en")));

                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Quick Tatkal");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Tatkal/General ticket booking is now super-easy. Click here to Download https://play.google.com/store/apps/details?id=com.example.quicktatkal&hl=en");
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        // Fires on every toggle and at once saves the language and starts Landing.
        lang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isEnabled) {
                if(isEnabled)
                {
                    changeLanguage("hi");
                    lang.setText(getResources().getString(R.string.hte));
                }
                else
                {
                    changeLanguage("en");
                    lang.setText(getResources().getString(R.string.eth));
                }
            }
        });


        // A click listener, not a checked-change one: by the time onClick runs the switch has
        // already flipped, so isChecked() tells which way the user moved it. Checked means a lock
        // is wanted, unchecked means removal, and each branch undoes the flip if it doesn't go
        // through.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lock.isChecked()) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
                    View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
                    builder.setView(view);
                    final EditText pwd = (EditText) view.findViewById(R.id.alert_pwd);
                    builder.setTitle(getResources().getString(R.string.protect_all));
                    builder.setMessage(getResources().getString(R.string.set));
                    builder.setPositiveButton(getResources().getString(R.string.lock), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // A blank or all-space entry is refused and the switch flipped back;
                            // otherwise the trimmed text becomes the password, so "  ab " is
                            // stored as "ab". commit() writes synchronously before the label
                            // changes.
                            if (pwd.getText().toString().trim().length() == 0) {
                                Toast.makeText(Setting.this, getResources().getString(R.string.enter_pwd), Toast.LENGTH_SHORT).show();
                                lock.setChecked(false);
                            } else {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("lock_pwd", pwd.getText().toString().trim());
                                editor.putBoolean("islock", true);
                                editor.commit();

                                lock.setText(getResources().getString(R.string.remove_pwd));

                            }
                        }
                    });

                    builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The checked-change listener is cleared before reverting so the
                            // revert isn't treated as a user toggle, then a listener that does
                            // nothing is left in place.
                            lock.setOnCheckedChangeListener(null);
                            lock.setChecked(false);
                            lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                }
                            });
                        }
                    });
                    lockDialog = builder.create();
                    lockDialog.show();
                }
                else
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
                    View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
                    builder.setView(view);
                    final EditText pwd = (EditText) view.findViewById(R.id.alert_pwd);
                    builder.setTitle(getResources().getString(R.string.remove_pwd));
                    builder.setMessage(getResources().getString(R.string.enter_pwd));
                    builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Compares the trimmed input with the stored password, which defaults
                            // to "a" when none is stored. On a match only "islock" is cleared; on
                            // a mismatch the switch goes back to checked.
                            if (pwd.getText().toString().trim().equals(prefs.getString("lock_pwd", "a"))) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("islock", false);
                                editor.commit();

                                lock.setText(getResources().getString(R.string.lock_book));
                            } else {
                                lock.setChecked(true);
                                Toast.makeText(Setting.this, getResources().getString(R.string.incorrect), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancel restores the checked state the switch had before the click.
                            lock.setOnCheckedChangeListener(null);
                            lock.setChecked(true);
                        }
                    });
                    lockDialog = builder.create();
                    lockDialog.show();
                }
            }
        });

    }

    /**
     * Saves the language code ("en" or "hi" from the switch) and starts Landing with
     * FLAG_ACTIVITY_CLEAR_TOP. When Landing is already in the task, that flag finishes the
     * activities above it, this one included, so the screens are rebuilt in the new language.
     */
    public void changeLanguage(String language){
        LocaleContextWrapper.setLanguage(this,language);
        Intent intent = new Intent(this, Landing.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity goes away is dismissed here so its window isn't
        // leaked.
        if(lockDialog != null && lockDialog.isShowing()){
            lockDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before onCreate, makes every resource lookup in this activity use the
        // stored language.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }
}
