/* Stand-in for Realm's RealmObject: an object stored in a Realm, which it can remove itself from. */
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    public void deleteFromRealm() {
        realm.objects.remove(this);
        realm = null;
    }
}
