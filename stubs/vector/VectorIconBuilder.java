// Stand-in for Compose ui's ImageVector.Builder under an invented name: a twin (subclass) of x1.ly_2.
package vector;

public class VectorIconBuilder extends x1.ly_2 {
    public VectorIconBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight,
            long tint, int blendMode, boolean autoMirror, int mask) {
        super(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tint, blendMode, autoMirror, mask);
    }

    public static void addPath(x1.ly_2 builder, java.util.List<?> pathData, Object fill) {
        case_(builder, pathData, fill);
    }

    public VectorIcon build() {
        return new VectorIcon(name);
    }
}
