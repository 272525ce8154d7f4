// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. The accessor interface Realm generates for WaitlistTicket, with the members it overrides.
package io.realm;

public interface h {
    String f();
    int g();
    boolean h();
    boolean i();
    String j();
    String k();
    void b(int seatCount);
    void c(boolean confirmed);
    void d(boolean cancelled);
    void d(String remarks);
    void c(String journeyDate);
}
