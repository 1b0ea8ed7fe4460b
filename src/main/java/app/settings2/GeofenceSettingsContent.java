/*
 * Draws the geofence part of a safety settings screen through a Compose-style composer: an action
 * selector, then two editable distance fields (horizontal and vertical), both in metres. One class
 * serves as both the outer wrapper and the inner column. The wrapper case builds a fresh instance
 * with action 0 and passes it as content, so the state holders and callbacks reach the inner
 * column unchanged. Callbacks are remembered in composer slots and rebuilt only when a value they
 * capture changes.
 */
package app.settings2;

import com.seldetec.drtview.R;

import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Renders one of three pieces of content, chosen by $action: 1 wraps the geofence column in a
 * full-height legend, 0 draws the column itself (the servo channel selector of any other value waits in
 * GeofenceSettingsContentMovedCases).
 */
public final class GeofenceSettingsContent implements app.coroutines.flow.TernaryFunction {
    /**
     * Selects the branch in invoke. Only 1 and 0 are handled; any other value throws
     * IllegalArgumentException.
     */
    public final int $action;
    public final int $selectedChannel;
    /**
     * Expected to be a List of kotlin.Pair, where first is a numeric channel id and second its
     * display name. invoke casts these without checking.
     */
    public final Object $channels;
    public final boolean $greoFenceEnabled;
    public final w0.v0_2 $gfMaxHorDistance;
    public final Object $onValueChange;
    public final Object $onValueChangeDone1;
    /**
     * Stored as Object, but cast to w0.v0_2 in invoke and then to MutableState when the vertical
     * ParamValueAction is built.
     */
    public final Object $gfMaxVerDistance;

    public GeofenceSettingsContent(List channels, boolean enabled, db.i_2 onValueChange, w0.v0_2 gfMaxHorDistance,
                                   db.i_2 onValueChangeDone, w0.v0_2 gfMaxVerDistance, int selectedChannel, int action) {
        $action = action;
        $channels = channels;
        $greoFenceEnabled = enabled;
        $onValueChange = onValueChange;
        $gfMaxHorDistance = gfMaxHorDistance;
        $onValueChangeDone1 = onValueChangeDone;
        $gfMaxVerDistance = gfMaxVerDistance;
        $selectedChannel = selectedChannel;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {

        switch ($action) {
            case 1: {
                List channels = (List) this.$channels;
                db.i_2 onValueChange = (db.i_2) this.$onValueChange;
                db.i_2 onValueChangeDone = (db.i_2) this.$onValueChangeDone1;
                w0.v0_2 gfMaxVerDistance = (w0.v0_2) this.$gfMaxVerDistance;
                w0.i_2 currentComposer = (w0.i_2) p1;
                int flags = (Integer) p2;
                // j decides from the low bit and the 0x11 mask of the flags whether to draw. When
                // it returns false, only m() runs and nothing is emitted.
                if (currentComposer.j(flags & 1, (flags & 0x11) != 16)) {
                    k1.k_2 fillHeight = s.o1_2.goto_(k1.h_2.for_, 1.0F);
                    // The inner content is this same class with action 0, so every field is copied
                    // through, and e1.g_2.try_ wraps it under a fixed integer key.
                    ChartLayouts.drawLegend(fillHeight,
                            e1.g_2.try_(-1116488173,
                                    new GeofenceSettingsContent(channels, this.$greoFenceEnabled, onValueChange,
                                            this.$gfMaxHorDistance, onValueChangeDone, gfMaxVerDistance,
                                            this.$selectedChannel, 0), currentComposer),
                            currentComposer, 54);
                } else {
                    currentComposer.m();
                }

                return pa.r_2.for_;
            }
            case 0: {
                List channels = (List) this.$channels;
                db.i_2 onValueChange = (db.i_2) this.$onValueChange;
                db.i_2 onValueChangeDone = (db.i_2) this.$onValueChangeDone1;
                w0.v0_2 gfMaxVerDistance = (w0.v0_2) this.$gfMaxVerDistance;
                w0.i_2 currentComposer = (w0.i_2) p1;
                int value = (Integer) p2;
                if (currentComposer.j(value & 1, (value & 0x11) != 16)) {
                    // Column layout node holding the geofence controls
                    k1.k_2 columnModifier = s.o_2.extends_(k1.h_2.for_, 10);
                    s.q_2 columnPolicy = s.n_2.for_(s.ne.break_(8), k1.v_2.public_, currentComposer, 6);
                    int compositionId = Long.hashCode(currentComposer.i);
                    e1.d_2 localMap = currentComposer.throw_();
                    k1.k_2 materialized = k1.l_2.try_(columnModifier, currentComposer);
                    j2.ba_2 factory = j2.ja_2.new_;
                    // Node setup follows a fixed order: start the node, create it with the factory
                    // when h_3 is set or reuse it otherwise, then write policy, local map,
                    // composition id and modifier. public_(true) closes the node only after all
                    // three controls, so they are drawn inside it.
                    currentComposer.w();
                    if (currentComposer.h_3) {
                        currentComposer.super_(factory);
                    } else {
                        currentComposer.F();
                    }
                    w0.j_2.private_(j2.ja_2.goto_, columnPolicy, currentComposer);
                    w0.j_2.private_(j2.ja_2.else_, localMap, currentComposer);
                    w0.j_2.import_(currentComposer, compositionId, j2.ja_2.this_);
                    w0.j_2.extends_(currentComposer, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, materialized, currentComposer);

                    // Names are collected in list order, so their positions line up with the index
                    // found by the search below.
                    ArrayList channelNames = new ArrayList<>(qa.g_2.m(channels, 10));

                    int selectedIndex = 0;
                    Iterator channelIterator = channels.iterator();
                    while (true) {
                        boolean hasNext = channelIterator.hasNext();
                        if (!hasNext) {
                            break;
                        }
                        kotlin.Pair channelPair = (kotlin.Pair) channelIterator.next();
                        channelNames.add((String) channelPair.getSecond());
                    }

                    // This finds the position of the first pair whose first equals
                    // $selectedChannel. For example, ids [1, 4, 7] with 4 selected give 1, and 5
                    // selected gives -1.
                    Iterator selectionIterator = channels.iterator();
                    boolean found = false;
                    while (selectionIterator.hasNext()) {
                        int channelId = ((Number) ((kotlin.Pair) selectionIterator.next()).getFirst()).intValue();
                        if (channelId == $selectedChannel) {
                            found = true;
                            break;
                        }
                        selectedIndex++;
                    }

                    // When the selected channel is not in the list, -1 is passed to the selector.
                    int channelIndex = found ? selectedIndex : -1;

                    String geofenceLabel = ju.o_2.d(R.string.safety_gf_action, currentComposer);

                    boolean channelChanged1 = currentComposer.break_(onValueChange) |
                            currentComposer.break_(channels);
                    Object objValue = currentComposer.g();
                    w0.ly_2 empty = w0.d_2.for_;

                    // The selection callback is rebuilt when onValueChange or the channel list
                    // changes, or when the slot still holds the empty marker on the first pass.
                    // Otherwise the stored instance is reused.
                    if (channelChanged1 || objValue == empty) {
                        objValue = new FailsafeActionSetter(1, channels, onValueChange);
                        currentComposer.C(objValue);
                    }

                    // The same $greoFenceEnabled flag goes to this selector and to both distance
                    // panels below.
                    AlertComposables.showSelectedPage(geofenceLabel, channelNames, channelIndex, $greoFenceEnabled, 0.0f, 0.0f, null, null, null, (db.d_2) objValue, currentComposer, 0, 496);

                    String edgeText = ju.o_2.d(R.string.safety_gf_max_hor, currentComposer);

                    String distanceText = ju.o_2.d(R.string.safety_gf_dist_desc, currentComposer);
                    w0.v0_2 horizontalState = this.$gfMaxHorDistance;

                    // The state must hold a String, or the cast fails.
                    String distanceValue = (String) horizontalState.getValue();
                    boolean distanceChanged = currentComposer.break_(horizontalState);
                    objValue = currentComposer.g();

                    if (distanceChanged || objValue == empty) {
                        // ValueChangeHandler uses 17 for the horizontal state and 18 for the
                        // vertical one, and ParamValueAction uses 2 and 3 for the same pair; keep
                        // each code with its state.
                        ValueChangeHandler changeHandler = new ValueChangeHandler(horizontalState, 17);
                        objValue = changeHandler;
                        currentComposer.C(objValue);
                    }
                    db.d_2 onValueChange1 = (db.d_2) objValue;

                    // Slots are read with g() and written with C() in a fixed order. These
                    // remember blocks must therefore stay in the same order on every pass, or
                    // stored callbacks would be matched to the wrong slot.
                    boolean measurementChanged1 = currentComposer.break_(onValueChangeDone) | currentComposer.break_(horizontalState);
                    objValue = currentComposer.g();

                    if (measurementChanged1 || objValue == empty) {
                        // Rebuilt when the done callback or the horizontal state changes. The cast
                        // throws ClassCastException if the state object is not a MutableState.
                        objValue = new ParamValueAction(2, onValueChangeDone, (androidx.compose.runtime.MutableState) horizontalState);
                        currentComposer.C(objValue);
                    }

                    // Only the horizontal panel gets the distance description text; the vertical
                    // panel passes null in that position.
                    AlertComposables.showApplyPanel(edgeText, distanceValue, onValueChange1, "m", $greoFenceEnabled, false, distanceText, null, null, false, (db.l_2) objValue, currentComposer, 3072, 0, 928);

                    final w0.v0_2 distanceState = gfMaxVerDistance;
                    String verticalTitle = ju.o_2.d(R.string.safety_gf_max_ver, currentComposer);
                    Object verticalState = distanceState.getValue();

                    String verticalValueString = (String) verticalState;
                    boolean verticalChanged = currentComposer.break_(distanceState);
                    Object verticalHandler = currentComposer.g();

                    if (verticalChanged || verticalHandler == empty) {
                        ValueChangeHandler verticalHandlerChange = new ValueChangeHandler(distanceState, 18);
                        verticalHandler = verticalHandlerChange;
                        currentComposer.C(verticalHandler);
                    }
                    db.d_2 onVerticalChange = (db.d_2) verticalHandler;

                    // Keyed the same way as the horizontal pair, with code 3 tying the done action
                    // to the vertical state.
                    boolean verticalChanged1 = currentComposer.break_(onValueChangeDone) | currentComposer.break_(distanceState);
                    Object verticalPayload = currentComposer.g();

                    if (verticalChanged1 || verticalPayload == empty) {
                        verticalPayload = new ParamValueAction(3, onValueChangeDone, (androidx.compose.runtime.MutableState) distanceState);
                        currentComposer.C(verticalPayload);
                    }

                    AlertComposables.showApplyPanel(verticalTitle, verticalValueString, onVerticalChange, "m", $greoFenceEnabled, false, null, null, null, false, (db.l_2) verticalPayload, currentComposer, 3072, 0, 992);
                    // Closes the column node started by w(); the two calls must stay paired around
                    // the three controls.
                    currentComposer.public_(true);
                } else {
                    currentComposer.m();
                }

                Object result = pa.r_2.for_;
                return result;
            }
            // The other case has no caller in the program (moved aside to GeofenceSettingsContentMovedCases.java).
            default:
                throw new IllegalArgumentException("GeofenceSettingsContent case " + $action);
        }
    }

}
