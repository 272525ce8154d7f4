// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. The models' base class; it holds no state, so the models stay serializable.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
