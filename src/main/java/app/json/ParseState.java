/*
 * Holds a shared instance with a qa.c_2 token buffer and a mutable depth counter.
 */
package app.json;

public final class ParseState {

    public static final ParseState INSTANCE = new ParseState();

    public final qa.c_2 tokenBuffer;

    public int depth;

    public ParseState() {
        tokenBuffer = new qa.c_2();
    }
}
