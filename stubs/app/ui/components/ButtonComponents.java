// Stand-in for Compose material3's TextButton with a text under the mission panel's invented name: a clickable node
// showing the label.
package app.ui.components;

public final class ButtonComponents {
    private ButtonComponents() {
    }

    public static void PromptButton(Object onClick, String label, k1.k_2 modifier, boolean a, boolean b, boolean c,
            Object colors, float elevation, Object contentPadding, w0.i_2 composer, int changed, int defaults) {
        j2.LayoutNode node = j2.LayoutNode.start(composer,
                m.ClickableElement.on(modifier == null ? k1.h_2.for_ : modifier, onClick, null, true));
        node.text = label;
        composer.endNode();
    }
}
