// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. The accessor interface Realm generates for SavedTrain, with the members it overrides.
package io.realm;

public interface ag {
    String c();
    int d();
    String e();
    void b(int position);
    void b(String name);
}
