/*
 * Renders one of two column or row bodies for a MutableState, chosen by kind. Kind 0 reads an
 * ApkInstaller.State and shows update progress: a status string, then a determinate slider for a
 * known percent, an indeterminate indicator for other in-progress states, or a clickable release
 * notes label when there is no status. Any other kind lays out one feedbackLabel per
 * FeedbackSituation, marking the one held in the state and giving each a click handler built from
 * that situation and the state. Both bodies are skipped when the composer's shouldExecute check
 * fails.
 */
package app.map;

import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.Composer;
import app.compose2.MutableState;
import app.compose2.State;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;
import pool.ErrorReporter;
import app.feed.state.ColorChangeHandler;
import app.feed.nav.ClickableModifiers;
import app.feed.nav.FeedNavigator;
import app.motor.SliderGroup;
import app.player.SelectorFunction;
import app.playback.PlayerUtils;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.util3.ValueUtils;
import com.seldetec.drtview.R;
import app.feedback.FeedbackComposablesKt;
import app.link.MavlinkTask;
import app.telemetry2.FeedbackSituation;
import ui.layout.RowScope;
import com.seldetec.drtview.data.ApkInstaller;
import kotlin.Unit;
import ui.animation.AnimateAsStateKt;
import ui.animation.AnimationKt;
import ui.font.FontWeight;
import ui.layout.ColumnScope;
import ui.layout.LayoutModifiers;
import ui.layout.SizeModifiers;
import ui.modifier.Modifier2;
import ui.modifier.ModifierFactory;
import ui.resources.StringResources;
import ui.text.FontFamily;
import ui.widgets.FileIo;

public class UpdateAndFeedbackContent implements TernaryFunction {
    public final int kind;
    /**
     * Kind 0 reads it as an ApkInstaller.State; other kinds read it as the selected
     * FeedbackSituation and hand it to each label's click handler.
     */
    public final MutableState state;

    public UpdateAndFeedbackContent(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // app.coroutines.flow.TernaryFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        String stringResource;
        Composer composer;
        EmptyMarker empty = Empty.value;
        switch (i) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) obj;
                composer = (Composer) obj2;
                int i2 = ((Integer) obj3).intValue();
                columnScope.getClass();
                // The second argument is false only when bits 0x11 of the flags equal 16 exactly:
                // 16 gives false, 17 and 0 give true; a false check sends control to
                // skipToGroupEnd.
                if (composer.shouldExecute(i2 & 1, (i2 & 0x11) != 16)) {
                    State installState = this.state;
                    ApkInstaller.State stateV = (ApkInstaller.State) installState.getValue();
                    if (stateV instanceof ApkInstaller.State.Downloading) {
                        // The Downloading branch wraps its string lookup in its own replace group,
                        // as the Failed and unmatched branches do, each with a distinct key.
                        composer.startReplaceGroup(-1600652386);
                        ApkInstaller.State.Downloading downloading = (ApkInstaller.State.Downloading) stateV;
                        // A non-negative percent shows as the percent followed by %, otherwise the
                        // byte count is divided by 1024 twice, e.g. 5,242,880 bytes gives 5 before
                        // MB is added.
                        String str2 = downloading.getPercent() >= 0
                                ? ValueUtils.concat(downloading.getPercent(), "%")
                                : (downloading.getBytesDownloaded() / 1024) / 1024 + " MB";
                        stringResource = StringResources.stringResourceFormat(R.string.app_update_downloading, new Object[]{str2}, composer);
                        composer.endReplaceGroup(false);
                    } else if (stateV instanceof ApkInstaller.State.Verifying) {
                        // Verifying and LaunchingInstaller get plain strings via PlayerUtils, each
                        // with its own group key passed in.
                        stringResource = PlayerUtils.setIntAndFormat(composer, -51623648, R.string.app_update_verifying_integrity, composer, false);
                    } else if (stateV instanceof ApkInstaller.State.LaunchingInstaller) {
                        stringResource = PlayerUtils.setIntAndFormat(composer, -51619146, R.string.app_update_launching, composer, false);
                    } else if (stateV instanceof ApkInstaller.State.Failed) {
                        composer.startReplaceGroup(-51615324);
                        stringResource = StringResources.stringResourceFormat(R.string.app_update_failed_prefix, new Object[]{((ApkInstaller.State.Failed) stateV).getReason()}, composer);
                        composer.endReplaceGroup(false);
                    } else {
                        // Any state not matched above opens and closes an empty group and leaves
                        // the string null, which selects the release notes branch below.
                        composer.startReplaceGroup(-1599989452);
                        composer.endReplaceGroup(false);
                        stringResource = null;
                    }
                    ModifierFactory companion = ModifierFactory.companion;
                    // A non-null status means one of the four states above, so this branch shows
                    // the progress area; null falls to the release notes link.
                    if (stringResource != null) {
                        composer.startReplaceGroup(-1599856120);
                        ApkInstaller.State stateV2 = (ApkInstaller.State) installState.getValue();
                        Float fValueOf = null;
                        ApkInstaller.State.Downloading downloading2 = stateV2 instanceof ApkInstaller.State.Downloading ? (ApkInstaller.State.Downloading) stateV2 : null;
                        // Only a Downloading state with percent 0 to 100 yields a fraction, e.g.
                        // 42 becomes 0.42; a negative or larger percent, or any other state,
                        // leaves it null.
                        if (downloading2 != null) {
                            int percent = downloading2.getPercent();
                            if (percent >= 0 && percent < 101) {
                                fValueOf = Float.valueOf(downloading2.getPercent() / 100.0f);
                            }
                        }
                        // With no fraction the animation target is 0, so it keeps moving toward 0
                        // until a known percent appears.
                        State fFloatAsState = AnimateAsStateKt.animateFloatAsState(fValueOf != null ? fValueOf.floatValue() : 0.0f, AnimationKt.tween(300, 0, null, 6), "AppUpdateProgress", composer, 3120, 20);
                        LayoutModifiers.Spacer(SizeModifiers.height(companion, 4), composer);
                        // With a fraction a slider shows the animated value; without one,
                        // Downloading, Verifying and LaunchingInstaller get the indeterminate
                        // progressIndicator, while Failed gets no bar at all.
                        if (fValueOf != null) {
                            composer.startReplaceGroup(-51587582);
                            boolean zChanged = composer.changed(fFloatAsState);
                            Object objRememberedValue = composer.rememberedValue();
                            // The reader lambda is rebuilt only when the animated state object
                            // changes or nothing is remembered yet, so recompositions reuse it.
                            if (zChanged || objRememberedValue == empty) {
                                objRememberedValue = new ColorChangeHandler(fFloatAsState, 2);
                                composer.updateRemembered(objRememberedValue);
                            }
                            NullaryFunction nullaryFunction = (NullaryFunction) objRememberedValue;
                            Modifier2 modifier2FillMaxWidth = SizeModifiers.fillMaxWidth(companion, 1.0f);
                            long j = ThemeColors.surface;
                            long j2 = ThemeColors.onSurface;
                            Object objRememberedValue2 = composer.rememberedValue();
                            // This callback has no key, so it is created once for the slot and
                            // reused thereafter.
                            if (objRememberedValue2 == empty) {
                                objRememberedValue2 = new SelectorFunction(10);
                                composer.updateRemembered(objRememberedValue2);
                            }
                            SliderGroup.slider(nullaryFunction, modifier2FillMaxWidth, j, j2, 0, 0.0f, (UnaryFunction) objRememberedValue2, composer, 1772976, 0);
                            composer.endReplaceGroup(false);
                        } else if (!(installState.getValue() instanceof ApkInstaller.State.Downloading)
                                && !(installState.getValue() instanceof ApkInstaller.State.Verifying)
                                && !(installState.getValue() instanceof ApkInstaller.State.LaunchingInstaller)) {
                            composer.startReplaceGroup(-1597974761);
                            composer.endReplaceGroup(false);
                        } else {
                            composer.startReplaceGroup(-51561015);
                            SliderGroup.progressIndicator(SizeModifiers.fillMaxWidth(companion, 1.0f), ThemeColors.surface, ThemeColors.onSurface, 0, 0, composer, 25014);
                            composer.endReplaceGroup(false);
                        }
                        // Order inside the progress area is: 4 spacer, bar or nothing, 8 spacer,
                        // then the status text in the primary colour.
                        LayoutModifiers.Spacer(SizeModifiers.height(companion, 8), composer);
                        FileIo.Text(stringResource, null, ThemeColors.primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle, composer, 384, 12582912, 131066);
                        composer.endReplaceGroup(false);
                    } else {
                        composer.startReplaceGroup(-1597575574);
                        String stringResource2 = StringResources.stringResource(R.string.release_notes_view, composer);
                        long j3 = ThemeColors.surface;
                        // Derives a bold variant of the body style through mergeStyle for the
                        // release notes label.
                        FontFamily style = FontFamily.mergeStyle(TextStyles.bodyStyle, 0L, 0L, FontWeight.bold, null, 0L, null, null, 0L, null, 16777211);
                        Object objRememberedValue3 = composer.rememberedValue();
                        if (objRememberedValue3 == empty) {
                            // The click handler is remembered once with no key, like the slider
                            // callback.
                            objRememberedValue3 = new FeedNavigator(21);
                            composer.updateRemembered(objRememberedValue3);
                        }
                        FileIo.Text(stringResource2, LayoutModifiers.padding(ClickableModifiers.clickable(null, (NullaryFunction) objRememberedValue3, false, companion, 15), 0.0f, 6, 1), j3, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 384, 0, 131064);
                        composer.endReplaceGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                // Row body: one label per FeedbackSituation entry, in entry order.
                RowScope rowScope = (RowScope) obj;
                composer = (Composer) obj2;
                int i3 = ((Integer) obj3).intValue();
                rowScope.getClass();
                if (composer.shouldExecute(i3 & 1, (i3 & 0x11) != 16)) {
                    for (FeedbackSituation feedbackSituation : (Iterable<FeedbackSituation>) FeedbackSituation.entries) {
                        int labelRes;
                        // Ordinals 0 to 6 map to their label strings; any other ordinal reports
                        // through ErrorReporter and returns null from invoke at once, so later
                        // entries are not drawn and the caller gets null instead of Unit.
                        switch (feedbackSituation.ordinal()) {
                            case 0:
                                labelRes = R.string.feedback_situation_connect;
                                break;
                            case 1:
                                labelRes = R.string.feedback_situation_preflight;
                                break;
                            case 2:
                                labelRes = R.string.feedback_situation_flight;
                                break;
                            case 3:
                                labelRes = R.string.feedback_situation_after_flight;
                                break;
                            case 4:
                                labelRes = R.string.feedback_situation_settings;
                                break;
                            case 5:
                                labelRes = R.string.feedback_situation_video;
                                break;
                            case 6:
                                labelRes = R.string.feedback_situation_other;
                                break;
                            default:
                                ErrorReporter.reportUnknown();
                                return null;
                        }
                        String stringResource3 = StringResources.stringResource(labelRes, composer);
                        State selection = this.state;
                        // Compared by reference, so at most one entry is marked, the one held in
                        // the state; a null state marks none.
                        boolean z = (FeedbackSituation) selection.getValue() == feedbackSituation;
                        // The handler is rebuilt when the state object or this entry's ordinal
                        // differs from the last composition; the non-short-circuit | makes both
                        // changed calls run every time.
                        boolean zChanged2 = composer.changed(selection) | composer.changedInt(feedbackSituation.ordinal());
                        Object objRememberedValue4 = composer.rememberedValue();
                        if (zChanged2 || objRememberedValue4 == Empty.value) {
                            objRememberedValue4 = new MavlinkTask(29, feedbackSituation, selection);
                            composer.updateRemembered(objRememberedValue4);
                        }
                        FeedbackComposablesKt.feedbackLabel(stringResource3, z, (NullaryFunction) objRememberedValue4, composer, 0);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
