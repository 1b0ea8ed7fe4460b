/*
 * Abstract LifecycleCallback that also receives dialog cancel events through
 * DialogInterface.OnCancelListener.
 */
package app.api;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class LifecycleDialogCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
}
