/*
 * Stand-in for LitePal (not served): an in-memory table per class. The app only reads it with
 * findAll; nothing in the app saves records, so every table is empty.
 */
package org.litepal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LitePal {
    private static final Map<Class<?>, List<Object>> tables = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        for (Object row : tables.getOrDefault(modelClass, new ArrayList<>())) rows.add((T) row);
        return rows;
    }
}
