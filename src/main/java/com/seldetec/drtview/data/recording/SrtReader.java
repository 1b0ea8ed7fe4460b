/*
 * read normalises line endings, splits the text into blocks at blank lines and takes the first
 * timing line in each block. The lines after it become the cue text. Blocks are dropped when they
 * have no timing line, when the end is not after the start, or when no text follows. time converts
 * the captured fields to milliseconds, and the whitespace helpers count Unicode space characters
 * as blank too. Events are sorted by start before being wrapped in a ListSource.
 */
package com.seldetec.drtview.data.recording;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Parses SRT subtitle text into a subtitle track laid out on a 1920x1080 canvas.
final class SrtReader {
    public static final SrtReader INSTANCE = new SrtReader();

    /**
     * Font size given to every run.
     */
    private static final float SIZE = 34f;
    private static final int RES_X = 1920;
    private static final int RES_Y = 1080;
    /**
     * Hours take any digit count, minutes and seconds one or two digits, and the fraction one to
     * three digits after a comma or a dot, e.g. 00:01:02,5 --> 00:01:03.250.
     */
    private static final Pattern TIME = Pattern.compile("(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");
    /**
     * Matches markup tags such as <i> and brace groups such as {\an8}; removing them keeps the
     * text between.
     */
    private static final Pattern TAG = Pattern.compile("<[^>]*>|\\{[^}]*\\}");

    private SrtReader() {}

    /**
     * e.g. 00:01:02,5 gives 0 + 60000 + 2000 + 500 = 62500 ms, because "5" is padded to "500".
     */
    private final long time(String h, String m, String s, String ms) {
        long hh = Long.parseLong(h) * 3600000L;
        long mm = Long.parseLong(m) * 60000L;
        long ss = Long.parseLong(s) * 1000L;
        // milliseconds are right-padded with zeros to three digits
        StringBuilder padded = new StringBuilder(ms);
        while (padded.length() < 3) padded.append('0');
        long frac = Long.parseLong(padded.toString());
        return hh + mm + ss + frac;
    }

    public final SubtitleTrack read(String text) {
        // Drops a leading byte order mark and turns CRLF and lone CR into LF, so splitting only
        // has to handle \n.
        String body = (text.startsWith("\ufeff") ? text.substring(1) : text).replace("\r\n", "\n").replace('\r', '\n');
        java.util.ArrayList<SubtitleEvent> events = new java.util.ArrayList<SubtitleEvent>();
        java.util.regex.Pattern blank = java.util.regex.Pattern.compile("\\n\\s*\\n");
        // split into cue blocks at blank lines
        Matcher separator = blank.matcher(body);
        List<String> blocks;
        // Text with no blank line is one block.
        if (!separator.find()) {
            blocks = Collections.singletonList(body);
        } else {
            blocks = new ArrayList<String>(10);
            int start = 0;
            do {
                blocks.add(body.substring(start, separator.start()));
                start = separator.end();
            } while (separator.find());
            // Text after the last separator becomes the final block, possibly empty.
            blocks.add(body.substring(start));
        }
        for (String block : blocks) {
            // The -1 limit keeps trailing empty strings instead of discarding them.
            java.util.List<String> lines = Arrays.asList(block.split("\n", -1));
            // index of the first line holding a timing range
            int timeIdx = -1;
            for (int i = 0; i < lines.size(); i++) {
                // Lines before the timing line, such as a cue number, are ignored.
                if (TIME.matcher((String) lines.get(i)).find()) { timeIdx = i; break; }
            }
            if (timeIdx < 0) continue;
            Matcher m = TIME.matcher(lines.get(timeIdx));
            if (!m.find()) continue;
            long s = time(m.group(1), m.group(2), m.group(3), m.group(4));
            long t = time(m.group(5), m.group(6), m.group(7), m.group(8));
            // Zero-length or reversed cues are skipped, e.g. 00:00:05,000 --> 00:00:05,000.
            if (t <= s) continue;
            java.util.List<String> rest = new java.util.ArrayList<String>();
            // Tags are removed before trailing whitespace is trimmed, so a line such as "</i>  "
            // ends up empty.
            for (String ln : lines.subList(timeIdx + 1, lines.size())) rest.add(trimEnd(TAG.matcher(ln).replaceAll("")));
            // drop trailing blank lines
            int end = rest.size();
            while (end > 0 && isBlank(rest.get(end - 1))) end--;
            java.util.List<String> kept = rest.subList(0, end);
            // Skips a timing line with no text after it.
            if (kept.isEmpty()) continue;
            boolean hasText = false;
            for (String k : kept) {
                if (!isBlank(k)) { hasText = true; break; }
            }
            if (!hasText) continue;
            java.util.List<java.util.List<SubtitleRun>> runs = new java.util.ArrayList<java.util.List<SubtitleRun>>(kept.size());
            // Each kept line becomes one line holding a single white run. Blank lines between text
            // lines stay as empty runs.
            for (String k : kept) runs.add(Collections.singletonList(new SubtitleRun(k, SIZE, 0xFFFFFFFFL, false)));
            java.util.List<java.util.List<SubtitleRun>> lineRuns = runs;
            // Every event gets the same fixed layout and colour values; only the times and the
            // lines vary.
            events.add(new SubtitleEvent(s, t, 2, 56, 56, 48, 2.2f, 1.2f, 0xFF000000L, 0x9B000000L, lineRuns));
        }
        java.util.Comparator<SubtitleEvent> cmp = (a, b) -> Long.compare(a.getStartMs(), b.getStartMs());
        if (events.size() > 1) {
            // Collections.sort is stable, so cues with equal start times keep their order in the
            // file.
            Collections.sort(events, cmp);
        }
        return new SubtitleTrack(RES_X, RES_Y, new ListSource(events));
    }

    private static boolean isWhitespace(char c) {
        // isSpaceChar also covers no-break spaces, which Character.isWhitespace rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    private static boolean isBlank(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (!isWhitespace(value.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Trims only the end, so leading indentation is kept.
     */
    private static String trimEnd(String value) {
        int end = value.length();
        while (end > 0 && isWhitespace(value.charAt(end - 1))) end--;
        return value.substring(0, end);
    }
}
