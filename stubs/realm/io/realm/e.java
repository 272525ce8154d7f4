// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. The accessor interface Realm generates for PassengerTicket, with the members it overrides.
package io.realm;

public interface e {
    String l();
    int m();
    void b(int ticketNo);
    String n();
    void k(String fromStation);
    String o();
    void l(String toStation);
    String p();
    void m(String trainNo);
    String q();
    void n(String trainName);
    String r();
    void o(String classCode);
    String s();
    void p(String quota);
    String t();
    void q(String passengerName);
    String u();
    void r(String gender);
    String v();
    void s(String mobile);
    String w();
    void t(String email);
}
