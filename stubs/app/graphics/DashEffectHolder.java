// Stand-in for Compose ui-graphics' AndroidPathEffect (r1.b) under an invented name: the rate chart's dashed curve
// (nothing draws here).
package app.graphics;

public final class DashEffectHolder extends r1.b {
    public DashEffectHolder(android.graphics.DashPathEffect effect) {
        super(effect);
    }
}
