package com.ixdevo.selenagomezvideosongs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * Network check and progress dialog shared by the screens.
 */
public class CommonUtils {

    /**
     * True when a network is connected; otherwise shows a dialog saying so and returns false.
     */
    public static boolean isNetworkAvailableWithDialog(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, so it is checked before isConnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        // Needs a context that can show a window, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle("No Internet")
                .setMessage("No internet connection. Please connect and try again.")
                .setPositiveButton("OK", null)
                .show();
        return false;
    }

    /**
     * Shows a progress dialog and returns it for the caller to dismiss.
     */
    public static Dialog createDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        // Back and outside touches cannot close it, so the caller must dismiss it on every path,
        // failures included.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
