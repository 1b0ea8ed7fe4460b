// Stand-in for Compose foundation's BasicTextField under the mission panel's invented name: a node holding the value
// as its text and onValueChange (what a test types into).
package app.ui;

public final class InputComponents {
    private InputComponents() {
    }

    public static void TextInput(String value, Object onValueChange, k1.k_2 modifier, boolean readOnly, Object textStyle,
            InputSpec keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines,
            Object visualTransformation, Object onTextLayout, Object interactionSource, Object cursorBrush,
            Object decorationBox, w0.i_2 composer, int changed, int changed1, int defaults) {
        j2.LayoutNode node = j2.LayoutNode.start(composer, modifier);
        node.text = value;
        node.onValueChange = (kotlin.jvm.functions.Function1) onValueChange;
        composer.endNode();
    }
}
