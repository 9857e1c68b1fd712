/*
 * Stand-in for the UMP SDK's consent information: no consent server; the status is held here.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    /**
     * The status the stand-in holds: NOT_REQUIRED unless a test sets another; the form sets OBTAINED.
     */
    public static int status = ConsentStatus.NOT_REQUIRED;
    /**
     * Set by a test to make the update fail.
     */
    public static boolean failUpdate;

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failUpdate) {
                onFailure.onConsentInfoUpdateFailure(new FormError());
            } else {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    public int getConsentStatus() {
        return status;
    }
}
