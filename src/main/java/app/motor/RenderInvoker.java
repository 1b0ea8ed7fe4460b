/*
 * Captures every argument of a SuspendAction.run call so the call can be made later as a
 * two-argument function. invoke takes a Composer and an Integer. It casts the first, and it
 * unboxes and discards the second. It then passes the stored values in constructor order, plus the
 * Composer and the derived flags, to run.
 */
package app.motor;

import app.compose2.Composer;
import app.compose2.RecomposeScopeKt;
import app.coroutines.flow.BinaryFunction;
import app.events.EventBus;
import k1.Modifier2;
import kotlin.Unit;
import r1.Shape;

public final class RenderInvoker implements BinaryFunction {
    public final /* synthetic */ SuspendAction f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ EventBus f$3;
    public final /* synthetic */ Modifier2 f$4;
    public final /* synthetic */ SyntaxStyle f$5;
    public final /* synthetic */ Shape f$6;
    public final /* synthetic */ float f$7;
    public final /* synthetic */ float f$8;
    public final /* synthetic */ int field2;
    public final /* synthetic */ int field3;

    public /* synthetic */ RenderInvoker(SuspendAction suspendAction, boolean z, boolean z2, EventBus eventBus, Modifier2 modifier2, SyntaxStyle syntaxStyle, Shape shape, float f, float f2, int i, int i2) {
        this.f$0 = suspendAction;
        this.f$1 = z;
        this.f$2 = z2;
        this.f$3 = eventBus;
        this.f$4 = modifier2;
        this.f$5 = syntaxStyle;
        this.f$6 = shape;
        this.f$7 = f;
        this.f$8 = f2;
        this.field2 = i;
        this.field3 = i2;
    }

    @Override
    public final Object invoke(Object view, Object token) {
        Composer composer = (Composer) view;
        ((Integer) token).intValue();
        // field2 has its lowest bit forced on before updateChangedFlags; field3 goes to run
        // unchanged.
        int arena = RecomposeScopeKt.updateChangedFlags(this.field2 | 1);
        this.f$0.run(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, composer, arena, this.field3);
        return Unit.INSTANCE;
    }
}
