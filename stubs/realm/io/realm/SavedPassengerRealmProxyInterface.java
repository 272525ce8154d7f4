// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. The proxy interface Realm generates for SavedPassenger, with the members it overrides.
package io.realm;

public interface SavedPassengerRealmProxyInterface {
    String realmGet$label();
    int realmGet$position();
    String realmGet$name();
    void realmSet$position(int position);
    void realmSet$name(String name);
}
