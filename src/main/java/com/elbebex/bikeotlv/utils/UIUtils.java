/*
 * Builds, without showing, an AlertDialog whose positive button forwards to a
 * CustomDialogInterface and whose negative button only closes it.
 */
package com.elbebex.bikeotlv.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class UIUtils {

    /**
     * A null title or negative text shows none. The positive button calls PositiveMethod().
     */
    public static AlertDialog getCustomAppDialog(Context context, String title, String message, String positive,
                                                 String negative, boolean cancelable, final CustomDialogInterface dialogInterface) {
        // With cancelable false, the back key doesn't close the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Needs a non-null dialogInterface whenever a positive button exists; the
                        // dialog closes itself after the click.
                        dialogInterface.PositiveMethod();
                    }
                })
                .setNegativeButton(negative, null)
                .create();
    }
}
