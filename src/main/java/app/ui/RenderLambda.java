/*
 * Captures nine arguments plus two change masks. When invoked, it casts the first argument to the
 * composer and forwards everything to b0.d0_2.for_, returning pa.r_2.for_. obj2 is not read.
 */
package app.ui;

import java.util.Map;

public final class RenderLambda implements app.coroutines.flow.BinaryFunction {
    public final boolean $allowPlaceholderInput;
    public final int $changed;
    public final int $changed1;
    public final u2.ja_2 $navigatorState;
    public final db.d_2 $onRequestFeedAccess;
    public final int $resetButtonHeight;
    public final int $savedInputHeight;
    public final u2.k0_2 $scope;
    /**
     * The map reference is passed to b0.d0_2.for_ as held; no copy is made here.
     */
    public final Map $sharedConstraints;
    public final int $tokenHeight;
    public final k1.k_2 $tokenModifier;

    public RenderLambda(u2.ja_2 navigatorState, k1.k_2 tokenModifier, u2.k0_2 scope, db.d_2 onRequestFeedAccess, int savedInputHeight, boolean allowPlaceholderInput, int tokenHeight, int resetButtonHeight, Map sharedConstraints, int changed, int changed1) {
        this.$navigatorState = navigatorState;
        this.$tokenModifier = tokenModifier;
        this.$scope = scope;
        this.$onRequestFeedAccess = onRequestFeedAccess;
        this.$savedInputHeight = savedInputHeight;
        this.$allowPlaceholderInput = allowPlaceholderInput;
        this.$tokenHeight = tokenHeight;
        this.$resetButtonHeight = resetButtonHeight;
        this.$sharedConstraints = sharedConstraints;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        // OR with 1 sets the lowest bit of $changed before w0.j_2.volatile_ sees it, so 6 becomes
        // 7 and 7 stays 7; $changed1 is passed on without that bit set.
        int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(this.$changed | 1);
        int $i$f$mediaPickerActivity = w0.j_2.volatile_(this.$changed1);
        b0.d0_2.for_(this.$navigatorState, this.$tokenModifier, this.$scope, this.$onRequestFeedAccess, this.$savedInputHeight, this.$allowPlaceholderInput, this.$tokenHeight, this.$resetButtonHeight, this.$sharedConstraints, composer, mediaPickerActivity_mediaOptionsDialog, $i$f$mediaPickerActivity);
        return pa.r_2.for_;
    }
}
