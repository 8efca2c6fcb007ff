/*
 * Stand-in for Realm (its native store cannot run on the JVM): one in-memory store per process
 * behind getDefaultInstance. copyToRealm keeps the object itself; where starts a query over the
 * stored objects of a class. Transactions only mark where the writes happen.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static Realm defaultInstance;
    final List<RealmObject> objects = new ArrayList<>();

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        return defaultInstance;
    }

    /** The store lives for the whole process, so closing an instance releases nothing. */
    public void close() {
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        object.realm = this;
        objects.add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }
}
