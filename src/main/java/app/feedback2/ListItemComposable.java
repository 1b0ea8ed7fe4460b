/*
 * Renders one row of a list: invoke receives a scope, a row index, a Composer and change flags,
 * then picks one of three row layouts by switchId. Id 0 shows a feedback report with a sent
 * marker, id 1 a release note with a separator, and any other id a parameter difference row with a
 * divider. The captured object must match the id, since each branch casts it to a different type.
 */
package app.feedback2;

import com.seldetec.drtview.data.ReleaseNotesStore;
import com.seldetec.drtview.data.parameter.ParameterDiffItem;

import app.compose2.Composer;
import app.compose2.Empty;
import app.compose2.MutableState;
import core.Unit;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.QuaternaryFunction;
import draw.Backgrounds;
import app.feedback.FeedbackComposablesKt;
import graphics.ColorUtils;
import graphics.Shapes;
import app.home.ActionRunnable;
import app.home.ReleaseNotesScreenKt;
import ui.layout.BoxLayout;
import ui.layout.LayoutModifiers;
import ui.layout.SizeModifiers;
import app.layout2.RenderScope;
import material.Dividers;
import app.settings2.SettingsScreens;
import source.ItemSource;
import app.telemetry2.Report;
import app.ui.theme.ThemeColors;
import ui.ModifierFactory;

import java.util.List;
import java.util.Set;

public final class ListItemComposable implements QuaternaryFunction {
    @Override // app.coroutines.flow.QuaternaryFunction
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (switchId) {
            case 0: {
                RenderScope scope = (RenderScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int flags = ((Number) obj4).intValue();
                int dirty;
                // Bits 1 and 2 (mask 6) describe the scope argument; when the caller left both
                // clear, the composer is asked, giving 4 if the scope changed and 2 if it did not.
                if ((flags & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : 2) | flags;
                } else {
                    dirty = flags;
                }
                // Bits 4 and 5 (mask 48) do the same for the index: 32 if it changed, 16 if not.
                if ((flags & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                // 0x93 keeps bits 0, 1, 4 and 7, and the second argument is false only when that
                // leaves 146. For example, flags 128 with an unchanged scope and index give
                // 128|2|16 = 146, while flags 0 give 18, which yields true.
                if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                    Report item = (Report) items.get(index);
                    composer.startGroup(-1924807598);
                    // A null set counts as nothing sent, so the report is shown as not sent.
                    Set sentIssueIds = (Set) ((MutableState) captured).getValue();
                    FeedbackComposablesKt.feedbackDetails(item, sentIssueIds != null && sentIssueIds.contains(item.id), composer, 0);
                    composer.endGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RenderScope scope = (RenderScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int flags = ((Number) obj4).intValue();
                int dirty;
                if ((flags & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : 2) | flags;
                } else {
                    dirty = flags;
                }
                if ((flags & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                    ReleaseNotesStore.Note note = (ReleaseNotesStore.Note) items.get(index);
                    composer.startGroup(-699629148);
                    // A separator line goes above every note except the first
                    if (index > 0) {
                        composer.startGroup(-699616811);
                        // The separator is a full-width box one unit tall, filled with the outline
                        // color.
                        BoxLayout.box(Backgrounds.background(SizeModifiers.height(SizeModifiers.fillWidth(LayoutModifiers.padding(ModifierFactory.EMPTY, 0.0F, 16, 1), 1.0F), 1), ThemeColors.OUTLINE, Shapes.RECTANGLE), composer, 6);
                        composer.endGroup(false);
                    } else {
                        // The empty group carries its own key, so the two branches are recorded
                        // under different keys.
                        composer.startGroup(-699267968);
                        composer.endGroup(false);
                    }
                    // For this id, captured must be a String, and the same value is passed to
                    // every note.
                    ReleaseNotesScreenKt.releaseNoteItem(note, (String) captured, composer, 0);
                    composer.endGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                RenderScope scope = (RenderScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int flags = ((Number) obj4).intValue();
                int dirty;
                if ((flags & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : 2) | flags;
                } else {
                    dirty = flags;
                }
                if ((flags & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                    ParameterDiffItem item = (ParameterDiffItem) items.get(index);
                    composer.startGroup(323825908);
                    // The click action is rebuilt only when the item differs from the last pass or
                    // nothing has been remembered yet (Empty.INSTANCE), so unchanged rows reuse
                    // the same object.
                    boolean itemChanged = composer.changed(item);
                    Object onClick = composer.rememberedValue();
                    if (itemChanged || onClick == Empty.INSTANCE) {
                        onClick = new ActionRunnable(1, (ItemSource) captured, item);
                        composer.updateRememberedValue(onClick);
                    }
                    SettingsScreens.parameterDiffRow(item, (NullaryFunction) onClick, composer, 0);
                    // The divider below each row uses the outline color at half opacity.
                    Dividers.horizontal(null, 0.0F, ColorUtils.withAlpha(0.5F, ThemeColors.OUTLINE), composer, 384, 3);
                    composer.endGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ListItemComposable(List items, Object captured, int id) {
        this.switchId = id;
        this.items = items;
        this.captured = captured;
    }
    /**
     * Its type depends on switchId: a MutableState holding a Set for id 0, a String for id 1, and
     * an ItemSource otherwise. A mismatch throws ClassCastException when a row renders.
     */
    public final Object captured;
    public final List items;
    public final int switchId;
}
