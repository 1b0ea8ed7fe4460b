/*
 * Draws a feedback panel each time it is invoked with a composer and a change mask. The panel is a
 * bordered column holding three parts. A header row has Bug and Idea pills, a my-reports pill and
 * a close button. A form row has title and detail fields, bug-only timing and frequency choices on
 * the left, and attachment toggles on the right. A footer shows the send status and a send button.
 * All inputs come from fields captured at construction. Every layout node is built by the same
 * sequence before its children are emitted, and handlers are rebuilt only when the values they
 * capture differ.
 */
package app.feedback2;

import app.ui.u_2;

import app.telemetry2.BugReportManager;
import app.telemetry2.FeedbackType;
import reports.Frequency;
import app.telemetry2.SendResult;
import app.telemetry2.Snapshot;

import com.seldetec.drtview.R;

import app.ui.components.AlertComposables;

import buttons.IconButtons;

import pa.r_2;

import r1.h0_2;
import r1.w_2;

import app.map.n0;

import ui.layout.f1_2;
import ui.layout.j1_2;
import ui.layout.k1_2;
import ui.layout.m1_2;
import ui.layout.o1_2;
import ui.layout.q_2;
import ui.layout.w0_2;

import theme.AppColors;
import theme.AppShapes;
import theme.AppTypography;

import u2.k0_2;

import app.compose2.s2_2;
import app.compose2.v0_2;

import widgets.FeedbackWidgets;

/**
 * Every field is final and read only inside invoke. The v0_2 fields are read through getValue on
 * each run, while isSending, reportId and sendStatus stay fixed for the life of this instance.
 */
public final class FeedbackScreen implements app.coroutines.flow.BinaryFunction {
    /**
     * Blocks sending and picks the sending label on the send button. It is also captured by the
     * my-reports and close handlers.
     */
    public final boolean isSending;
    public final db.l_2 onMyReports;
    public final db.l_2 onClose;
    public final v0_2 reportType;
    public final v0_2 attachScreenshot;
    public final Snapshot screenshotState;
    public final v0_2 attachLog;
    public final v0_2 title;
    public final v0_2 detail;
    public final v0_2 whenOccurred;
    public final v0_2 frequency;
    /**
     * Used only by the screenshot attachment widget, together with screenshotState.
     */
    public final long reportId;
    /**
     * Null shows no status text. Otherwise its ordinal goes through a switch table that chooses
     * between the failure and rejection messages.
     */
    public final SendResult sendStatus;
    /**
     * Captured only by the send handler, along with every piece of form state.
     */
    public final db.d_2 onDismiss;

    public FeedbackScreen(boolean isSending, db.l_2 onMyReports, db.l_2 onClose,
                          v0_2 reportType, v0_2 attachScreenshot, Snapshot screenshotState,
                          v0_2 attachLog, v0_2 title, v0_2 detail, v0_2 whenOccurred,
                          v0_2 frequency, long reportId, SendResult sendStatus, db.d_2 onDismiss) {
        this.isSending = isSending;
        this.onMyReports = onMyReports;
        this.onClose = onClose;
        this.reportType = reportType;
        this.attachScreenshot = attachScreenshot;
        this.screenshotState = screenshotState;
        this.attachLog = attachLog;
        this.title = title;
        this.detail = detail;
        this.whenOccurred = whenOccurred;
        this.frequency = frequency;
        this.reportId = reportId;
        this.sendStatus = sendStatus;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the composer and obj2 a boxed Integer mask; any other types fail at these
        // casts.
        w0.i_2 composer = (w0.i_2) obj;
        int changed = (Integer) obj2;
        k1.a_2 headerRowAlignment = k1.v_2.import_;
        k1.ne columnAlignment = k1.v_2.public_;
        // Bit 0 of the mask, and whether the low two bits equal 2, are handed to the composer to
        // choose between building the panel and taking the else branch.
        if (composer.j(changed & 1, (changed & 3) != 2)) {
            k1.h_2 modifier = k1.h_2.for_;
            // Starts from the bare modifier and applies the 920 bound followed by two 0.94
            // fractions. The later wrappers then build on this result.
            k1.k_2 panelSize = o1_2.try_(o1_2.goto_(o1_2.throws_(modifier, 0.0F, 920, 1), 0.94F), 0.94F);
            a0.e_2 panelShape = AppShapes.panel;
            k1.k_2 clipped = o1.ja_2.new_(panelSize, panelShape);
            long surfaceColor = AppColors.surface;
            h0_2 rectangleShape = w_2.new_;
            // The clip and the 1-wide outline both use the panel shape, while the surface fill
            // uses the rectangle shape inside the clip, so the border follows the panel's corners.
            k1.k_2 panelModifier = m.h_2.catch_(m.h_2.this_(clipped, surfaceColor, rectangleShape), 1, AppColors.outline, panelShape);

            // Outer column of the panel
            q_2 panelPolicy = s.n_2.for_(s.ne.try_, columnAlignment, composer, 0);
            // The node key is the hash of a long read from the composer. It is taken, together
            // with the locals and the materialized modifier, before the node starts.
            int panelKey = Long.hashCode(composer.i);
            e1.d_2 panelLocals = composer.throw_();
            k1.k_2 panelMaterialized = k1.l_2.try_(panelModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 constructor = j2.ja_2.new_;
            // The composer flag decides whether the node is made with the shared constructor or
            // goes down the other branch. The four setters below run in both cases.
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            // Measure policy, locals, composite key and modifier are applied in this order. Every
            // later node in this method reuses these same setter objects.
            w0.j_2.private_(setMeasurePolicy, panelPolicy, composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, panelLocals, composer);
            Integer panelKeyBoxed = panelKey;
            j2.ly_2 setCompositeKey = j2.ja_2.this_;
            w0.j_2.import_(composer, panelKeyBoxed, setCompositeKey);
            j2.e_2 applyCompositeKey = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyCompositeKey);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, panelMaterialized, composer);

            // Header row: type selection, "my reports" and close button
            k1.k_2 headerWidth = o1_2.goto_(modifier, 1.0F);
            // Header spans full width with paddings of 16, 8, 8 and 4. Its alignment is shared
            // with the footer.
            k1.k_2 headerModifier = s.o_2.private_(headerWidth, 16.0F, 8.0F, 8.0F, 4.0F);
            k1_2 headerPolicy = j1_2.for_(s.ne.for_, headerRowAlignment, composer, 48);
            int headerKey = Long.hashCode(composer.i);
            e1.d_2 headerLocals = composer.throw_();
            k1.k_2 headerMaterialized = k1.l_2.try_(headerModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, headerPolicy, composer);
            w0.j_2.private_(setLocals, headerLocals, composer);
            // Performs both composite-key steps in one helper call, passing the key and the two
            // key setters.
            l0.ba_2.switch_(headerKey, composer, setCompositeKey, composer, applyCompositeKey);
            w0.j_2.private_(setModifier, headerMaterialized, composer);

            s.ba_2 pillSpacing = s.ne.break_(8.0F);
            m1_2 rowScope = m1_2.for_;
            // The pill row gets weight 1.0 with fill set in the header's row scope. Its pills are
            // separated by 8 units.
            k1.k_2 pillRowModifier = rowScope.new_(modifier, 1.0F, true);
            k1.a_2 contentRowAlignment = k1.v_2.while_;
            k1_2 pillRowPolicy = j1_2.for_(pillSpacing, contentRowAlignment, composer, 6);
            int pillRowKey = Long.hashCode(composer.i);
            e1.d_2 pillRowLocals = composer.throw_();
            k1.k_2 pillRowMaterialized = k1.l_2.try_(pillRowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, pillRowPolicy, composer);
            w0.j_2.private_(setLocals, pillRowLocals, composer);
            l0.ba_2.switch_(pillRowKey, composer, setCompositeKey, composer, applyCompositeKey);
            w0.j_2.private_(setModifier, pillRowMaterialized, composer);

            v0_2 reportType = this.reportType;
            v0_2 attachScreenshot = this.attachScreenshot;
            Snapshot screenshotState = this.screenshotState;
            v0_2 attachLog = this.attachLog;
            // The bug handler captures the type, both attachment flags and the screenshot state.
            // Any one of them differing, or the fetched value being the empty marker, builds a
            // fresh handler; otherwise the fetched one is reused.
            boolean changedBug = composer.break_(reportType) | composer.break_(attachScreenshot)
                    | composer.class_(screenshotState) | composer.break_(attachLog);
            Object onBugClick = composer.g();
            w0.ly_2 emptySlot = w0.d_2.for_;
            if (changedBug || onBugClick == emptySlot) {
                // The trailing 0 separates this handler from the idea handler, which uses the same
                // class with 1.
                onBugClick = new g_2(screenshotState, reportType, attachScreenshot, attachLog, 0);
                composer.C(onBugClick);
            }
            // Highlighted only while the selected type is BUG, so exactly one of the two type
            // pills is lit when the type is BUG or IDEA.
            AlertComposables.PillButton((db.l_2) onBugClick, ju.o_2.d(R.string.feedback_report_bug, composer),
                    null, false,
                    (FeedbackType) reportType.getValue() == FeedbackType.BUG, false, null, 0.0F,
                    new f1_2(16.0F, 8.0F, 16.0F, 8.0F), composer, 100663296, 236);
            boolean changedIdea = composer.break_(reportType) | composer.break_(attachScreenshot)
                    | composer.class_(screenshotState) | composer.break_(attachLog);
            Object onIdeaClick = composer.g();
            if (changedIdea || onIdeaClick == emptySlot) {
                onIdeaClick = new g_2(screenshotState, reportType, attachScreenshot, attachLog, 1);
                composer.C(onIdeaClick);
            }
            AlertComposables.PillButton((db.l_2) onIdeaClick, ju.o_2.d(R.string.feedback_suggest_idea, composer),
                    null, false,
                    (FeedbackType) reportType.getValue() == FeedbackType.IDEA, false, null, 0.0F,
                    new f1_2(16.0F, 8.0F, 16.0F, 8.0F), composer, 100663296, 236);
            // Ends the pill row, so the controls that follow sit directly in the header row.
            composer.public_(true);
            mb.c_2 range = BugReportManager.range;
            // The new-report count is read as observed state from the manager, so the label and
            // the highlight below follow it.
            s2_2 newReportCount = w0.j_2.break_(BugReportManager.newReportCount, composer);

            boolean isSending = this.isSending;
            db.l_2 onMyReports = this.onMyReports;
            boolean changedMyReports = composer.catch_(isSending) | composer.break_(onMyReports);
            Object onMyReportsClick = composer.g();
            if (changedMyReports || onMyReportsClick == emptySlot) {
                // Captures this rendering's isSending next to the callback. The trailing 2 here
                // and 3 on the close handler tell the two uses of the class apart.
                onMyReportsClick = new n.ba_2(isSending, onMyReports, 2);
                composer.C(onMyReportsClick);
            }
            String myReportsText;
            // A count above zero formats the with-new string with the count, for example 3 becomes
            // its argument. Zero or a negative count falls back to the plain label.
            if (((Number) newReportCount.getValue()).intValue() > 0) {
                composer.t(179855534);
                myReportsText = ju.o_2.e(R.string.feedback_my_reports_with_new,
                        new Object[]{((Number) newReportCount.getValue()).intValue()}, composer);
                composer.public_(false);
            } else {
                myReportsText = a5.ly_2.native_(composer, 179969087, R.string.feedback_my_reports, composer, false);
            }
            // The same count test highlights the pill, so the label and the highlight always
            // agree.
            AlertComposables.PillButton((db.l_2) onMyReportsClick, myReportsText, null, false,
                    ((Number) newReportCount.getValue()).intValue() > 0, false, null, 0.0F,
                    new f1_2(14.0F, 8.0F, 14.0F, 8.0F), composer, 100663296, 236);
            // A 4-unit gap separates the my-reports pill from the close button.
            s.o_2.this_(o1_2.static_(modifier, 4.0F), composer);
            db.l_2 onClose = this.onClose;
            boolean changedClose = composer.catch_(isSending) | composer.break_(onClose);
            Object onCloseClick = composer.g();
            if (changedClose || onCloseClick == emptySlot) {
                onCloseClick = new n.ba_2(isSending, onClose, 3);
                composer.C(onCloseClick);
            }
            IconButtons.CloseButton((db.l_2) onCloseClick, null, composer, 0);
            // Ends the header row.
            composer.public_(true);

            // Form row: text fields on the left, attachments on the right
            k1.k_2 formWidth = o1_2.goto_(modifier, 1.0F);
            // The weight is fixed at 1.0, so the error branch cannot run here. The footer repeats
            // the same check.
            double weight = 1.0F;
            if (!(weight > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            // The form row fills the width and takes weight 1.0 with fill set in the outer column,
            // with padding arguments of 16 and 0.
            k1.k_2 formModifier = s.o_2.package_(formWidth.else_(new w0_2(1.0F, true)), 16.0F, 0.0F, 2);
            // Places a 20-unit gap between the text column and the attachment column.
            k1_2 formPolicy = j1_2.for_(s.ne.break_(20), contentRowAlignment, composer, 6);
            int formKey = Long.hashCode(composer.i);
            e1.d_2 formLocals = composer.throw_();
            k1.k_2 formMaterialized = k1.l_2.try_(formModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, formPolicy, composer);
            w0.j_2.private_(setLocals, formLocals, composer);
            l0.ba_2.switch_(formKey, composer, setCompositeKey, composer, applyCompositeKey);
            w0.j_2.private_(setModifier, formMaterialized, composer);

            // The left column's weight of 1.25 against the right's 1.0 splits the row roughly 5:4
            // after the gap. For example, 980 free units give about 544 to the left and 436 to the
            // right.
            k1.k_2 leftModifier = m.h_2.throws_(o1_2.try_(rowScope.new_(modifier, 1.25F, true), 1.0F), m.h_2.return_(composer));
            q_2 leftPolicy = s.n_2.for_(s.ne.break_(10.0F), columnAlignment, composer, 6);
            int leftKey = Long.hashCode(composer.i);
            e1.d_2 leftLocals = composer.throw_();
            k1.k_2 leftMaterialized = k1.l_2.try_(leftModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, leftPolicy, composer);
            w0.j_2.private_(setLocals, leftLocals, composer);
            l0.ba_2.switch_(leftKey, composer, setCompositeKey, composer, applyCompositeKey);
            w0.j_2.private_(setModifier, leftMaterialized, composer);

            v0_2 title = this.title;
            String titleValue = (String) title.getValue();
            String titleLabel = ju.o_2.d(R.string.feedback_field_title, composer);
            // The hint follows the selected type, so switching type changes the hint text without
            // touching what the user has already entered.
            String titleHint = ju.o_2.d((FeedbackType) reportType.getValue() == FeedbackType.BUG ? R.string.feedback_title_hint_bug
                    : R.string.feedback_title_hint_idea, composer);
            k1.k_2 titleModifier = o1_2.goto_(modifier, 1.0F);
            boolean changedTitle = composer.break_(title);
            Object onTitleChange = composer.g();
            if (changedTitle || onTitleChange == emptySlot) {
                // Title, detail, screenshot and log change handlers all use this class, with tags
                // 26, 27, 28 and 29.
                onTitleChange = new u_2(title, 26);
                composer.C(onTitleChange);
            }
            AlertComposables.LabeledTextField(titleValue, (db.d_2) onTitleChange, titleModifier, titleLabel, false, null, null,
                    false, null, null, null, null, titleHint, composer, 384, 0, 4080);
            v0_2 detail = this.detail;
            String detailValue = (String) detail.getValue();
            String detailLabel = ju.o_2.d(R.string.feedback_field_detail, composer);
            String detailHint = ju.o_2.d((FeedbackType) reportType.getValue() == FeedbackType.BUG ? R.string.feedback_detail_hint_bug
                    : R.string.feedback_detail_hint_idea, composer);
            // The detail field fills the width and gets an extra 120 bound, making it taller than
            // the title field.
            k1.k_2 detailModifier = o1_2.class_(o1_2.goto_(modifier, 1.0F), 120, 0.0F, 2);
            boolean changedDetail = composer.break_(detail);
            Object onDetailChange = composer.g();
            if (changedDetail || onDetailChange == emptySlot) {
                onDetailChange = new u_2(detail, 27);
                composer.C(onDetailChange);
            }
            AlertComposables.LabeledTextField(detailValue, (db.d_2) onDetailChange, detailModifier, detailLabel, false, null, null,
                    false, null, null, null, null, detailHint, composer, 12583296, 0, 3952);

            // Bug reports also ask when it happened and how often
            FeedbackType selectedType = (FeedbackType) reportType.getValue();
            v0_2 whenOccurred = this.whenOccurred;
            v0_2 frequency = this.frequency;
            // The type is read once, so the whole bug section is added or left out as a unit. Any
            // type other than BUG emits only an empty group.
            if (selectedType == FeedbackType.BUG) {
                composer.t(-1376556504);
                FeedbackWidgets.SectionLabel(ju.o_2.d(R.string.feedback_when_label, composer), composer, 0);
                // The when-occurred choices use 6-unit spacing in both directions, and their
                // content is built by n0 over whenOccurred with tag 1.
                s.o_2.new_(null, s.ne.break_(6.0F), s.ne.break_(6.0F), null, 0, 0,
                        e1.g_2.try_(-531383692, new n0(whenOccurred, 1), composer), composer, 1573296, 57);
                FeedbackWidgets.SectionLabel(ju.o_2.d(R.string.feedback_frequency_label, composer), composer, 0);
                k1_2 frequencyRowPolicy = j1_2.for_(s.ne.break_(6.0F), contentRowAlignment, composer, 6);
                int frequencyRowKey = Long.hashCode(composer.i);
                e1.d_2 frequencyRowLocals = composer.throw_();
                k1.k_2 frequencyRowMaterialized = k1.l_2.try_(modifier, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(constructor);
                } else {
                    composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, frequencyRowPolicy, composer);
                w0.j_2.private_(setLocals, frequencyRowLocals, composer);
                l0.ba_2.switch_(frequencyRowKey, composer, setCompositeKey, composer, applyCompositeKey);
                w0.j_2.private_(setModifier, frequencyRowMaterialized, composer);
                composer.t(1079185929);
                // Labels are chosen by ordinal: 0 is always, 1 is sometimes and 2 is once. Any
                // other ordinal calls the error helper and returns null from invoke, leaving the
                // rest of the panel unbuilt.
                for (Frequency option : (Iterable<Frequency>) Frequency.entries) {
                    int ordinal = option.ordinal();
                    int labelRes;
                    if (ordinal == 0) {
                        labelRes = R.string.feedback_frequency_always;
                    } else if (ordinal == 1) {
                        labelRes = R.string.feedback_frequency_sometimes;
                    } else if (ordinal == 2) {
                        labelRes = R.string.feedback_frequency_once;
                    } else {
                        pb.a_2.else_();
                        return null;
                    }
                    String optionText = ju.o_2.d(labelRes, composer);
                    // A chip is selected when it equals the current frequency. When the frequency
                    // holds none of the listed options, no chip is selected.
                    boolean selected = (Frequency) frequency.getValue() == option;
                    // Keyed on the frequency state and the option's ordinal, so each chip keeps
                    // its own handler across redraws.
                    boolean changedOption = composer.break_(frequency) | composer.goto_(option.ordinal());
                    Object onOptionClick = composer.g();
                    if (changedOption || onOptionClick == emptySlot) {
                        onOptionClick = new a8.ly_2(28, option, frequency);
                        composer.C(onOptionClick);
                    }
                    FeedbackWidgets.Chip(optionText, selected, (db.l_2) onOptionClick, composer, 0);
                }
                a5.ly_2.abstract_(composer, false, true, false);
            } else {
                composer.t(-1375351410);
                composer.public_(false);
            }
            // An 8-unit spacer ends the left column's content.
            s.o_2.this_(o1_2.break_(modifier, 8.0F), composer);
            // Ends the left text column.
            composer.public_(true);

            // Attachments column
            k1.k_2 rightModifier = m.h_2.throws_(o1_2.try_(rowScope.new_(modifier, 1.0F, true), 1.0F), m.h_2.return_(composer));
            q_2 rightPolicy = s.n_2.for_(s.ne.break_(8.0F), columnAlignment, composer, 6);
            int rightKey = Long.hashCode(composer.i);
            e1.d_2 rightLocals = composer.throw_();
            k1.k_2 rightMaterialized = k1.l_2.try_(rightModifier, composer);
            // The setter objects are read again from the same static fields, so they are identical
            // to the ones used for the earlier nodes.
            j2.ne.for_.getClass();
            j2.ba_2 constructor2 = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor2);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy2 = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy2, rightPolicy, composer);
            j2.ly_2 setLocals2 = j2.ja_2.else_;
            w0.j_2.private_(setLocals2, rightLocals, composer);
            Integer rightKeyBoxed = rightKey;
            j2.ly_2 setCompositeKey2 = j2.ja_2.this_;
            w0.j_2.import_(composer, rightKeyBoxed, setCompositeKey2);
            j2.e_2 applyCompositeKey2 = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyCompositeKey2);
            j2.ly_2 setModifier2 = j2.ja_2.case_;
            w0.j_2.private_(setModifier2, rightMaterialized, composer);
            FeedbackWidgets.SectionLabel(ju.o_2.d(R.string.feedback_attach_label, composer), composer, 0);
            boolean screenshotChecked = (Boolean) attachScreenshot.getValue();
            boolean changedScreenshot = composer.break_(attachScreenshot);
            Object onScreenshotChange = composer.g();
            if (changedScreenshot || onScreenshotChange == emptySlot) {
                onScreenshotChange = new u_2(attachScreenshot, 28);
                composer.C(onScreenshotChange);
            }
            // The screenshot widget receives the shared screenshot state, the report id and the
            // checked flag. Its change handler updates only attachScreenshot.
            FeedbackWidgets.ScreenshotAttachment(screenshotState, reportId, screenshotChecked, (db.d_2) onScreenshotChange, composer, 48);
            String logTitle = ju.o_2.d(R.string.feedback_attach_log, composer);
            boolean logChecked = (Boolean) attachLog.getValue();
            String logDescription = ju.o_2.d(R.string.feedback_attach_log_desc, composer);
            boolean changedLog = composer.break_(attachLog);
            Object onLogChange = composer.g();
            if (changedLog || onLogChange == emptySlot) {
                onLogChange = new u_2(attachLog, 29);
                composer.C(onLogChange);
            }
            // The log toggle is shown enabled. Its change handler writes only attachLog.
            AlertComposables.SwitchRow(logTitle, logChecked, true, logDescription, 0L, (db.d_2) onLogChange, composer, 384, 48);
            FeedbackWidgets.AttachmentNote(0, composer);
            s.o_2.this_(o1_2.break_(modifier, 8.0F), composer);
            // The first call ends the attachment column and the second ends the form row.
            composer.public_(true);
            composer.public_(true);

            // Footer: send status and send button
            k1.k_2 footerModifier = s.o_2.finally_(m.h_2.this_(o1_2.goto_(modifier, 1.0F), AppColors.footer, rectangleShape), 16.0F, 10.0F);
            k1_2 footerPolicy = j1_2.for_(s.ne.break_(10.0F), headerRowAlignment, composer, 54);
            int footerKey = Long.hashCode(composer.i);
            e1.d_2 footerLocals = composer.throw_();
            k1.k_2 footerMaterialized = k1.l_2.try_(footerModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor2);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy2, footerPolicy, composer);
            w0.j_2.private_(setLocals2, footerLocals, composer);
            l0.ba_2.switch_(footerKey, composer, setCompositeKey2, composer, applyCompositeKey2);
            w0.j_2.private_(setModifier2, footerMaterialized, composer);

            SendResult sendStatus = this.sendStatus;
            int statusCase;
            // Null maps to -1. Through the table, case 1 shows the failure text, case 2 the
            // rejection text, and every other case an empty string.
            if (sendStatus == null) {
                statusCase = -1;
            } else {
                statusCase = p_2.$SwitchMap$c8$d3[sendStatus.ordinal()];
            }
            String statusText;
            if (statusCase == 1) {
                statusText = a5.ly_2.native_(composer, 1892783596, R.string.feedback_send_failed, composer, false);
            } else if (statusCase == 2) {
                statusText = a5.ly_2.native_(composer, 1892786638, R.string.feedback_send_rejected, composer, false);
            } else {
                composer.t(-1453078401);
                composer.public_(false);
                statusText = "";
            }
            long errorColor = AppColors.error;
            k0_2 captionStyle = AppTypography.caption;
            if (!(weight > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            // The status text takes weight 1.0 in the footer, in error colour and caption style,
            // ahead of the send button.
            fb.l_2.new_(statusText, new w0_2(1.0F, true), errorColor, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, captionStyle, composer, 384, 12582912, 131064);

            boolean canSend;
            // Sending is allowed only when the detail check returns false and no send is in
            // progress. The title is never checked.
            if (!mb.f_2.z((String) detail.getValue()) && !isSending) {
                canSend = true;
            } else {
                canSend = false;
            }
            // Sending takes priority over the detail prompt, so a send in progress with empty
            // detail still shows the sending label.
            String sendText = ju.o_2.d(isSending ? R.string.feedback_sending
                    : mb.f_2.z((String) detail.getValue()) ? R.string.feedback_send_need_detail : R.string.feedback_send,
                    composer);
            // The send button gets a 180 bound on the bare modifier.
            k1.k_2 sendModifier = o1_2.throws_(modifier, 180, 0.0F, 2);
            db.d_2 onDismiss = this.onDismiss;
            // The send handler captures the dismiss callback, every form state and the screenshot
            // state. A change in any of them rebuilds the handler, so it never sends stale values.
            boolean changedSend = composer.break_(onDismiss) | composer.break_(reportType) | composer.break_(title)
                    | composer.break_(detail) | composer.break_(whenOccurred) | composer.break_(frequency)
                    | composer.break_(attachScreenshot) | composer.class_(screenshotState) | composer.break_(attachLog);
            Object onSendClick = composer.g();
            if (changedSend || onSendClick == emptySlot) {
                onSendClick = new h_2(onDismiss, screenshotState, reportType, title, detail, whenOccurred, frequency,
                        attachScreenshot, attachLog, 0);
                composer.C(onSendClick);
            }
            // canSend is passed twice, so the button is enabled and highlighted together.
            AlertComposables.PillButton((db.l_2) onSendClick, sendText, sendModifier, canSend, canSend, false, null, 0.0F,
                    null, composer, 384, 480);
            // The first call ends the footer row and the second ends the outer column.
            composer.public_(true);
            composer.public_(true);
        } else {
            // Taken when the mask check in the if fails, so no part of the panel is emitted on
            // this call.
            composer.m();
        }
        // Both branches return the same shared object, so callers get no information from the
        // value.
        return r_2.for_;
    }
}
