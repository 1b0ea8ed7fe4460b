/*
 * Renders one card row inside a column scope. The card is clipped, has a surface-variant
 * background, and is bordered in the accent color. It holds an accent bar, a tinted icon box, a
 * bold weighted title, an optional text action, and either a trailing clickable icon or an end
 * spacer. The row and box layout nodes are emitted by hand. Each one starts a reusable node,
 * creates or reuses it, sets measure policy, locals, key hash, update and modifier, emits its
 * children, then ends. Each optional part uses a replace group with a different key per branch.
 */
package app.ui.components;

import app.animation.ColumnScope;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.cornersize.CornerShape;
import app.draw.ClipModifiers;
import app.foundation.ModifierFactory;
import app.icons.AppIcons;
import app.interaction.InteractionSource;
import app.lang.Pair2;
import app.lang.Unit;
import app.layoutnode.NodeFactory;
import app.layoutnode.NodeSetter;
import app.layoutnode.NodeUpdate;
import app.layoutnode.UiNodeOps;
import app.material.InteractionSources;
import app.measure.MeasurePolicy;
import app.motor.IconComposables;
import app.store2.CompositionLocalMap;
import app.ui.lambdas.TextStyle;
import app.textui.TextComposables;
import app.ui.icons.ImageVector;
import app.ui.layout.Arrangement;
import app.ui.layout.BoxKt;
import app.ui.layout.IntrinsicSize;
import ui.layout.LayoutModifiers;
import app.ui.layout.RowKt;
import app.ui.layout.RowMeasurePolicy;
import ui.layout.SizeModifiers;
import ui.layout.WeightModifier;
import ui.layout.Alignments;
import app.ui.modifier.EmptyModifier;
import app.ui.modifier.Modifier2;
import app.ui.modifier.ModifierMaterializer;
import app.ui.modifier.VerticalAlignment;
import app.ui.text.FontWeight;
import app.ui.theme.Shapes;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.ui.util.BasicShapes;
import app.ui.util.ColorUtils;
import app.ui.util.Shape;
import app.util2.Preconditions;

public final class RotorScreenContent implements TernaryFunction {
    public final long accentColor;
    /**
     * Null makes the card itself non-clickable.
     */
    public final NullaryFunction onClick;
    public final String title;
    public final int maxLines;
    /**
     * Holds a String label (first) and a NullaryFunction click handler (second) for the text
     * action; null omits the action.
     */
    public final Pair2 action;
    /**
     * Non-null shows a trailing clickable action icon; null leaves a 12-unit spacer instead.
     */
    public final NullaryFunction onIconClick;
    public final ImageVector icon;

    public RotorScreenContent(long accentColor, NullaryFunction onClick, String title, int maxLines, Pair2 action,
            NullaryFunction onIconClick, ImageVector icon) {
        this.accentColor = accentColor;
        this.onClick = onClick;
        this.title = title;
        this.maxLines = maxLines;
        this.action = action;
        this.onIconClick = onIconClick;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        CornerShape cardShape = Shapes.card;
        // clickModifier starts empty and becomes the clickable modifier only when onClick is set.
        // base always stays the empty modifier and starts each child's own modifier chain.
        Modifier2 clickModifier = EmptyModifier.INSTANCE;
        Modifier2 clipped = ClipModifiers.clip(clickModifier, cardShape);
        long background = ThemeColors.surfaceVariant;
        Shape rectangle = BasicShapes.RECTANGLE;
        Modifier2 withBackground = ModifierFactory.background(clipped, background, rectangle);
        long accent = this.accentColor;
        // The border is 1 wide in the accent color at 55% alpha, on the same card shape used for
        // the clip.
        Modifier2 bordered = ModifierFactory.border(withBackground, 1, ColorUtils.withAlpha(0.55F, accent), cardShape);
        NullaryFunction clickAction = this.onClick;
        Modifier2 base;
        if (clickAction != null) {
            composer.startReplaceGroup(156099755);
            // If the slot holds Empty.INSTANCE, a new interaction source is created; otherwise the
            // slot's value is used.
            Object remembered = composer.rememberedValue();
            Modifier2 clickable = ModifierFactory.clickable(clickModifier,
                    (InteractionSource) (remembered == Empty.INSTANCE ? InteractionSources.create(composer) : remembered),
                    null, false, null, clickAction, 28);
            base = clickModifier;
            composer.end(false);
            clickModifier = clickable;
        } else {
            base = clickModifier;
            // An empty group with its own key keeps the slot table in step with the clickable
            // branch.
            composer.startReplaceGroup(-964787155);
            composer.end(false);
        }
        // The row takes its children's minimum intrinsic height, so the fill-max-height accent bar
        // matches the content instead of stretching.
        Modifier2 modifierTag = LayoutModifiers.height(bordered.then(clickModifier), IntrinsicSize.Min);
        VerticalAlignment vertical = Alignments.centerVertically;
        // Children are packed from the start and centered vertically.
        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.START, vertical, composer, 48);
        int compositeKeyHash = Long.hashCode(composer.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
        Modifier2 materialized = ModifierMaterializer.materialize(modifierTag, composer);
        NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
        // Row node holding the accent bar, icon, title, optional action and trailing icon
        composer.startReusableNode();
        // inserting is true on first composition, when a node must be created; on recomposition
        // the existing node is reused.
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
        ComposerKt.setNodeProperty(setMeasurePolicy, rowPolicy, composer);
        NodeSetter setLocals = UiNodeOps.SET_LOCALS;
        ComposerKt.setNodeProperty(setLocals, currentCompositionLocalMap, composer);
        Integer hashValue = compositeKeyHash;
        NodeSetter setCompositeHash = UiNodeOps.SET_COMPOSITE_HASH;
        ComposerKt.setCompositeKeyHash(composer, hashValue, setCompositeHash);
        NodeUpdate applyUpdate = UiNodeOps.APPLY_UPDATE;
        ComposerKt.runNodeUpdate(composer, applyUpdate);
        NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
        ComposerKt.setNodeProperty(setModifier, materialized, composer);
        // Accent bar: 4 wide, full row height, solid accent color.
        BoxKt.box(ModifierFactory.background(SizeModifiers.fillMaxHeight(SizeModifiers.width(base, 4), 1.0F), accent,
                rectangle), composer, 0);
        float f = 8;
        LayoutModifiers.spacer(SizeModifiers.width(base, f), composer);
        Modifier2 iconBox = SizeModifiers.size(LayoutModifiers.paddingSymmetric(base, 0.0F, f, 1), 22);
        CornerShape smallShape = Shapes.small;
        // The icon box is 22 square, clipped to the small shape and filled with the accent at 18%
        // alpha. Its 14-unit accent-tinted icon is centered by the box policy.
        Modifier2 iconBackground = ModifierFactory.background(ClipModifiers.clip(iconBox, smallShape),
                ColorUtils.withAlpha(0.18F, accent), rectangle);
        MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignments.center, false);
        int boxKeyHash = Long.hashCode(composer.compositeKeyHash);
        CompositionLocalMap boxLocalMap = composer.currentCompositionLocalMap();
        Modifier2 boxMaterialized = ModifierMaterializer.materialize(iconBackground, composer);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposerKt.setNodeProperty(setMeasurePolicy, boxPolicy, composer);
        ComposerKt.setNodeProperty(setLocals, boxLocalMap, composer);
        ComposerKt.setCompositeKeyHash(composer, boxKeyHash, setCompositeHash);
        ComposerKt.runNodeUpdate(composer, applyUpdate);
        ComposerKt.setNodeProperty(setModifier, boxMaterialized, composer);
        Modifier2 iconSize = SizeModifiers.size(base, 14);
        IconComposables.labeledIcon(this.icon, null, iconSize, accent, composer, 432, 0);
        // end(true) closes the box node; the row node stays open until the final end(true).
        composer.end(true);
        LayoutModifiers.spacer(SizeModifiers.width(base, f), composer);
        long titleColor = ThemeColors.onSurface;
        TextStyle captionStyle = TextStyles.captionStyle;
        FontWeight fontWeight = FontWeight.Bold;
        if (!(1.0F > 0.0)) {
            Preconditions.illegalArgument("invalid weight; must be greater than zero");
        }
        // Weight 1.0 gives the title all width left after the fixed-size children, which pushes
        // the action and trailing icon to the end.
        Modifier2 start = LayoutModifiers.paddingSymmetric(new WeightModifier(1.0F, false), 0.0F, f, 1);
        // Title in bold caption style and onSurface color, with maxLines passed through.
        TextComposables.text(this.title, start, titleColor, 0L, fontWeight, null, 0L, null, 0L, 2, true,
                this.maxLines, 0, captionStyle, composer, 1573248, 12586368, 102328);
        Pair2 pair2 = this.action;
        if (pair2 == null) {
            // With no action, an empty group keeps slot positions the same as in the action
            // branch.
            composer.startReplaceGroup(-464302543);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-464302542);
            // The casts throw ClassCastException unless first is a String and second is a
            // NullaryFunction.
            String actionLabel = (String) pair2.first;
            NullaryFunction actionClick = (NullaryFunction) pair2.second;
            float actionSpacing = 10;
            // A 10-unit gap separates the title and the action. The action text is clipped to the
            // small shape, clickable, padded by 10 and 6, and drawn in the accent color with
            // medium weight.
            LayoutModifiers.spacer(SizeModifiers.width(base, actionSpacing), composer);
            FontWeight fontWeight2 = FontWeight.Medium;
            TextComposables.text(actionLabel,
                    LayoutModifiers.padding(ModifierFactory.simpleClickable(null, actionClick, false,
                            ClipModifiers.clip(base, smallShape), 15), actionSpacing, 6),
                    accent, 0L, fontWeight2, null, 0L, null, 0L, 0, false, 1, 0, captionStyle, composer, 1572864,
                    12607488, 114616);
            composer.end(false);
        }
        NullaryFunction iconClick = this.onIconClick;
        if (iconClick != null) {
            composer.startReplaceGroup(-463717944);
            LayoutModifiers.spacer(SizeModifiers.width(base, 6), composer);
            ImageVector actionIcon = AppIcons.actionIcon();
            long tint = ThemeColors.tertiary;
            // The trailing icon is 16 square with 8 end padding, tinted tertiary, and clickable
            // through onIconClick.
            IconComposables.labeledIcon(actionIcon, null,
                    ModifierFactory.simpleClickable(null, iconClick, false,
                            SizeModifiers.size(LayoutModifiers.paddingEdges(base, 0.0F, 0.0F, f, 0.0F, 11), 16), 15),
                    tint, composer, 3120, 0);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-463285959);
            // Without a trailing icon, a 12-unit spacer keeps the end margin.
            LayoutModifiers.spacer(SizeModifiers.width(base, 12), composer);
            composer.end(false);
        }
        // Closes the row node opened before the accent bar.
        composer.end(true);
        return Unit.INSTANCE;
    }
}
