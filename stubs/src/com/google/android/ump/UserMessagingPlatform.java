/*
 * Stand-in for the UMP SDK's entry point.
 */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();
    /**
     * Set by a test to make the form load fail.
     */
    public static boolean failFormLoad;

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        // Answers without any network fetch and succeeds unless a test sets failFormLoad, whereas
        // the real SDK downloads the form.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failFormLoad) {
                onFailure.onConsentFormLoadFailure(new FormError());
            } else {
                onSuccess.onConsentFormLoadSuccess(new ConsentForm());
            }
        });
    }
}
