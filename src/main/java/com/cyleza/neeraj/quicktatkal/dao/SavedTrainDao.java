/*
 * Writes saved trains to the default Realm and lists their names. Each method opens its own Realm
 * instance and closes it before returning, so callers only ever get plain values.
 */
package com.cyleza.neeraj.quicktatkal.dao;

import com.cyleza.neeraj.quicktatkal.model.SavedTrain;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SavedTrainDao {

    /**
     * Stores the train's position and name under a new random id
     */
    public void saveSavedTrain(final SavedTrain savedTrain) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Each save gets a new random UUID key, so the same train saved twice becomes two
                // rows.
                SavedTrain trainEntry = realm.createObject(SavedTrain.class, UUID.randomUUID().toString());
                trainEntry.setPosition(savedTrain.getPosition());
                trainEntry.setName(savedTrain.getName());
            }
        });
        realm.close();
    }

    /**
     * Returns the names of all saved trains
     */
    public List<String> getSavedTrainNames() {
        Realm realm = Realm.getDefaultInstance();
        List<String> trainNames = new ArrayList<>();

        RealmResults<SavedTrain> savedTrains = realm.where(SavedTrain.class).findAll();
        // Copying the names out must happen before close, because the results cannot be read after
        // it; no trains gives an empty list.
        for (SavedTrain savedTrain : savedTrains) {
            trainNames.add(savedTrain.getName());
        }

        realm.close();
        return trainNames;
    }
}
