/*
 * Packs several dialog and prompt bodies into one two-argument callback and picks the body by an
 * integer selector fixed at construction. Selectors 0, 1 and 4 and the default case forward both
 * stored actions, the composer and freshly computed change flags to composables elsewhere.
 * Selector 2 reads the second argument as a float offset and fires an action once the offset
 * passes 20 in either direction. Selectors 3 and 5 build their card inline: they open nested
 * layout nodes on the composer, set measure policy, locals, key hash and modifier on each node,
 * then emit texts and buttons. Every path returns the unit instance.
 */
package app.ui.components;

import app.compose2.ComposerSupport;
import app.compose2.UiComposer;
import app.compose2.local.LocalValues;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.home.HomePromptsKt;
import app.home.SettingsScreensKt;
import app.lang.UnitValue;
import app.map.UpdateDialogsKt;
import app.playback.PlayerUtils;
import app.text2.Helpers;
import app.ui.draw.DrawModifiers;
import app.ui.graphics.GraphicsModifiers;
import app.ui.icons.AppIcons;
import app.ui.material.IconComposables;
import app.ui.measure.LayoutPolicy;
import app.ui.modifier.AlignmentSet;
import app.ui.modifier.BiasAlignment;
import app.ui.modifier.ColorKey;
import app.ui.modifier.LayoutAlignment;
import app.ui.modifier.ModifierBuilder;
import app.ui.modifier.ModifierChain;
import app.ui.modifier.ModifierFactory;
import app.ui.node.KeyHashApplier;
import app.ui.node.NodeFactory;
import app.ui.node.NodeSetter;
import app.ui.node.NodeUpdaters;
import app.ui.paint.ColorValue;
import app.ui.paint.OutlineShape;
import app.ui.paint.ShapeDefaults;
import app.ui.res.StringResources;
import app.ui.shape.RoundedShape;
import cornersize.ShapeKey;
import app.ui.text.Texts;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.ui.theme.ThemeShapes;
import app.ui.vector.VectorImage;
import app.util2.Preconditions;
import com.seldetec.drtview.R;
import ui.layout.Arrangements;
import ui.layout.BoxLayout;
import ui.layout.ColumnLayout;
import ui.layout.ColumnPolicy;
import ui.layout.FillModifier;
import ui.layout.LayoutModifiers;
import ui.layout.RowLayout;
import ui.layout.RowPolicy;
import ui.layout.SizeModifiers;
import ui.layout.SpacedArrangement;
import ui.layout.VerticalArrangement;
import ui.layout.WeightModifier;

/**
 * One class serves every selector value. Any value other than 0 to 5 falls into the default
 * branch, so a wrong selector still runs a body instead of failing.
 */
public final class GuideDialogContent implements BinaryFunction {
    // Selects which of the merged composable bodies this instance runs.
    public final int $i$f$bind;
    /**
     * The action fired by the first button or gesture of each body: the negative swipe in case 2,
     * "my reports" in case 3 and "later" in case 5. Cases 0, 1, 4 and the default only forward it.
     */
    public final NullaryFunction $primary_action;
    /**
     * The counterpart action: the positive swipe in case 2, "close" in case 3 and "read" in case
     * 5.
     */
    public final NullaryFunction $secondary_action;

    /**
     * The leading int is ignored, and only the selector and the two actions are stored. It builds
     * the same state as the constructor at the end of the class, whose parameters come in a
     * different order.
     */
    public GuideDialogContent(int unused, int $i$f$bind, NullaryFunction $primary_action, NullaryFunction $secondary_action) {
        this.$i$f$bind = $i$f$bind;
        this.$primary_action = $primary_action;
        this.$secondary_action = $secondary_action;
    }

    /**
     * The meaning of both arguments depends on the selector. In most cases o is the composer and
     * o2 the change bits as an Integer, but in case 2 o is unused and o2 is a Float offset.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        // Cases 0, 1 and default break out to the shared return at the end. Cases 2 to 5 return
        // directly. Both ways yield the same unit value.
        switch (this.$i$f$bind) {
            case 0:
                {
                    UiComposer composer = (UiComposer) o;
                    // Each forwarding case computes its flags from its own constant: 1 here, 7 in
                    // cases 1 and 4, and 55 in the default case. Changing one affects only that
                    // target.
                    int flags = ComposerSupport.updateChangedFlags(1);
                    AlertComposables.startMissionContent(this.$primary_action, this.$secondary_action, composer, flags);
                    break;
                }
            case 1:
                {
                    UiComposer composer = (UiComposer) o;
                    int flags = ComposerSupport.updateChangedFlags(7);
                    UpdateDialogsKt.showParamUpdateWarning(this.$primary_action, this.$secondary_action, composer, flags);
                    break;
                }
            case 2:
                {
                    // Swipe offset beyond the threshold triggers the matching action.
                    float px = (Float) o2;
                    // The thresholds are strict, so offsets from -20 to 20 inclusive do nothing.
                    // For example, -35 fires only the primary action, 20.0 fires neither, and 20.5
                    // fires only the secondary one. Both checks cannot pass on the same value.
                    if (px < -20.0F) {
                        this.$primary_action.invoke();
                    }
                    if (px > 20.0F) {
                        this.$secondary_action.invoke();
                    }
                    return UnitValue.INSTANCE;
                }
            case 3:
                {
                    // Feedback sent card with "my reports" and "close" buttons.
                    UiComposer composer = (UiComposer) o;
                    // o2 must be a boxed Integer here, or the cast throws.
                    int changed = (Integer) o2;
                    // Passes the lowest change bit and whether the low two bits differ from 2.
                    // With changed = 2, the call receives 0 and false; with changed = 3, it
                    // receives 1 and true. When it returns false, the body is skipped with
                    // skipToGroupEnd.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        ModifierFactory modifierFactory = ModifierFactory.INSTANCE;
                        // Width is first bounded through widthIn with 0 and 480, then fillMaxWidth
                        // is applied with fraction 0.6 on top of that chain.
                        ModifierChain widthLimited = SizeModifiers.fillMaxWidth(SizeModifiers.widthIn(modifierFactory, 0.0F, 480, 1), 0.6F);
                        RoundedShape shape = ThemeShapes.large;
                        // Chain order: clip to the large theme shape, background, a 1-wide border
                        // in the theme border colour on the same shape, and padding 20 appended
                        // last. The same shape is used for clip and border so that the two
                        // outlines match.
                        ModifierChain cardModifier = LayoutModifiers.padding(DrawModifiers.border(DrawModifiers.background(GraphicsModifiers.clip(widthLimited, shape), ThemeColors.background,
                                ShapeDefaults.rectangle), 1, ThemeColors.border, shape), 20);
                        // Children of the card column are spaced 12 apart. The trailing 6 is
                        // passed through as the flags for the policy call.
                        ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(12), AlignmentSet.vertical, composer, 6);
                        // Long.hashCode folds the 64-bit key into an int as the low half XOR the
                        // high half. For example, a key of 0x100000002 gives 2 XOR 1 = 3.
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalValues locals = composer.currentCompositionLocalScope();
                        ModifierChain materialized = ModifierBuilder.resolve(cardModifier, composer);
                        NodeFactory factory = NodeUpdaters.constructor;
                        // Each node follows the same sequence: start a reusable node, create it
                        // through the constructor factory while inserting or reuse the existing
                        // one otherwise, then set policy, locals, key hash and modifier. An
                        // endNode call must close it later.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
                        ComposerSupport.setValue(setMeasurePolicy, columnPolicy, composer);
                        NodeSetter setLocals = NodeUpdaters.setLocals;
                        ComposerSupport.setValue(setLocals, locals, composer);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = NodeUpdaters.setKeyHash;
                        // The outermost node sets its key hash with setHash followed by
                        // setKeyBlock. Nested nodes below do the same in one Helpers.applyValues
                        // call that takes both the setter and the applier.
                        ComposerSupport.setHash(composer, keyHashValue, setKeyHash);
                        KeyHashApplier applyKeyHash = NodeUpdaters.applyKeyHash;
                        ComposerSupport.setKeyBlock(composer, applyKeyHash);
                        NodeSetter setModifier = NodeUpdaters.setModifier;
                        ComposerSupport.setValue(setModifier, materialized, composer);
                        // Title and message strings are resolved through the composer. The title
                        // uses subtitleStyle in the onPrimary colour, and the message uses
                        // bodyStyle in onSurface.
                        Texts.text(StringResources.stringResource(R.string.feedback_done_title_sent, composer), null, ThemeColors.onPrimary, 0L, null, null,
                                0L, null, 0L, 0, false, 0, 0, TextStyles.subtitleStyle, composer, 384, 12582912, 131066);
                        Texts.text(StringResources.stringResource(R.string.feedback_sent, composer), null, ThemeColors.onSurface, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, TextStyles.bodyStyle, composer, 384, 12582912, 131066);
                        SpacedArrangement rowSpacing = Arrangements.spacedBy(8);
                        float weight = 1.0F;
                        ModifierChain rowModifier = SizeModifiers.fillMaxWidth(modifierFactory, 1.0F);
                        // The button row spaces its children 8 apart and fills the full width set
                        // on rowModifier.
                        RowPolicy rowPolicy = RowLayout.measurePolicy(rowSpacing, AlignmentSet.horizontal, composer, 6);
                        int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalValues rowLocals = composer.currentCompositionLocalScope();
                        ModifierChain rowMaterialized = ModifierBuilder.resolve(rowModifier, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSupport.setValue(setMeasurePolicy, rowPolicy, composer);
                        ComposerSupport.setValue(setLocals, rowLocals, composer);
                        // The row reuses the factory and setters taken for the column, so both
                        // nodes are configured by the same updaters.
                        Helpers.applyValues(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposerSupport.setValue(setModifier, rowMaterialized, composer);
                        String feedback_my_reports = StringResources.stringResource(R.string.feedback_my_reports, composer);
                        // The weight is the literal 1.0, so this guard never throws. It remains
                        // the check that rejects weights of zero or below.
                        if (!(1.0F > 0.0)) {
                            Preconditions.illegalArgument("invalid weight; must be greater than zero");
                        }
                        // Weights above Float.MAX_VALUE are clamped to it. With 1.0, the weight
                        // stays 1.0, and both buttons get equal weight in the row.
                        WeightModifier reportsWeight = new WeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                        // The "my reports" button runs the primary action and takes its width from
                        // the weight modifier.
                        AlertComposables.Button(this.$primary_action, feedback_my_reports, reportsWeight, false, false, false, null, 0.0F, null, composer, 0, 504);
                        String common_close = StringResources.stringResource(R.string.common_close, composer);
                        if (!(1.0F > 0.0)) {
                            Preconditions.illegalArgument("invalid weight; must be greater than zero");
                        }
                        // This uses the local weight, which is also 1.0, so the close button
                        // matches the reports button.
                        WeightModifier closeWeight = new WeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true);
                        // The close button differs from the reports button only in its fifth
                        // argument, which is true, and in its trailing flag values.
                        AlertComposables.Button(this.$secondary_action, common_close, closeWeight, false, true, false, null, 0.0F, null, composer, 24576, 488);
                        // Two endNode calls close the row and then the card column, matching the
                        // two startReusableNode calls in this case.
                        composer.endNode(true);
                        composer.endNode(true);
                    } else {
                        // Skipping leaves the nodes from the previous composition in place, and
                        // the actions are not read.
                        composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 4:
                {
                    UiComposer composer = (UiComposer) o;
                    int flags = ComposerSupport.updateChangedFlags(7);
                    // Returns directly, unlike cases 0 and 1, which share the final return. The
                    // result is the same.
                    HomePromptsKt.promptDialog(this.$primary_action, this.$secondary_action, composer, flags);
                    return UnitValue.INSTANCE;
                }
            case 5:
                {
                    // Home guide prompt card with "later" and "read" buttons.
                    UiComposer composer = (UiComposer) o;
                    int changed = (Integer) o2;
                    // Same skip test as case 3, built from the low two change bits.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // An outer box fills the whole size and places its content using
                        // AlignmentSet.colorKey. The false argument is passed through to the box
                        // policy.
                        FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
                        ColorKey colorKey = AlignmentSet.colorKey;
                        LayoutPolicy boxPolicy = BoxLayout.measurePolicy(colorKey, false);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalValues locals = composer.currentCompositionLocalScope();
                        ModifierChain materialized = ModifierBuilder.resolve(fillMaxSize, composer);
                        NodeFactory factory = NodeUpdaters.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
                        ComposerSupport.setValue(setMeasurePolicy, boxPolicy, composer);
                        NodeSetter setLocals = NodeUpdaters.setLocals;
                        ComposerSupport.setValue(setLocals, locals, composer);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = NodeUpdaters.setKeyHash;
                        ComposerSupport.setHash(composer, keyHashValue, setKeyHash);
                        KeyHashApplier applyKeyHash = NodeUpdaters.applyKeyHash;
                        ComposerSupport.setKeyBlock(composer, applyKeyHash);
                        NodeSetter setModifier = NodeUpdaters.setModifier;
                        ComposerSupport.setValue(setModifier, materialized, composer);
                        ModifierFactory modifierFactory = ModifierFactory.INSTANCE;
                        // The card fills the available space through fillMax and is bounded
                        // through widthIn with 0 and 480.
                        ModifierChain widthLimited = SizeModifiers.widthIn(SizeModifiers.fillMax(modifierFactory), 0.0F, 480, 1);
                        RoundedShape shape = ThemeShapes.large;
                        ModifierChain clipped = GraphicsModifiers.clip(widthLimited, shape);
                        // This border width of 1 is reused as the divider height further down, so
                        // changing it changes both.
                        float borderWidth = 1;
                        ModifierChain bordered = DrawModifiers.border(clipped, borderWidth, ThemeColors.border, shape);
                        long background = ThemeColors.background;
                        OutlineShape rectangle = ShapeDefaults.rectangle;
                        // Padding 28 is appended after the border and background in the chain.
                        ModifierChain cardModifier = LayoutModifiers.padding(DrawModifiers.background(bordered, background, rectangle), 28);
                        VerticalArrangement top = Arrangements.top;
                        LayoutAlignment vertical = AlignmentSet.vertical;
                        // Both the card column and the text column below stack their children from
                        // the top.
                        ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(top, vertical, composer, 0);
                        int columnKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalValues columnLocals = composer.currentCompositionLocalScope();
                        ModifierChain columnMaterialized = ModifierBuilder.resolve(cardModifier, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSupport.setValue(setMeasurePolicy, columnPolicy, composer);
                        ComposerSupport.setValue(setLocals, columnLocals, composer);
                        Helpers.applyValues(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposerSupport.setValue(setModifier, columnMaterialized, composer);
                        BiasAlignment bottomStart = AlignmentSet.bottomStart;
                        // This row holds the icon box and the text column, and it uses
                        // AlignmentSet.bottomStart as its alignment.
                        RowPolicy rowPolicy = RowLayout.measurePolicy(Arrangements.start, bottomStart, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalValues rowLocals = composer.currentCompositionLocalScope();
                        ModifierChain rowMaterialized = ModifierBuilder.resolve(modifierFactory, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSupport.setValue(setMeasurePolicy, rowPolicy, composer);
                        ComposerSupport.setValue(setLocals, rowLocals, composer);
                        Helpers.applyValues(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposerSupport.setValue(setModifier, rowMaterialized, composer);
                        // A 46-size box, clipped to the default corner and filled with the icon
                        // background colour, frames a 26-size icon tinted with iconTint.
                        ModifierChain iconModifier = DrawModifiers.background(GraphicsModifiers.clip(SizeModifiers.size(modifierFactory, 46), ShapeKey.DEFAULT_CORNER), ThemeColors.iconBackground,
                                rectangle);
                        LayoutPolicy iconBoxPolicy = BoxLayout.measurePolicy(colorKey, false);
                        int iconKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalValues iconLocals = composer.currentCompositionLocalScope();
                        ModifierChain iconMaterialized = ModifierBuilder.resolve(iconModifier, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSupport.setValue(setMeasurePolicy, iconBoxPolicy, composer);
                        ComposerSupport.setValue(setLocals, iconLocals, composer);
                        Helpers.applyValues(iconKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposerSupport.setValue(setModifier, iconMaterialized, composer);
                        VectorImage icon = AppIcons.getDefault();
                        long iconTint = ThemeColors.iconTint;
                        IconComposables.icon(icon, null, SizeModifiers.size(modifierFactory, 26), iconTint, composer, 3504, 0);
                        // Closes the icon box before the spacer, so the spacer becomes a sibling
                        // of the box in the row.
                        composer.endNode(true);
                        // The value 16 serves both as the horizontal gap after the icon and as the
                        // vertical gap after the divider.
                        float spacing = 16;
                        LayoutModifiers.spacer(SizeModifiers.width(modifierFactory, spacing), composer);
                        ColumnPolicy textColumnPolicy = ColumnLayout.measurePolicy(top, vertical, composer, 0);
                        int textKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalValues textLocals = composer.currentCompositionLocalScope();
                        ModifierChain textMaterialized = ModifierBuilder.resolve(modifierFactory, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSupport.setValue(setMeasurePolicy, textColumnPolicy, composer);
                        ComposerSupport.setValue(setLocals, textLocals, composer);
                        Helpers.applyValues(textKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposerSupport.setValue(setModifier, textMaterialized, composer);
                        Texts.text(StringResources.stringResource(R.string.home_guide_prompt_title, composer), null, ThemeColors.onSurface, 0L, null, null,
                                0L, null, 0L, 0, false, 0, 0, TextStyles.titleStyle, composer, 384, 12582912, 131066);
                        // The body text comes from PlayerUtils.applyAndFormat with the modifier
                        // factory, 3 and the body string resource. It is drawn in the secondary
                        // colour.
                        Texts.text(PlayerUtils.applyAndFormat(modifierFactory, 3, composer, R.string.home_guide_prompt_body, composer), null,
                                ThemeColors.secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle, composer, 384,
                                12582912, 131066);
                        // These two calls close the text column and then the icon row. The card
                        // column and the outer box stay open for the content that follows.
                        composer.endNode(true);
                        composer.endNode(true);
                        LayoutModifiers.spacer(SizeModifiers.height(modifierFactory, 18), composer);
                        // A full-width divider with the height of the border width, filled with
                        // the divider colour.
                        BoxLayout.Box(DrawModifiers.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifierFactory, 1.0F), borderWidth), ThemeColors.divider, rectangle),
                                composer, 6);
                        LayoutModifiers.spacer(SizeModifiers.height(modifierFactory, spacing), composer);
                        // Settings information rows are inserted between the divider and the
                        // buttons, with 16 above them and 24 below.
                        SettingsScreensKt.infoRows(null, composer, 0);
                        LayoutModifiers.spacer(SizeModifiers.height(modifierFactory, 24), composer);
                        ModifierChain buttonRowModifier = SizeModifiers.fillMaxWidth(modifierFactory, 1.0F);
                        // Buttons are spaced 10 apart and centred within the full-width row.
                        RowPolicy buttonRowPolicy = RowLayout.measurePolicy(Arrangements.spacedByAligned(10, AlignmentSet.center), AlignmentSet.horizontal, composer, 6);
                        int buttonRowKeyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalValues buttonRowLocals = composer.currentCompositionLocalScope();
                        ModifierChain buttonRowMaterialized = ModifierBuilder.resolve(buttonRowModifier, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSupport.setValue(setMeasurePolicy, buttonRowPolicy, composer);
                        ComposerSupport.setValue(setLocals, buttonRowLocals, composer);
                        Helpers.applyValues(buttonRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposerSupport.setValue(setModifier, buttonRowMaterialized, composer);
                        String home_guide_prompt_later = StringResources.stringResource(R.string.home_guide_prompt_later, composer);
                        long inverseSurface = ThemeColors.inverseSurface;
                        // Wraps the inverse-surface colour for the "later" button. The "read"
                        // button passes null for the same parameter.
                        ColorValue laterColor = new ColorValue(inverseSurface);
                        // "Later" runs the primary action.
                        AlertComposables.Button(this.$primary_action, home_guide_prompt_later, null, false, false, false, laterColor, 0.0F, null, composer, 1572864, 444);
                        String home_guide_prompt_read = StringResources.stringResource(R.string.home_guide_prompt_read, composer);
                        // "Read" runs the secondary action, passing true in the same fifth
                        // position as the close button in case 3.
                        AlertComposables.Button(this.$secondary_action, home_guide_prompt_read, null, false, true, false, null, 0.0F, null, composer, 24576, 492);
                        // At this point, three nodes opened above are still unclosed: the button
                        // row, the card column and the outer box. This call is made with three
                        // true flags while they are open.
                        PlayerUtils.setFlags(composer, true, true, true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    UiComposer composer = (UiComposer) o;
                    // The default branch also covers every selector outside 0 to 5.
                    int flags = ComposerSupport.updateChangedFlags(55);
                    SettingsScreensKt.bindDialogAction(this.$primary_action, this.$secondary_action, composer, flags);
                    break;
                }
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Takes the actions first and the selector last, with no unused leading int.
     */
    public GuideDialogContent(NullaryFunction $primary_action, NullaryFunction $secondary_action, int $i$f$bind) {
        this.$i$f$bind = $i$f$bind;
        this.$primary_action = $primary_action;
        this.$secondary_action = $secondary_action;
    }
}
