package effects;

/**
 * The app's graphicsLayer blocks (an R8 lambda group), by kind: 3 (VideoOverlayKt.AnimatedLogo) makes the logo's
 * alpha follow the glow animation's value.
 */
public final class LayerBlock implements app.coroutines.flow.UnaryFunction {
    public final k.b0_2 animation;
    public final int kind;

    public LayerBlock(k.b0_2 animation, int kind) {
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        if (kind != 3) {
            throw new IllegalStateException("LayerBlock kind " + kind);
        }
        ((androidx.compose.ui.graphics.GraphicsLayerScope) scope).setAlpha(((Number) animation.break_.getValue()).floatValue());
        return pa.r_2.for_;
    }
}
