/*
 * Static helpers for one shared progress dialog, a long error toast carrying the HTTP code, and
 * the system key-click sound.
 */
package com.telleto.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

/**
 * The progress dialog, server error message and click sound shared by the screens.
 */
public class Utils {
    private static ProgressDialog progressDialog;

    public static void showProgress(final Activity activity) {
        // Closes any dialog still open first, so the single static field never loses track of a
        // dialog that is showing.
        dismissProgress();
        progressDialog = ProgressDialog.show(activity, null, "Loading...", true);
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that a second dismissProgress does nothing.
            progressDialog = null;
        }
    }

    public static void serverError(final Activity activity, final int code) {
        Toast.makeText(activity, "Server error " + code + ", please try again later", Toast.LENGTH_LONG).show();
    }

    public static void playSound(final Activity activity) {
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
