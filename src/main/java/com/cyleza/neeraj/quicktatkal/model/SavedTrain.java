/*
 * Defines the stored saved-train entry, a name with a list position, that SavedTrainDao writes and
 * lists by name.
 */
package com.cyleza.neeraj.quicktatkal.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.SavedTrainRealmProxyInterface;

public class SavedTrain extends RealmObject implements SavedTrainRealmProxyInterface {
    /**
     * SavedTrainDao passes a random UUID here when it creates the row; nothing in this class
     * writes the field.
     */
    @PrimaryKey
    private String label; // primary key
    private int position;
    private String name;


    public SavedTrain() {
    }

    /**
     * Sets position and name only, leaving label null; SavedTrainDao copies those two values into
     * a new managed row.
     */
    public SavedTrain(int position, String name) {
        realmSet$position(position);
        realmSet$name(name);
    }

    @Override
    public String realmGet$label() {
        return this.label;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$position(int position) {
        this.position=position;
    }

    @Override
    public void realmSet$name(String name) {
        this.name=name;
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }
}
