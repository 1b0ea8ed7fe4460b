/*
 * Composable lambda that does nothing unless the composer must recompose. In that case it builds a
 * content lambda from the stored icon and label and passes it, with the stored callback, modifier
 * and flag, to ButtonGroup.buttonGroup.
 */
package app.motor;

import Kotlin.Unit;
import app.compose2.Composer;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.store2.ComposableLambdaKt;
import app.store2.OptionalContent;
import modifier.Modifier2;
import vector.ImageVector;

public final class ThemedContentLambda implements BinaryFunction {
    public final NullaryFunction $content;
    public final Modifier2 $themeConfig;
    public final boolean $darkTheme;
    public final ImageVector $typography;
    public final String $buttonTexts;

    /**
     * Stores the parameters in order: pBlock as $content, tColor as $themeConfig, pChecked as
     * $darkTheme, stack as $typography and textStyle as $buttonTexts.
     */
    public ThemedContentLambda(NullaryFunction pBlock, Modifier2 tColor, boolean pChecked, ImageVector stack, String textStyle) {
        this.$content = pBlock;
        this.$themeConfig = tColor;
        this.$darkTheme = pChecked;
        this.$typography = stack;
        this.$buttonTexts = textStyle;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when changed & 3 equals 2: flags 2 or 6 skip, while flags 0, 1 or 3
        // recompose.
        if (composer.shouldRecompose(changed & 1,
                (changed & 3) != 2)) {
            String label = this.$buttonTexts;
            ImageVector icon = this.$typography;
            OptionalContent content = ComposableLambdaKt.composableLambda(-1301085432, new ContentLambda(3, icon, label), composer);
            ButtonGroup.buttonGroup(this.$content, this.$themeConfig, this.$darkTheme, null, null,
                    content,
                    composer, 1572864, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
