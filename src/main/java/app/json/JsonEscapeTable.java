/*
 * Builds two lookup tables when the class loads. escapeChars is indexed by escape letter and gives
 * back the character it stands for. tokenClasses gives each low character code a byte class.
 */
package app.json;

public final class JsonEscapeTable {
    
    public static final char[] escapeChars;
    
    public static final byte[] tokenClasses;
    /**
     * Stores c at the escape letter's index, for example escapeChars['n'] = '\n'. The letter 'u'
     * is never stored.
     */
    public static void putEscape(int c, char esc) {
        if (esc != 'u') {
            escapeChars[esc] = (char)c;
        }
    }
    
    static {
        // Size 117 fits every letter used here, since 'u' is 117 and is skipped.
        escapeChars = new char[117];
        for (int i = 0; i < 32; i++) {
        }
        putEscape('\b', 'b');
        putEscape('\t', 't');
        putEscape('\n', 'n');
        putEscape('\f', 'f');
        putEscape('\r', 'r');
        putEscape('/', '/');
        putEscape('"', '"');
        putEscape('\\', '\\');
        // Codes 126 and above fall outside this table.
        tokenClasses = new byte[126];
        // Entries 0 through 32 start at 127; the assignments below then overwrite some of them.
        for (int i = 0; i < 33; i++) {
            tokenClasses[i] = (byte)127;
        }
        tokenClasses[9] = (byte)3;
        tokenClasses[10] = (byte)3;
        tokenClasses[13] = (byte)3;
        tokenClasses[32] = (byte)3;
        tokenClasses[44] = (byte)4;
        tokenClasses[58] = (byte)5;
        tokenClasses[123] = (byte)6;
        tokenClasses[125] = (byte)7;
        tokenClasses[91] = (byte)8;
        tokenClasses[93] = (byte)9;
        tokenClasses[34] = (byte)1;
        tokenClasses[92] = (byte)2;
    }
}
