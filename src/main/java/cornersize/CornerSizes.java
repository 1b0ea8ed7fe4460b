package cornersize;

public abstract class CornerSizes {
    /**
     * Shared shape with all four corners at 50% of the shorter side.
     */
    public static final ShapeKey DEFAULT_CORNER;

    static {
        PercentCornerSize PercentCornerSize = new PercentCornerSize(50.0f);
        DEFAULT_CORNER = new ShapeKey(PercentCornerSize, PercentCornerSize, PercentCornerSize, PercentCornerSize);
    }

    /**
     * Same absolute size on all four corners, with one shared instance for each.
     */
    public static final ShapeKey createUniform(float size) {
        AbsoluteCornerSize AbsoluteCornerSize = new AbsoluteCornerSize(size);
        return new ShapeKey(AbsoluteCornerSize, AbsoluteCornerSize, AbsoluteCornerSize, AbsoluteCornerSize);
    }

    /** The same shape under the name the throttle gauge calls. */
    public static final ShapeKey rounded(float size) {
        return createUniform(size);
    }

    // The mission panel's shapes (rest; values chosen: 8 dp for fields and buttons, 12 dp for panels and the header).
    public static final ShapeKey medium = createUniform(8.0f);
    public static final ShapeKey large = createUniform(12.0f);
    public static final ShapeKey headerShape = large;
    public static final ShapeKey panelShape = large;

    public static final ShapeKey getMedium() {
        return medium;
    }

    public static final ShapeKey getLarge() {
        return large;
    }
}
