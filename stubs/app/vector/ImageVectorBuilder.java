// Stand-in for Compose ui's ImageVector.Builder under an invented name: a x1.ly_2.
package app.vector;

import java.util.List;

public class ImageVectorBuilder extends x1.ly_2 {
    /** Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask) */
    public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth,
            float viewportHeight, long tint, int blendMode, boolean autoMirror, int mask) {
        super(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tint, blendMode, autoMirror, mask);
    }

    /** addPath(builder, pathData, fill) */
    public static void addPath(ImageVectorBuilder builder, List<?> pathData, Object fill) {
        x1.ly_2.case_(builder, pathData, fill);
    }

    /** build() */
    public ImageVector build() {
        return else_();
    }
}
