package app.map;

import app.hud.DeviceCommands;

/**
 * One class serving three composables. kind is fixed by the constructor used: 0 for ActionCard, 1
 * for MediaViewerKt.source, 2 for DeviceCommands.source. Fields are Object-typed and cast back in
 * invoke, so their types must match kind. Kind 1 (nothing in the program builds it; MediaViewerKt has no source
 * yet) is moved aside to OverlayLambdaMovedCases.
 */
public final class OverlayLambda implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final int number;
    public final Object text;
    public final Object state;
    public final db.l_2 onClick;
    public final Object tag;
    public final int flags;

    public OverlayLambda(db.l_2 onClick, db.l_2 text, db.i_2 state, db.d_2 tag, int number, int flags) {
        this.kind = 2;
        this.onClick = onClick;
        this.text = text;
        this.state = state;
        this.tag = tag;
        this.number = number;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0: {
                String text = (String) this.text;
                String state = (String) this.state;
                k1.k_2 tag = (k1.k_2) this.tag;
                w0.i_2 composer = (w0.i_2) o;
                int updatedFlags = w0.j_2.volatile_(this.flags | 1);
                Components.ActionCard(this.number, text, state, this.onClick, tag, composer, updatedFlags);
                break;
            }
            default: {
                db.l_2 text = (db.l_2) this.text;
                db.i_2 state = (db.i_2) this.state;
                db.d_2 tag = (db.d_2) this.tag;
                w0.i_2 composer = (w0.i_2) o;
                int updatedFlags = w0.j_2.volatile_(this.flags | 1);
                DeviceCommands.source(this.onClick, text, state, tag, this.number, composer, updatedFlags);
                break;
            }
        }
        return pa.r_2.for_;
    }

    public OverlayLambda(String text, db.l_2 onClick, k1.k_2 tag, e1.ne state, int number, int flags) {
        this.kind = 1;
        this.text = text;
        this.onClick = onClick;
        this.tag = tag;
        this.state = state;
        this.number = number;
        this.flags = flags;
    }

    public OverlayLambda(int number, String text, String state, db.l_2 onClick, k1.k_2 tag, int flags) {
        this.kind = 0;
        this.number = number;
        this.text = text;
        this.state = state;
        this.onClick = onClick;
        this.tag = tag;
        this.flags = flags;
    }
}
