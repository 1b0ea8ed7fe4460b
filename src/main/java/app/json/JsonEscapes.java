/*
 * Builds lookup tables for escaping JSON strings when the class loads, and uses them to write a
 * string as a quoted JSON literal. escapeTable maps each character below 0x5D to its escape text,
 * or to null if the character is left as is. escapeFlags parallels it, holding 1 for a hex escape
 * or the letter that follows the backslash. appendEscaped scans the input once, copies unescaped
 * runs in bulk and splices in table entries.
 */
package app.json;

public abstract class JsonEscapes {
    public static final String[] escapeTable;
    public static final byte[] escapeFlags;

    public static final char hexDigit(int nibble) {
        nibble &= 0x0F;
        // Masks to the low four bits, then maps 0–9 to '0'–'9' and 10–15 to lowercase 'a'–'f'; for
        // example 11 gives 11 + 87 = 98, which is 'b'.
        return (char) (nibble < 10 ? nibble + 48 : nibble + 87);
    }

    static {
        // Control characters get a four-digit hex escape; quote, backslash and the
        // usual whitespace characters get their two-character short forms.
        String[] table = new String[0x5D];
        for (int c = 0; c < 0x20; c++) {
            table[c] = "\\u"
                    + hexDigit(c >> 12)
                    + hexDigit(c >> 8)
                    + hexDigit(c >> 4)
                    + hexDigit(c);
        }
        table[0x22] = "\\\"";
        table[0x5C] = "\\\\";
        // These short forms overwrite the hex entries written by the loop above, so they must come
        // after it.
        table[0x09] = "\\t";
        table[0x08] = "\\b";
        table[0x0A] = "\\n";
        table[0x0D] = "\\r";
        table[0x0C] = "\\f";
        escapeTable = table;

        // 1 marks a hex escape, otherwise the character that follows the backslash.
        byte[] flags = new byte[0x5D];
        for (int c = 0; c < 0x20; c++) {
            flags[c] = 1;
        }
        flags[0x22] = '"';
        flags[0x5C] = '\\';
        flags[0x09] = 't';
        flags[0x08] = 'b';
        flags[0x0A] = 'n';
        flags[0x0D] = 'r';
        flags[0x0C] = 'f';
        escapeFlags = flags;
    }

    public static final void appendEscaped(String input, StringBuilder builder) {
        int startSegment = 0;
        builder.append('\"');
        int length = input.length();
        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);
            // Characters at or above the table length, or with a null entry, are copied unchanged.
            boolean shoudlEscape = c < escapeTable.length && escapeTable[c] != null;
            if (shoudlEscape) {
                // Flushes the unescaped run before c; if two escaped characters are adjacent, this
                // run is empty.
                builder.append(input, startSegment, i);
                builder.append(escapeTable[c]);
                startSegment = i + 1;
            }
        }

        // When nothing was escaped, the whole input is appended in one call.
        if (startSegment != 0) {
            builder.append(input, startSegment, input.length());
        } else {
            builder.append(input);
        }
        builder.append('\"');
    }
}
