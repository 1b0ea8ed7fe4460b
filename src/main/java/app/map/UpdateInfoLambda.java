/*
 * Captures the arguments of UpdateDialogsKt.remoteUpdateDialog and replays that call with the
 * given composer whenever invoked, returning Unit.
 */
package app.map;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import com.seldetec.drtview.data.parameter.UpdateInfo;
import kotlin.Unit;

public final class UpdateInfoLambda implements BinaryFunction {
    public final UpdateInfo updateInfo;
    public final boolean flag;
    public final String text;
    public final float progress;
    public final UnaryFunction onValue;
    public final NullaryFunction callback;

    /**
     * invoke passes the fixed constant 24577 to getCompositeKeyHash; no flags value from the
     * constructor is kept.
     */
    public UpdateInfoLambda(UpdateInfo updateInfo, boolean z, String str, float f, UnaryFunction unaryFunction, NullaryFunction nullaryFunction, int i) {
        this.updateInfo = updateInfo;
        this.flag = z;
        this.text = str;
        this.progress = f;
        this.onValue = unaryFunction;
        this.callback = nullaryFunction;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // text and progress are forwarded unchanged; this class does no range check on progress.
        UpdateDialogsKt.remoteUpdateDialog(this.updateInfo, this.flag, this.text, this.progress, this.onValue, this.callback, composer, ComposerKt.getCompositeKeyHash(24577));
        return Unit.INSTANCE;
    }
}
