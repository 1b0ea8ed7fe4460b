/*
 * Returns the text of an MGRS message only when the flag is valid, the text is exactly 18
 * meaningful bytes that fit the MGRS pattern, and every part agrees with the message's numeric
 * zone, band, square, easting and northing fields. Any mismatch returns null.
 */
package com.seldetec.drtview.mavlink;

import com.IxbeNex.drt.msg_drt_mgrs;

import app.search.TextPattern;

import java.nio.charset.StandardCharsets;

public final class MgrsTextDecoder {
    public static final MgrsTextDecoder INSTANCE = new MgrsTextDecoder();

    private static final TextPattern MGRS = new TextPattern(
            "(?:0[1-9]|[1-5][0-9]|60)[C-HJ-NP-X] [A-HJ-NP-Z][A-HJ-NP-V] \\d{5} \\d{5}");

    private static final int TEXT_LENGTH = 18;

    private MgrsTextDecoder() {
    }

    public final String decode(final msg_drt_mgrs msg) {
        if (msg.valid != 1) return null;

        byte[] text = msg.text;
        if (text.length < TEXT_LENGTH) return null;
        // Every byte after the 18 text bytes must be zero padding.
        for (int i = TEXT_LENGTH; i < text.length; ++i) {
            if (text[i] != 0) return null;
        }
        String string = new String(text, 0, TEXT_LENGTH, StandardCharsets.UTF_8);
        if (!MGRS.matches(string)) return null;
        // For "33U UP 12345 67890", the zone is 33, the band is at index 2, the square is at 4 and
        // 5, the easting 12345 is at 7 to 11, and the northing 67890 is at 13 to 17.
        if (Integer.parseInt(string.substring(0, 2)) != msg.zone) return null;
        if (string.charAt(2) != msg.band) return null;
        if (msg.square.length < 2) return null;
        if (string.charAt(4) != msg.square[0]) return null;
        if (string.charAt(5) != msg.square[1]) return null;
        if (Long.parseLong(string.substring(7, 12)) != msg.easting) return null;
        if (Long.parseLong(string.substring(13, 18)) != msg.northing) return null;
        return string;
    }
}
