/*
 * format builds tab-separated lines, each a corner tag (TL, TR, BL, BR or BC) followed by text
 * with ASS override blocks for size, colour and bold. The speaker string is split at its first
 * space into a tag and a name. A null sample yields only the TL line ending in NO_TELEMETRY.
 * Otherwise, missing or non-finite values print as dashes, and numbers use Locale.US so the
 * decimal separator is a dot.
 */
package com.seldetec.drtview.data.recording;

import java.util.Arrays;
import java.util.Locale;

public final class TelemetrySubtitleFormat {
    public static final String NO_TELEMETRY = "NO TELEMETRY";
    public static final TelemetrySubtitleFormat INSTANCE = new TelemetrySubtitleFormat();

    /**
     * ASS hard break inside one corner's text; output lines themselves are separated by \n.
     */
    private static final String NEWLINE = "\\N";
    /**
     * Labels and small text use size 24 without bold, and values use size 40 with bold.
     */
    private static final String LABEL = "{\\fs24\\c&HB4B4B4&\\b0}";
    private static final String VALUE = "{\\fs40\\c&HFFFFFF&\\b1}";
    private static final String SMALL = "{\\fs24\\c&HD2D2D2&\\b0}";
    private static final String GAP = "   ";

    private TelemetrySubtitleFormat() {}

    // Strips line breaks and ASS override characters from free text.
    private final String clean(String value) {
        // Removing braces and backslashes stops free text from opening an override block or
        // inserting \N, e.g. "{Loiter}\n" becomes "Loiter".
        return trim(value.replace('\n', ' ').replace('\r', ' ').replace("{", "").replace("}", "").replace("\\", ""));
    }

    private final String fixed(Double value, int digits) {
        // null, NaN and infinities give "--"; otherwise the value is rounded, e.g. 12.345 with one
        // digit gives "12.3".
        if (value == null || !Double.isFinite(value.doubleValue())) return "--";
        return String.format(Locale.US, "%." + digits + "f", value.doubleValue());
    }

    private final String line(String tag, String body) {
        return tag + "\t" + body;
    }

    private final String pair(String key, String val, String suffix) {
        // e.g. pair("H", "12.3", " m") gives label H, value 12.3 and unit m, each in its own
        // style.
        return new StringBuilder(LABEL).append(key).append(" ").append(VALUE).append(val).append(SMALL).append(suffix).toString();
    }

    public final String format(String speaker, SubtitleSample sample) {
        int space = speaker.indexOf(' ');
        // "A1 Alpha" gives tag A1 and name Alpha, while a speaker with no space, such as "Alpha",
        // is used as both tag and name.
        String tag = space < 0 ? speaker : speaker.substring(0, space);
        String name = space < 0 ? speaker : speaker.substring(space + 1);
        String head;
        if (sample == null) {
            head = line("TL", VALUE + name + NEWLINE + SMALL + tag + GAP + NO_TELEMETRY);
            return head;
        }
        String mode = sample.getFlightMode();
        // A null or blank mode adds nothing after the tag.
        String modePart = (mode == null || isBlank(mode)) ? "" : (GAP + clean(mode));
        head = line("TL", VALUE + name + NEWLINE + SMALL + tag + modePart);

        Number percent = sample.getBatteryPercent();
        // intValue truncates, so 87.9 shows as 87%.
        String pack = percent == null ? "--%" : percent.intValue() + "%";
        Double voltage = sample.getBatteryVoltage();
        String packV = fixed(voltage, 1);
        Integer sats = sample.getSatellites();
        String satText = sats == null ? "--" : String.valueOf(sats.intValue());
        Double lat = sample.getLatitude();
        String gpsA = fixed(lat, 6);
        Double lon = sample.getLongitude();
        String gpsB = fixed(lon, 6);
        String topRight = line("TR", LABEL + "BAT " + VALUE + pack + SMALL + "  " + packV + "V" + NEWLINE + SMALL + "SAT " + satText + GAP + "GPS " + gpsA + ", " + gpsB);

        String base = line("BL", pair("H", fixed(sample.getHeightM(), 1), " m") + NEWLINE + pair("D", fixed(sample.getHomeDistanceM(), 1), " m"));
        String ref = line("BR", pair("H.S", fixed(sample.getHorizontalSpeedMps(), 1), " m/s") + NEWLINE + pair("V.S", fixed(sample.getVerticalSpeedMps(), 1), " m/s") + NEWLINE + pair("HDG", headToken(sample), "°"));
        java.util.ArrayList<String> rows = new java.util.ArrayList<String>(Arrays.asList(head, topRight, base, ref));
        Number obs = sample.getFrontObstacleM();
        // The BC obstacle line is added only when a front obstacle distance exists.
        if (obs != null) rows.add(line("BC", pair("OBS", fixed(Double.valueOf(obs.doubleValue()), 1), " m")));
        java.util.List<String> lines = rows;
        // Lines come out in the order TL, TR, BL, BR, then optionally BC.
        return String.join("\n", lines);
    }

    // Heading normalised to 0..359 and zero-padded to three digits.
    private final String headToken(SubtitleSample sample) {
        Number deg = sample.getHeadingDeg();
        if (deg == null) return "--";
        // Fractions are truncated first, and the double modulo maps negatives into range, e.g. -90
        // gives 270 and 725 gives 5, padded below to "005".
        int norm = ((deg.intValue() % 360) + 360) % 360;
        StringBuilder padded = new StringBuilder(String.valueOf(norm));
        while (padded.length() < 3) padded.insert(0, '0');
        return padded.toString();
    }

    private static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    private static boolean isBlank(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (!isWhitespace(value.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Trims both ends using the same wider whitespace test as isBlank.
     */
    private static String trim(String value) {
        int start = 0;
        int end = value.length();
        while (start < end && isWhitespace(value.charAt(start))) start++;
        while (end > start && isWhitespace(value.charAt(end - 1))) end--;
        return value.substring(start, end);
    }
}
