// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. Marks the field that Realm.createObject(Class, key) fills.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
