/*
 * Holds one int code per keyword, set once at construction and read through public final fields;
 * nothing here checks the values, so duplicate or zero codes pass through unchanged.
 */
package app.token;

public final class KeywordTokens {

    public final int forToken;
    public final int newToken;
    public final int tryToken;
    public final int caseToken;
    public final int elseToken;
    public final int gotoToken;
    public final int thisToken;
    public final int breakToken;
    public final int catchToken;
    public final int classToken;
    public final int constToken;

    /**
     * Arguments are matched by position, so callers must pass the codes in this exact order;
     * swapping two int arguments still compiles but mislabels both fields.
     */
    public KeywordTokens(int forToken, int newToken, int tryToken, int caseToken,
        int elseToken, int gotoToken, int thisToken, int breakToken, int catchToken,
        int classToken, int constToken) {
        this.forToken = forToken;
        this.newToken = newToken;
        this.tryToken = tryToken;
        this.caseToken = caseToken;
        this.elseToken = elseToken;
        this.gotoToken = gotoToken;
        this.thisToken = thisToken;
        this.breakToken = breakToken;
        this.catchToken = catchToken;
        this.classToken = classToken;
        this.constToken = constToken;
    }
}
