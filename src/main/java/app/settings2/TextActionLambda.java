/*
 * Holds a text string and a modifier, and on a two-argument call draws that text either as a servo
 * caption or as a parameter group header.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextActionLambda implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ int classId;
    public final /* synthetic */ String text;
    public final /* synthetic */ k1.k_2 modifier;

    public TextActionLambda(String text, k1.k_2 modifier, int changed, int classId) {
        this.classId = classId;
        this.text = text;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Number) obj2).intValue();
        // classId 0 draws the caption with flag 1, and any other value draws the group header with
        // flag 49. The integer argument is ignored.
        switch (this.classId) {
            case 0:
                ServoScreenKt.captionText(this.text, this.modifier, composer, w0.j_2.volatile_(1));
                return Unit.INSTANCE;
            default:
                ParameterScreenKt.groupHeader(this.text, this.modifier, composer, w0.j_2.volatile_(49));
                return Unit.INSTANCE;
        }
    }
}
