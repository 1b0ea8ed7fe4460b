package app.feedback2;

import app.telemetry2.FeedbackDraft;
import app.telemetry2.FeedbackSituation;
import app.telemetry2.FeedbackType;
import app.telemetry2.Snapshot;

import reports.Frequency;

/**
 * The feedback form's send button (an R8 lambda group, kind 0): hands the form's draft to onSubmit. A blank title
 * takes the first line of the detail (at most 40 characters); the situation and frequency go only with a bug
 * report; the screenshot only when one was taken.
 */
public final class h_2 implements db.l_2 {
    public final db.d_2 onSubmit;
    public final Snapshot screenshot;
    public final app.compose2.v0_2 reportType;
    public final app.compose2.v0_2 title;
    public final app.compose2.v0_2 detail;
    public final app.compose2.v0_2 whenOccurred;
    public final app.compose2.v0_2 frequency;
    public final app.compose2.v0_2 attachScreenshot;
    public final app.compose2.v0_2 attachLog;
    public final int kind;

    public h_2(db.d_2 onSubmit, Snapshot screenshot, app.compose2.v0_2 reportType, app.compose2.v0_2 title,
            app.compose2.v0_2 detail, app.compose2.v0_2 whenOccurred, app.compose2.v0_2 frequency,
            app.compose2.v0_2 attachScreenshot, app.compose2.v0_2 attachLog, int kind) {
        this.onSubmit = onSubmit;
        this.screenshot = screenshot;
        this.reportType = reportType;
        this.title = title;
        this.detail = detail;
        this.whenOccurred = whenOccurred;
        this.frequency = frequency;
        this.attachScreenshot = attachScreenshot;
        this.attachLog = attachLog;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        FeedbackType type = (FeedbackType) reportType.getValue();
        String description = (String) detail.getValue();
        String reportTitle = (String) title.getValue();
        if (reportTitle.trim().isEmpty()) {
            String first = description.trim().split("\n", -1)[0];
            reportTitle = first.length() > 40 ? first.substring(0, 40) : first;
        }
        boolean bug = type == FeedbackType.BUG;
        onSubmit.invoke(new FeedbackDraft(type, reportTitle, description,
                bug ? (FeedbackSituation) whenOccurred.getValue() : null,
                bug ? (Frequency) frequency.getValue() : null,
                (Boolean) attachScreenshot.getValue() && screenshot != null,
                (Boolean) attachLog.getValue()));
        return pa.r_2.for_;
    }
}
