package t8;

import android.content.Context;

import app.ui.components.AlertLevel;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.SettingsStore;

/**
 * The app's lambda group t8.b0_2 (the same case as app.home.ActionDispatcher 6, its readable name, which is out of the
 * build). Case 6: the media screen's "use default location": the chosen recording folder is forgotten (recordings go to
 * the default place again) and a notice says so.
 */
public final class b0_2 implements db.l_2 {
    public final int kind;
    public final db.i_2 showMessage;
    public final Context context;

    public b0_2(int kind, db.i_2 showMessage, Context context) {
        this.kind = kind;
        this.showMessage = showMessage;
        this.context = context;
    }

    @Override
    public Object invoke() {
        SettingsStore.INSTANCE.clearRecordingSavePath();
        showMessage.invoke(context.getString(R.string.alert_save_path_changed), AlertLevel.NORMAL);
        return pa.r_2.for_;
    }
}
