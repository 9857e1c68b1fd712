/*
 * Builds an alert from string resources and shows it at once on the activity passed in; nothing is
 * returned, so the caller keeps no handle to the dialog.
 */
package com.dorrilio.propsid.sakurasimulator.my_libs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dorrilio.propsid.sakurasimulator.R;

/**
 * Asks whether to leave the app: yes finishes the activity, no keeps it.
 */
public class ExitDialog {

    public void dialogShow(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the activity passed in; ConsentExitTest expects isFinishing to
                        // be true after this button.
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only closes the dialog; the activity keeps running.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
