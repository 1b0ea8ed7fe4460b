package app.ui.components;

import android.content.Context;

import com.seldetec.drtview.data.ApkInstaller;
import com.seldetec.drtview.data.AppUpdateInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * `kind` picks the action, and the meaning of `flag` differs for each kind. The program builds 2 (UpdateDialogsKt) and 5
 * (LogDateGroupList); 4 (TrackChangesAction) and the kinds nothing builds are moved aside to ActionRunnerMovedCases.
 */
public final class ActionRunner implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public ActionRunner(boolean z, Object obj, Object obj2, int i) {
        this.kind = i;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
    }

    public ActionRunner(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean shouldInvoke = false;
        Object result = pa.r_2.for_;
        Object second = this.second;
        Object first = this.first;
        boolean flag = this.flag;
        switch (kind) {
            case 2: {
                Context context = (Context) first;
                AppUpdateInfo info = (AppUpdateInfo) second;
                if (!flag) {
                    ApkInstaller.INSTANCE.downloadAndInstall(context, info.getDownloadUrl(), info.getSha256(),
                            info.getNewVersionName());
                }
                return result;
            }
            default: {
                LinkedHashSet items = (LinkedHashSet) first;
                w0.v0_2 selectionState = (w0.v0_2) second;
                // Flag chooses which of the two set operations combines the current selection with
                // items.
                selectionState.setValue(flag ? qa.w_2.l((Set) selectionState.getValue(), items)
                        : qa.w_2.n((Set) selectionState.getValue(), items));
                return result;
            }
        }
    }
}
