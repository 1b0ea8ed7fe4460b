/*
 * Implements a three-argument function whose behaviour is picked by stateIndex, and only index 3
 * is handled here; any other index throws IllegalStateException. For index 3 each call draws one
 * numbered button row: it looks up the button's Kind in a map, builds a title that is marked when
 * that button's bit is set in an integer held by a State, and hands the list data to
 * AlertComposables.showSelectedPage. The selection callback is stored through the Composer and
 * rebuilt only when the value list or the index changes.
 */
package app.home;

import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;


import app.compose2.Composer;
import app.compose2.Empty;
import app.compose2.State;


import app.enums.EnumListView;
import app.enums.EnumValueList;

import app.ui.components.AlertComposables;
import joystick.Kind;
import app.lang.Unit;



import com.seldetec.drtview.mavlink.inspector.InspectorAction;

import java.util.ArrayList;
import java.util.Map;

public final class SettingsComposable implements TernaryFunction {
    public final int stateIndex;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    public final Object senary;
    public final Object primary;

/**
 * Stores six payloads as they are, with the given index choosing which invoke branch reads them.
 */
public SettingsComposable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.stateIndex = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
        this.quinary = obj5;
        this.senary = obj6;
    }

/**
 * Always selects branch 3 and puts each argument in the slot that branch casts it back from; note
 * str goes to primary and map to secondary.
 */
public SettingsComposable(Map map, String str, EnumListView enumListView, ArrayList arrayList, ArrayList arrayList2, State state) {
        this.stateIndex = 3;
        this.secondary = map;
        this.primary = str;
        this.tertiary = enumListView;
        this.quaternary = arrayList;
        this.quinary = arrayList2;
        this.senary = state;
    }

@Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.stateIndex) {
            case 3:
                Map buttonList = (Map) this.secondary;
                String label = (String) this.primary;
                EnumListView kindValueList = (EnumListView) this.tertiary;
                ArrayList allItems = (ArrayList) this.quaternary;
                ArrayList allLabels = (ArrayList) this.quinary;
                State showNumbers$delegate = (State) this.senary;
                Integer num = (Integer) obj;
                int intValue4 = num.intValue();
                Composer g5 = (Composer) obj2;
                int intValue5 = (Integer) obj3;
                // When bits 1 and 2 of the flags are clear, the caller gave no change info for the
                // index, so the composer is asked and 4 (changed) or 2 (same) is recorded.
                if ((intValue5 & 6) == 0) {
                    intValue5 |= g5.changed(intValue4) ? 4 : 2;
                }
                // Flags of exactly 18 (unchanged index plus bit 16) pass false, letting the
                // composer skip the row.
                if (g5.shouldExecute(intValue5 & 1, (intValue5 & 19) != 18)) {
                    // For example, a mask of 5 (binary 101) marks buttons 0 and 2 but not button
                    // 1.
                    boolean marked = (((Number) showNumbers$delegate.getValue()).intValue() & (1 << intValue4)) != 0;
                    Kind kind = (Kind) buttonList.get(num);
                    // A button missing from the map shows as Kind.NONE.
                    Kind kind2 = kind == null ? Kind.NONE : kind;
                    // With label "Button", index 0 and its bit set, this gives "Button 1  ●".
                    String str2 = label + " " + (intValue4 + 1) + (marked ? "  ●" : "");
                    EnumValueList kindValues = (EnumValueList) kindValueList;
                    int indexOf = kindValues.indexOf(kind2);
                    // True only when bits 1 to 3 of the flags equal 4, the changed marker set
                    // above.
                    boolean indexChanged = (intValue5 & 14) == 4;
                    boolean changed = g5.changed(kindValues) | indexChanged;
                    Object onSelect = g5.rememberedValue();
                    // Empty.instance means nothing was stored yet, so the callback is built on
                    // first run too.
                    if (changed || onSelect == Empty.instance) {
                        onSelect = new InspectorAction(intValue4, kindValues, 4);
                        g5.updateRememberedValue(onSelect);
                    }
                    AlertComposables.showSelectedPage(str2, allItems, indexOf, true, 180.0f, 48, null, allLabels, null, (UnaryFunction) onSelect, g5, 224256, 320);
                } else {
                    g5.skipToGroupEnd();
                }
                // Both the drawn and the skipped path return Unit.INSTANCE.
                return Unit.INSTANCE;
            default:
                // Cases 0-2 and the feature-section body wait in SettingsComposableMovedCases (nothing builds them).
                throw new IllegalStateException("SettingsComposable " + this.stateIndex);
        }
    }


}
