package app.map;

import app.media2.MediaViewerKt;

/**
 * Moved aside from OverlayLambda.java: its kind 1 (MediaViewerKt.source's restart), which no file of the program
 * constructs, and MediaViewerKt declares no source yet; this file stays out of the build (README).
 */
final class OverlayLambdaMovedCases {
    static void invoke(OverlayLambda self, Object o) {
        String text = (String) self.text;
        k1.k_2 tag = (k1.k_2) self.tag;
        e1.ne state = (e1.ne) self.state;
        w0.i_2 composer = (w0.i_2) o;
        // For kind 1, number carries the flags that get |1, and flags is passed unchanged
        // as the last argument.
        int updatedFlags = w0.j_2.volatile_(self.number | 1);
        MediaViewerKt.source(text, self.onClick, tag, state, composer, updatedFlags, self.flags);
    }
}
