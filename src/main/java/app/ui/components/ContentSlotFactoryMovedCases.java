package app.ui.components;

import java.util.Locale;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.feedback.FeedbackComposables;
import app.home.HomeGuide;
import app.home.HomeScreenKt;
import app.hud.MapSearchComposablesKt;
import app.icons.AppIcons;
import app.lang.Unit;
import app.motor.IconComposables;
import app.motor.KeywordStyleHolder;
import app.motor.KeywordStyles;
import app.settings2.ActuatorScreensKt;
import app.settings2.CompanionScreens;
import app.settings2.InspectorContent;
import app.settings2.SettingsScreens;
import app.ui.lambdas.TextStyle;
import app.textui.TextComposables;
import app.ui.icons.ImageVector;
import ui.layout.SizeModifiers;
import app.ui.modifier.EmptyModifier;
import app.ui.modifier.Modifier2;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

/**
 * ContentSlotFactory's ids but 4, 11 and 13, moved aside from ContentSlotFactory.java (left out): 1 waits on
 * AppIcons.actionIcon / IconComposables.labeledIcon (BlockContent, left out); nothing builds the others.
 * One class backs many text slots; the id picks which composable renders text. The three-argument
 * constructor takes the id from its last argument and does not store the middle one.
 */
public final class ContentSlotFactoryMovedCases implements BinaryFunction {
    public final int id;
    public final String text;

    public ContentSlotFactoryMovedCases(String str, int i) {
        this.id = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // The standard skip check: if the caller's flags report the slot as unchanged,
                    // the previous output is kept.
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        long color = ThemeColors.onSurfaceVariant;
                        TextStyle style = TextStyles.bodyStyle;
                        TextComposables.text(this.text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                style, composer, 384, 12582912, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        // Shows the action icon at size 20, with the text used as its label rather
                        // than as visible text.
                        ImageVector icon = AppIcons.actionIcon();
                        long tint = ThemeColors.tertiary;
                        Modifier2 sized = SizeModifiers.size(EmptyModifier.INSTANCE, 20);
                        IconComposables.labeledIcon(icon, this.text, sized, tint, composer, 3456, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        TextStyle style = TextStyles.captionStyle;
                        TextComposables.text(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                style, composer, 0, 12582912, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    // This case and the other forwarding cases (4–6, 8, 9, 12, 14) ignore obj2 and
                    // never skip. They pass fixed changed flags to the target composable and then
                    // break to the shared return.
                    int flags = ComposerKt.updateChangedFlags(1);
                    FeedbackComposables.feedbackTitle(this.text, composer, flags);
                    break;
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    int flags = ComposerKt.updateChangedFlags(1);
                    HomeScreenKt.caption(this.text, composer, flags);
                    break;
                }
            case 6:
                {
                    Composer composer = (Composer) obj;
                    int flags = ComposerKt.updateChangedFlags(1);
                    MapSearchComposablesKt.statusMessage(this.text, composer, flags);
                    break;
                }
            case 7:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        long color = ThemeColors.onSurfaceVariant;
                        // The label style comes from the KeywordStyles composition local, so it
                        // follows the nearest provider of that local.
                        TextStyle style = ((KeywordStyleHolder) composer.consume(KeywordStyles.LOCAL)).labelStyle;
                        TextComposables.text(this.text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                style, composer, 384, 0, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) obj;
                    int flags = ComposerKt.updateChangedFlags(1);
                    SettingsScreens.showDescription(this.text, composer, flags);
                    break;
                }
            case 9:
                {
                    Composer composer = (Composer) obj;
                    int flags = ComposerKt.updateChangedFlags(1);
                    ActuatorScreensKt.sectionHeader(this.text, composer, flags);
                    break;
                }
            case 10:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        TextStyle style = TextStyles.bodyStyle;
                        long color = ThemeColors.onSurface;
                        TextComposables.text(this.text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                style, composer, 384, 12582912, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) obj;
                    int flags = ComposerKt.updateChangedFlags(1);
                    CompanionScreens.sectionHeader(this.text, composer, flags);
                    break;
                }
            case 14:
                {
                    Composer composer = (Composer) obj;
                    int flags = ComposerKt.updateChangedFlags(1);
                    InspectorContent.plainText(this.text, composer, flags);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        // Locale.ROOT keeps the uppercase result independent of the device locale.
                        // Under a Turkish locale, for example, "i" would otherwise become a dotted
                        // capital I.
                        Locale locale = Locale.ROOT;
                        String upper = this.text.toUpperCase(locale);
                        TextComposables.text(upper, null, ThemeColors.onSurface, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, TextStyles.bodyStyle, composer, 384, 12582912, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
        // Only the forwarding cases reach this line.
        return Unit.INSTANCE;
    }

    public ContentSlotFactoryMovedCases(String str, int i, int i2) {
        this.id = i2;
        this.text = str;
    }
}
