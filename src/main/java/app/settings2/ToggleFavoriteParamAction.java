/*
 * Click handler that flips a MavParameter between favorite and normal. It calls scope.for_(0),
 * toggles the parameter's name in SettingsStore, then reports a label through onSelect with
 * AlertLevel.NORMAL.
 */
package app.settings2;

import app.ui.components.AlertLevel;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.MavParameter;

import java.util.Set;

public final class ToggleFavoriteParamAction implements app.coroutines.flow.NullaryFunction {
    public final z1.l_2 scope;
    public final MavParameter parameter;
    public final String favoriteLabel;
    public final String normalLabel;
    public final db.i_2 onSelect;
    public final w0.s2_2 favorites;

    public ToggleFavoriteParamAction(z1.l_2 scope, MavParameter parameter, String favoriteLabel, String normalLabel, db.i_2 onSelect, w0.s2_2 favorites) {
        this.scope = scope;
        this.parameter = parameter;
        this.favoriteLabel = favoriteLabel;
        this.normalLabel = normalLabel;
        this.onSelect = onSelect;
        this.favorites = favorites;
    }

    @Override
    public final Object invoke() {
        this.scope.for_(0);
        SettingsStore.INSTANCE.toggleFavoriteParam(this.parameter.getName());
        float spacing = ParameterScreenKt.getLargeSpacing();
        // The label is chosen by looking up the parameter name in the favorites set read at this
        // point, after the toggle call: favoriteLabel if the name is present, normalLabel
        // otherwise. A favorites value that is not a Set throws ClassCastException.
        this.onSelect.invoke(((Set) this.favorites.getValue()).contains(this.parameter.getName()) ? this.favoriteLabel : this.normalLabel, AlertLevel.NORMAL);
        return pa.r_2.for_;
    }
}
