package fling.ui;

import app.compose2.ComposerKt;
import app.compose2.MutableBooleanState;
import app.ui.lambdas.ParentDataProvider;

/**
 * When the flag is true, ExtremumCalculator measures this child first and takes its size for
 * lookahead.
 */
public final class FlagHolder implements ParentDataProvider {
    public final MutableBooleanState flag;

    public FlagHolder(boolean invoke) {
        this.flag = ComposerKt.booleanStateOf(invoke);
    }

    @Override
    public final Object getSelf() {
        return this;
    }
}
