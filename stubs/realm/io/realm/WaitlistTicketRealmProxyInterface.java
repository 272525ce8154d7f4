// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. The proxy interface Realm generates for WaitlistTicket, with the members it overrides.
package io.realm;

public interface WaitlistTicketRealmProxyInterface {
    String realmGet$passengerName();
    int realmGet$seatCount();
    boolean realmGet$confirmed();
    boolean realmGet$cancelled();
    String realmGet$journeyDate();
    String realmGet$remarks();
    void realmSet$seatCount(int seats);
    void realmSet$confirmed(boolean confirmed);
    void realmSet$cancelled(boolean cancelled);
    void realmSet$remarks(String remarks);
    void realmSet$journeyDate(String journeyDate);
}
