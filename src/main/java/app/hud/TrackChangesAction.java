/*
 * Composable body for the track-changes button. When the composer allows it, this code gets the
 * shared track-changes icon, chooses the label, colour and active state from the captured flags
 * and mode, remembers a click action keyed on those inputs, and calls
 * CommandResult.TrackActionButton. When the composer reports nothing to do, it skips to the end of
 * its group instead. The icon lives in a static slot of StringResources, so it is built on first
 * use and then reused by every instance.
 */
package app.hud;

import app.compose2.Composer;
import app.compose2.Empty;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.graphics.ColorUtils;
import app.graphics.SolidBrush;
import app.icons.StringResources;
import app.runtime.Unit;
import app.ui.components.ActionRunner;
import app.ui.theme.ThemeColors;
import app.vector.Icon;
import app.vector.ImageVectorBuilder;
import app.vector.VectorConstants;
import xmltree.PathBuilder;

public final class TrackChangesAction implements BinaryFunction {
    public final boolean visible;
    public final boolean duration;
    public final String offset;
    public final String selected;
    public final long event;
    public final TrackMode label;
    public final long listener;
    public final UnaryFunction mode;

    /**
     * visible holds the constructor's active argument and duration holds its visible argument;
     * invoke treats the first as the selected state.
     */
    public TrackChangesAction(boolean active, boolean visible, String offset, String selected, long event, TrackMode label, long listener, UnaryFunction it) {
        this.visible = active;
        this.duration = visible;
        this.offset = offset;
        this.selected = selected;
        this.event = event;
        this.label = label;
        this.listener = listener;
        this.mode = it;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        var $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // The body runs only if the composer agrees, given the lowest bit of the mask and whether
        // the low two bits differ from 2; otherwise the whole group is skipped.
        if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            $composer.skipToGroupEnd();
        } else {
            // The Filled.TrackChanges icon is built once and cached.
            Icon icon = StringResources.trackChangesIcon;
            if (icon == null) {
                // A 24 by 24 viewport with a single solid-filled path; the path commands below are
                // fixed outline data for the icon.
                var builder = new ImageVectorBuilder("Filled.TrackChanges", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorConstants.DEFAULT_FILL_TYPE;
                var color = ColorUtils.DEFAULT_COLOR;
                SolidBrush fill = new SolidBrush(color);
                var path = new PathBuilder(2);
                path.moveTo(19.07F, 4.93F);
                path.lineToRelative(-1.41F, 1.41F);
                path.curveTo(19.1F, 7.79F, 20.0F, 9.79F, 20.0F, 12.0F);
                path.curveToRelative(0.0F, 4.42F, -3.58F, 8.0F, -8.0F, 8.0F);
                path.reflectiveCurveToRelative(-8.0F, -3.58F, -8.0F, -8.0F);
                path.curveToRelative(0.0F, -4.08F, 3.05F, -7.44F, 7.0F, -7.93F);
                path.verticalLineToRelative(2.02F);
                path.curveTo(8.16F, 6.57F, 6.0F, 9.03F, 6.0F, 12.0F);
                path.curveToRelative(0.0F, 3.31F, 2.69F, 6.0F, 6.0F, 6.0F);
                path.reflectiveCurveToRelative(6.0F, -2.69F, 6.0F, -6.0F);
                path.curveToRelative(0.0F, -1.66F, -0.67F, -3.16F, -1.76F, -4.24F);
                path.lineToRelative(-1.41F, 1.41F);
                path.curveTo(15.55F, 9.9F, 16.0F, 10.9F, 16.0F, 12.0F);
                path.curveToRelative(0.0F, 2.21F, -1.79F, 4.0F, -4.0F, 4.0F);
                path.reflectiveCurveToRelative(-4.0F, -1.79F, -4.0F, -4.0F);
                path.curveToRelative(0.0F, -1.86F, 1.28F, -3.41F, 3.0F, -3.86F);
                path.verticalLineToRelative(2.14F);
                path.curveToRelative(-0.6F, 0.35F, -1.0F, 0.98F, -1.0F, 1.72F);
                path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
                path.curveToRelative(0.0F, -0.74F, -0.4F, -1.38F, -1.0F, -1.72F);
                path.verticalLineTo(2.0F);
                path.horizontalLineToRelative(-1.0F);
                path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                path.curveToRelative(0.0F, -2.76F, -1.12F, -5.26F, -2.93F, -7.07F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, fill);
                icon = builder.build();
                StringResources.trackChangesIcon = icon;
            }

            // Example: visible false, duration true and label TRACK give active true, the selected
            // string as text and listener as colour; any other label with visible false gives
            // ThemeColors.NEUTRAL, and visible true gives offset as text and event as colour
            // whatever the label.
            boolean sel = this.visible;
            boolean active = sel || this.duration;
            String display = sel ? this.offset : this.selected;
            long activeColor;
            if (sel) {
                activeColor = this.event;
            } else {
                activeColor = this.label == TrackMode.TRACK ? this.listener : ThemeColors.NEUTRAL;
            }

            // The non-short-circuit | makes all three changed calls run on every pass, so each one
            // compares against its own stored value. A new ActionRunner is remembered when the
            // selected state, the mode label or the mode function changes, or when nothing is
            // stored yet.
            boolean key1 = $composer.changed(sel) | $composer.changed(this.label.ordinal());
            boolean invalid = key1 | $composer.changed(this.mode);
            Object it = $composer.rememberedValue();
            if (invalid || it == Empty.INSTANCE) {
                it = new ActionRunner(sel, this.label, this.mode, 4);
                $composer.updateRememberedValue(it);
            }

            NullaryFunction supportedModes = (NullaryFunction) it;
            // icon is never null here, because the cache step above fills it when empty.
            CommandResult.TrackActionButton(icon, supportedModes, display, activeColor, active, $composer, 0, 0);
        }

        return Unit.INSTANCE;
    }
}
