// Stand-in for Compose material3's OutlinedTextField under the mission panel's invented name: a node holding the
// value as its text and onValueChange (what a test types into), with the placeholder composed inside it.
package app.motor;

public final class TextFields {
    private TextFields() {
    }

    public static void Outlined(String value, Object onValueChange, k1.k_2 modifier, boolean enabled, Object textStyle,
            Object label, Object placeholder, Object leadingIcon, Object trailingIcon, Object keyboardOptions,
            Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object shape, TextFieldColors colors,
            w0.i_2 composer, int changed, int changed1, int defaults) {
        j2.LayoutNode node = j2.LayoutNode.start(composer, modifier);
        node.text = value;
        node.onValueChange = (kotlin.jvm.functions.Function1) onValueChange;
        if (placeholder != null) {
            ((kotlin.jvm.functions.Function2) placeholder).invoke(composer, 0);
        }
        composer.endNode();
    }
}
