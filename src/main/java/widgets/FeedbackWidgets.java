package widgets;

import app.telemetry2.Snapshot;
import app.ui.components.AlertComposables;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

import com.seldetec.drtview.R;

/**
 * The feedback form's small pieces: section labels, the frequency chips, the screenshot attachment switch and the
 * note under the attachments.
 */
public final class FeedbackWidgets {
    private FeedbackWidgets() {
    }

    /** A section's label in the caption style. */
    public static void SectionLabel(String text, w0.i_2 composer, int changed) {
        fb.l_2.new_(text, null, ThemeColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                TextStyles.captionStyle, composer, 0, 0, 131066);
    }

    /** A choice chip: highlighted while selected; a press runs onClick. */
    public static void Chip(String text, boolean selected, db.l_2 onClick, w0.i_2 composer, int changed) {
        AlertComposables.PillButton(onClick, text, null, true, selected, false, null, 0.0F, null, composer, 0, 0);
    }

    /**
     * The screenshot switch: on or off through onCheckedChange while a screenshot was taken for this report
     * (reportId); without one it stays off and can't be switched.
     */
    public static void ScreenshotAttachment(Snapshot screenshot, long reportId, boolean checked, db.d_2 onCheckedChange,
            w0.i_2 composer, int changed) {
        AlertComposables.SwitchRow(ju.o_2.d(R.string.feedback_attach_screenshot, composer), checked && screenshot != null,
                screenshot != null, null, 0L, onCheckedChange, composer, 0, 0);
    }

    /** What goes with the report besides its text. */
    public static void AttachmentNote(int changed, w0.i_2 composer) {
        SectionLabel(ju.o_2.d(R.string.feedback_attach_note, composer), composer, 0);
    }
}
