/*
 * Stand-in for a Firebase Realtime Database reference: a path in the stand-in's JSON tree.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    /**
     * Reads the value at this path once and hands it on the main thread; an unreadable or
     * unparsable file cancels the read.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        try {
            File file = new File(System.getProperty("firebase.stub.dir", "stubs/firebase"), "database.json");
            value = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    value = new DataSnapshot(value).child(key).value;
                }
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(new DatabaseError()));
            return;
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
