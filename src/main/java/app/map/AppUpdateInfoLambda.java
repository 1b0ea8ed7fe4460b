/*
 * Holds the arguments for one call to UpdateDialogsKt.appUpdateDialog and replays that call with
 * the given composer whenever invoked, returning Unit. Both kind values lead to the identical
 * call, so kind does not change what is drawn.
 */
package app.map;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import com.seldetec.drtview.data.AppUpdateInfo;
import kotlin.Unit;

public final class AppUpdateInfoLambda implements BinaryFunction {
    public final int kind;
    public final AppUpdateInfo updateInfo;
    public final boolean flag;
    public final NullaryFunction callback;
    /**
     * Flags given by the creator; invoke forces the lowest bit on before passing them on, so 4
     * becomes 5 and 5 stays 5.
     */
    public final int changedFlags;

    public AppUpdateInfoLambda(AppUpdateInfo info, boolean z, NullaryFunction nullaryFunction, int i, int i2) {
        this.kind = i2;
        this.updateInfo = info;
        this.flag = z;
        this.callback = nullaryFunction;
        this.changedFlags = i;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                UpdateDialogsKt.appUpdateDialog(this.updateInfo, this.flag, this.callback, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
            default:
                UpdateDialogsKt.appUpdateDialog(this.updateInfo, this.flag, this.callback, composer, ComposerKt.getCompositeKeyHash(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
