// Stand-in for Compose foundation-layout's size modifiers (fillMax*, width, height, size, *In, wrapContent).
package s;

import k1.AnyModifier;
import k1.Element;
import k1.k_2;

public class o1_2 {
    /** fillMaxSize() */
    public static final w_2 try_ = new w_2("MaxSize", 1f);

    protected o1_2() {
    }

    /** fillMaxWidth(fraction) */
    public static AnyModifier goto_(k_2 m, float fraction) {
        return k1.Combined.of(m, new w_2("MaxWidth", fraction));
    }

    /** fillMaxSize(fraction) */
    public static AnyModifier try_(k_2 m, float fraction) {
        return k1.Combined.of(m, new w_2("MaxSize", fraction));
    }

    /** fillMaxHeight(fraction) */
    public static AnyModifier final_(k_2 m, float fraction) {
        return k1.Combined.of(m, new w_2("MaxHeight", fraction));
    }

    /** fillMaxHeight() */
    public static AnyModifier this_(k_2 m) {
        return final_(m, 1f);
    }

    /** height(dp) */
    public static AnyModifier break_(k_2 m, float height) {
        return Element.on(m, "height", height);
    }

    /** width(dp) */
    public static AnyModifier static_(k_2 m, float width) {
        return Element.on(m, "width", width);
    }

    /** size(dp) */
    public static AnyModifier import_(k_2 m, float size) {
        return Element.on(m, "size", size, size);
    }

    /** size(width, height) */
    public static AnyModifier native_(k_2 m, float width, float height) {
        return Element.on(m, "size", width, height);
    }

    /** requiredSize / minimumInteractiveComponentSize-like size(width, height) */
    public static AnyModifier for_(k_2 m, float width, float height) {
        return Element.on(m, "size", width, height);
    }

    /** widthIn(min, max) */
    public static AnyModifier switch_(k_2 m, float min, float max) {
        return Element.on(m, "widthIn", min, max);
    }

    /** heightIn(min, max) with defaults */
    public static AnyModifier class_(k_2 m, float min, float max, int mask) {
        return Element.on(m, "heightIn", min, max);
    }

    /** sizeIn / widthIn(min, max) with defaults */
    public static AnyModifier throws_(k_2 m, float min, float max, int mask) {
        return Element.on(m, "widthIn", min, max);
    }

    /** wrapContentSize() */
    public static AnyModifier else_(k_2 m) {
        return Element.on(m, "wrapContent");
    }
}
