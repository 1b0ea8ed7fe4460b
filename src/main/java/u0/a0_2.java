package u0;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui.components.AlertLevel;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.data.media.MediaPermissions;

/**
 * The app's lambda group u0.a0_2: activity-result callbacks (the same cases as app.input.DispatchingLambda 3 and 4,
 * its readable name, which is out of the build). Case 3: the media screen's folder picker: the picked tree is kept
 * (persistable read/write grant) as the recording save path and a notice says so. Case 4: the media permission
 * result: once the permissions are granted, onResult runs (the list loads again).
 */
public class a0_2 implements db.d_2 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public a0_2(int kind, Context context, db.l_2 onResult) {
        this(kind, (Object) context, (Object) onResult);
    }

    public a0_2(int kind, db.i_2 showMessage, Context context) {
        this(kind, (Object) showMessage, (Object) context);
    }

    public a0_2(int kind, db.d_2 onSelect, db.l_2 onDismiss) {
        this(kind, (Object) onSelect, (Object) onDismiss);
    }

    private a0_2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object result) {
        switch (kind) {
            case 3: {
                db.i_2 showMessage = (db.i_2) target;
                Context context = (Context) extra;
                Uri uri = (Uri) result;
                if (uri != null) {
                    // A grant that can't be kept does not stop the path from being saved.
                    try {
                        context.getContentResolver().takePersistableUriPermission(uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Throwable ignored) {
                    }
                    SettingsStore.INSTANCE.setRecordingSavePath(uri.toString());
                    showMessage.invoke(context.getString(R.string.alert_save_path_changed), AlertLevel.NORMAL);
                }
                return pa.r_2.for_;
            }
            case 4: {
                Context context = (Context) target;
                if (MediaPermissions.INSTANCE.isGranted(context)) {
                    ((db.l_2) extra).invoke();
                }
                return pa.r_2.for_;
            }
            default:
                throw new IllegalStateException("u0.a0_2 case " + kind);
        }
    }
}
