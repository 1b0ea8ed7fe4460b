// Stand-in for Compose material3's IconButton (with its Icon) and VerticalDivider under the mission panel's invented
// names: a clickable node (the click a test presses) holding the icon, and a plain node.
package app.motor;

public final class ButtonGroup {
    private ButtonGroup() {
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, icon as content) */
    public static void Buttons(Object onClick, k1.k_2 modifier, boolean enabled, Object colors, Object interactionSource,
            Object icon, w0.i_2 composer, int changed, int defaults) {
        boolean on = (defaults & 4) != 0 || enabled;
        k1.k_2 base = modifier == null ? k1.h_2.for_ : modifier;
        j2.LayoutNode.start(composer, m.ClickableElement.on(base, onClick, null, on));
        j2.LayoutNode iconNode = j2.LayoutNode.start(composer, k1.h_2.for_);
        iconNode.image = icon;
        composer.endNode();
        composer.endNode();
    }

    /** VerticalDivider(modifier, thickness, color) */
    public static void Divider(k1.k_2 modifier, float thickness, long color, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, modifier);
        composer.endNode();
    }
}
