package app.map;

// UpdateAndFeedbackContent's default kind (a row of feedback situation labels, each a MavlinkTask 29 toggle),
// moved verbatim aside from UpdateAndFeedbackContent.java: FeedbackComposablesKt.feedbackLabel and
// app.telemetry2.FeedbackSituation are declared nowhere yet (left out).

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
import app.feedback.FeedbackComposablesKt;
import app.link.MavlinkTask;
import app.motor.SliderGroup;
import app.player.SelectorFunction;
import app.playback.PlayerUtils;
import app.telemetry2.FeedbackSituation;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.util3.ValueUtils;
import com.seldetec.drtview.R;
import com.seldetec.drtview.data.ApkInstaller;
import kotlin.Unit;
import ui.animation.AnimateAsStateKt;
import ui.animation.AnimationKt;
import ui.font.FontWeight;
import ui.layout.ColumnScope;
import ui.layout.LayoutModifiers;
import ui.layout.RowScope;
import ui.layout.SizeModifiers;
import ui.modifier.Modifier2;
import ui.modifier.ModifierFactory;
import ui.resources.StringResources;
import ui.text.FontFamily;
import ui.widgets.FileIo;

public final class UpdateAndFeedbackContentMovedCases implements TernaryFunction {
    public final int kind;
    public final MutableState state;

    public UpdateAndFeedbackContentMovedCases(MutableState mutableState, int i) {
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
            default: {
                RowScope rowScope = (RowScope) obj;
                composer = (Composer) obj2;
                int i3 = ((Integer) obj3).intValue();
                rowScope.getClass();
                if (composer.shouldExecute(i3 & 1, (i3 & 0x11) != 16)) {
                    // Adds one label per FeedbackSituation entry in ordinal order. Only ordinals 0
                    // to 6 have label strings.
                    for (FeedbackSituation feedbackSituation : (Iterable<FeedbackSituation>) FeedbackSituation.entries) {
                        int labelRes;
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
                                // An entry past ordinal 6 is reported, and invoke returns null
                                // instead of Unit. The remaining labels are not drawn.
                                ErrorReporter.reportUnknown();
                                return null;
                        }
                        String stringResource3 = StringResources.stringResource(labelRes, composer);
                        State selection = this.state;
                        // Identity comparison matches the selected entry, since each
                        // FeedbackSituation entry is a single instance.
                        boolean z = (FeedbackSituation) selection.getValue() == feedbackSituation;
                        // The click handler is rebuilt when the state object or this entry's
                        // ordinal changes. Otherwise the remembered one is reused.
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
