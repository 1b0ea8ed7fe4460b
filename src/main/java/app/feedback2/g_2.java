package app.feedback2;

import app.telemetry2.FeedbackType;
import app.telemetry2.Snapshot;

/**
 * The feedback form's report-type pills (an R8 lambda group), by kind: 0 picks a bug report, 1 an idea. A bug
 * report offers its attachments (the screenshot when one was taken, and the app log), an idea goes without them.
 */
public final class g_2 implements db.l_2 {
    public final Snapshot screenshot;
    public final app.compose2.v0_2 reportType;
    public final app.compose2.v0_2 attachScreenshot;
    public final app.compose2.v0_2 attachLog;
    public final int kind;

    public g_2(Snapshot screenshot, app.compose2.v0_2 reportType, app.compose2.v0_2 attachScreenshot,
            app.compose2.v0_2 attachLog, int kind) {
        this.screenshot = screenshot;
        this.reportType = reportType;
        this.attachScreenshot = attachScreenshot;
        this.attachLog = attachLog;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        boolean bug = kind == 0;
        if (reportType.getValue() != (bug ? FeedbackType.BUG : FeedbackType.IDEA)) {
            reportType.setValue(bug ? FeedbackType.BUG : FeedbackType.IDEA);
            attachScreenshot.setValue(bug && screenshot != null);
            attachLog.setValue(bug);
        }
        return pa.r_2.for_;
    }
}
