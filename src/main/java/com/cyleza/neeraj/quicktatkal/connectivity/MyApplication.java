/*
 * Sets up Realm once when the app process starts, so each later Realm.getDefaultInstance call
 * opens tatkal.realm at schema version 0.
 */
package com.cyleza.neeraj.quicktatkal.connectivity;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("tatkal.realm")
                .schemaVersion(0)
                .build());
    }
}
