/*
 * One-argument function whose behaviour is chosen by caseIndex, with baseIndex as its one captured
 * number: it sets a GimbalDesired's zoom, checks an FTP reply against a session, returns a
 * constant, creates a run of clocks, or draws two filled rectangles.
 */
package app.net;

import app.color.ColorUtils;
import draw.canvas.DrawScope;
import app.geometry.Dimensions;
import app.iter.IterNode;
import app.iter.IterState;
import app.layout2.LazyListState;
import app.res.StringResources;
import app.work.ClockFactory;

import com.seldetec.drtview.mavlink.ftp.FtpManager;
import com.seldetec.drtview.mavlink.ftp.FtpRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GimbalCommandLambda implements app.coroutines.flow.UnaryFunction {

    public final int caseIndex;
    public final int baseIndex;

    /**
     * The list state argument is not stored; this constructor always selects case 3.
     */
    public GimbalCommandLambda(LazyListState listState, int baseIndex) {
        this.caseIndex = 3;
        this.baseIndex = baseIndex;
    }

    public GimbalCommandLambda(int baseIndex, int caseIndex) {
        this.caseIndex = caseIndex;
        this.baseIndex = baseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0: {
                GimbalDesired desired = (GimbalDesired) obj;
                // Mask 3 takes yaw and pitch from desired and zoom from baseIndex: (10, -5, 2)
                // with baseIndex 4 becomes (10, -5, 4).
                return GimbalDesired.copy$default(desired, 0, 0, baseIndex, 3);
            }
            case 1:
                return FtpManager.isStaleSessionReply(baseIndex, (FtpRequest) obj);

            // The unboxing throws on null or a non-Integer; otherwise the input is ignored and
            // baseIndex returned.
            case 2: {
                ((Integer) obj).intValue();
                return baseIndex;
            }
            case 3: {
                ClockFactory factory = (ClockFactory) obj;
                IterNode node = IterState.current();
                Function1 function = node != null ? node.getFunction() : null;
                IterState.update(node, IterState.keyOf(node), function);
                int clockCount = factory.clockCount;
                // A clockCount of -1 falls back to two clocks; with baseIndex 5 that creates
                // clocks 5 and 6.
                if (clockCount == -1) {
                    clockCount = 2;
                }
                for (int i = 0; i < clockCount; i++) {
                    factory.createClock(baseIndex + i);
                }
                return Unit.INSTANCE;
            }
            default: {
                DrawScope scope = (DrawScope) obj;
                float f = 3.0f;
                // Both 32-bit halves of packed hold the raw bits of 3.0f.
                long packed = ((long) Float.floatToRawIntBits(f)) << 32 | ((long) Float.floatToRawIntBits(f)) & 4294967295L;
                DrawScope.drawRectFill(scope, app.ui.theme.ThemeColors.staticColor, 0L, 0L, packed, null, 246);
                // The absolute baseIndex over 800, clamped to 0..1: 400 gives 0.5, 1200 gives 1.
                float v = StringResources.clamp(Math.abs(baseIndex) / 800.0f, 0.0f, 1.0f);
                long alpha = ColorUtils.withAlpha(0.7f, app.ui.theme.ThemeColors.accent);
                long sz = scope.getSize();
                // The float in the top 32 bits of getSize() is scaled by v for the second fill;
                // 200 with v 0.5 passes 100 to scaleSize.
                float intBitsToFloat = Float.intBitsToFloat((int) (scope.getSize() >> 32));
                DrawScope.drawRectFill(scope, alpha, 0L, Dimensions.scaleSize(intBitsToFloat * v, sz), packed, null, 242);
                return Unit.INSTANCE;
            }
        }
    }
}
