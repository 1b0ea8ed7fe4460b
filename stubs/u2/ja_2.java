// Stand-in for Compose ui-text's AnnotatedString (u2.ja_2 under its R8 name): its text and span style ranges.
package u2;

import java.util.Collections;
import java.util.List;

public class ja_2 {
    public Object this_;
    /** the text */
    public final String text;
    /** the span style ranges (u2.v_2), in push order */
    public final List<v_2> spanStyles;

    public ja_2() { this(""); }
    public ja_2(String text) { this(text, Collections.<v_2>emptyList()); }
    public ja_2(String text, List<v_2> spanStyles) {
        this.text = text;
        this.spanStyles = spanStyles;
    }

    @Override
    public String toString() { return text; }
}
