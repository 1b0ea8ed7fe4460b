// Stand-in name for kotlin.text.Regex (invented): below Regex in the chain mb.c_2 > app.search.c_2 > Regex > TextPattern.
package app.search;

public class TextPattern extends Regex {
    public TextPattern(String pattern) {
        super(pattern);
    }
}
