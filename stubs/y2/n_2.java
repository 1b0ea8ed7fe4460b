// Stand-in for Compose ui-text's FontWeight (goto_ = the weight, 1 to 1000) and its companion constants.
package y2;

public class n_2 {
    public static final n_2 const_ = new n_2(400);  // Normal
    public static final n_2 final_ = new n_2(500);  // Medium
    public static final n_2 super_ = new n_2(600);  // SemiBold
    public static final n_2 throw_ = new n_2(700);  // Bold
    public static final n_2 while_ = new n_2(300);  // Light

    public final int goto_;

    public n_2(int weight) {
        this.goto_ = weight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof n_2 && ((n_2) o).goto_ == goto_;
    }

    @Override
    public int hashCode() {
        return goto_;
    }
}
