// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. The accessor interface Realm generates for BookingDetails, with the members it overrides.
package io.realm;

public interface m {
    int j();
    int k();
    String m();
    String o();
    String p();
    String n();
    String l();
    String q();
    String i();
    void c(int passengerCount);
    void d(int childCount);
    void h(String toStation);
    void j(String arrivalTime);
    void k(String paymentMode);
    void i(String departureTime);
    void g(String trainName);
    void l(String paymentStatus);
}
