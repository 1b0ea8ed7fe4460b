/*
 * Draws one row of a parameter list. The item's position selects a MavParameter from $parameters,
 * and the row is marked pending or changed by looking up its name in the two name sets.
 * ParameterScreenKt.parameterRow then receives an edit handler and a ToggleFavoriteParamAction
 * built from the edit state, unit, description and change callback.
 */
package app.settings2;

import com.seldetec.drtview.mavlink.MavParameter;

import java.util.List;
import java.util.Set;

import app.home.ActionRunnable;

public final class ParameterRowContent2 implements db.k_2 {
    public final db.i_2 $onChange;
    public final z1.l_2 $editState;
    public final String $unit;
    public final String $description;
    public final w0.s2_2 $changedNames;
    public final db.d_2 $onEdit;
    public final w0.s2_2 $pendingNames;
    public final List $parameters;
    public final long $index;

    public ParameterRowContent2(List parameters, long index, db.d_2 onEdit, z1.l_2 editState, w0.s2_2 changedNames, String unit, String description, db.i_2 onChange, w0.s2_2 pendingNames) {
        this.$parameters = parameters;
        this.$index = index;
        this.$onEdit = onEdit;
        this.$editState = editState;
        this.$changedNames = changedNames;
        this.$unit = unit;
        this.$description = description;
        this.$onChange = onChange;
        this.$pendingNames = pendingNames;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        u.e_2 itemScope = (u.e_2) obj;
        int intValue = ((Number) obj2).intValue();
        w0.i_2 composer = (w0.i_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the caller left bits 1-2 (mask 6) or bits 4-5 (mask 48) unset, they are filled from
        // composer.break_ on the item scope and composer.goto_ on the position: 4 or 2, then 32 or
        // 16.
        int i = intValue2 & 6;
        int i2 = intValue2;
        if (i == 0) {
            i2 = intValue2 | (composer.break_(itemScope) ? 4 : 2);
        }
        if ((intValue2 & 48) == 0) {
            i2 |= composer.goto_(intValue) ? 32 : 16;
        }
        // 147 keeps bits 0, 1, 4 and 7, so the second argument is false only when the masked value
        // is 146, meaning bits 1, 4 and 7 are set and bit 0 is clear.
        if (composer.j(i2 & 1, (i2 & 147) != 146)) {
            // The position must lie within $parameters; List.get throws IndexOutOfBoundsException
            // otherwise.
            MavParameter mavParameter = (MavParameter) this.$parameters.get(intValue);
            composer.t(1667197963);
            boolean contains = ((Set) this.$pendingNames.getValue()).contains(mavParameter.getName());
            w0.s2_2 changedNames = this.$changedNames;
            Set set = (Set) changedNames.getValue();
            String name = mavParameter.getName();
            boolean contains2 = set.contains(name);
            db.d_2 onEdit = this.$onEdit;
            boolean editChanged = composer.break_(onEdit) | composer.break_(mavParameter);
            Object g = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (editChanged || g == empty) {
                g = new ActionRunnable(3, onEdit, mavParameter);
                composer.C(g);
            }
            db.l_2 onClick = (db.l_2) g;
            // The favourite action is rebuilt whenever the composer reports a change in any of its
            // six inputs or the slot is empty.
            boolean class_ = composer.class_(this.$editState) | composer.break_(mavParameter) | composer.break_(changedNames) | composer.break_(this.$unit) | composer.break_(this.$description) | composer.break_(this.$onChange);
            Object g2 = composer.g();
            if (class_ || g2 == empty) {
                g2 = new ToggleFavoriteParamAction(this.$editState, mavParameter, this.$unit, this.$description, this.$onChange, changedNames);
                composer.C(g2);
            }
            // The captured $index is passed for every row, not the per-item position used to look
            // up the parameter.
            ParameterScreenKt.parameterRow(mavParameter, this.$index, contains, contains2, onClick, (db.l_2) g2, composer, 0);
            composer.public_(false);
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
