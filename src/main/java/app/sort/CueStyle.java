/*
 * A mutable set of cue styling properties, plus a helper that accumulates a match score.
 */
package app.sort;

import java.util.Set;

public final class CueStyle {
    public int alignment;
    public int backgroundColor;
    public boolean bold;
    public int breakMode;
    public Set classes;
    public int fontColor;
    public String fontFamily;
    public int fontSize;
    public int fontSizeUnit;
    public String id;
    public boolean italic;
    public String language;
    public float lineHeight;
    public int marginLeft;
    public String textCase;
    public boolean underline;
    public int windowColor;

    /**
     * An empty value, or a score already at -1, leaves the score unchanged. Otherwise a mismatch
     * returns -1 and a match adds the increment, so ("c", "c", 2, 4) gives 6.
     */
    public static int addIfEqual(String value, String target, int score, int increment) {
        if (!value.isEmpty() && score != -1) {
            return !value.equals(target) ? -1 : score + increment;
        }
        return score;
    }
}
