/*
 * Stands in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database), which no
 * registry here serves: the node at one path of the JSON tree named by the system property
 * "stickers.database.json" (see FirebaseDatabase). getValue maps the node onto a class by its
 * field names, through Gson.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final DatabaseReference reference;
    private final JsonElement node;

    DataSnapshot(DatabaseReference reference, JsonElement node) {
        this.reference = reference;
        this.node = node == null || node.isJsonNull() ? null : node;
    }

    /**
     * The children in key order: keys that read as integers first, by value, then the others as
     * strings. An array's children are keyed by index; null entries are no children.
     */
    public Iterable<DataSnapshot> getChildren() {
        Map<String, JsonElement> children = new TreeMap<>(DataSnapshot::compareKeys);
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                children.put(entry.getKey(), entry.getValue());
            }
        } else if (node != null && node.isJsonArray()) {
            JsonArray array = node.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                children.put(String.valueOf(i), array.get(i));
            }
        }
        List<DataSnapshot> snapshots = new ArrayList<>();
        for (Map.Entry<String, JsonElement> child : children.entrySet()) {
            if (child.getValue() != null && !child.getValue().isJsonNull()) {
                snapshots.add(new DataSnapshot(reference.child(child.getKey()), child.getValue()));
            }
        }
        return snapshots;
    }

    /** The node as an instance of valueType, or null when there is no data here. */
    public <T> T getValue(Class<T> valueType) {
        // Gson fills fields by name and needs no no-argument constructor or setters, unlike the
        // Firebase mapper, which requires them.
        return node == null ? null : GSON.fromJson(node, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + reference.getKey() + ", value = " + node + " }";
    }

    private static int compareKeys(String a, String b) {
        Integer numberA = integerKey(a);
        Integer numberB = integerKey(b);
        if (numberA != null && numberB != null) {
            return numberA.compareTo(numberB);
        }
        if (numberA != null || numberB != null) {
            return numberA != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer integerKey(String key) {
        try {
            return key.matches("-?\\d+") ? Integer.valueOf(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
