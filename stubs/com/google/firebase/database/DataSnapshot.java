// Stand-in for Firebase's DataSnapshot over a node of the local JSON tree: its children in key
// order, and getValue(Class) filling a new instance's fields from the node's keys of the same name.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JSONObject) {
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = ((JSONObject) node).keys(); it.hasNext(); ) keys.add(it.next());
            // Plain string order puts "10" before "2", unlike Firebase, which orders integer keys
            // numerically.
            Collections.sort(keys);
            for (String key : keys) children.add(new DataSnapshot(((JSONObject) node).opt(key)));
        }
        return children;
    }

    /** Null when the node is not an object or the class cannot be filled from it. */
    public <T> T getValue(Class<T> valueType) {
        // Leaf values give null here, while Firebase converts them.
        if (!(node instanceof JSONObject)) return null;
        JSONObject object = (JSONObject) node;
        try {
            T value = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                if (!object.has(field.getName())) continue;
                field.setAccessible(true);
                Object v = object.get(field.getName());
                field.set(value, field.getType() == String.class ? String.valueOf(v) : v);
            }
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
