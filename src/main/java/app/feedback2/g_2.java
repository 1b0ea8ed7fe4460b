package app.feedback2;

import app.telemetry2.Snapshot;

/**
 * ReportTypeAction under its R8 name (the feedback form builds its report-type pills with it: 0 bug, 1 idea).
 */
public final class g_2 extends ReportTypeAction {
    public g_2(Snapshot screenshot, app.compose2.v0_2 reportType, app.compose2.v0_2 attachScreenshot,
            app.compose2.v0_2 attachLog, int kind) {
        super(screenshot, reportType, attachScreenshot, attachLog, kind);
    }
}
