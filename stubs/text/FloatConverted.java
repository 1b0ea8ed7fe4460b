// Stand-in for Compose ui-text's AnnotatedString(text) under an invented name: a u2.ja_2.
package text;

public class FloatConverted extends u2.ja_2 {
    public FloatConverted(String text) {
        super(text);
    }
}
