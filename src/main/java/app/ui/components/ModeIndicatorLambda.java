/*
 * Renders a piece of text into a Composer, with the branch chosen by label. Label 0 draws the text
 * in the accent colour with strong weight when colorA equals colorB, and in the muted colour with
 * regular weight otherwise; it skips the group when the composer says the body need not run. Any
 * other label delegates to SettingsScreens.numberLabel.
 */
package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.ui.theme.ThemeColors;
import app.typography.FontWeight;
import app.widgets.FileIo;
import app.settings2.SettingsScreens;
import app.coroutines.flow.BinaryFunction;
import Kotlin.Unit;

public final class ModeIndicatorLambda implements BinaryFunction {
    public final int label;

    public final int colorA;

    public final int colorB;

    public final String text;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (label) {
            case 0:
                Composer sideEffect = (Composer) obj;
                // The int carries change flags, and whether the body runs depends on its lowest
                // bit and on whether its low two bits equal 2.
                int num = (Integer) obj2;
                if (sideEffect.shouldExecute(num & 1, (num & 3) != 2)) {
                    boolean onPrimaryColor = this.colorA == this.colorB;
                    long outlineColor = onPrimaryColor ? ThemeColors.accent : ThemeColors.muted;
                    FontWeight fontWeight = onPrimaryColor ? FontWeight.strong : FontWeight.regular;

                    FileIo.text(this.text, null, outlineColor, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, sideEffect, 0, 0, 262074);
                } else {
                    sideEffect.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer $this$numberLabel = (Composer) obj;
                ((Integer) obj2).getClass();

                // In this branch colorB is used as flag bits, with bit 1 forced on before
                // updateChangedFlags.
                int changed5 = ComposerKt.updateChangedFlags(this.colorB | 1);
                SettingsScreens.numberLabel(this.colorA, changed5, this.text, $this$numberLabel);
                return Unit.INSTANCE;
        }
    }

    public ModeIndicatorLambda(int num, int num2, int i, String str) {
        this.label = i;
        this.text = str;
        this.colorA = num;
        this.colorB = num2;
    }
}
