/*
 * Stand-in for Firebase Realtime Database's error: the stand-in's file could not be read.
 */
package com.google.firebase.database;

public class DatabaseError {
}
