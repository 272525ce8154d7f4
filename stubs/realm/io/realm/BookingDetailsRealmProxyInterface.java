// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. The proxy interface Realm generates for BookingDetails, with the members it overrides.
package io.realm;

public interface BookingDetailsRealmProxyInterface {
    int realmGet$passengerCount();
    int realmGet$childCount();
    String realmGet$toStation();
    String realmGet$arrivalTime();
    String realmGet$paymentMode();
    String realmGet$departureTime();
    String realmGet$trainName();
    String realmGet$paymentStatus();
    String realmGet$bookingId();
    void realmSet$passengerCount(int passengerCount);
    void realmSet$childCount(int childCount);
    void realmSet$toStation(String toStation);
    void realmSet$arrivalTime(String arrivalTime);
    void realmSet$paymentMode(String paymentMode);
    void realmSet$departureTime(String departureTime);
    void realmSet$trainName(String trainName);
    void realmSet$paymentStatus(String paymentStatus);
}
