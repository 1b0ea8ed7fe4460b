/*
 * Packs the arguments of one of four composable calls into shared untyped slots and replays that
 * call when invoked with a composer. Each constructor fixes kind (0 to 3) and decides which slot
 * gets which argument; invoke switches on kind and casts each slot back to the type that
 * constructor stored there. The slot order differs per kind, so a constructor and its case must be
 * edited together. Every case returns Unit after the call.
 */
package app.map;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.hud.ModeSelectorKt;
import app.motor.MotorConfig;
import app.motor.MotorControls;
import app.servo.ServoState;
import app.settings.FeatureSource;
import app.settings2.ServoScreenKt;
import app.vehicle2.MainViewModel;
import kotlin.Unit;
import ui.modifier.Modifier2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ComposableLambdaImpl implements BinaryFunction {
    /**
     * Set only by the constructor used: 0 feature toggle row, 1 motor control row, 2 mode
     * selector, 3 servo screen; invoke's default branch handles 3.
     */
    public final int kind;
    /**
     * first through fifth hold values of different types per kind; the two boolean slots are the
     * only ones with a fixed type.
     */
    public final Object first;
    public final Object second;
    public final boolean firstFlag;
    public final Object third;
    public final boolean secondFlag;
    public final Object fourth;
    public final Object fifth;

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Each case passes its own fixed constant, not a stored flag value, to
                // getCompositeKeyHash.
                int compositeKeyHash = ComposerKt.getCompositeKeyHash(1769521);
                SettingsScreen.featureToggleRow(
                        (String) this.first, (UnaryFunction) this.second, this.firstFlag,
                        (FeatureSource) this.third, this.secondFlag, (NullaryFunction) this.fourth,
                        (NullaryFunction) this.fifth, composer, compositeKeyHash);
                break;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int compositeKeyHash2 = ComposerKt.getCompositeKeyHash(49);
                // Kind 1 reads slots out of name order: fourth is the callback, third the second
                // string and fifth the MotorConfig, matching the second constructor.
                MotorControls.motorControlRow(
                        (String) this.first, (Modifier2) this.second, this.firstFlag, this.secondFlag,
                        (NullaryFunction) this.fourth, (String) this.third, (MotorConfig) this.fifth,
                        composer2, compositeKeyHash2);
                break;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int compositeKeyHash3 = ComposerKt.getCompositeKeyHash(385);
                // Kind 2 passes fourth and fifth before secondFlag, then first, second and third,
                // because the third constructor stores its first two callbacks in fourth and fifth
                // and its last three in first to third.
                ModeSelectorKt.modeSelector(
                        this.firstFlag, (NullaryFunction) this.fourth, (NullaryFunction) this.fifth,
                        this.secondFlag, (NullaryFunction) this.first, (NullaryFunction) this.second,
                        (NullaryFunction) this.third, composer3, compositeKeyHash3);
                break;
            }
            default: {
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int compositeKeyHash4 = ComposerKt.getCompositeKeyHash(1);
                // The LinkedHashMap in third and the Map in fourth are cast to these types here,
                // so the fourth constructor's argument order decides which map lands where.
                ServoScreenKt.servoScreen(
                        (MainViewModel) this.first, (ServoState) this.second, (LinkedHashMap) this.third,
                        (Map) this.fourth, (Float) this.fifth, this.firstFlag, this.secondFlag,
                        composer4, compositeKeyHash4);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ComposableLambdaImpl(String str, UnaryFunction unaryFunction, boolean z, FeatureSource featureSource, boolean z2, NullaryFunction nullaryFunction, NullaryFunction nullaryFunction2, int i) {
        this.kind = 0;
        this.first = str;
        this.second = unaryFunction;
        this.firstFlag = z;
        this.third = featureSource;
        this.secondFlag = z2;
        this.fourth = nullaryFunction;
        this.fifth = nullaryFunction2;
    }

    public ComposableLambdaImpl(String str, Modifier2 modifier2, boolean z, boolean z2, NullaryFunction nullaryFunction, String str2, MotorConfig motorConfig, int i) {
        this.kind = 1;
        this.first = str;
        this.second = modifier2;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.fourth = nullaryFunction;
        this.third = str2;
        this.fifth = motorConfig;
    }

    public ComposableLambdaImpl(boolean z, NullaryFunction nullaryFunction, NullaryFunction nullaryFunction2, boolean z2, NullaryFunction nullaryFunction3, NullaryFunction nullaryFunction4, NullaryFunction nullaryFunction5, int i) {
        this.kind = 2;
        this.firstFlag = z;
        this.fourth = nullaryFunction;
        this.fifth = nullaryFunction2;
        this.secondFlag = z2;
        this.first = nullaryFunction3;
        this.second = nullaryFunction4;
        this.third = nullaryFunction5;
    }

    public ComposableLambdaImpl(MainViewModel mainViewModel, ServoState servoState, LinkedHashMap map, Map map2, Float f, boolean z, boolean z2, int i) {
        this.kind = 3;
        this.first = mainViewModel;
        this.second = servoState;
        this.third = map;
        this.fourth = map2;
        this.fifth = f;
        this.firstFlag = z;
        this.secondFlag = z2;
    }
}
