// Stand-in for Compose ui's ImageVector.Builder under its R8 name: it keeps the name and the added paths; else_()
// builds the ImageVector (x1.ba_2; nothing is drawn).
package x1;

import java.util.ArrayList;
import java.util.List;

public class ly_2 {
    public final String name;
    public final List<List<?>> paths = new ArrayList<>();

    /** Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask) */
    public ly_2(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tint,
            int blendMode, boolean autoMirror, int mask) {
        this.name = name;
    }

    /** addPath(builder, pathData, fill) */
    public static void case_(ly_2 builder, List<?> pathData, Object fill) {
        builder.paths.add(pathData);
    }

    /** build() */
    public ba_2 else_() {
        return new ba_2(name);
    }
}
