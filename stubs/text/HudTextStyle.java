// Stand-in for Compose ui-text's TextStyle under an invented name: a twin (subclass) of u2.k0_2.
package text;

public class HudTextStyle extends u2.k0_2 {
    public HudTextStyle(long color, long fontSize, y2.n_2 fontWeight) {
        super(color, fontSize, fontWeight);
    }
}
