/*
 * Tokenizes CSS-style text held in a BoxReader byte buffer. readToken first skips whitespace and
 * block comments, then returns a run of identifier characters, or a single other character, or
 * null at the end of the data. Each byte is read as one character, so the text is handled byte by
 * byte rather than decoded as UTF-8. The two patterns match a voice tag and a size with its unit,
 * and buffer and text serve as per-instance scratch storage.
 */
package app.sort;

import app.playback.BoxReader;

import java.util.regex.Pattern;

public final class CssTokenizer {
    public static final Pattern SIZE_PATTERN;
    public static final Pattern VOICE_PATTERN;
    public final BoxReader buffer = new BoxReader();
    public final StringBuilder text = new StringBuilder();

    static {
        // Captures the quoted name in a tag such as [voice="narrator"], which yields narrator.
        Pattern compile = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
        VOICE_PATTERN = compile;
        // Matches "1.5em" as number 1.5 with unit em, and also ".5%"; a leading sign or a space
        // makes the match fail.
        SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    }

    /**
     * Collects ASCII letters, digits and the characters #, -, . and _ from the current position,
     * then advances the reader once by the number of bytes consumed. When the first byte is not
     * one of these, it returns an empty string and does not move. For "font-size:12px" it returns
     * "font-size" and stops at the colon.
     */
    public static String readIdentifier(BoxReader boxReader, StringBuilder sb) {
        sb.setLength(0);
        int position = boxReader.position;
        int limit = boxReader.limit;
        while (position < limit) {
            char c = (char) boxReader.data[position];
            if (!(c >= 'A' && c <= 'Z') && !(c >= 'a' && c <= 'z') && !((c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_')) {
                break;
            }
            position++;
            sb.append(c);
        }
        boxReader.skipBytes(position - boxReader.position);
        return sb.toString();
    }

    /**
     * Falling back to one raw byte makes every call advance by at least one byte while data
     * remains, so the colon in the example above comes back as ":".
     */
    public static String readToken(BoxReader boxReader, StringBuilder sb) {
        skipWhitespaceAndComments(boxReader);
        if (boxReader.bytesLeft() == 0) {
            return null;
        }
        String readIdentifier = readIdentifier(boxReader, sb);
        if (!readIdentifier.isEmpty()) {
            return readIdentifier;
        }
        return "" + (char) boxReader.readUnsignedByte();
    }

    public static void skipWhitespaceAndComments(BoxReader boxReader) {
        boolean skipped;
        do {
            skipped = false;
            // The loop repeats until a pass skips nothing, so a run of spaces, then a comment,
            // then more spaces is consumed in full.
            if (boxReader.bytesLeft() <= 0) {
                return;
            }
            int position = boxReader.position;
            byte[] data = boxReader.data;
            char c = (char) data[position];
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                boxReader.skipBytes(1);
                skipped = true;
            } else {
                int commentStart = position + 2;
                int limit = boxReader.limit;
                // Recognizing a comment opening needs two bytes before the limit, and a comment
                // that is never closed consumes everything up to the limit.
                if (commentStart <= limit) {
                    // "/*" opens a comment that runs to the next "*/" or to the limit
                    if (data[position] == 47 && data[position + 1] == 42) {
                        int index = commentStart;
                        while (true) {
                            int next = index + 1;
                            if (next >= limit) {
                                break;
                            }
                            if (((char) data[index]) == '*' && ((char) data[next]) == '/') {
                                limit = index + 2;
                                break;
                            }
                            index = next;
                        }
                        boxReader.skipBytes(limit - boxReader.position);
                        skipped = true;
                    }
                }
            }
        } while (skipped);
    }
}
