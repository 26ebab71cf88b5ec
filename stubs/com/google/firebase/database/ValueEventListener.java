/*
 * Stands in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database),
 * which no registry here serves: told about the data at a path of the JSON tree that the system
 * property "stickers.database.json" names (see FirebaseDatabase).
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
