/* Stand-in for Realm's RealmResults: the objects a query found, which can be sorted by a field. */
package io.realm;

import java.util.Comparator;

public class RealmResults<E extends RealmObject> extends java.util.ArrayList<E> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> byField = Comparator.comparing(o -> (Comparable) RealmQuery.fieldValue(o, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        RealmResults<E> sorted = new RealmResults<>();
        sorted.addAll(this);
        sorted.sort(sortOrder == Sort.ASCENDING ? byField : byField.reversed());
        return sorted;
    }

    public E first() {
        return get(0);
    }
}
