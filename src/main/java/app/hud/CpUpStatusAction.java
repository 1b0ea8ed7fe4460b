/*
 * Turns a two-argument call into a CpUpNoticeKt.drawCpUpNotice call with the stored status and
 * modifier, taking the composer from the first argument. Both switch branches make the same call,
 * so the classId does not change the result.
 */
package app.hud;

import com.seldetec.drtview.mavlink.CpUpStatus;

public final class CpUpStatusAction implements app.coroutines.flow.BinaryFunction {
    public final int $r8$classId;
    public final CpUpStatus status;
    public final k1.k_2 modifier;

    public CpUpStatusAction(CpUpStatus cpUpStatus, k1.k_2 modifier, int i, int classId) {
        this.$r8$classId = classId;
        this.status = cpUpStatus;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        // The first argument must be a w0.i_2 and the second an Integer; a wrong type throws
        // ClassCastException.
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        switch (classId) {
            case 0:
                {
                    int changedFlags = w0.j_2.volatile_(1);
                    CpUpNoticeKt.drawCpUpNotice(this.status, this.modifier, composer, changedFlags);
                    break;
                }
            default:
                {
                    int changedFlags = w0.j_2.volatile_(1);
                    CpUpNoticeKt.drawCpUpNotice(this.status, this.modifier, composer, changedFlags);
                    break;
                }
        }
        return pa.r_2.for_;
    }

}
