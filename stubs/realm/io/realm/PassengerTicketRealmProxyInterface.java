// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. The proxy interface Realm generates for PassengerTicket, with the members it overrides.
package io.realm;

public interface PassengerTicketRealmProxyInterface {
    String realmGet$pnr();
    int realmGet$ticketNo();
    void realmSet$ticketNo(int ticketNo);
    String realmGet$fromStation();
    void realmSet$fromStation(String fromStation);
    String realmGet$toStation();
    void realmSet$toStation(String to);
    String realmGet$trainNo();
    void realmSet$trainNo(String trainNo);
    String realmGet$trainName();
    void realmSet$trainName(String trainName);
    String realmGet$classCode();
    void realmSet$classCode(String classCode);
    String realmGet$quota();
    void realmSet$quota(String quota);
    String realmGet$passengerName();
    void realmSet$passengerName(String passengerName);
    String realmGet$gender();
    void realmSet$gender(String gender);
    String realmGet$mobile();
    void realmSet$mobile(String mobileNo);
    String realmGet$email();
    void realmSet$email(String email);
}
