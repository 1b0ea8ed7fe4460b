/*
 * Emits one selectable item per option inside a column, taking the options from one of two lists
 * chosen by kind. Kind 0 walks the integers in IntOptions.VALUES, and any other kind walks the
 * strings in StreamTransport.options. For each option the code builds the item text and reuses or
 * creates a click handler stored in the composer. It then passes both, with a value built from
 * ThemeColors.TEXT, to t0.e_2.new_. Every handler receives the connectionType and baudRate states
 * given to the constructor.
 */
package app.settings2;

import app.options.SelectIntOption;
import app.options.TextContent;
import app.ui.theme.ThemeColors;
import app.video.StreamTransport;

import java.util.Iterator;
import java.util.List;

public final class ForEachSectionContent implements app.coroutines.flow.TernaryFunction {
    public final int kind;
    public final w0.v0_2 baudRate;
    public final w0.v0_2 connectionType;

    public ForEachSectionContent(int i, w0.v0_2 mutableState, w0.v0_2 mutableState2) {
        this.kind = i;
        this.connectionType = mutableState;
        this.baudRate = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object unit = pa.r_2.for_;
        w0.ly_2 empty = w0.d_2.for_;
        w0.v0_2 baudRate = this.baudRate;
        w0.v0_2 connectionType = this.connectionType;
        // kind is fixed at construction. 0 selects the integer list and every other value selects
        // the transport names, so a new list needs its own case before default.
        switch (this.kind) {
            case 0:
                s.r_2 columnScope = (s.r_2) obj;
                w0.i_2 composer = (w0.i_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                columnScope.getClass();
                // When composer.j returns false, no item is emitted and only composer.m() runs.
                if (composer.j(intValue & 1, (intValue & 17) != 16)) {
                    Iterator iterator = IntOptions.VALUES.iterator();
                    while (iterator.hasNext()) {
                        int value = ((Number) iterator.next()).intValue();
                        e1.ne text = e1.g_2.try_(-1129604474, new IntOptionLabel(value), composer);
                        // The | operator does not short-circuit, so both composer checks run on
                        // every pass. The stored handler is replaced when either check reports a
                        // change or when the slot still holds the w0.d_2.for_ marker.
                        boolean changed = composer.break_(connectionType) | composer.goto_(value);
                        Object rememberedValue = composer.g();
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new SelectIntOption(value, connectionType, baudRate);
                            composer.C(rememberedValue);
                        }
                        db.l_2 onClick = (db.l_2) rememberedValue;
                        float itemDefault = t0.c2_2.for_;
                        t0.e_2.new_(text, onClick, null, false, t0.c2_2.new_(ThemeColors.TEXT, composer), null, composer, 6, 444);
                    }
                } else {
                    composer.m();
                }
                return unit;
            default:
                s.r_2 columnScope2 = (s.r_2) obj;
                w0.i_2 composer2 = (w0.i_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                columnScope2.getClass();
                if (composer2.j(intValue2 & 1, (intValue2 & 17) != 16)) {
                    StreamTransport.Companion.getClass();
                    for (String name : (List<String>) StreamTransport.options) {
                        e1.ne text2 = e1.g_2.try_(2092332923, new TextContent(name, 15), composer2);
                        // Same rule as the integer case, keyed on connectionType and the option
                        // string.
                        boolean changed2 = composer2.break_(connectionType) | composer2.break_(name);
                        Object rememberedValue2 = composer2.g();
                        if (changed2 || rememberedValue2 == empty) {
                            rememberedValue2 = new OptionSelection(name, connectionType, baudRate, 2);
                            composer2.C(rememberedValue2);
                        }
                        db.l_2 onClick2 = (db.l_2) rememberedValue2;
                        float itemDefault2 = t0.c2_2.for_;
                        t0.e_2.new_(text2, onClick2, null, false, t0.c2_2.new_(ThemeColors.TEXT, composer2), null, composer2, 6, 444);
                    }
                } else {
                    composer2.m();
                }
                return unit;
        }
    }
}
