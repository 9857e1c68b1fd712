/*
 * Stand-in for the UMP SDK's error.
 */
package com.google.android.ump;

public class FormError {
}
