package com.seldetec.drtview.mavlink.ftp;

import app.playback.PlayerUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.search.MatchGroups;
import app.search.RegexMatch;
import app.search.StringMatcher;
import app.search.StringUtils;

import resources.StringResources;

import core.Pair2;

public final class MavlinkFtpProtocolKt {
    /**
     * Parse a `mftp://` URI into path + optional compId.
     *
     * Supported formats:
     * - mftp:///sd/log/file.bin        -> path="/sd/log/file.bin", compId=1 (default)
     * - mftp://;comp=5/sd/log/file.bin -> path="/sd/log/file.bin", compId=5
     *
     * The scheme is matched case-insensitively.
     * Returns null if not a valid mftp:// URI.
     */
    public static final Pair2 parseFtpUri(java.lang.String uri) {
        int compId = 1;
        if (!StringUtils.startsWith(uri, "mftp://", true)) {
            return null;
        }
        java.lang.String path = StringMatcher.removePrefix(uri, "mftp://");
        // Anchored with ^, so ;comp= counts only at the very start of the remainder, and only
        // digits are accepted. A form like ;comp=-1 does not match and stays in the path.
        Pattern pattern = Pattern.compile("^;comp=(\\d+)");
        Matcher matcher = pattern.matcher(path);
        RegexMatch match = StringResources.findMatch(matcher, 0, path);
        if (match != null) {
            // If the digit run cannot be converted and parsed is null, compId stays 1, but the
            // prefix is still removed below.
            java.lang.Integer parsed = StringUtils.toIntOrNull((java.lang.String) ((MatchGroups) match.getGroupValues()).get(1));
            if (parsed != null) {
                compId = parsed;
            }
            // group() is the whole match, for example ";comp=5", so removing it from
            // ";comp=5/sd/log/file.bin" leaves "/sd/log/file.bin".
            java.lang.String matched = match.matcher.group();
            path = StringMatcher.removePrefix(path, matched);
        }
        return new Pair2(path, compId);
    }

    /**
     * Maps 0 to 10 to fixed text in the same order as the ErrorCode constants. Any other code is
     * passed to concatNumber with the prefix "Unknown Error (" and the suffix ")".
     */
    public static final java.lang.String errorCodeToString(int code) {
        switch (code) {
            case 0:
                return "None";
            case 1:
                return "Fail";
            case 2:
                return "Fail (errno)";
            case 3:
                return "Invalid Data Size";
            case 4:
                return "Invalid Session";
            case 5:
                return "No Sessions Available";
            case 6:
                return "EOF";
            case 7:
                return "Unknown Command";
            case 8:
                return "File Already Exists";
            case 9:
                return "File Protected";
            case 10:
                return "File Not Found";
            default:
                return PlayerUtils.concatNumber(code, "Unknown Error (", ")");
        }
    }
}
