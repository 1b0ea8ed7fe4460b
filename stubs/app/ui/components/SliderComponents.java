// Stand-in for Compose material3's Slider under the mission panel's invented name: a node whose onValueChange takes
// the new value (coerced into the range) as a Float; its text is the value.
package app.ui.components;

public final class SliderComponents {
    private SliderComponents() {
    }

    public static void Slider(float value, Object onValueChange, k1.k_2 modifier, boolean enabled,
            app.ui.range.FloatRange valueRange, int steps, Object onValueChangeFinished, SliderColors colors,
            w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode node = j2.LayoutNode.start(composer, modifier);
        node.text = String.valueOf(value);
        kotlin.jvm.functions.Function1 change = (kotlin.jvm.functions.Function1) onValueChange;
        node.onValueChange = v -> change.invoke(Math.max(valueRange.start,
                Math.min(valueRange.endInclusive, Float.parseFloat(String.valueOf(v)))));
        composer.endNode();
    }
}
