package app.ui.components;


import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.home.HomeGuide;
import app.lang.Unit;
import app.textui.TextComposables;
import app.ui.theme.ThemeColors;

/**
 * One class backs many text slots; the id picks which composable renders text. The three-argument
 * constructor takes the id from its last argument and does not store the middle one. The program builds 4
 * (HomeGuide.introText's restart), 11 and 13 (plain texts); 1 (BlockContent's labelled icon) and the ids nothing
 * builds are moved aside to ContentSlotFactoryMovedCases.
 */
public final class ContentSlotFactory implements BinaryFunction {
    public final int id;
    public final String text;

    public ContentSlotFactory(String str, int i) {
        this.id = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 4:
                {
                    Composer composer = (Composer) obj;
                    int flags = ComposerKt.updateChangedFlags(1);
                    HomeGuide.introText(this.text, composer, flags);
                    break;
                }
            case 11:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        // Passes no style or colour here, so the text composable applies its own
                        // defaults.
                        TextComposables.text(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        long color = ThemeColors.onSurface;
                        // Only the colour is set here; the style is left to the text composable's
                        // default.
                        TextComposables.text(this.text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 384, 0, 262138);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                throw new IllegalStateException("ContentSlotFactory id " + this.id);
        }
        // Only the forwarding cases reach this line.
        return Unit.INSTANCE;
    }

    public ContentSlotFactory(String str, int i, int i2) {
        this.id = i2;
        this.text = str;
    }
}
