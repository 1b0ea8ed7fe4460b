/*
 * Supplies Compose content for RC function lists through invoke, and state decides between two
 * different paths. In state 0 it shows a header with the item count and an arrow, and a remembered
 * expanded flag decides whether one slider item per function follows. In state 1 it forwards all
 * of its fields to the flight-mode RC map section and passes its own changed flags. Both
 * constructors fill the same fields, and state 1 reuses title and selected to carry its two
 * labels.
 */
package app.ui.components;

import app.compose2.ComposeRuntime;
import app.compose2.Composer;
import app.compose2.Empty;
import app.compose2.MutableState;
import app.ui.components.ConsoleLinesCollector;
import app.core.Unit;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.rc.RcAssignableFunction;
import app.rc.RcFunctionFlow;
import app.settings2.SettingsScreens;
import app.search.StringMatcher;
import app.ui.StateSetterAction;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Compose lambdas for a collapsible list of RC assignable functions (state 0)
 * and for the flight-mode RC map section (state 1).
 */
public final class RouteListContent implements BinaryFunction {

    /**
     * Set by the constructor, 0 or 1, and it picks the invoke branch. Any value other than 0 would
     * run the delegation branch.
     */
    public final int state;
    /**
     * A count template in state 0, where "%1$d" is replaced by the item count; the selected label
     * in state 1.
     */
    public final String title;
    public final List items;
    public final int[] offsets;
    public final int rowHeight;
    public final boolean visible;
    public final LinkedHashMap styles;
    /**
     * An RcFunctionFlow in state 0; in state 1 it holds the empty label String, so the cast at the
     * use site must match state.
     */
    public final Object selected;
    public final RcAssignmentLabels callbacks;
    public final ChannelBarLabels theme;
    public final InputCommand modifier;
    public final List keys;
    public final boolean enabled;
    public final BinaryFunction leadingContent;
    public final BinaryFunction trailingContent;

    public RouteListContent(String title, ArrayList items, int[] offsets, int rowHeight, boolean visible, LinkedHashMap styles, RcFunctionFlow selected, RcAssignmentLabels callbacks, ChannelBarLabels theme, InputCommand modifier, List keys, boolean enabled, BinaryFunction leadingContent, BinaryFunction trailingContent) {
        this.state = 0;
        this.title = title;
        this.items = items;
        this.offsets = offsets;
        this.rowHeight = rowHeight;
        this.visible = visible;
        this.styles = styles;
        this.selected = selected;
        this.callbacks = callbacks;
        this.theme = theme;
        this.modifier = modifier;
        this.keys = keys;
        this.enabled = enabled;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    public RouteListContent(int[] offsets, int rowHeight, boolean visible, LinkedHashMap styles, List keys, RcAssignmentLabels callbacks, ChannelBarLabels theme, InputCommand modifier, List items, String selectedLabel, String emptyLabel, boolean enabled, BinaryFunction leadingContent, BinaryFunction trailingContent, int marker) {
        this.state = 1;
        this.offsets = offsets;
        this.rowHeight = rowHeight;
        this.visible = visible;
        this.styles = styles;
        this.keys = keys;
        this.callbacks = callbacks;
        this.theme = theme;
        this.modifier = modifier;
        this.items = items;
        this.title = selectedLabel;
        this.selected = emptyLabel;
        this.enabled = enabled;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (state) {
            case 0:
                Composer composer = (Composer) o;
                int change = (Integer) o1;
                // The body is skipped only when bits 0 and 1 of change equal exactly 2.
                if (composer.shouldExecute(change & 1, (change & 3) != 2)) {
                    Object obj = composer.rememberedValue();
                    // The flag is created once, starting false, and stored in the slot table.
                    // Later passes read the same MutableState back, so the expanded setting
                    // survives recomposition.
                    if (obj == Empty.VALUE)
                        composer.updateRememberedValue(obj = ComposeRuntime.mutableStateOf(false));
                    MutableState expanded = (MutableState) obj;
                    // For example, a title of "Functions (%1$d)" with three items becomes
                    // "Functions (3)".
                    String countLabel = StringMatcher.replace(title, "%1$d",
                            String.valueOf(((ArrayList) items).size()));
                    String header = ConsoleLinesCollector.concat(countLabel, " ",
                            ((Boolean) expanded.getValue()) ? "▴" : "▾");
                    Object onToggle = composer.rememberedValue();
                    // The toggle action is remembered once and bound to the same flag, so the
                    // header gets a stable callback on every pass.
                    if (onToggle == Empty.VALUE)
                        composer.updateRememberedValue(onToggle = new StateSetterAction(expanded, 6));
                    SettingsScreens.headerRow.invoke(header, true,
                            (NullaryFunction) onToggle, composer, 432);
                    // A collapsed list emits only an empty group under its own key, which keeps
                    // the slot layout matched.
                    if (((Boolean) expanded.getValue()).booleanValue()) {
                        composer.startReplaceGroup(-1923299761);
                        for (Object obj2 : (ArrayList) items) {
                            RcAssignableFunction func = (RcAssignableFunction) obj2;
                            // The movable group is keyed by the function's parameter, so each
                            // item's composition state moves with its function when the list order
                            // changes.
                            composer.startMovableGroup(1897912597, func.parameter);
                            // The inverse of enabled is passed, so an enabled list sends false in
                            // that position.
                            AlertComposables.composeSliderItem(func, offsets, rowHeight, visible, styles,
                                    (RcFunctionFlow) selected, callbacks, theme, modifier, keys, !enabled,
                                    leadingContent, trailingContent, SettingsScreens.itemContent,
                                    SettingsScreens.headerRow, SettingsScreens.defaultStyle, composer, 0);
                            composer.end(false);
                        }
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1923092185);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) o;
                ((Integer) o1).getClass();
                AlertComposables.flightModeRcMapSection(
                        offsets, rowHeight, visible, styles, keys, callbacks, theme, modifier,
                        items, title, (String) selected, enabled,
                        leadingContent, trailingContent, composer2, ComposeRuntime.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
