/*
 * Recomposition callback that calls drawComposableContent again with every argument captured at
 * construction. It takes the Composer from its first argument and ignores the second. Only the
 * flags are transformed: they are ORed with 1 and passed through ComposerKt.changedFlags. Every
 * other field is handed to that call unchanged.
 */
package app.drawing;

import app.compose2.Composer;
import app.compose2.ComposerKt;

import app.coroutines.flow.BinaryFunction;

import app.layout.Modifier2;

import app.lang.UnitResult;

import app.util.ComposeUtilsKt;

public final class ShadowDrawerFactory implements BinaryFunction {
    public final AcroCurve primaryLayer;
    public final long offset;
    public final long colorRadius;
    public final long startTime;
    public final Modifier2 animator;
    public final AcroCurve secondaryLayer;
    public final long endTime;
    public final Float strength;
    public final long shadowTime;
    public final float elevation;
    /**
     * The caller's flag bits; they are read only in invoke.
     */
    private final int flags;

    public ShadowDrawerFactory(
            AcroCurve primaryLayer, long offset, long colorRadius, long startTime,
            Modifier2 animator, AcroCurve secondaryLayer, long endTime,
            Float strength, long shadowTime, float defaultElevation, int flags) {
        this.primaryLayer = primaryLayer;
        this.offset = offset;
        this.colorRadius = colorRadius;
        this.startTime = startTime;
        this.animator = animator;
        this.secondaryLayer = secondaryLayer;
        this.endTime = endTime;
        this.strength = strength;
        this.shadowTime = shadowTime;
        // The constructor parameter defaultElevation is stored here as elevation.
        this.elevation = defaultElevation;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Bit 0 is forced on before the value goes through changedFlags.
        int changedFlags = ComposerKt.changedFlags(this.flags | 1);
        ComposeUtilsKt.drawComposableContent(
                this.primaryLayer, this.offset, this.colorRadius, this.startTime, this.animator, this.secondaryLayer, this.endTime, this.strength, this.shadowTime, this.elevation, composer, changedFlags);
        return UnitResult.INSTANCE;
    }
}
