// Stand-in for Compose foundation's RowScope.weight under the mission panel's invented name: a ui.layout.WeightModifier
// after the modifier.
package app.ui.layout;

public final class RowWeights {
    private RowWeights() {
    }

    public static app.ui.modifier.Modifier2 weight(RowScopeImpl scope, k1.k_2 modifier, float weight) {
        return k1.Element.on(modifier, "weight", new ui.layout.WeightModifier(weight, true));
    }
}
