package com.cyleza.neeraj.quicktatkal.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ae;

/**
 * Realm-backed saved passenger; label is the primary key that saveSavedPassenger fills with a
 * random UUID.
 */
public class SavedPassenger extends RealmObject implements ae {
    @PrimaryKey
    private String label; // primary key
    private int position;
    private String name;


    public SavedPassenger() {
    }

    /**
     * Sets only position and name; label stays null until a managed copy is created through the
     * DAO.
     */
    public SavedPassenger(int position, String name) {
        b(position);
        b(name);
    }

    @Override
    public String c() {
        return this.label;
    }

    @Override
    public int d() {
        return position ;
    }

    @Override
    public String e() {
        return this.name;
    }

    @Override
    public void b(int position) {
        this.position=position;
    }

    /**
     * Overloaded with b(int); setName and setPosition are told apart only by argument type.
     */
    @Override
    public void b(String name) {
        this.name=name;
    }

    public int getPosition() {
        return d();
    }

    public void setPosition(int position) {
        b(position);
    }

    public String getName() {
        return e();
    }

    public void setName(String name) {
        b(name);
    }
}
