// Stand-in name for kotlin.text.Regex (invented): below c_2 in the chain mb.c_2 > app.search.c_2 > Regex > TextPattern.
package app.search;

public class Regex extends c_2 {
    public Regex(String pattern) {
        super(pattern);
    }
}
