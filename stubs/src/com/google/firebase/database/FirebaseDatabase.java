/*
 * Stand-in for Firebase Realtime Database, which no registry here serves: the database is the JSON
 * tree in <firebase.stub.dir>/database.json (default stubs/firebase), read at each call.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
