/*
 * Dialog click listener that starts a resolution Intent for result with request code 2. Mode 0
 * uses a GoogleApiActivity host and any other mode an ActivityHost. An ActivityNotFoundException
 * is logged instead of thrown, and the dialog is dismissed afterwards in every case.
 */
package app.connection;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.api.ActivityHost;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class RedirectClickListener
implements DialogInterface.OnClickListener {
    public final int mode;
    public final Intent intent;
    public final Object host;

    public RedirectClickListener(Intent intent, Object host, int mode) {
        this.mode = mode;
        this.intent = intent;
        this.host = host;
    }

    /**
     * A null intent makes this do nothing. host is cast by mode, so a host of the wrong type for
     * its mode fails with ClassCastException.
     */
    public final void redirect() {
        switch (this.mode) {
            case 0: {
                Intent callbackIntent = this.intent;
                if (callbackIntent != null) {
                    ((GoogleApiActivity)this.host).startActivityForResult(callbackIntent, 2);
                }
                return;
            }
            default: {
                Intent callbackIntent = this.intent;
                if (callbackIntent != null) {
                    ((ActivityHost)this.host).startActivityForResult(callbackIntent, 2);
                }
                return;
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            this.redirect();
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            // emulator builds often lack the Play Store, so explain that case
            boolean emulator = Build.FINGERPRINT.contains("generic");
            if (emulator) {
                Log.e("DialogRedirect", "Failed to start resolution intent. This may occur when resolving Google Play services connection issues on emulators with Google APIs but not Google Play Store.", activityNotFoundException);
            } else {
                Log.e("DialogRedirect", "Failed to start resolution intent.", activityNotFoundException);
            }
        }
        finally {
            // Dismissal sits in finally, so the dialog closes after a success, after a logged
            // failure, or when another exception escapes redirect.
            dialog.dismiss();
        }
    }
}
