/*
 * Produces the text of an ASS subtitle script. A fixed header declares five styles on a 1920 by
 * 1080 canvas, and cue adds Dialogue lines built from multi-line content. Every line from one cue
 * call shares the same start and end, so a block of content shows as one timed overlay. Times come
 * from timestamp, which rejects negative values.
 */
package com.seldetec.drtview.data.recording;

import bb.c_2;

import lb.ba_2;
import lb.ly_2;

import app.search.f_2;

import pool.ErrorReporter;

import app.text2.Helpers;

/**
 * ASS subtitle text for recordings. Each content line of the form
 * "style<TAB>text" becomes one Dialogue event; lines without a tab are skipped.
 */
public final class AssSubtitle {
    public static final int $stable = 0;
    public static final AssSubtitle INSTANCE = new AssSubtitle();
    private static final String STYLE = "Arial,32,&H00FFFFFF,&H000000FF,&H00000000,&H64000000,0,0,0,0,100,100,0,0,1,2.2,1.2";
    /**
     * Styles TL, TR, BL, BR and BC carry alignments 7, 9, 1, 3 and 2 in the ASS numpad layout.
     * Bottom styles use a vertical margin of 48 and top ones 44. The Events Format line fixes the
     * field order that formatCue writes.
     */
    private static final String HEADER = "[Script Info]\n; DRTView flight data OSD\nScriptType: v4.00+\nPlayResX: 1920\nPlayResY: 1080\nWrapStyle: 2\nScaledBorderAndShadow: yes\n\n[V4+ Styles]\nFormat: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding\nStyle: TL,Arial,32,&H00FFFFFF,&H000000FF,&H00000000,&H64000000,0,0,0,0,100,100,0,0,1,2.2,1.2,7,56,56,44,1\nStyle: TR,Arial,32,&H00FFFFFF,&H000000FF,&H00000000,&H64000000,0,0,0,0,100,100,0,0,1,2.2,1.2,9,56,56,44,1\nStyle: BL,Arial,32,&H00FFFFFF,&H000000FF,&H00000000,&H64000000,0,0,0,0,100,100,0,0,1,2.2,1.2,1,56,56,48,1\nStyle: BR,Arial,32,&H00FFFFFF,&H000000FF,&H00000000,&H64000000,0,0,0,0,100,100,0,0,1,2.2,1.2,3,56,56,48,1\nStyle: BC,Arial,32,&H00FFFFFF,&H000000FF,&H00000000,&H64000000,0,0,0,0,100,100,0,0,1,2.2,1.2,2,56,56,48,1\n\n[Events]\nFormat: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n";

    private AssSubtitle() {
    }

    private static final boolean cue$lambda$0(String line) {
        return f_2.q(line, '\t');
    }

    private static final CharSequence formatCue(long startMs, long endMs, String line) {
        AssSubtitle assSubtitle = INSTANCE;
        String timestamp = assSubtitle.timestamp(startMs);
        String timestamp2 = assSubtitle.timestamp(endMs);
        String style = f_2.Q(line, '\t');
        // Fields follow the Events Format line: layer 0, start, end, style, empty name, margins
        // 0,0,0 so the style's margins apply, empty effect, then the text and a newline.
        return Helpers.buildFive("Dialogue: 0,", timestamp, ",", timestamp2, ",").append(style).append(",,0,0,0,,").append(f_2.M(line, '\t', line)).append("\n").toString();
    }

    public static boolean containsTab(String line) {
        return cue$lambda$0(line);
    }

    /** The line filter of cue (ActionDispatcher(16)): only "style<TAB>text" lines become events. */
    public static boolean writeLine(String line) {
        return cue$lambda$0(line);
    }

    private static final String padTime(long value, int length) {
        return f_2.D(length, String.valueOf(value));
    }

    /**
     * Each content line that passes writeLine becomes one Dialogue line with the given start and
     * end; if none pass, the result is an empty string.
     */
    public final String cue(int i, long startMs, long endMs, String content) {
        c_2 lineSplitter = new c_2(3, content);
        // The filter is ActionDispatcher(16) of app.compose.lambdas (writeLine); that lambda group waits on
        // other parts' classes, so the same function is handed on directly.
        kotlin.jvm.functions.Function1<String, Boolean> actionDispatcher = AssSubtitle::writeLine;
        ba_2 tokenizer = new ba_2(lineSplitter, true, actionDispatcher);
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        ly_2 it = new ly_2(tokenizer);
        int count = 0;
        while (it.hasNext()) {
            Object next = it.next();
            count++;
            if (count > 1) {
                sb.append((CharSequence) "");
            }
            sb.append(formatCue(startMs, endMs, (String) next));
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    public final String getHEADER() {
        return HEADER;
    }

    /** Formats milliseconds as H:MM:SS.cc. */
    public final String timestamp(long ms) {
        // A negative input is reported and yields null instead of a string.
        if (ms < 0L) {
            ErrorReporter.reportRequirement("Failed requirement.");
            return null;
        }
        // Hours are not padded and the fraction is truncated to centiseconds. For 3723456 ms that
        // gives hours 1, minutes 62 % 60 = 2, seconds 3723 % 60 = 3 and centiseconds 456 / 10 =
        // 45.
        return (ms / 3600000) + ":" + padTime((ms / 60000) % 60, 2) + ":" + padTime((ms / 1000) % 60, 2) + "." + padTime((ms % 1000) / 10, 2);
    }
}
