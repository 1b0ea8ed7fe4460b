/*
 * Draws one of four composable bodies, chosen by the state number that each constructor stores: a
 * "my reports" feedback card, a hand-off to DataStoreFile.Content, a parameter-difference dialog
 * with select-all and apply, or a loop over feature sections. Each constructor puts its six
 * captured values into the same six Object fields, so a field's meaning depends on the state, and
 * invoke casts the fields back for the branch it takes. invoke receives the composer and an
 * integer of change bits. It builds nested layouts, each started with composer.w() and then given
 * a measure policy, locals, a compound key and a modifier in a fixed order, and it keeps handler
 * objects across calls through composer.g() and composer.C(). Every branch returns the same unit
 * value.
 */
package app.feedback2;

import app.home.ActionDispatcher;
import app.home.DataStoreFile;
import app.map.SettingChoiceAction;
import app.settings.FeatureSection;
import app.settings.FeatureSource;
import app.settings2.ParameterDiffUpdater;
import app.settings2.SettingsScreens;
import app.settings2.StateSetter;
import app.telemetry2.ConnectionState;
import app.ui.components.AlertComposables;
import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.R;
import com.seldetec.drtview.data.parameter.ParameterDiffResult;
import app.ui.lambdas.l0_2;
import k.RfuUiState;
import kotlinx.coroutines.CoroutineScope;
import pa.r_2;
import r1.h0_2;
import r1.w_2;
import ui.layout.f1_2;
import ui.layout.j1_2;
import ui.layout.k1_2;
import ui.layout.m1_2;
import ui.layout.o1_2;
import ui.layout.q_2;
import ui.layout.w0_2;
import app.motor.l3_2;
import app.motor.p3_2;
import u2.k0_2;
import app.compose2.s2_2;
import app.compose2.v0_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One class serves four call sites of the two-argument BinaryFunction, told apart only by $state.
 */
public final class FeedbackContentLambda implements app.coroutines.flow.BinaryFunction {
    /**
     * Fixed at construction and must agree with the constructor that filled the six fields,
     * because invoke casts them by position with no check other than the cast itself; a value of 3
     * (or anything not 0 to 2) takes the default branch.
     */
    public final int $state;
    /**
     * Which captured value sits here depends on the constructor: the coroutine scope in state 0,
     * the outer modifier in state 1, the ParameterDiffResult in state 2 and the FeatureSource in
     * state 3.
     */
    public final Object localAdd;
    /**
     * Likewise per state: onClose in 0, the text in 1, onCancel in 2 and the LinkedHashMap of
     * section values in 3.
     */
    public final Object localComposer;
    public final Object localInvoke;
    public final Object localNextSlot;
    public final Object localStartGroup;
    public final Object localStartNode;

    /**
     * State-2 constructor for the parameter diff dialog. onCancel and onApply are the dialog's
     * handlers, allSelected and selectedCount are read with getValue during composition, and
     * selection is handed to the updater and apply objects.
     */
    public FeedbackContentLambda(db.l_2 onCancel, ParameterDiffResult result, s2_2 allSelected, i1.k_2 selection, db.d_2 onApply, s2_2 selectedCount) {
        this.$state = 2;
        this.localComposer = onCancel;
        this.localAdd = result;
        this.localNextSlot = allSelected;
        this.localInvoke = selection;
        this.localStartGroup = onApply;
        this.localStartNode = selectedCount;
    }

    /**
     * Runs the branch for $state. obj must be the composer and obj2 the change bits as an Integer;
     * a null obj2 makes the unboxing or the getClass call throw. All six fields are read into
     * locals first, and each branch then casts only the ones it uses.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int state = this.$state;
        h0_2 easing = w_2.new_;
        k1.h_2 modifierFactory = k1.h_2.for_;
        // Every value read through composer.g() is compared with this marker; a match, or a
        // changed input, makes the code build a new handler object and pass it to composer.C,
        // otherwise the stored object is reused.
        w0.ly_2 emptyMarker = w0.d_2.for_;
        // Returned by every branch, whichever path is taken.
        Object unit = r_2.for_;
        Object localInvoke = this.localInvoke;
        Object localNextSlot = this.localNextSlot;
        Object localStartGroup = this.localStartGroup;
        Object localStartNode = this.localStartNode;
        Object localComposer = this.localComposer;
        Object localAdd = this.localAdd;
        // 0: own feedback reports, 1: delegated content, 2: parameter diff dialog, other: feature sections
        switch (state) {
            case 0:
                {
                    // These casts mirror the state-0 constructor: localNextSlot is the load state,
                    // localStartNode the report list, localInvoke the report state and
                    // localStartGroup the new-feedback callback.
                    CoroutineScope coroutineScope = (CoroutineScope) localAdd;
                    db.l_2 onClose = (db.l_2) localComposer;
                    s2_2 loadState = (s2_2) localNextSlot;
                    s2_2 reports = (s2_2) localStartNode;
                    v0_2 reportState = (v0_2) localInvoke;
                    db.d_2 onNewFeedback = (db.d_2) localStartGroup;
                    w0.i_2 composer = (w0.i_2) obj;
                    int changed = (Integer) obj2;
                    // Content is emitted only when composer.j returns true for the low bit and for
                    // whether bits 0-1 differ from 2; for example changed = 2 gives (2 & 3) == 2
                    // and passes false, while changed = 3 passes true. Otherwise only composer.m()
                    // runs.
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        k1.k_2 cardSize = o1_2.try_(o1_2.goto_(o1_2.throws_(modifierFactory, 0.0F, 760, 1), 0.9F), 0.92F);
                        a0.e_2 cardShape = Spacing.spacingLarge;
                        // cardShape is passed both to o1.ja_2.new_ and to the bordered
                        // m.h_2.catch_ call, so the surface colour and the border use the same
                        // shape.
                        k1.k_2 cardModifier = m.h_2.catch_(m.h_2.this_(o1.ja_2.new_(cardSize, cardShape), ThemeColors.surface, easing), 1,
                                ThemeColors.border, cardShape);
                        q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
                        // Long.hashCode folds the long into an int as (int)(i ^ (i >>> 32)); for
                        // example i = 5 gives 5. The result is stored as the compound key just
                        // below.
                        int columnKey = Long.hashCode(composer.i);
                        e1.d_2 columnLocals = composer.throw_();
                        k1.k_2 columnModifier = k1.l_2.try_(cardModifier, composer);
                        j2.ne.for_.getClass();
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        // Node setup order that every later layout repeats: composer.w(), then
                        // super_(nodeFactory) when composer.h_3 is true or F() otherwise, then the
                        // measure policy, locals, compound key and modifier. This column stays
                        // open until the last composer.public_(true) of the branch.
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
                        w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
                        j2.ly_2 setLocals = j2.ja_2.else_;
                        w0.j_2.private_(setLocals, columnLocals, composer);
                        Integer columnKeyValue = columnKey;
                        j2.ly_2 setCompoundKey = j2.ja_2.this_;
                        w0.j_2.import_(composer, columnKeyValue, setCompoundKey);
                        j2.e_2 applyCompoundKey = j2.ja_2.break_;
                        w0.j_2.extends_(composer, applyCompoundKey);
                        j2.ly_2 setModifier = j2.ja_2.case_;
                        w0.j_2.private_(setModifier, columnModifier, composer);
                        k1.k_2 headerWidth = o1_2.goto_(modifierFactory, 1.0F);
                        float paddingLarge = 16;
                        float paddingSmall = 8;
                        k1.k_2 headerPadding = s.o_2.private_(headerWidth, paddingLarge, paddingSmall, paddingSmall, 4);
                        k1.a_2 centerVertically = k1.v_2.import_;
                        k1_2 headerPolicy = j1_2.for_(s.ne.for_, centerVertically, composer, 48);
                        int headerKey = Long.hashCode(composer.i);
                        e1.d_2 headerLocals = composer.throw_();
                        k1.k_2 headerModifier = k1.l_2.try_(headerPadding, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setMeasurePolicy, headerPolicy, composer);
                        w0.j_2.private_(setLocals, headerLocals, composer);
                        // Does in one call what the column did in two, passing the key together
                        // with setCompoundKey and applyCompoundKey.
                        l0.ba_2.switch_(headerKey, composer, setCompoundKey, composer, applyCompoundKey);
                        w0.j_2.private_(setModifier, headerModifier, composer);
                        String title = ju.o_2.d(R.string.feedback_my_reports, composer);
                        long textPrimary = ThemeColors.textPrimary;
                        k0_2 titleStyle = TextStyles.titleStyle;
                        m1_2 rowScope = m1_2.for_;
                        fb.l_2.new_(title, rowScope.new_(modifierFactory, 1.0F, true), textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, titleStyle, composer, 384, 12582912, 131064);
                        // The load state is read three times in the header (spinner, refresh
                        // enablement, offline notice) and again for the empty check, each with its
                        // own getValue call.
                        ConnectionState loadValue = (ConnectionState) loadState.getValue();
                        ConnectionState loading = ConnectionState.LOADING;
                        // Only while the state is LOADING does the header show the l3_2 element of
                        // size 18 and an 8-unit spacer before the refresh button.
                        if (loadValue == loading) {
                            // Both arms open a group with their own integer key and close it with
                            // composer.public_(false), so the calls stay balanced whichever arm
                            // runs.
                            composer.t(2114448234);
                            long accent = ThemeColors.accent;
                            l3_2.for_(o1_2.import_(modifierFactory, 18), accent, 2, 0L, 0, 0.0F, composer, 438, 56);
                            s.o_2.this_(o1_2.static_(modifierFactory, paddingSmall), composer);
                            composer.public_(false);
                        } else {
                            composer.t(2114633707);
                            composer.public_(false);
                        }
                        // The refresh action is recreated whenever the coroutine scope changes
                        boolean scopeChanged = composer.class_(coroutineScope);
                        Object refreshAction = composer.g();
                        if (scopeChanged || refreshAction == emptyMarker) {
                            refreshAction = new RfuUiState(coroutineScope, 1);
                            composer.C(refreshAction);
                        }
                        db.l_2 onRefresh = (db.l_2) refreshAction;
                        String refreshLabel = ju.o_2.d(R.string.feedback_refresh, composer);
                        // False exactly while the state is LOADING, so refresh stays disabled
                        // until the current load leaves that state.
                        boolean refreshEnabled = (ConnectionState) loadState.getValue() != loading;
                        float paddingMedium = 12;
                        float paddingTiny = 7;
                        AlertComposables.Button(onRefresh, refreshLabel, null, refreshEnabled, false, false, null, 0.0F,
                                new f1_2(paddingMedium, paddingTiny, paddingMedium, paddingTiny), composer, 100663296, 244);
                        // onClose goes to SettingsScreens.showExtendsBlock as the last item of the
                        // header row, and the following public_(true) ends that row.
                        SettingsScreens.showExtendsBlock(onClose, null, composer, 0);
                        composer.public_(true);
                        // The offline notice appears only for OFFLINE; LOADING and every other
                        // state render nothing here.
                        if ((ConnectionState) loadState.getValue() == ConnectionState.OFFLINE) {
                            composer.t(-1075645651);
                            String offlineText = ju.o_2.d(R.string.feedback_mine_offline, composer);
                            long warning = ThemeColors.warning;
                            k0_2 captionStyle = TextStyles.captionStyle;
                            fb.l_2.new_(offlineText, s.o_2.finally_(modifierFactory, paddingLarge, 2), warning, 0L, null, null, 0L, null, 0L,
                                    0, false, 0, 0, captionStyle, composer, 432, 12582912, 131064);
                            composer.public_(false);
                        } else {
                            composer.t(-1075360761);
                            composer.public_(false);
                        }
                        k1.k_2 listWidth = o1_2.goto_(modifierFactory, 1.0F);
                        // The weight is the constant 1.0, which passes the greater-than-zero
                        // guard, so the message call is never reached.
                        if (!(1.0F > 0.0)) {
                            t.l_2.for_("invalid weight; must be greater than zero");
                        }
                        // The report box carries w0_2(1.0F, true) before its 16 by 8 padding,
                        // unlike the header and button rows, which use only width and padding.
                        k1.k_2 listPadding = s.o_2.finally_(listWidth.else_(new w0_2(1.0F, true)), paddingLarge, paddingSmall);
                        l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
                        int boxKey = Long.hashCode(composer.i);
                        e1.d_2 boxLocals = composer.throw_();
                        k1.k_2 boxModifier = k1.l_2.try_(listPadding, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
                        w0.j_2.private_(setLocals, boxLocals, composer);
                        l0.ba_2.switch_(boxKey, composer, setCompoundKey, composer, applyCompoundKey);
                        w0.j_2.private_(setModifier, boxModifier, composer);
                        // The empty text needs both an empty list and a state other than LOADING;
                        // an empty list while loading still takes the list arm, with no items and
                        // the header spinner visible.
                        if (((List) reports.getValue()).isEmpty() && (ConnectionState) loadState.getValue() != loading) {
                            composer.t(1018872436);
                            String emptyText = ju.o_2.d(R.string.feedback_mine_empty, composer);
                            long textMuted = ThemeColors.textMuted;
                            k0_2 bodyStyle = TextStyles.bodyStyle;
                            k1.b center = k1.v_2.class_;
                            fb.l_2.new_(emptyText, s.j_2.for_.for_(modifierFactory, center), textMuted, 0L, null, null, 0L, null, 0L, 0,
                                    false, 0, 0, bodyStyle, composer, 384, 12582912, 131064);
                            composer.public_(false);
                        } else {
                            composer.t(1019197657);
                            s.ba_2 itemSpacing = s.ne.break_(paddingSmall);
                            s.w_2 fillSize = o1_2.try_;
                            // Rebuilt only when reports differs from the stored input; a different
                            // reportState alone keeps the old SlamState.
                            boolean reportsChanged = composer.break_(reports);
                            Object listContent = composer.g();
                            if (reportsChanged || listContent == emptyMarker) {
                                listContent = new SlamState(reports, reportState);
                                composer.C(listContent);
                            }
                            // The list gets fillSize, 8-unit spacing between items and the
                            // SlamState as its item content.
                            s4.v_2.try_(fillSize, null, null, itemSpacing, null, null, false, null, (db.d_2) listContent, composer, 24582, 494);
                            composer.public_(false);
                        }
                        // Ends the report box that was opened before the empty check.
                        composer.public_(true);
                        k1.k_2 buttonsPadding = s.o_2.abstract_(o1_2.goto_(modifierFactory, 1.0F), paddingLarge, 0.0F, paddingLarge, paddingMedium, 2);
                        k1_2 buttonsPolicy = j1_2.for_(s.ne.break_(paddingSmall), k1.v_2.while_, composer, 6);
                        int buttonsKey = Long.hashCode(composer.i);
                        e1.d_2 buttonsLocals = composer.throw_();
                        k1.k_2 buttonsModifier = k1.l_2.try_(buttonsPadding, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setMeasurePolicy, buttonsPolicy, composer);
                        w0.j_2.private_(setLocals, buttonsLocals, composer);
                        l0.ba_2.switch_(buttonsKey, composer, setCompoundKey, composer, applyCompoundKey);
                        w0.j_2.private_(setModifier, buttonsModifier, composer);
                        // Both buttons keep their own slot and are rebuilt when onNewFeedback
                        // changes; the only difference is the first SettingChoiceAction argument,
                        // 13 for the bug report and 14 for the idea.
                        boolean bugHandlerChanged = composer.break_(onNewFeedback);
                        Object reportBug = composer.g();
                        if (bugHandlerChanged || reportBug == emptyMarker) {
                            reportBug = new SettingChoiceAction(13, onNewFeedback);
                            composer.C(reportBug);
                        }
                        // Each button takes weight 1 from rowScope, the same call the header title
                        // uses.
                        AlertComposables.Button((db.l_2) reportBug, ju.o_2.d(R.string.feedback_report_bug, composer),
                                rowScope.new_(modifierFactory, 1.0F, true), false, false, false, null, 0.0F, null, composer, 0, 504);
                        boolean ideaHandlerChanged = composer.break_(onNewFeedback);
                        Object suggestIdea = composer.g();
                        if (ideaHandlerChanged || suggestIdea == emptyMarker) {
                            suggestIdea = new SettingChoiceAction(14, onNewFeedback);
                            composer.C(suggestIdea);
                        }
                        AlertComposables.Button((db.l_2) suggestIdea, ju.o_2.d(R.string.feedback_suggest_idea, composer),
                                rowScope.new_(modifierFactory, 1.0F, true), false, false, false, null, 0.0F, null, composer, 0, 504);
                        // Ends the button row and then the outer column; the four composer.w()
                        // calls in this branch are matched by these and the two earlier
                        // public_(true) calls.
                        composer.public_(true);
                        composer.public_(true);
                    } else {
                        // With no content emitted, the branch still returns unit below.
                        composer.m();
                    }
                    return unit;
                }
            case 1:
                {
                    // State-1 casts: localAdd is the outer modifier, localComposer the text and
                    // the other four fields are modifiers in constructor order.
                    k1.k_2 outerModifier = (k1.k_2) localAdd;
                    String text = (String) localComposer;
                    k1.k_2 firstModifier = (k1.k_2) localNextSlot;
                    k1.k_2 secondModifier = (k1.k_2) localStartNode;
                    k1.k_2 thirdModifier = (k1.k_2) localInvoke;
                    k1.k_2 fourthModifier = (k1.k_2) localStartGroup;
                    w0.i_2 composer = (w0.i_2) obj;
                    ((Integer) obj2).getClass();
                    // All six values are forwarded unchanged, with w0.j_2.volatile_(1) as the last
                    // argument instead of the caller's bits.
                    DataStoreFile.Content(outerModifier, text, firstModifier, secondModifier, thirdModifier, fourthModifier, composer,
                            w0.j_2.volatile_(1));
                    return unit;
                }
            case 2:
                {
                    // These casts mirror the state-2 constructor field by field.
                    db.l_2 onCancel = (db.l_2) localComposer;
                    ParameterDiffResult result = (ParameterDiffResult) localAdd;
                    s2_2 allSelected = (s2_2) localNextSlot;
                    i1.k_2 selection = (i1.k_2) localInvoke;
                    db.d_2 onApply = (db.d_2) localStartGroup;
                    s2_2 selectedCount = (s2_2) localStartNode;
                    w0.i_2 composer = (w0.i_2) obj;
                    int changed = (Integer) obj2;
                    // Same change-bit check as the reports card; for changed = 2 the dialog body
                    // is skipped and composer.m() runs.
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // The dialog modifier wraps o1_2.throws_ with 600, a 0.9 fraction, the
                        // large spacing shape, the surface colour and a 24-unit s.o_2.extends_
                        // step.
                        k1.k_2 dialogModifier = s.o_2.extends_(m.h_2.this_(o1.ja_2.new_(o1_2.try_(o1_2.throws_(modifierFactory, 0.0F, 600, 1),
                                0.9F), Spacing.spacingLarge), ThemeColors.surface, easing), 24);
                        s.v_2 top = s.ne.try_;
                        k1.ne start = k1.v_2.public_;
                        q_2 columnPolicy = s.n_2.for_(top, start, composer, 0);
                        int columnKey = Long.hashCode(composer.i);
                        e1.d_2 columnLocals = composer.throw_();
                        k1.k_2 columnModifier = k1.l_2.try_(dialogModifier, composer);
                        j2.ne.for_.getClass();
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
                        w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
                        j2.ly_2 setLocals = j2.ja_2.else_;
                        w0.j_2.private_(setLocals, columnLocals, composer);
                        Integer columnKeyValue = columnKey;
                        j2.ly_2 setCompoundKey = j2.ja_2.this_;
                        w0.j_2.import_(composer, columnKeyValue, setCompoundKey);
                        j2.e_2 applyCompoundKey = j2.ja_2.break_;
                        w0.j_2.extends_(composer, applyCompoundKey);
                        j2.ly_2 setModifier = j2.ja_2.case_;
                        w0.j_2.private_(setModifier, columnModifier, composer);
                        k1.k_2 headerWidth = o1_2.goto_(modifierFactory, 1.0F);
                        // spaceBetween and centerVertically are reused by the header row, and
                        // spaceBetween also by the button row.
                        s.e_2 spaceBetween = s.ne.goto_;
                        k1.a_2 centerVertically = k1.v_2.import_;
                        k1_2 headerPolicy = j1_2.for_(spaceBetween, centerVertically, composer, 54);
                        int headerKey = Long.hashCode(composer.i);
                        e1.d_2 headerLocals = composer.throw_();
                        k1.k_2 headerModifier = k1.l_2.try_(headerWidth, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setMeasurePolicy, headerPolicy, composer);
                        w0.j_2.private_(setLocals, headerLocals, composer);
                        l0.ba_2.switch_(headerKey, composer, setCompoundKey, composer, applyCompoundKey);
                        w0.j_2.private_(setModifier, headerModifier, composer);
                        String title = ju.o_2.d(R.string.param_diff_title, composer);
                        long textPrimary = ThemeColors.textPrimary;
                        fb.l_2.new_(title, null, textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.titleStyle, composer,
                                384, 12582912, 131066);
                        // The header control receives the same onCancel as the Cancel button
                        // further down.
                        SettingsScreens.showExtendsBlock(onCancel, null, composer, 0);
                        composer.public_(true);
                        float paddingLarge = 16;
                        s.o_2.this_(o1_2.break_(modifierFactory, paddingLarge), composer);
                        // The summary block is a column with the surfaceVariant background and
                        // medium shape, padded by 12 on every side through s.o_2.extends_.
                        k1.k_2 summaryBackground = m.h_2.this_(o1_2.goto_(modifierFactory, 1.0F), ThemeColors.surfaceVariant, Spacing.spacingMedium);
                        float paddingMedium = 12;
                        k1.k_2 summaryPadding = s.o_2.extends_(summaryBackground, paddingMedium);
                        q_2 summaryPolicy = s.n_2.for_(top, start, composer, 0);
                        int summaryKey = Long.hashCode(composer.i);
                        e1.d_2 summaryLocals = composer.throw_();
                        k1.k_2 summaryModifier = k1.l_2.try_(summaryPadding, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setMeasurePolicy, summaryPolicy, composer);
                        w0.j_2.private_(setLocals, summaryLocals, composer);
                        l0.ba_2.switch_(summaryKey, composer, setCompoundKey, composer, applyCompoundKey);
                        w0.j_2.private_(setModifier, summaryModifier, composer);
                        // The summary resource is formatted with two arguments read from the file
                        // header, the vehicle id and the stack, in that order.
                        String summary = ju.o_2.e(R.string.param_diff_vehicle_stack_summary,
                                new Object[]{result.getFileHeader().getVehicleId(), result.getFileHeader().getStack()},
                                composer);
                        k0_2 labelStyle = TextStyles.labelStyle;
                        fb.l_2.new_(summary, null, ThemeColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                                384, 12582912, 131066);
                        // The warning line is emitted only when getVehicleIdMismatch is true; the
                        // other arm emits an empty group with its own key.
                        if (result.getVehicleIdMismatch()) {
                            composer.t(-892701403);
                            fb.l_2.new_(a5.ly_2.import_(modifierFactory, 4, composer, R.string.param_diff_vehicle_id_warning, composer), null,
                                    ThemeColors.warning, 0L, y2.n_2.throw_, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                                    1573248, 12582912, 131002);
                            composer.public_(false);
                        } else {
                            composer.t(-892343911);
                            composer.public_(false);
                        }
                        float paddingTiny = 4;
                        s.o_2.this_(o1_2.break_(modifierFactory, paddingTiny), composer);
                        // Counts every item in the result, not the selected ones; for example
                        // three items format the count resource with 3 while the selection may be
                        // smaller.
                        fb.l_2.new_(ju.o_2.e(R.string.param_diff_changes_count, new Object[]{result.getItems().size()},
                                composer), null, textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 384,
                                12582912, 131066);
                        // Ends the summary column, so the 12-unit spacer that follows sits below
                        // the whole block.
                        composer.public_(true);
                        s.o_2.this_(o1_2.break_(modifierFactory, paddingMedium), composer);
                        k1.k_2 selectAllPadding = s.o_2.package_(o1_2.goto_(modifierFactory, 1.0F), 0.0F, paddingTiny, 1);
                        k1_2 selectAllPolicy = j1_2.for_(s.ne.for_, centerVertically, composer, 48);
                        int selectAllKey = Long.hashCode(composer.i);
                        e1.d_2 selectAllLocals = composer.throw_();
                        k1.k_2 selectAllModifier = k1.l_2.try_(selectAllPadding, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setMeasurePolicy, selectAllPolicy, composer);
                        w0.j_2.private_(setLocals, selectAllLocals, composer);
                        l0.ba_2.switch_(selectAllKey, composer, setCompoundKey, composer, applyCompoundKey);
                        w0.j_2.private_(setModifier, selectAllModifier, composer);
                        // The checkbox state comes only from allSelected; the checkbox itself does
                        // not read selection.
                        boolean checked = (Boolean) allSelected.getValue();
                        Object toggleAll = composer.g();
                        i1.k_2 rememberedSelection;
                        // Built only when the slot matches the marker, never when selection
                        // changes, so it keeps the selection instance from the first time it was
                        // built; rememberedSelection equals selection in both arms.
                        if (toggleAll == emptyMarker) {
                            toggleAll = new ParameterDiffUpdater(rememberedSelection = selection, 0);
                            composer.C(toggleAll);
                        } else {
                            rememberedSelection = selection;
                        }
                        db.d_2 onToggleAll = (db.d_2) toggleAll;
                        float checkboxSize = t0.h_2.for_;
                        t0.j_2.for_(checked, onToggleAll, null, false,
                                t0.h_2.for_(ThemeColors.accent, ThemeColors.border, ThemeColors.onAccent, 0L, 0L, composer, 56), composer, 48, 44);
                        float paddingSmall = 8;
                        // The select-all label goes through l0.ba_2.super_ with an 8-unit gap, in
                        // the same row after the checkbox.
                        fb.l_2.new_(l0.ba_2.super_(modifierFactory, paddingSmall, composer, R.string.param_diff_select_all, composer), null,
                                textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle, composer, 384, 12582912, 131066);
                        composer.public_(true);
                        long divider = ThemeColors.divider;
                        // The divider sits between the select-all row and the list, padded 8 on
                        // its vertical side through s.o_2.package_.
                        p3_2.new_(s.o_2.package_(modifierFactory, 0.0F, paddingSmall, 1), 0.0F, divider, composer, 390, 2);
                        if (!(1.0F > 0.0)) {
                            t.l_2.for_("invalid weight; must be greater than zero");
                        }
                        // Same constant-weight guard as in the reports card; the weight object
                        // becomes the list's first argument.
                        w0_2 listWeight = new w0_2(1.0F, true);
                        Object listContent = composer.g();
                        // The list content is also built only when the slot matches the marker and
                        // shares rememberedSelection with the select-all updater, so both act on
                        // the same selection.
                        if (listContent == emptyMarker) {
                            listContent = new ParameterDiffUpdater(rememberedSelection, 1);
                            composer.C(listContent);
                        }
                        s4.v_2.try_(listWeight, null, null, null, null, null, false, null, (db.d_2) listContent, composer, 805306368, 510);
                        s.o_2.this_(o1_2.break_(modifierFactory, paddingLarge), composer);
                        k1.k_2 buttonsWidth = o1_2.goto_(modifierFactory, 1.0F);
                        k1_2 buttonsPolicy = j1_2.for_(spaceBetween, k1.v_2.while_, composer, 6);
                        int buttonsKey = Long.hashCode(composer.i);
                        e1.d_2 buttonsLocals = composer.throw_();
                        k1.k_2 buttonsModifier = k1.l_2.try_(buttonsWidth, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setMeasurePolicy, buttonsPolicy, composer);
                        w0.j_2.private_(setLocals, buttonsLocals, composer);
                        l0.ba_2.switch_(buttonsKey, composer, setCompoundKey, composer, applyCompoundKey);
                        w0.j_2.private_(setModifier, buttonsModifier, composer);
                        AlertComposables.Button(onCancel, ju.o_2.d(R.string.common_cancel, composer), null, false, false, true, null, 0.0F,
                                null, composer, 196608, 476);
                        // The count is appended in parentheses; for example selectedCount 3 gives
                        // the common_apply text followed by " (3)".
                        String applyLabel = ju.o_2.d(R.string.common_apply, composer) + " (" + ((Number) selectedCount.getValue()).intValue()
                                + ")";
                        // Apply is enabled only for a positive count, so zero selected items keeps
                        // it disabled while Cancel stays enabled.
                        boolean hasSelection = ((Number) selectedCount.getValue()).intValue() > 0;
                        boolean applyHandlerChanged = composer.break_(onApply);
                        Object applyAction = composer.g();
                        // Rebuilt when onApply changes; it captures rememberedSelection, which is
                        // the same selection passed to the two updaters.
                        if (applyHandlerChanged || applyAction == emptyMarker) {
                            applyAction = new ActionDispatcher(25, onApply, rememberedSelection);
                            composer.C(applyAction);
                        }
                        AlertComposables.Button((db.l_2) applyAction, applyLabel, null, hasSelection, true, false, null, 0.0F, null, composer,
                                24576, 484);
                        // Ends the button row and then the dialog column; the five composer.w()
                        // calls in this branch are matched by these and the three earlier
                        // public_(true) calls.
                        composer.public_(true);
                        composer.public_(true);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            default:
                {
                    // State-3 casts: sectionChanges comes from localStartNode, the change list
                    // from localStartGroup, and the enabled and section states from localNextSlot
                    // and localInvoke.
                    FeatureSource featureSource = (FeatureSource) localAdd;
                    LinkedHashMap sectionValues = (LinkedHashMap) localComposer;
                    Map sectionChanges = (Map) localStartNode;
                    w0.y0_2 changeList = (w0.y0_2) localStartGroup;
                    s2_2 enabledState = (s2_2) localNextSlot;
                    v0_2 sectionState = (v0_2) localInvoke;
                    w0.i_2 composer = (w0.i_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // getTitleKey() is cast straight to a list of FeatureSection; each element
                        // gets its own slot read and its own showFilteredItems call, in list
                        // order.
                        for (FeatureSection featureSection : (List<FeatureSection>) featureSource.getTitleKey()) {
                            // enabledState is read again on each pass, so every section uses the
                            // value current at that point of composition.
                            boolean enabled = (Boolean) enabledState.getValue();
                            boolean sectionChanged = composer.class_(featureSection);
                            Object selectAction = composer.g();
                            // Each section's StateSetter is rebuilt when that section object
                            // changes and captures the shared sectionState with mode 0.
                            if (sectionChanged || selectAction == emptyMarker) {
                                selectAction = new StateSetter(featureSection, sectionState, 0);
                                composer.C(selectAction);
                            }
                            // Every section gets the same section values, change map and change
                            // list; only the section and its select action differ between passes.
                            SettingsScreens.showFilteredItems(featureSection, sectionValues, sectionChanges, enabled, changeList,
                                    (db.l_2) selectAction, composer, 0);
                        }
                    } else {
                        composer.m();
                    }
                    return unit;
                }
        }
    }

    /**
     * State-1 constructor; the six modifiers and text are stored for the plain hand-off to
     * DataStoreFile.Content.
     */
    public FeedbackContentLambda(k1.k_2 outerModifier, String text, k1.k_2 firstModifier, k1.k_2 secondModifier, k1.k_2 thirdModifier, k1.k_2 fourthModifier, int flags) {
        this.$state = 1;
        this.localAdd = outerModifier;
        this.localComposer = text;
        this.localNextSlot = firstModifier;
        this.localStartNode = secondModifier;
        this.localInvoke = thirdModifier;
        this.localStartGroup = fourthModifier;
    }

    /**
     * State-0 constructor for the reports card; loadState and reports are read with getValue on
     * each composition, and the scope is the input that decides whether the refresh action is
     * rebuilt.
     */
    public FeedbackContentLambda(CoroutineScope coroutineScope, db.l_2 onClose, v0_2 loadState, v0_2 reports, v0_2 reportState, db.d_2 onNewFeedback) {
        this.$state = 0;
        this.localAdd = coroutineScope;
        this.localComposer = onClose;
        this.localNextSlot = loadState;
        this.localStartNode = reports;
        this.localInvoke = reportState;
        this.localStartGroup = onNewFeedback;
    }

    /**
     * State-3 constructor; 3 has no case of its own and is handled by the default branch of
     * invoke.
     */
    public FeedbackContentLambda(FeatureSource featureSource, LinkedHashMap sectionValues, Map sectionChanges, w0.y0_2 changeList, s2_2 enabledState, v0_2 sectionState) {
        this.$state = 3;
        this.localAdd = featureSource;
        this.localComposer = sectionValues;
        this.localStartNode = sectionChanges;
        this.localStartGroup = changeList;
        this.localNextSlot = enabledState;
        this.localInvoke = sectionState;
    }
}
