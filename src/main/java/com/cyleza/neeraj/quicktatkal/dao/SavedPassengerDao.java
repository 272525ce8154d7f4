/*
 * Writes saved passengers to the default Realm and reads their names back. Each method opens its
 * own Realm instance and closes it before returning, so no managed object or live result leaves
 * this class.
 */
package com.cyleza.neeraj.quicktatkal.dao;

import com.cyleza.neeraj.quicktatkal.model.SavedPassenger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SavedPassengerDao {

    /**
     * Stores the passenger's position and name under a new random id
     */
    public void saveSavedPassenger(final SavedPassenger savedPassenger) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A fresh random UUID becomes the primary key, so saving the same name twice adds
                // a second row instead of updating the first.
                SavedPassenger savedPass = realm.createObject(SavedPassenger.class, UUID.randomUUID().toString());
                savedPass.setPosition(savedPassenger.getPosition());
                savedPass.setName(savedPassenger.getName());
            }
        });
        realm.close();
    }

    /**
     * Returns the names of all saved passengers
     */
    public List<String> getSavedPassengerNames() {
        Realm realm = Realm.getDefaultInstance();
        List<String> passengerNames = new ArrayList<>();

        RealmResults<SavedPassenger> savedPassengers =  realm.where(SavedPassenger.class).findAll();
        // Names are copied into a plain list before close, since the results cannot be read after
        // it; an empty table gives an empty list.
        for(SavedPassenger savedPassenger : savedPassengers) {
            passengerNames.add(savedPassenger.getName());
        }

        realm.close();
        return passengerNames;
    }
}
