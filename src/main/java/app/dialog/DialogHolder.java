/*
 * A dialog fragment that shows a preset Dialog when one was assigned. Otherwise it turns off its
 * own dialog display and returns a single empty AlertDialog, which is built lazily from the host
 * activity and then reused. Cancel events go to an optional listener.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import app.connection.NullChecks;
import fragment.BaseDialogFragment;
import fragment.FragmentHost;
import girl.ContentLayout;

public class DialogHolder extends BaseDialogFragment {
    public Dialog dialog;
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final Dialog buildDialog() {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // With no preset dialog, showsDialog is cleared before the fallback AlertDialog is
            // returned.
            this.showsDialog = false;
            if (this.alertDialog == null) {
                FragmentHost host = this.host;
                // The host may be absent, and then the activity is null and goes to ensureNotNull.
                ContentLayout activity = host == null ? null : host.activity;
                NullChecks.ensureNotNull(activity);
                // The AlertDialog is created only once and later calls reuse it.
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }
            return this.alertDialog;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        // Having no listener is allowed: the cancel event is then ignored.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
