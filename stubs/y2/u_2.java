// Stand-in for Compose ui-text's Font (a font resource and its weight); nothing is rendered with it.
package y2;

public class u_2 {
    public final int resId;
    public final n_2 weight;

    public u_2(int resId, n_2 weight) {
        this.resId = resId;
        this.weight = weight;
    }
}
