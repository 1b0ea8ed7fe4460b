/*
 * An immutable value holding four integer insets. equals, hashCode and toString are defined over
 * all four, so instances can serve as keys or be compared directly.
 */
package app.tiles;

public final class VisibleAreaPadding {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public VisibleAreaPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VisibleAreaPadding)) return false;
        VisibleAreaPadding that = (VisibleAreaPadding) other;
        if (this.left != that.left) return false;
        if (this.top != that.top) return false;
        if (this.right != that.right) return false;
        // All four sides must match; the order of the checks only affects how early a mismatch
        // returns.
        return this.bottom == that.bottom;
    }

    @Override
    public int hashCode() {
        // Since Integer.hashCode returns the value itself, padding (1, 2, 3, 4) hashes to 1, then
        // 33, then 1026, then 31810.
        int result = Integer.hashCode(left);
        result = 31 * result + Integer.hashCode(top);
        result = 31 * result + Integer.hashCode(right);
        result = 31 * result + Integer.hashCode(bottom);
        return result;
    }

    @Override
    public String toString() {
        // For padding (1, 2, 3, 4), this produces VisibleAreaPadding(left=1, top=2, right=3,
        // bottom=4).
        StringBuilder builder = new StringBuilder();
        builder.append("VisibleAreaPadding(left=");
        builder.append(left);
        builder.append(", top=");
        builder.append(top);
        builder.append(", right=");
        builder.append(right);
        builder.append(", bottom=");
        builder.append(bottom);
        builder.append(")");
        return builder.toString();
    }
}
