/*
 * Draws the mission-planning heads-up display: a full-width header with a close button, title,
 * sync status, trip totals and download, land, return, upload and refresh buttons; a right-hand
 * panel that shows an editor for the selected mission item; and a bottom-left block for the
 * default speed and altitude. Mission data (items, selection, syncing and dirty flags, totals) is
 * read as State from the shared MissionStore singleton, while the defaults and every button action
 * go through the MainViewModel. Each composable method here follows the same restart protocol:
 * combine the caller's change flags with the composer's own change checks, run the body or skip to
 * the group end, then hand the restart scope an object that holds the same arguments. Layout nodes
 * are emitted as startBlock, then createNode on first insertion or useNode afterwards, then the
 * node's policy, locals, key hash and modifier are written. Every node opened this way must be
 * closed in the same nested order.
 */
package app.hud;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.mission.MissionItem;
import com.seldetec.drtview.mavlink.mission.MissionStore;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.actions.ComposableUpdate;
import app.actions.TextInputAction;
import app.actions.ValueChangeAction;
import app.hud.ViewModelAction;
import app.check.Assertions;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.LocalKey;
import app.compose2.MutableState;
import app.compose2.RecomposeScope;
import app.compose2.State;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.cornersize.CornerShapes;
import shape.RoundedShape;
import app.feedback2.PlanEntryUpdate;
import app.fling.ContentTransition;
import app.graphics.UploadIcons;
import app.icons.Lists;
import app.input.TextChangeLambda;
import app.io.FileIo;
import app.motor.AnimationLayout;
import app.motor.ButtonGroup;
import app.motor.Progress;
import app.motor.Surface;
import app.motor.TextFieldColors;
import app.motor.TextFieldDefaults;
import app.motor.TextFields;
import app.motor.Typography;
import app.motor.TypographyLocal;
import app.nodes.NodeUpdaters;
import app.playback.PlayerUtils;
import app.playback.TypographyDefaults;
import app.search.DelimiterSearch;
import app.store2.ComposableLambda;
import app.store2.ComposableLambdaKt;
import app.compose2.local.PersistentMap;
import app.store2.RestartLambda;
import app.strings.ActionIcons;
import app.strings.StringResources;
import app.text2.Helpers;
import app.ui.InputComponents;
import app.ui.InputSpec;
import app.ui.MissionListLambda;
import app.ui.color.ColorKeyBlock;
import app.ui.color.ColorPalette;
import app.color.ColorRole;
import app.color.ColorSpec;
import app.ui.color.PaletteHolder;
import app.ui.components.ActionButtonUpdate;
import app.ui.components.ButtonComponents;
import app.ui.components.SliderColors;
import app.ui.components.SliderComponents;
import app.ui.components.SliderStyles;
import app.ui.components.TextLambda;
import app.ui.draw.ClipModifiers;
import app.ui.font.FontWeight;
import app.ui.foundation.DrawModifiers;
import app.ui.lambdas.TextStyle;
import ui.layout.Arrangements;
import ui.layout.BoxLayout;
import app.ui.layout.BoxScopes;
import app.ui.layout.ColumnLayout;
import app.ui.layout.ColumnPolicy;
import ui.layout.FillModifier;
import layout.HorizontalArrangement;
import app.ui.layout.Insets;
import ui.layout.LayoutModifiers;
import layout.RowPolicy;
import app.ui.layout.RowScopeImpl;
import app.ui.layout.RowWeights;
import ui.layout.ScopeBuilder;
import ui.layout.SizeModifiers;
import app.ui.layout.SpacedArrangement;
import app.ui.layout.VerticalArrangement;
import ui.layout.WeightModifier;
import measure.MeasurePolicy;
import ui.Alignment;
import app.ui.modifier.AlignmentSet;
import ui.HorizontalAlignment;
import app.ui.modifier.Modifier2;
import app.ui.modifier.ModifierBuilder;
import app.ui.modifier.ModifierFactory;
import ui.VerticalAlignment;
import app.ui.motion.ColorUtils;
import app.ui.motion.GraphicsShapes;
import app.ui.motion.Shape;
import app.graphics.SolidBrush;
import app.ui.range.FloatRange;
import cornersize.CornerSizes;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.util2.Preconditions;
import app.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.VectorConstants;
import app.vehicle2.IndexedLambda;
import app.vehicle2.MainViewModel;
import xmltree.PathBuilder;

/**
 * Holds only static composables and two State helpers and declares no instance state, so all
 * shared data lives in MissionStore, the view model and the composer.
 */
public abstract class MissionDrawer {
    /**
     * Base height of the HUD plan entry pill before scaling; IconLabelRow multiplies it by the
     * composer's scale factor, so a factor of 1.5 gives 40 × 1.5 = 60.
     */
    public static final float DRAWER_WIDTH = 40;

    public static final void showPlanPanel(MainViewModel viewModel, NullaryFunction onClick, Composer composer, int changed) {
        // Calling getClass on a null reference throws NullPointerException, so these two calls
        // reject a null viewModel or onClick before any group is opened.
        viewModel.getClass();
        onClick.getClass();
        // This restart group must be closed by endRestartGroup at the end of the method on both
        // the run path and the skip path.
        composer.startRestartGroup(1210057104);
        // viewModel takes the 2/4 slot and onClick the 16/32 slot, with the higher bit set when
        // the composer sees a new instance. With both unchanged and changed = 0 the value is 2 |
        // 16 = 18, and 18 & 0x13 equals 18, so the second shouldExecute argument is false; a new
        // view model sets 4 instead of 2, giving 20 & 0x13 = 16, which is not 18.
        int dirtyFlags = changed | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
        // When shouldExecute returns false, the whole panel body is bypassed and skipToGroupEnd is
        // called at the bottom instead.
        if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 0x13) != 18)) {
            // These State handles are read in several places below: syncing disables buttons and
            // shows a spinner, dirty drives colours and labels, the item list gates land, return,
            // upload and the apply prompts, and the selected index drives the editor panel.
            MissionStore store = MissionStore.INSTANCE;
            State syncing = store.isSyncing();
            State dirty = store.isDirty();
            State missionItems = store.getMissionItems();
            State selectedItemIndex = store.getSelectedItemIndex();
            // The speed and altitude defaults come from view-model flows collected into State; the
            // text fields and sliders in the bottom-left block read these values.
            State altitudeState = ComposerKt.collectAsState(viewModel.defaultAltitudeFlow, composer);
            State speedState = ComposerKt.collectAsState(viewModel.defaultSpeedFlow, composer);
            // The root box spans the full width, goes through StatusHud.withPadding, and then gets
            // a 2-unit top padding.
            Modifier2 statusPadded = (Modifier2) StatusHud.withPadding(SizeModifiers.fullWidth, composer);
            float spacingTiny = 2;
            Modifier2 rootModifier = LayoutModifiers.paddingEdges(statusPadded, 0.0F, spacingTiny, 0.0F, 0.0F, 13);
            Alignment topStart = AlignmentSet.TopStart;
            MeasurePolicy rootPolicy = BoxLayout.rememberBoxLayout(topStart, false);
            // The key hash and the current local map are captured before the node opens and are
            // written into it right after it is created or reused.
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            PersistentMap localMap = composer.currentLocalMap();
            Modifier2 rootMaterialized = ModifierBuilder.build(rootModifier, composer);
            PaletteHolder.INSTANCE.getClass();
            ColorSpec spec = ColorPalette.DefaultSpec;
            composer.startBlock();
            // On first composition the node is created from the spec; on later passes the node
            // already at this position is reused, so every pass must open nodes in the same
            // sequence.
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ColorRole surfaceRole = ColorPalette.SurfaceRole;
            // The role constants serve as slot keys here: the measure policy, the local map, the
            // key hash, a flag and the materialized modifier are written into the current node in
            // this order, and each nested node below repeats the same sequence.
            ComposerKt.set(surfaceRole, rootPolicy, composer);
            ColorRole contentRole = ColorPalette.ContentRole;
            ComposerKt.set(contentRole, localMap, composer);
            Integer hashKey = hashCode;
            ColorRole textRole = ColorPalette.TextRole;
            ComposerKt.setHashCode(composer, hashKey, textRole);
            ColorKeyBlock keyBlock = ColorPalette.KeyBlock;
            ComposerKt.setFlag(composer, keyBlock);
            ColorRole iconRole = ColorPalette.IconRole;
            ComposerKt.set(iconRole, rootMaterialized, composer);
            ModifierFactory modifier = ModifierFactory.Default;
            // One modifier chain builds the header: full width, outer padding of 16 on the sides
            // and 12 at the bottom, a clip to headerShape, a headerBackground fill, then inner
            // padding of 12 horizontal and 8 vertical.
            Modifier2 fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            float spacingLarge = 16;
            float spacingMedium = 12;
            Modifier2 headerClipped = ClipModifiers.clip(LayoutModifiers.paddingFull(fullWidth, spacingLarge, 0, spacingLarge, spacingMedium), CornerSizes.headerShape);
            long headerBackground = ThemeColors.headerBackground;
            Shape rectangle = GraphicsShapes.RECTANGLE;
            Modifier2 headerBackgrounded = DrawModifiers.background(headerClipped, headerBackground, rectangle);
            float spacingSmall = 8;
            Modifier2 headerModifier = LayoutModifiers.paddingSymmetric(headerBackgrounded, spacingMedium, spacingSmall);
            VerticalAlignment centerVertically = AlignmentSet.CenterVertically;
            // SpaceBetween separates the header's children, placing the title row at the start and
            // the buttons row at the end.
            RowPolicy headerPolicy = ScopeBuilder.rememberRowPolicy(Arrangements.SpaceBetween, centerVertically, composer, 54);
            int headerHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap headerLocals = composer.currentLocalMap();
            Modifier2 headerMaterialized = ModifierBuilder.build(headerModifier, composer);
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(surfaceRole, headerPolicy, composer);
            ComposerKt.set(contentRole, headerLocals, composer);
            NodeUpdaters.updateHash(headerHash, composer, textRole, composer, keyBlock);
            ComposerKt.set(iconRole, headerMaterialized, composer);
            HorizontalArrangement start = Arrangements.Start;
            // The title row holds the close button, a 12-unit spacer, and a column with the title
            // above the status line.
            RowPolicy titleRowPolicy = ScopeBuilder.rememberRowPolicy(start, centerVertically, composer, 48);
            int titleRowHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap titleRowLocals = composer.currentLocalMap();
            Modifier2 titleRowMaterialized = ModifierBuilder.build(modifier, composer);
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(surfaceRole, titleRowPolicy, composer);
            ComposerKt.set(contentRole, titleRowLocals, composer);
            NodeUpdaters.updateHash(titleRowHash, composer, textRole, composer, keyBlock);
            ComposerKt.set(iconRole, titleRowMaterialized, composer);
            // dirtyFlags >> 3 & 0xe moves onClick's 16/32 bits into the 2/4 slot of Buttons' first
            // parameter, so 32 becomes 4 and Buttons can tell whether the click handler changed.
            ButtonGroup.Buttons(onClick, SizeModifiers.size(modifier, 32), false, null, null, PlanIcons.CLOSE, composer, dirtyFlags >> 3 & 0xe | 0x180030, 60);
            LayoutModifiers.Spacer(SizeModifiers.width(modifier, spacingMedium), composer);
            VerticalArrangement top = Arrangements.Top;
            HorizontalAlignment startAlignment = AlignmentSet.Start;
            ColumnPolicy titleColumnPolicy = ColumnLayout.rememberColumnPolicy(top, startAlignment, composer, 0);
            int titleColumnHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap titleColumnLocals = composer.currentLocalMap();
            Modifier2 titleColumnMaterialized = ModifierBuilder.build(modifier, composer);
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(surfaceRole, titleColumnPolicy, composer);
            ComposerKt.set(contentRole, titleColumnLocals, composer);
            NodeUpdaters.updateHash(titleColumnHash, composer, textRole, composer, keyBlock);
            ComposerKt.set(iconRole, titleColumnMaterialized, composer);
            // The title is drawn bold in the primary text colour with the headline style.
            String title = StringResources.stringResource(R.string.plan_mission_title, composer);
            long textPrimary = ThemeColors.textPrimary;
            u2.k0_2 headline = TextStyles.headline;
            FileIo.Text(title, null, textPrimary, 0L, FontWeight.Bold, null, Lists.sp(1), null, 0L, 0, false, 0, 0, headline,
                    composer, 102236544, 12582912, 130746);
            RowPolicy statusRowPolicy = ScopeBuilder.rememberRowPolicy(start, centerVertically, composer, 48);
            int statusRowHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap statusRowLocals = composer.currentLocalMap();
            Modifier2 statusRowMaterialized = ModifierBuilder.build(modifier, composer);
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(surfaceRole, statusRowPolicy, composer);
            ComposerKt.set(contentRole, statusRowLocals, composer);
            NodeUpdaters.updateHash(statusRowHash, composer, textRole, composer, keyBlock);
            ComposerKt.set(iconRole, statusRowMaterialized, composer);
            float dotSize = 6;
            // Status dot: warning colour while local changes are not uploaded.
            BoxLayout.Box(DrawModifiers.background(ClipModifiers.clip(SizeModifiers.size(modifier, dotSize), CornerShapes.CIRCLE),
                    isDirty(dirty) ? ThemeColors.warning : ThemeColors.success, rectangle), composer, 0);
            LayoutModifiers.Spacer(SizeModifiers.width(modifier, dotSize), composer);
            int statusGroupKey;
            int statusRes;
            // Each branch passes its own group key to stringInGroup, so switching between the
            // pending and synced strings swaps groups instead of reusing the other branch's slot.
            if ((Boolean) dirty.getValue()) {
                statusGroupKey = 278738357;
                statusRes = R.string.plan_changes_pending;
            } else {
                statusGroupKey = 278739980;
                statusRes = R.string.plan_synced;
            }
            String status = Helpers.stringInGroup(composer, statusGroupKey, statusRes, composer, false);
            long statusColor = ((Boolean) dirty.getValue()).booleanValue() ? ThemeColors.warning : ThemeColors.success;
            u2.k0_2 caption = TextStyles.caption;
            FontWeight medium = FontWeight.Medium;
            FileIo.Text(status, null, statusColor, 0L, medium, null, 0L, null, 0L, 0, false, 0, 0, caption, composer, 1572864, 12582912,
                    131002);
            // Distance and time totals come from the store, separate from the item list read
            // above.
            State totalDistance = store.getTotalDistance();
            State totalTime = store.getTotalTime();
            // The stats only appear when the total distance is positive. A mission whose distance
            // is 0 takes the else branch, which opens and closes an empty group so that both
            // branches occupy one group position.
            if (((Number) totalDistance.getValue()).doubleValue() > 0.0) {
                composer.startReplaceableGroup(51490467);
                LayoutModifiers.Spacer(SizeModifiers.width(modifier, spacingMedium), composer);
                // A thin 1 by 10 bar in the border colour separates the sync status from the
                // stats.
                BoxLayout.Box(DrawModifiers.background(SizeModifiers.height(SizeModifiers.width(modifier, 1), 10), ThemeColors.border, rectangle), composer, 6);
                // The distance text built next uses Locale.US, so the decimal point stays fixed
                // whatever the device locale is. For example, 1534.2 becomes "1.53 km" with two
                // decimals, while 850.7 is truncated by the int cast to "850 m".
                LayoutModifiers.Spacer(SizeModifiers.width(modifier, spacingMedium), composer);
                // Distance in metres below 1 km, otherwise in kilometres.
                String distanceText = ((Number) totalDistance.getValue()).doubleValue() >= 1000.0
                        ? String.format(Locale.US, "%.2f km",
                        Arrays.copyOf(new Object[]{Double.valueOf(((Number) totalDistance.getValue()).doubleValue()
                        / 1000.0)}, 1))
                        : String.format(Locale.US, "%d m",
                        Arrays.copyOf(new Object[]{Integer.valueOf((int) ((Number) totalDistance.getValue())
                        .doubleValue())}, 1));
                // Time is split into whole minutes and leftover seconds by truncation. For
                // example, 125.9 s gives 125.9 / 60 = 2.098, so 2 minutes, and 125.9 % 60 = 5.9,
                // so 5 seconds, shown as "2m 5s". A time of 45 s gives 0 minutes, so only "45s" is
                // shown.
                double seconds = ((Number) totalTime.getValue()).doubleValue();
                double secondsPerMinute = 60;
                int minutes = (int) (seconds / secondsPerMinute);
                int remainingSeconds = (int) (((Number) totalTime.getValue()).doubleValue() % secondsPerMinute);
                // The distance and time strings are passed as the two arguments of the
                // plan_stats_format resource and drawn in the accent colour.
                FileIo.Text(StringResources.formattedStringResource(R.string.plan_stats_format,
                        new Object[]{distanceText,
                        minutes > 0
                        ? String.format(Locale.US, "%dm %ds",
                        Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(remainingSeconds)}, 2))
                        : String.format(Locale.US, "%ds", Arrays.copyOf(new Object[]{Integer.valueOf(remainingSeconds)}, 1))}, composer),
                        null, ThemeColors.accent, 0L, medium, null, 0L, null, 0L, 0, false, 0, 0, caption, composer, 1573248,
                        12582912, 131002);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(52558138);
                composer.endReplaceableGroup(false);
            }
            // Every startBlock above must be balanced by a node end before the buttons row opens;
            // the two endNode calls after the refresh button then close the buttons row and the
            // header.
            Helpers.endNodes(composer, true, true, true);
            RowPolicy buttonsRowPolicy = ScopeBuilder.rememberRowPolicy(start, centerVertically, composer, 48);
            int buttonsRowHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap buttonsRowLocals = composer.currentLocalMap();
            Modifier2 buttonsRowMaterialized = ModifierBuilder.build(modifier, composer);
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(surfaceRole, buttonsRowPolicy, composer);
            ComposerKt.set(contentRole, buttonsRowLocals, composer);
            NodeUpdaters.updateHash(buttonsRowHash, composer, textRole, composer, keyBlock);
            ComposerKt.set(iconRole, buttonsRowMaterialized, composer);
            // While a sync runs, a 20-unit spinner and a 16-unit spacer lead the buttons row;
            // otherwise an empty group keeps the group positions aligned.
            if (isSyncing(syncing)) {
                composer.startReplaceableGroup(-398732185);
                Progress.Spinner(SizeModifiers.size(modifier, 20), textPrimary, spacingTiny, 0L, 0, 0.0F, composer, 438, 56);
                LayoutModifiers.Spacer(SizeModifiers.width(modifier, spacingLarge), composer);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-398440041);
                composer.endReplaceableGroup(false);
            }
            String downloadLabel = StringResources.stringResource(R.string.plan_btn_download, composer);
            ImageVector downloadIcon = ActionIcons.download();
            long primary = ThemeColors.primary;
            // Download is disabled while a sync is in progress.
            boolean downloadEnabled = !isSyncing(syncing);
            boolean downloadChanged = composer.changedInstance(viewModel);
            // The click action is remembered. It is rebuilt only on first composition or when the
            // view model instance changes, so the button gets the same action object across
            // recompositions.
            Object downloadAction = composer.rememberedValue();
            EmptyMarker empty = Empty.EMPTY;
            if (downloadChanged || downloadAction == empty) {
                downloadAction = new ViewModelAction(27, viewModel);
                composer.updateRememberedValue(downloadAction);
            }
            // The final 32 sets ActionButton's highlighted-default bit, so the highlight is forced
            // to false there. The upload button is the only one that passes 0 and so uses its own
            // highlight value.
            ActionButton(downloadLabel, downloadIcon, primary, downloadEnabled, (NullaryFunction) downloadAction, false, composer, 384, 32);
            String landLabel = NodeUpdaters.spacerThenString(modifier, spacingSmall, composer, R.string.plan_btn_land, composer);
            ImageVector arrowIcon = PlayerUtils.arrowDownwardIcon;
            // The arrow icon is built on first use and cached.
            if (arrowIcon == null) {
                // The viewport and size are both 24 by 24. The path runs from (20,12) in to
                // (13,16.17), up the shaft to (13,4), across to (11,4), down to (11,16.17), out to
                // (4,12), then down to the tip at (12,20) and back to (20,12), making a downward
                // arrow with a 2-unit shaft.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.ArrowDownward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorConstants.DEFAULT_FILL_TYPE;
                SolidBrush fill = new SolidBrush(ColorUtils.BLACK);
                PathBuilder path = new PathBuilder(2);
                path.moveTo(20.0F, 12.0F);
                path.lineToRelative(-1.41F, -1.41F);
                path.lineTo(13.0F, 16.17F);
                path.verticalLineTo(4.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(12.17F);
                path.lineToRelative(-5.58F, -5.59F);
                path.lineTo(4.0F, 12.0F);
                path.lineToRelative(8.0F, 8.0F);
                path.lineToRelative(8.0F, -8.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, fill);
                arrowIcon = builder.build();
                // The built icon is stored in a static field, so later compositions skip the
                // builder entirely.
                PlayerUtils.arrowDownwardIcon = arrowIcon;
            }
            long landColor = ThemeColors.landButton;
            boolean landEnabled;
            // Land, return and upload share one rule: they are enabled only when no sync is
            // running and the item list has at least one entry. An empty list disables all three
            // even when idle.
            if (!isSyncing(syncing) && !((List) missionItems.getValue()).isEmpty()) {
                landEnabled = true;
            } else {
                landEnabled = false;
            }
            boolean landChanged = composer.changedInstance(viewModel);
            Object landAction = composer.rememberedValue();
            if (landChanged || landAction == empty) {
                landAction = new ViewModelAction(29, viewModel);
                composer.updateRememberedValue(landAction);
            }
            ActionButton(landLabel, arrowIcon, landColor, landEnabled, (NullaryFunction) landAction, false, composer, 384, 32);
            String rtlLabel = NodeUpdaters.spacerThenString(modifier, spacingSmall, composer, R.string.plan_btn_rtl, composer);
            ImageVector returnIcon = PlayerUtils.returnIcon();
            long rtlColor = ThemeColors.rtlButton;
            // Same rule as the land button, computed inline.
            boolean rtlEnabled = !isSyncing(syncing) && !((List) missionItems.getValue()).isEmpty();
            boolean rtlChanged = composer.changedInstance(viewModel);
            Object rtlAction = composer.rememberedValue();
            if (rtlChanged || rtlAction == empty) {
                rtlAction = new PlanAction(0, viewModel);
                composer.updateRememberedValue(rtlAction);
            }
            ActionButton(rtlLabel, returnIcon, rtlColor, rtlEnabled, (NullaryFunction) rtlAction, false, composer, 384, 32);
            LayoutModifiers.Spacer(SizeModifiers.width(modifier, spacingSmall), composer);
            int uploadRes;
            // The two branches open groups with different keys around the label lookup, so
            // changing the dirty flag replaces the label group instead of reusing it.
            if (isDirty(dirty)) {
                composer.startReplaceableGroup(-428454692);
                uploadRes = R.string.plan_btn_upload_required;
            } else {
                composer.startReplaceableGroup(-428452939);
                uploadRes = R.string.plan_btn_uploaded;
            }
            String uploadLabel = StringResources.stringResource(uploadRes, composer);
            // This closes whichever of the two groups was opened above, after the string lookup,
            // so the resource read belongs to its branch's group.
            composer.endReplaceGroup();
            ImageVector uploadIcon = UploadIcons.upload();
            // When there are unsent changes, the button uses the pending colour and is
            // highlighted; otherwise it uses the uploaded colour.
            long uploadColor = isDirty(dirty) ? ThemeColors.uploadPending : ThemeColors.getUploaded();
            boolean uploadHighlighted = isDirty(dirty);
            boolean uploadEnabled = !isSyncing(syncing) && !((List) missionItems.getValue()).isEmpty();
            boolean uploadChanged = composer.changedInstance(viewModel);
            Object uploadAction = composer.rememberedValue();
            if (uploadChanged || uploadAction == empty) {
                uploadAction = new PlanAction(1, viewModel);
                composer.updateRememberedValue(uploadAction);
            }
            // Because defaultFlags is 0, ActionButton keeps uploadHighlighted, so a dirty plan
            // shows the upload button at full colour while the other buttons stay dimmed.
            ActionButton(uploadLabel, uploadIcon, uploadColor, uploadEnabled, (NullaryFunction) uploadAction, uploadHighlighted, composer, 0, 0);
            LayoutModifiers.Spacer(SizeModifiers.width(modifier, spacingMedium), composer);
            long dividerColor = ThemeColors.getWarning();
            // A 24-unit-high divider separates the upload button from the refresh button.
            ButtonGroup.Divider(SizeModifiers.height(modifier, 24), 0.0F, dividerColor, composer, 390);
            boolean syncChanged = composer.changedInstance(viewModel);
            Object syncAction = composer.rememberedValue();
            if (syncChanged || syncAction == empty) {
                syncAction = new PlanAction(2, viewModel);
                composer.updateRememberedValue(syncAction);
            }
            // The refresh button takes its action first and is enabled only while no sync runs.
            ButtonGroup.Buttons((NullaryFunction) syncAction, null, !isSyncing(syncing), null, null, PlanIcons.REFRESH, composer, 1572864, 58);
            composer.endNode();
            composer.endNode();
            // The editor panel is aligned to the top end of the root box, with padding values 0,
            // 70, 16 and 16, a fixed width of 220, full height, and a clip to panelShape.
            Alignment panelAlignment = AlignmentSet.TopEnd;
            BoxScopes boxScope = BoxScopes.INSTANCE;
            Modifier2 panelClipped = ClipModifiers.clip(SizeModifiers.fillMaxHeight(SizeModifiers.width(LayoutModifiers.paddingEdges(boxScope.align(modifier, panelAlignment), 0.0F, 70,
                    spacingLarge, spacingLarge, 1), 220)), CornerSizes.panelShape);
            Modifier2 panelModifier = DrawModifiers.backgroundColor(ThemeColors.getSuccess(), panelClipped);
            MeasurePolicy panelPolicy = BoxLayout.rememberBoxLayout(topStart, false);
            int panelHash = Long.hashCode(ComposerKt.currentCompositeKeyHash(composer));
            PersistentMap panelLocals = composer.currentCompositionLocalMap();
            Modifier2 panelMaterialized = ModifierBuilder.build(panelModifier, composer);
            ColorSpec panelSpec = ColorPalette.createColorSpec();
            composer.startBlock();
            if (composer.isInserting()) {
                composer.createNode(panelSpec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(ColorPalette.getIconRole(), panelPolicy, composer);
            ComposerKt.set(ColorPalette.getSurfaceRole(), panelLocals, composer);
            NodeUpdaters.updateHashAndModifier(composer, panelHash, composer, composer, panelMaterialized);
            // The selected index is boxed and passed to AnimatedPanel as its target, and the
            // editor lambda is its content.
            Integer selectedIndex = ((Number) selectedItemIndex.getValue()).intValue();
            // The transition spec depends on nothing, so it is created once on first composition
            // and reused afterwards.
            Object transitionSpec = composer.rememberedValue();
            if (transitionSpec == empty) {
                transitionSpec = new IndexedLambda(12);
                composer.updateRememberedValue(transitionSpec);
            }
            // The editor lambda captures the view model and the list and selection State objects
            // themselves, so it reads their current values when it runs.
            ContentTransition.AnimatedPanel(selectedIndex, null, (UnaryFunction) transitionSpec, null, "PanelTransition", null,
                    ComposableLambdaKt.composableLambda(-1336425350, new MissionItemEditor(viewModel, (app.compose2.s2_2) missionItems, (app.compose2.s2_2) selectedItemIndex), composer), composer, 1597824, 42);
            composer.endNode();
            // The defaults block is aligned to the bottom start of the root box, with 16 outer
            // padding, large rounded corners, the panel background, then 16 horizontal and 12
            // vertical inner padding.
            Modifier2 defaultsClipped = ClipModifiers.clip(LayoutModifiers.paddingAll(boxScope.align(modifier, AlignmentSet.BottomStart), spacingLarge), CornerSizes.getLarge());
            Modifier2 defaultsModifier = LayoutModifiers.paddingSymmetric(DrawModifiers.backgroundColor(ThemeColors.panelBackground, defaultsClipped), spacingLarge, spacingMedium);
            ColumnPolicy defaultsPolicy = ColumnLayout.rememberColumnPolicy(top, startAlignment, composer, 0);
            int defaultsHash = Long.hashCode(ComposerKt.currentCompositeKeyHash(composer));
            PersistentMap defaultsLocals = composer.currentCompositionLocalMap();
            Modifier2 defaultsMaterialized = ModifierBuilder.build(defaultsModifier, composer);
            ColorSpec defaultsSpec = ColorPalette.createColorSpec();
            composer.startBlock();
            if (composer.isInserting()) {
                composer.createNode(defaultsSpec);
            } else {
                composer.useNode();
            }
            // This does the same node setup as the explicit set calls used in the header, as one
            // nested call chain.
            NodeUpdaters.updateHashAndModifier(composer, NodeUpdaters.updateColumnPolicy(composer, defaultsPolicy, composer, defaultsLocals, defaultsHash), composer, composer, defaultsMaterialized);
            String speedLabel = StringResources.stringResource(R.string.plan_default_speed_label, composer);
            long speedLabelColor = ThemeColors.getTextSecondary();
            u2.k0_2 speedLabelStyle = TextStyles.getBodyLarge();
            FileIo.Text(speedLabel, null, speedLabelColor, 0L, TypographyDefaults.labelWeight(), null, 0L, null, 0L, 0, false, 0, 0, speedLabelStyle, composer, 1573248,
                    12582912, 131002);
            // The 180 width is shared by the speed row, the altitude row and the
            // ApplyDefaultsPrompt row, so the three line up in the column.
            float rowWidth = 180;
            Modifier2 speedRowModifier = SizeModifiers.width(modifier, rowWidth);
            RowPolicy speedRowPolicy = ScopeBuilder.rememberRowPolicy(Arrangements.getStart(), centerVertically, composer, 54);
            int speedRowHash = Long.hashCode(ComposerKt.currentCompositeKeyHash(composer));
            PersistentMap speedRowLocals = composer.currentCompositionLocalMap();
            Modifier2 speedRowMaterialized = ModifierBuilder.build(speedRowModifier, composer);
            ColorSpec speedRowSpec = ColorPalette.createColorSpec();
            composer.startBlock();
            if (composer.isInserting()) {
                composer.createNode(speedRowSpec);
            } else {
                composer.useNode();
            }
            NodeUpdaters.updateHashAndModifier(composer, NodeUpdaters.updateRowPolicy(composer, speedRowPolicy, composer, speedRowLocals, speedRowHash), composer, composer, speedRowMaterialized);
            // The field text is remembered and keyed on the current default speed. When the flow
            // emits a different value, the user's unsent text is replaced by the new whole number.
            boolean speedChanged = composer.changedFloat(((Number) speedState.getValue()).floatValue());
            Object speedTextState = composer.rememberedValue();
            if (speedChanged || speedTextState == empty) {
                // The int cast drops the fraction, so a default speed of 5.7 shows as "5" and 12.0
                // shows as "12".
                speedTextState = ComposerKt.mutableStateOf(String.valueOf((int) ((Number) speedState.getValue()).floatValue()));
                composer.updateRememberedValue(speedTextState);
            }
            MutableState speedText = (MutableState) speedTextState;
            String speedValue = (String) speedText.getValue();
            float fieldWidth = 45;
            Modifier2 speedFieldBackground = DrawModifiers.background(SizeModifiers.width(modifier, fieldWidth), ThemeColors.getWarning(), CornerSizes.getMedium());
            float fieldPadding = 4;
            Modifier2 speedFieldModifier = LayoutModifiers.paddingSymmetric(speedFieldBackground, fieldPadding, spacingTiny);
            LocalKey typographyLocal = TypographyLocal.LOCAL;
            TextStyle speedFieldStyle = TextStyle.create(((Typography) composer.consume(typographyLocal)).numberStyle, ThemeColors.getTextPrimary(), 0L, null, null, 0L, null,
                    null, 0L, null, 16744446);
            InputSpec speedInput = new InputSpec(3, 0, 123);
            // The text-change action captures both the text state and the view model, so it is
            // rebuilt when either instance changes.
            boolean speedInputChanged = composer.changed(speedText) | composer.changedInstance(viewModel);
            Object speedTextChange = composer.rememberedValue();
            if (speedInputChanged || speedTextChange == empty) {
                speedTextChange = new TextInputAction(2, speedText, viewModel);
                composer.updateRememberedValue(speedTextChange);
            }
            // The field is 45 wide on a rounded background, with 4 horizontal and 2 vertical
            // padding, and uses the typography's number style.
            InputComponents.TextInput(speedValue, (UnaryFunction) speedTextChange, speedFieldModifier, false, speedFieldStyle, speedInput, null, true, 0, 0, null, null, null, null, null, composer,
                    102236544, 0, 65176);
            FileIo.Text("m/s", null, ThemeColors.getTextPrimary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.getSmall(), composer,
                    390, 12582912, 131066);
            LayoutModifiers.Spacer(SizeModifiers.width(modifier, spacingSmall), composer);
            float speedSliderValue = ((Number) speedState.getValue()).floatValue();
            // The speed slider accepts values from 1 to 10.
            FloatRange speedRange = new FloatRange(1.0F, 10.0F);
            SliderColors speedSliderColors = SliderStyles.colors(ThemeColors.getTextPrimary(), ThemeColors.getTextPrimary(), ThemeColors.getWarning(), 0L, 0L, 0L, 1016);
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            // A weight of 1 gives the slider all row width left after the 45-wide field, the unit
            // text and the 8-unit spacer.
            Modifier2 speedSliderModifier = RowWeights.weight(rowScope, modifier, 1.0F);
            boolean speedSliderChanged = composer.changedInstance(viewModel);
            Object speedSlide = composer.rememberedValue();
            // The slider action is keyed only on the view model, unlike the text action, which
            // also depends on the text state.
            if (speedSliderChanged || speedSlide == empty) {
                speedSlide = new ValueChangeAction(14, viewModel);
                composer.updateRememberedValue(speedSlide);
            }
            // If the view model feeds the new value back through defaultSpeedFlow, the
            // changedFloat check above resets the field text to match the slider.
            SliderComponents.Slider(speedSliderValue, (UnaryFunction) speedSlide, speedSliderModifier, false, speedRange, 8, null, speedSliderColors, composer, 196608, 72);
            composer.endNode();
            // The apply prompt needs both the store's availability flag and a non-empty item list.
            // Each branch opens its own group, so the prompt's presence does not shift later
            // positions.
            if ((Boolean) store.getApplyDefaultSpeedAvailable().getValue()
                    && !((Collection) store.getMissionItems().getValue()).isEmpty()) {
                composer.startReplaceableGroup(-1692020344);
                boolean applySpeedChanged = composer.changedInstance(viewModel);
                Object applySpeed = composer.rememberedValue();
                if (applySpeedChanged || applySpeed == empty) {
                    applySpeed = new PlanAction(3, viewModel);
                    composer.updateRememberedValue(applySpeed);
                }
                ApplyDefaultsPrompt((NullaryFunction) applySpeed, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(-1691922322);
                composer.endReplaceGroup();
            }
            // The altitude section repeats the speed layout with its own label, field, unit and
            // slider.
            String altitudeLabel = Helpers.spacerThenString(modifier, spacingMedium, composer, R.string.plan_default_alt_label, composer);
            long altitudeLabelColor = ThemeColors.getTextSecondary();
            u2.k0_2 altitudeLabelStyle = TextStyles.getBodyLarge();
            FileIo.Text(altitudeLabel, null, altitudeLabelColor, 0L, TypographyDefaults.labelWeight(), null, 0L, null, 0L, 0, false, 0, 0, altitudeLabelStyle, composer,
                    1573248, 12582912, 131002);
            Modifier2 altitudeRowModifier = SizeModifiers.width(modifier, rowWidth);
            RowPolicy altitudeRowPolicy = ScopeBuilder.rememberRowPolicy(Arrangements.getStart(), centerVertically, composer, 54);
            int altitudeRowHash = Long.hashCode(ComposerKt.currentCompositeKeyHash(composer));
            PersistentMap altitudeRowLocals = composer.currentCompositionLocalMap();
            Modifier2 altitudeRowMaterialized = ModifierBuilder.build(altitudeRowModifier, composer);
            ColorSpec altitudeRowSpec = ColorPalette.createColorSpec();
            composer.startBlock();
            if (composer.isInserting()) {
                composer.createNode(altitudeRowSpec);
            } else {
                composer.useNode();
            }
            NodeUpdaters.updateHashAndModifier(composer, NodeUpdaters.updateRowPolicy(composer, altitudeRowPolicy, composer, altitudeRowLocals, altitudeRowHash), composer, composer, altitudeRowMaterialized);
            // As with speed, the remembered text resets whenever the default altitude value
            // changes, for example 45.9 becomes "45".
            boolean altitudeChanged = composer.changedFloat(((Number) altitudeState.getValue()).floatValue());
            Object altitudeTextState = composer.rememberedValue();
            if (altitudeChanged || altitudeTextState == empty) {
                altitudeTextState = ComposerKt.mutableStateOf(String.valueOf((int) ((Number) altitudeState.getValue()).floatValue()));
                composer.updateRememberedValue(altitudeTextState);
            }
            MutableState altitudeText = (MutableState) altitudeTextState;
            String altitudeValue = (String) altitudeText.getValue();
            Modifier2 altitudeFieldModifier = LayoutModifiers.paddingSymmetric(DrawModifiers.background(SizeModifiers.width(modifier, fieldWidth), ThemeColors.getWarning(), CornerSizes.getMedium()), fieldPadding, spacingTiny);
            TextStyle altitudeFieldStyle = TextStyle.create(((Typography) composer.consume(typographyLocal)).numberStyle, ThemeColors.getTextPrimary(), 0L, null, null, 0L, null,
                    null, 0L, null, 16744446);
            InputSpec altitudeInput = new InputSpec(3, 0, 123);
            boolean altitudeInputChanged = composer.changed(altitudeText) | composer.changedInstance(viewModel);
            Object altitudeTextChange = composer.rememberedValue();
            if (altitudeInputChanged || altitudeTextChange == empty) {
                altitudeTextChange = new TextInputAction(1, altitudeText, viewModel);
                composer.updateRememberedValue(altitudeTextChange);
            }
            InputComponents.TextInput(altitudeValue, (UnaryFunction) altitudeTextChange, altitudeFieldModifier, false, altitudeFieldStyle, altitudeInput, null, true, 0, 0, null, null, null, null, null,
                    composer, 102236544, 0, 65176);
            FileIo.Text("m", null, ThemeColors.getTextPrimary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.getSmall(), composer, 390,
                    12582912, 131066);
            LayoutModifiers.Spacer(SizeModifiers.width(modifier, spacingSmall), composer);
            float altitudeSliderValue = ((Number) altitudeState.getValue()).floatValue();
            // The altitude slider accepts values from 10 to 120.
            FloatRange altitudeRange = new FloatRange(10.0F, 120.0F);
            SliderColors altitudeSliderColors = SliderStyles.colors(ThemeColors.getTextPrimary(), ThemeColors.getTextPrimary(), ThemeColors.getWarning(), 0L, 0L, 0L, 1016);
            Modifier2 altitudeSliderModifier = RowWeights.weight(rowScope, modifier, 1.0F);
            boolean altitudeSliderChanged = composer.changedInstance(viewModel);
            Object altitudeSlide = composer.rememberedValue();
            if (altitudeSliderChanged || altitudeSlide == empty) {
                altitudeSlide = new ValueChangeAction(13, viewModel);
                composer.updateRememberedValue(altitudeSlide);
            }
            SliderComponents.Slider(altitudeSliderValue, (UnaryFunction) altitudeSlide, altitudeSliderModifier, false, altitudeRange, 21, null, altitudeSliderColors, composer, 196608, 72);
            composer.endNode();
            if ((Boolean) store.getApplyDefaultAltitudeAvailable().getValue()
                    && !((Collection) store.getMissionItems().getValue()).isEmpty()) {
                // The altitude prompt uses a ViewModelAction, while the speed prompt uses a
                // PlanAction; both are rebuilt only when the view model changes.
                composer.startReplaceableGroup(-1689659291);
                boolean applyAltitudeChanged = composer.changedInstance(viewModel);
                Object applyAltitude = composer.rememberedValue();
                if (applyAltitudeChanged || applyAltitude == empty) {
                    applyAltitude = new ViewModelAction(28, viewModel);
                    composer.updateRememberedValue(applyAltitude);
                }
                ApplyDefaultsPrompt((NullaryFunction) applyAltitude, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(-1689558386);
                composer.endReplaceGroup();
            }
            // This closes the defaults column and then the root box, the last nodes still open
            // from the top of the method.
            composer.endNode();
            composer.endNode();
        } else {
            // The skip path emits nothing and jumps past this group's recorded content.
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope receives the original viewModel, onClick and caller flags, so a restart
            // can run the panel again with the same inputs.
            endRestartGroup.updateScope(new HudPlanEntryUpdate(viewModel, onClick, changed, 3));
        }
    }

    /**
     * This draws one clickable mission row: a fixed-width waypoint tag or spacer, the command
     * label, and a delete button.
     */
    public static final void MissionItemRow(int index, MissionItem item, boolean selected, NullaryFunction onClick, NullaryFunction onDelete, Composer composer, int changed) {
        composer.startRestartGroup(2015032667);
        int dirtyFlags;
        // Each argument's slot is asked of the composer only when the caller left it zero. If the
        // caller already filled the slot, for example changed & 0x30 set for item, those bits are
        // kept as they are.
        if ((changed & 0x30) == 0) {
            dirtyFlags = (composer.changed(item) ? 32 : 16) | changed;
        } else {
            dirtyFlags = changed;
        }
        if ((changed & 0x180) == 0) {
            dirtyFlags |= composer.changedBoolean(selected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyFlags |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirtyFlags |= composer.changedInstance(onDelete) ? 16384 : 8192;
        }
        // The body runs unless item, selected, onClick and onDelete all report unchanged, which is
        // when the masked flags equal 9360, meaning 16 | 128 | 1024 | 8192.
        if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 0x2491) != 9360)) {
            int command = item.getCommand();
            String label;
            // Command 16 gets the waypoint label; 20, 21 and 22 get the return, land and takeoff
            // labels; any other value falls back to a text built from "Command " and the number.
            if (command != 16) {
                switch (command) {
                    case 20:
                        label = Helpers.stringInGroup(composer, -583844064, R.string.plan_cmd_rtl, composer, false);
                        break;
                    case 21:
                        label = Helpers.stringInGroup(composer, -583846847, R.string.plan_cmd_land, composer, false);
                        break;
                    case 22:
                        label = Helpers.stringInGroup(composer, -583841596, R.string.plan_cmd_takeoff, composer, false);
                        break;
                    default:
                        // The fallback opens and closes an empty group, so this case also occupies
                        // a group like the resource-backed cases.
                        composer.startReplaceableGroup(-583839756);
                        composer.endReplaceableGroup(false);
                        label = Helpers.concatIntString(item.getCommand(), "Command ");
                        break;
                }
            } else {
                label = Helpers.stringInGroup(composer, -583849371, R.string.plan_cmd_waypoint, composer, false);
            }
            // A selected row gets the primary fill and a half-alpha accent border; other rows get
            // the inactive fill and the plain border.
            long background = selected ? ThemeColors.primary : ColorUtils.INACTIVE;
            long borderColor = selected ? ColorUtils.withAlpha(0.5F, ThemeColors.accent) : ThemeColors.border;
            ModifierFactory modifier = ModifierFactory.Default;
            Modifier2 fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            RoundedShape shape = CornerSizes.medium;
            // The row modifier chain is: full width, a clip to the medium shape, the fill, a
            // 1-unit border, a click handler calling onClick, then 8 horizontal and 6 vertical
            // padding.
            Modifier2 rowModifier = LayoutModifiers.paddingSymmetric(DrawModifiers.clickable(null, onClick, false,
                    DrawModifiers.border(DrawModifiers.background(ClipModifiers.clip(fullWidth, shape), background, GraphicsShapes.RECTANGLE), 1, borderColor, shape), 15), 8, 6);
            VerticalAlignment centerVertically = AlignmentSet.CenterVertically;
            RowPolicy rowPolicy = ScopeBuilder.rememberRowPolicy(Arrangements.SpaceBetween, centerVertically, composer, 54);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            PersistentMap localMap = composer.currentLocalMap();
            Modifier2 rowMaterialized = ModifierBuilder.build(rowModifier, composer);
            PaletteHolder.INSTANCE.getClass();
            ColorSpec spec = ColorPalette.DefaultSpec;
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ColorRole surfaceRole = ColorPalette.SurfaceRole;
            ComposerKt.set(surfaceRole, rowPolicy, composer);
            ColorRole contentRole = ColorPalette.ContentRole;
            ComposerKt.set(contentRole, localMap, composer);
            Integer hashKey = hashCode;
            ColorRole textRole = ColorPalette.TextRole;
            ComposerKt.setHashCode(composer, hashKey, textRole);
            ColorKeyBlock keyBlock = ColorPalette.KeyBlock;
            ComposerKt.setFlag(composer, keyBlock);
            ColorRole iconRole = ColorPalette.IconRole;
            ComposerKt.set(iconRole, rowMaterialized, composer);
            if (!(1.0F > 0.0)) {
                Preconditions.requireArg("invalid weight; must be greater than zero");
            }
            // A weight of 1 lets the label row take all width not used by the 20-unit delete
            // button, which SpaceBetween pushes to the end.
            WeightModifier weight = new WeightModifier(1.0F, true);
            RowPolicy labelRowPolicy = ScopeBuilder.rememberRowPolicy(Arrangements.Start, centerVertically, composer, 48);
            int labelRowHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap labelRowLocals = composer.currentLocalMap();
            Modifier2 labelRowMaterialized = ModifierBuilder.build(weight, composer);
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(surfaceRole, labelRowPolicy, composer);
            ComposerKt.set(contentRole, labelRowLocals, composer);
            NodeUpdaters.updateHash(labelRowHash, composer, textRole, composer, keyBlock);
            ComposerKt.set(iconRole, labelRowMaterialized, composer);
            // Waypoint rows show a "WP" tag built with the sequence number in a 36-wide slot;
            // other rows get a 36-wide spacer instead, so every command label starts at the same x
            // position.
            if (item.getCommand() == 16) {
                composer.startReplaceableGroup(994383895);
                String waypointLabel = Helpers.concatIntString(item.getSeq(), "WP ");
                long waypointColor = selected ? ThemeColors.accent : ThemeColors.textSecondary;
                u2.k0_2 labelStyle = TextStyles.label;
                FontWeight medium = FontWeight.Medium;
                FileIo.Text(waypointLabel, SizeModifiers.width(modifier, 36), waypointColor, 0L, medium, null, 0L, null, 0L, 0, false, 0, 0, labelStyle,
                        composer, 1572912, 12582912, 131000);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(994705799);
                LayoutModifiers.Spacer(SizeModifiers.width(modifier, 36), composer);
                composer.endReplaceableGroup(false);
            }
            FileIo.Text(label, null, ThemeColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, TextStyles.body, composer, 384,
                    12607488, 114682);
            // This closes the label row node, so the delete button below becomes the outer row's
            // second child.
            composer.endReplaceableGroup(true);
            // dirtyFlags >> 12 & 0xe moves onDelete's 8192/16384 bits into the 2/4 slot, so 16384
            // becomes 4 and Buttons sees whether the delete handler changed.
            ButtonGroup.Buttons(onDelete, SizeModifiers.size(modifier, 20), false, null, null, PlanIcons.DELETE, composer, dirtyFlags >> 12 & 0xe | 0x180030, 60);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block stores all six arguments together with the caller's original
            // flags.
            endRestartGroup.block = new MissionAction(index, item, selected, onClick, onDelete, changed);
        }
    }

    /**
     * This reads the syncing State as a Boolean; a null value would throw NullPointerException on
     * unboxing.
     */
    public static final boolean isSyncing(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * This reads the dirty State the same way as isSyncing, with the same unboxing rule.
     */
    public static final boolean isDirty(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * This draws a header with a count card above a weighted section of rows. The list, the
     * selected index and onDelete are checked for changes; the 0x6000 sets the modifier's slot as
     * fixed, and onSelect is not checked here.
     */
    public static final void MissionItemList(List list, int selectedIndex, UnaryFunction onSelect, UnaryFunction onDelete, Modifier2 modifier, Composer composer, int changed) {
        composer.startRestartGroup(154344624);
        int dirtyFlags = changed | (composer.changedInstance(list) ? 4 : 2) | (composer.changedInt(selectedIndex) ? 32 : 16) | (composer.changedInstance(onDelete) ? 2048 : 1024) | 0x6000;
        Modifier2 actualModifier;
        // The body is skipped only when the masked flags equal 9362, meaning list, index and
        // onDelete all report unchanged and the modifier slot is fixed.
        if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 0x2493) != 9362)) {
            FillModifier fullWidth = SizeModifiers.fullWidth;
            float padding = 12;
            Modifier2 columnModifier = LayoutModifiers.paddingAll(fullWidth, padding);
            ColumnPolicy columnPolicy = ColumnLayout.rememberColumnPolicy(Arrangements.Top, AlignmentSet.Start, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            PersistentMap localMap = composer.currentLocalMap();
            Modifier2 columnMaterialized = ModifierBuilder.build(columnModifier, composer);
            PaletteHolder.INSTANCE.getClass();
            ColorSpec spec = ColorPalette.DefaultSpec;
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ColorRole surfaceRole = ColorPalette.SurfaceRole;
            ComposerKt.set(surfaceRole, columnPolicy, composer);
            ColorRole contentRole = ColorPalette.ContentRole;
            ComposerKt.set(contentRole, localMap, composer);
            Integer hashKey = hashCode;
            ColorRole textRole = ColorPalette.TextRole;
            ComposerKt.setHashCode(composer, hashKey, textRole);
            ColorKeyBlock keyBlock = ColorPalette.KeyBlock;
            ComposerKt.setFlag(composer, keyBlock);
            ColorRole iconRole = ColorPalette.IconRole;
            ComposerKt.set(iconRole, columnMaterialized, composer);
            ModifierFactory defaultModifier = ModifierFactory.Default;
            // The header row is full width with 12 bottom padding, and places its label and count
            // card apart using SpaceBetween.
            Modifier2 headerModifier = LayoutModifiers.paddingEdges(SizeModifiers.fillMaxWidth(defaultModifier, 1.0F), 0.0F, 0.0F, 0.0F, padding, 7);
            RowPolicy headerPolicy = ScopeBuilder.rememberRowPolicy(Arrangements.SpaceBetween, AlignmentSet.CenterVertically, composer, 54);
            int headerHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap headerLocals = composer.currentLocalMap();
            Modifier2 headerMaterialized = ModifierBuilder.build(headerModifier, composer);
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(surfaceRole, headerPolicy, composer);
            ComposerKt.set(contentRole, headerLocals, composer);
            NodeUpdaters.updateHash(headerHash, composer, textRole, composer, keyBlock);
            ComposerKt.set(iconRole, headerMaterialized, composer);
            String header = StringResources.stringResource(R.string.plan_list_header, composer);
            long textSecondary = ThemeColors.textSecondary;
            u2.k0_2 labelStyle = TextStyles.label;
            FileIo.Text(header, null, textSecondary, 0L, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 1573248,
                    12582912, 131002);
            long countBackground = ColorUtils.withAlpha(0.2F, ThemeColors.accent);
            // The count card is tinted with accent at alpha 0.2 and uses large corners; its
            // content lambda receives the list itself.
            Surface.Card(null, CornerSizes.large, countBackground, 0.0F, 0.0F, ComposableLambdaKt.composableLambda(1015768101, new DelimiterSearch(3, list), composer), composer,
                    12583344, 121);
            // This closes the header row before the item section starts.
            composer.endReplaceableGroup(true);
            // Rows in the section are 6 units apart.
            SpacedArrangement itemSpacing = Arrangements.spacedBy(6);
            if (!(1.0F > 0.0)) {
                Preconditions.requireArg("invalid weight; must be greater than zero");
            }
            WeightModifier weight = new WeightModifier(1.0F, true);
            // The row content lambda is rebuilt when the list instance changes, the index slot
            // reads 32 (changed) or the onDelete slot reads 2048 (changed); otherwise the
            // remembered lambda is reused.
            boolean contentChanged = composer.changedInstance(list) | (dirtyFlags & 0x70) == 32 | (dirtyFlags & 0x1c00) == 2048;
            Object content = composer.rememberedValue();
            if (contentChanged || content == Empty.EMPTY) {
                MissionListLambda listContent = new MissionListLambda(list, selectedIndex, onSelect, onDelete, 3);
                composer.updateRememberedValue(listContent);
                content = listContent;
            }
            // A weight of 1 makes the section fill the column's height left below the header.
            Assertions.Section(weight, null, null, itemSpacing, null, null, false, null, (UnaryFunction) content, composer, 24576, 494);
            composer.endReplaceableGroup(true);
            // The run path always lays out with the default modifier and records it for restarts,
            // while the skip path records the caller's modifier.
            actualModifier = defaultModifier;
        } else {
            composer.skipToGroupEnd();
            actualModifier = modifier;
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RestartLambda(list, selectedIndex, onSelect, onDelete, actualModifier, changed);
        }
    }

    /**
     * This draws a fixed-height coloured button whose look depends on enabled and highlighted. Bit
     * 0x20 of defaultFlags means the caller left highlighted at its default.
     */
    public static final void ActionButton(String label, ImageVector icon, long color, boolean enabled, NullaryFunction onClick, boolean highlighted, Composer composer, int changed,
            int defaultFlags) {
        composer.startRestartGroup(-1036885182);
        // label, icon, colour, enabled and onClick occupy the 2/4, 16/32, 128/256, 1024/2048 and
        // 8192/16384 slots; colour is only checked when the caller's 0x180 bits are zero.
        int flags = (composer.changed(label) ? 4 : 2) | changed | (composer.changed(icon) ? 32 : 16);
        int flagsWithColor = ((changed & 0x180) == 0 ? flags | (composer.changedLong(color) ? 256 : 128) : flags) | (composer.changedBoolean(enabled) ? 2048 : 1024)
                | (composer.changedInstance(onClick) ? 16384 : 8192);
        int highlightedDefault = defaultFlags & 0x20;
        int dirtyFlags;
        // When highlighted is defaulted, its slot is set to 0x30000 and treated as fixed;
        // otherwise the composer checks it in the 65536/131072 slot.
        if (highlightedDefault != 0) {
            dirtyFlags = flagsWithColor | 0x30000;
        } else {
            dirtyFlags = flagsWithColor | (composer.changedBoolean(highlighted) ? 131072 : 65536);
        }
        // The body is skipped only when the masked flags equal 74898, meaning every checked slot
        // reports unchanged.
        if (composer.shouldExecute(dirtyFlags & 1, (0x12493 & dirtyFlags) != 74898)) {
            // A defaulted highlight is forced to false, so any value passed alongside bit 0x20 has
            // no effect.
            if (highlightedDefault != 0) {
                highlighted = false;
            }
            RoundedShape shape = CornerSizes.medium;
            // Non-highlighted buttons are dimmed, more so when disabled.
            long containerColor = highlighted ? color : ColorUtils.withAlpha(enabled ? 0.6F : 0.3F, color);
            // The height is fixed at 36. For the container colour above: enabled and not
            // highlighted gives alpha 0.6, disabled gives 0.3, and highlighted keeps the given
            // colour whatever enabled is.
            float buttonHeight = 36;
            // dirtyFlags >> 12 & 0xe moves onClick's bits into the 2/4 slot (16384 becomes 4), and
            // dirtyFlags >> 3 & 0x380 moves enabled's bits into the 128/256 slot (2048 becomes
            // 256). The content lambda receives the icon and the label.
            Surface.Container(onClick, SizeModifiers.height(ModifierFactory.Default, buttonHeight), enabled, shape, containerColor, 0L, 0.0F, null,
                    ComposableLambdaKt.composableLambda(-1695496361, new ServiceHandle(0, icon, label), composer), composer, dirtyFlags >> 12 & 0xe | 0xc30 | dirtyFlags >> 3 & 0x380,
                    992);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ActionButtonUpdate(label, icon, color, enabled, onClick, highlighted, changed, defaultFlags);
        }
    }

    /**
     * This draws a label above an outlined text field. The field text is kept in local state
     * seeded from value. Bit 8 of defaultFlags marks the hint as defaulted.
     */
    public static final void ValueField(String label, String value, UnaryFunction onValueChange, String hint, Composer composer, int changed, int defaultFlags) {
        composer.startRestartGroup(-1603216757);
        int flags = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(value) ? 32 : 16) | (composer.changedInstance(onValueChange) ? 256 : 128);
        int hintDefault = defaultFlags & 8;
        int dirtyFlags;
        String actualHint;
        // A defaulted hint marks its slot as fixed with 0xc00; otherwise the composer checks the
        // hint in the 1024/2048 slot.
        if (hintDefault != 0) {
            dirtyFlags = flags | 0xc00;
            actualHint = hint;
        } else {
            actualHint = hint;
            dirtyFlags = flags | (composer.changed(hint) ? 2048 : 1024);
        }
        if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 0x493) != 1170)) {
            ComposableLambda hintContent = null;
            if (hintDefault != 0) {
                // A defaulted hint becomes null, so no placeholder is drawn.
                actualHint = null;
            }
            // The local text state is recreated only when the value slot reports changed (32).
            // Typed text therefore survives recompositions until the caller passes a different
            // value.
            int valueChanged = (dirtyFlags & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Empty.EMPTY;
            if (valueChanged != 0 || remembered == empty) {
                remembered = ComposerKt.mutableStateOf(value);
                composer.updateRememberedValue(remembered);
            }
            State textState = (MutableState) remembered;
            ColumnPolicy columnPolicy = ColumnLayout.rememberColumnPolicy(Arrangements.Top, AlignmentSet.Start, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            PersistentMap localMap = composer.currentLocalMap();
            ModifierFactory modifier = ModifierFactory.Default;
            Modifier2 columnMaterialized = ModifierBuilder.build(modifier, composer);
            PaletteHolder.INSTANCE.getClass();
            ColorSpec spec = ColorPalette.DefaultSpec;
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(ColorPalette.SurfaceRole, columnPolicy, composer);
            ComposerKt.set(ColorPalette.ContentRole, localMap, composer);
            ComposerKt.setHashCode(composer, hashCode, ColorPalette.TextRole);
            ComposerKt.setFlag(composer, ColorPalette.KeyBlock);
            ComposerKt.set(ColorPalette.IconRole, columnMaterialized, composer);
            long textSecondary = ThemeColors.textSecondary;
            u2.k0_2 labelStyle = TextStyles.label;
            FileIo.Text(label, null, textSecondary, 0L, FontWeight.Medium, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    dirtyFlags & 0xe | 0x180180, 12582912, 131002);
            LayoutModifiers.Spacer(SizeModifiers.height(modifier, 4), composer);
            String currentText = (String) textState.getValue();
            Modifier2 fieldModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            // The field text uses the typography's input style in the primary text colour.
            TextStyle fieldStyle = TextStyle.create(((Typography) composer.consume(TypographyLocal.LOCAL)).inputStyle, ThemeColors.textPrimary, 0L, null, null, 0L, null,
                    null, 0L, null, 16777214);
            // The two branches use different group keys. The placeholder lambda is built only when
            // a hint exists, and hintContent stays null otherwise.
            if (actualHint == null) {
                composer.startReplaceableGroup(72739980);
            } else {
                composer.startReplaceableGroup(72739981);
                hintContent = ComposableLambdaKt.composableLambda(-1085952275, new TextLambda(actualHint, 7), composer);
            }
            composer.endReplaceableGroup(false);
            RoundedShape shape = CornerSizes.medium;
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            long border = ThemeColors.border;
            // The outlined field is coloured with primary, secondary text and border colours, and
            // all other colours are left at their defaults.
            TextFieldColors colors = TextFieldDefaults.colors(0L, 0L, 0L, ThemeColors.primary, 0L, 0L, 0L, textSecondary, border, 0L, 0L, 0L, 0L, composer, 2147477487);
            InputSpec inputSpec = new InputSpec(3, 0, 123);
            // The change handler captures onValueChange and the local text state, and is rebuilt
            // when either changes; the onValueChange slot reads 256 when changed.
            boolean changeChanged = composer.changed(textState) | (dirtyFlags & 0x380) == 256;
            Object onChange = composer.rememberedValue();
            if (changeChanged || onChange == empty) {
                onChange = new TextChangeLambda(12, onValueChange, textState);
                composer.updateRememberedValue(onChange);
            }
            TextFields.Outlined(currentText, (UnaryFunction) onChange, fieldModifier, false, fieldStyle, null, hintContent, null, null, inputSpec, null, true, 0, 0, shape, colors, composer,
                    384, 12779520, 1933144);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RestartLambda(label, value, onValueChange, actualHint, changed, defaultFlags, 9);
        }
    }

    /**
     * This draws a muted prompt line with a button that calls onApply. Its only tracked argument
     * is onApply, in the 2/4 slot.
     */
    public static final void ApplyDefaultsPrompt(NullaryFunction onApply, Composer composer, int changed) {
        composer.startRestartGroup(606664393);
        int dirtyFlags = changed | (composer.changedInstance(onApply) ? 4 : 2);
        if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 3) != 2)) {
            // The row is 180 wide with a 4-unit top padding, matching the width of the default
            // speed and altitude rows.
            Modifier2 rowWidth = SizeModifiers.width(ModifierFactory.Default, 180);
            float spacing = 4;
            Modifier2 rowModifier = LayoutModifiers.paddingEdges(rowWidth, 0.0F, spacing, 0.0F, 0.0F, 13);
            VerticalAlignment centerVertically = AlignmentSet.CenterVertically;
            RowPolicy rowPolicy = ScopeBuilder.rememberRowPolicy(Arrangements.Start, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            PersistentMap localMap = composer.currentLocalMap();
            Modifier2 rowMaterialized = ModifierBuilder.build(rowModifier, composer);
            PaletteHolder.INSTANCE.getClass();
            ColorSpec spec = ColorPalette.DefaultSpec;
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(ColorPalette.SurfaceRole, rowPolicy, composer);
            ComposerKt.set(ColorPalette.ContentRole, localMap, composer);
            ComposerKt.setHashCode(composer, hashCode, ColorPalette.TextRole);
            ComposerKt.setFlag(composer, ColorPalette.KeyBlock);
            ComposerKt.set(ColorPalette.IconRole, rowMaterialized, composer);
            String prompt = StringResources.stringResource(R.string.plan_default_apply_prompt, composer);
            long textMuted = ThemeColors.textMuted;
            u2.k0_2 labelStyle = TextStyles.label;
            if (!(1.0F > 0.0)) {
                Preconditions.requireArg("invalid weight; must be greater than zero");
            }
            // The prompt text takes weight 1, so it absorbs the free width and keeps the apply
            // button at the row's end.
            FileIo.Text(prompt, new WeightModifier(1.0F, true), textMuted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    384, 12582912, 131064);
            String applyLabel = StringResources.stringResource(R.string.plan_default_apply, composer);
            float horizontalPadding = 10;
            // The button's inner padding is 10 horizontal and 4 vertical, and dirtyFlags & 0xe
            // forwards whether onApply changed.
            ButtonComponents.PromptButton(onApply, applyLabel, null, false, false, false, null, 0.0F, new Insets(horizontalPadding, spacing, horizontalPadding, spacing), composer,
                    dirtyFlags & 0xe | 0x6000000, 252);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableUpdate(onApply, changed, 8);
        }
    }

    /**
     * This draws the HUD entry pill for the plan screen using the mission icon and label. The
     * modifier slot is fixed by 0x30, and the body always uses the default modifier.
     */
    public static final void HudPlanEntry(NullaryFunction onClick, Modifier2 modifier, Composer composer, int changed) {
        onClick.getClass();
        composer.startRestartGroup(1637813010);
        int dirtyFlags = (composer.changedInstance(onClick) ? 4 : 2) | changed | 0x30;
        if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 0x13) != 18)) {
            ImageVector missionIcon = Lists.missionIcon();
            String label = StringResources.stringResource(R.string.hud_plan_entry, composer);
            ModifierFactory defaultModifier = ModifierFactory.Default;
            // dirtyFlags << 6 & 0x1f80 moves onClick's 2/4 bits and the modifier's 16/32 bits into
            // IconLabelRow's third and fourth slots, so 2 becomes 128 and 16 becomes 1024.
            IconLabelRow(missionIcon, label, onClick, defaultModifier, composer, dirtyFlags << 6 & 0x1f80);
            // The default modifier replaces the caller's, and that default is what the restart
            // block records.
            modifier = defaultModifier;
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PlanEntryUpdate(onClick, modifier, changed, 1);
        }
    }

    /**
     * This draws a scaled, pill-shaped clickable row with an icon and a single label. All lengths
     * here are multiplied by PlayerUtils.scaleFactor.
     */
    public static final void IconLabelRow(ImageVector icon, String label, NullaryFunction onClick, Modifier2 modifier, Composer composer, int changed) {
        label.getClass();
        onClick.getClass();
        composer.startRestartGroup(2039598676);
        int dirtyFlags;
        // Each slot is asked of the composer only when the caller left it zero, as in
        // MissionItemRow.
        if ((changed & 6) == 0) {
            dirtyFlags = (composer.changed(icon) ? 4 : 2) | changed;
        } else {
            dirtyFlags = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyFlags |= composer.changed(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirtyFlags |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyFlags |= composer.changed(modifier) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 0x493) != 1170)) {
            float rowHeight = MissionDrawer.DRAWER_WIDTH;
            // The row height is DRAWER_WIDTH times the scale factor, so 40 at a factor of 1 and 60
            // at 1.5.
            Modifier2 sized = SizeModifiers.height(modifier, PlayerUtils.scaleFactor(composer) * rowHeight);
            RoundedShape circle = CornerShapes.CIRCLE;
            // The pill is clipped to a circle shape, filled with entryBackground, given a 1-unit
            // border and made clickable with onClick.
            Modifier2 clickable = DrawModifiers.clickable(null, onClick, false,
                    DrawModifiers.border(DrawModifiers.background(ClipModifiers.clip(sized, circle), ThemeColors.entryBackground, GraphicsShapes.RECTANGLE), 1, ThemeColors.border,
                    circle), 15);
            float padding = 16;
            // The whole pill is shifted 16 scaled units along x by an offset, not padding, so its
            // size does not change.
            Modifier2 padded = LayoutModifiers.offset(clickable, PlayerUtils.scaleFactor(composer) * padding, 0.0F, 2);
            VerticalAlignment centerVertically = AlignmentSet.CenterVertically;
            HorizontalArrangement startArrangement = Arrangements.Start;
            // Icon and label are 6 scaled units apart.
            RowPolicy rowPolicy = ScopeBuilder.rememberRowPolicy(Arrangements.spacedBy(PlayerUtils.scaleFactor(composer) * 6), centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            PersistentMap localMap = composer.currentLocalMap();
            Modifier2 rowMaterialized = ModifierBuilder.build(padded, composer);
            PaletteHolder.INSTANCE.getClass();
            ColorSpec spec = ColorPalette.DefaultSpec;
            composer.startBlock();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(ColorPalette.SurfaceRole, rowPolicy, composer);
            ComposerKt.set(ColorPalette.ContentRole, localMap, composer);
            ComposerKt.setHashCode(composer, hashCode, ColorPalette.TextRole);
            ComposerKt.setFlag(composer, ColorPalette.KeyBlock);
            ComposerKt.set(ColorPalette.IconRole, rowMaterialized, composer);
            long iconTint = ThemeColors.iconTint;
            // The icon is a square 16 scaled units wide, reusing the padding value as its size.
            float iconSize = PlayerUtils.scaleFactor(composer) * padding;
            AnimationLayout.Animate(icon, null, SizeModifiers.size(ModifierFactory.Default, iconSize), iconTint, composer, dirtyFlags & 0xe | 0xc30, 0);
            long textPrimary = ThemeColors.textPrimary;
            u2.k0_2 entryStyle = TextStyles.bodyLarge;
            // The label's font size is the bodyLarge size scaled with the same factor, drawn
            // semi-bold in the primary text colour.
            FileIo.Text(label, null, textPrimary, PlayerUtils.scaledFontSize(entryStyle.getFontSize(), composer), FontWeight.SemiBold, null, 0L, null, 0L, 0,
                    false, 1, 0, entryStyle, composer, dirtyFlags >> 3 & 0xe | 0x180180, 12607488, 114602);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block stores the caller's flags with the icon, label, onClick and
            // modifier.
            endRestartGroup.block = new RestartLambda(changed, 7, icon, label, onClick, modifier);
        }
    }
}
