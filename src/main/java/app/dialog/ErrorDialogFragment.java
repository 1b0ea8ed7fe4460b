/*
 * The same dialog logic as DialogHolder, built on the platform DialogFragment. A preset dialog is
 * returned when one exists. Otherwise the fragment stops showing its own dialog, builds one empty
 * AlertDialog from the activity on first use and keeps returning that instance. Cancel events go
 * to the listener only when one is set.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import app.connection.NullChecks;

public class ErrorDialogFragment extends DialogFragment {
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    public ErrorDialogFragment() {
    }

    public ErrorDialogFragment(int i) {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle businessBundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // setShowsDialog(false) runs on each call that has no preset dialog, before the cached
            // or new AlertDialog is returned.
            this.setShowsDialog(false);
            if (this.alertDialog == null) {
                // getActivity returns null once the fragment is detached, so the result goes
                // through ensureNotNull before the builder uses it.
                Activity objectActivity = this.getActivity();
                NullChecks.ensureNotNull(objectActivity);
                this.alertDialog = new AlertDialog.Builder(objectActivity).create();
            }
            return this.alertDialog;
        }
        return dialog;
    }
}
