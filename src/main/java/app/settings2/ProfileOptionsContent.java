/*
 * Builds option rows inside a column, one row per entry of an enumeration. Kind 0 lists
 * AndroidLinkProfiles.ProfileType entries, and any other kind lists StreamType entries. For each
 * entry it creates a composable label, then reuses or rebuilds a ProfileAction remembered in the
 * composer. It passes both to Row.create with a primary-colour style. The three MutableState
 * fields are handed to every row's action, so all rows act on the same shared states.
 */
package app.settings2;

import app.actions.ProfileAction;
import app.compose2.Composer;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.MutableState;
import app.compose2.ProfileBinding;
import app.core.Unit;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.motor.Row;
import app.motor.Style;
import app.store2.ComposableLambdaKt;
import app.store2.OptionalContent;
import app.ui.theme.ThemeColors;
import app.video.StreamType;
import com.seldetec.drtview.mavlink.link.AndroidLinkProfiles;
import ui.layout.ColumnScope;

public final class ProfileOptionsContent implements TernaryFunction {
    public final int kind;
    /**
     * Together with modeState, part of the change check that decides whether each row's remembered
     * ProfileAction is rebuilt.
     */
    public final MutableState profileState;
    public final MutableState modeState;
    /**
     * Passed to every ProfileAction but not part of the change check, so a different optionState
     * instance on its own does not rebuild the remembered actions.
     */
    public final MutableState optionState;

    public ProfileOptionsContent(MutableState profileState, MutableState modeState, MutableState optionState, int kind) {
        this.kind = kind;
        this.profileState = profileState;
        this.modeState = modeState;
        this.optionState = optionState;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        int kind = this.kind;
        Object unit = Unit.INSTANCE;
        EmptyMarker empty = Empty.INSTANCE;
        switch (kind) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) o1;
                Composer composer = (Composer) o2;
                int i = (Integer) o3;
                // getClass() is called only so that a null scope throws NullPointerException here.
                columnScope.getClass();
                // If the composer says this group need not run, skipToGroupEnd skips it and no
                // rows are emitted.
                if (!composer.shouldExecute(i & 1, (i & 17) != 16)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                for (AndroidLinkProfiles.ProfileType profileType : (Iterable<AndroidLinkProfiles.ProfileType>) AndroidLinkProfiles.ProfileType.getEntries()) {
                    OptionalContent optionalContentComposableLambda = ComposableLambdaKt.composableLambda(-1724325030, new ProfileBinding(6, profileType), composer);
                    MutableState mutableState = profileState;
                    MutableState mutableState2 = modeState;
                    // The non-short-circuit OR makes all three changed calls on every pass, even
                    // when an earlier one already returned true.
                    boolean changed = composer.changed(mutableState) | composer.changed(mutableState2) | composer.changed(profileType.ordinal());
                    Object objRememberedValue = composer.rememberedValue();
                    // The action is rebuilt when any checked input changed or when nothing was
                    // stored yet (the Empty marker). Otherwise the stored action is reused, so a
                    // row keeps the same click handler across passes.
                    if (changed || objRememberedValue == empty) {
                        ProfileAction profileAction = new ProfileAction(profileType, mutableState, mutableState2, optionState, 6);
                        composer.updateRememberedValue(profileAction);
                        objRememberedValue = profileAction;
                    }
                    // One row per entry, in the enumeration's order; for example, three entries
                    // produce three rows.
                    Row.create(optionalContentComposableLambda, (NullaryFunction) objRememberedValue, null, false, Style.create(ThemeColors.PRIMARY, composer), null, composer, 6, 444);
                }
                return unit;
            }
            default: {
                ColumnScope columnScope = (ColumnScope) o1;
                Composer composer = (Composer) o2;
                int i = (Integer) o3;
                columnScope.getClass();
                if (!composer.shouldExecute(i & 1, (i & 17) != 16)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Same loop as kind 0, but over StreamType entries, with a different lambda key
                // and a different ProfileAction kind.
                for (StreamType streamType : (Iterable<StreamType>) StreamType.ENTRIES) {
                    OptionalContent optionalContentComposableLambda2 = ComposableLambdaKt.composableLambda(1648900502, new ProfileBinding(9, streamType), composer);
                    MutableState mutableState3 = profileState;
                    MutableState mutableState4 = modeState;
                    boolean changed2 = composer.changed(mutableState3) | composer.changed(mutableState4) | composer.changed(streamType.ordinal());
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (changed2 || objRememberedValue2 == empty) {
                        ProfileAction profileAction2 = new ProfileAction(streamType, mutableState3, mutableState4, optionState, 10);
                        composer.updateRememberedValue(profileAction2);
                        objRememberedValue2 = profileAction2;
                    }
                    Row.create(optionalContentComposableLambda2, (NullaryFunction) objRememberedValue2, null, false, Style.create(ThemeColors.PRIMARY, composer), null, composer, 6, 444);
                }
                return unit;
            }
        }
    }
}
