// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. A configuration names the store; Realm keeps one store per name.
package io.realm;

public class RealmConfiguration {

    final String name;
    /**
     * Never read here; Realm compares it against the file.
     */
    final long schemaVersion;

    private RealmConfiguration(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion);
        }
    }
}
