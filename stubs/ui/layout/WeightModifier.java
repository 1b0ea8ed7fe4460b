// Stand-in for Compose foundation's LayoutWeightElement (weight(weight, fill)) under an invented name: a s.w0_2.
package ui.layout;

public class WeightModifier extends s.w0_2 {
    public WeightModifier(float weight, boolean fill) {
        super(weight, fill);
    }
}
