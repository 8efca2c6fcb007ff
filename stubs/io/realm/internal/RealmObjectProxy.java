/* Stand-in for Realm's RealmObjectProxy, the type of Realm-managed copies (this stand-in makes none). */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
