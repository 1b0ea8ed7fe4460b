/*
 * Writes one fixed FeatureSection into a MutableState when invoked with no arguments. The section
 * and the holder are captured at construction.
 */
package app.settings2;

import androidx.compose.runtime.MutableState;
import app.settings.FeatureSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// ---------------------------------------------------------------------------
// Stores the chosen section in the state holder
// ---------------------------------------------------------------------------

public final class StateSetter implements app.coroutines.flow.NullaryFunction {

    public final int actionIndex;

    /**
     * The same section is written on every call, so repeated invokes leave the holder at this
     * value.
     */
    public final FeatureSection value;

    public final MutableState stateHolder;

    public StateSetter(FeatureSection value, MutableState stateHolder, int actionIndex) {
        this.actionIndex = actionIndex;
        this.value = value;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        // Every actionIndex, including values other than 0 and 1, performs the same setValue with
        // the stored section, so the index does not change the result.
        switch (this.actionIndex) {
            case 0: {
                FeatureSection featureSection = this.value;
                this.stateHolder.setValue(featureSection);
                return Unit.INSTANCE;
            }
            case 1: {
                FeatureSection featureSection2 = this.value;
                this.stateHolder.setValue(featureSection2);
                return Unit.INSTANCE;
            }
            default: {
                FeatureSection featureSection3 = this.value;
                this.stateHolder.setValue(featureSection3);
                return Unit.INSTANCE;
            }
        }
    }
}
