package navhold;

/**
 * Graphics-layer blocks of the HUD (an R8 lambda group; the case number picks the body).
 * Case 6: the layer's alpha follows a float state (the status light's pulse).
 */
public final class AlphaLayerBlock implements app.coroutines.flow.UnaryFunction {
    public final w0.s2_2 state;
    public final int kind;

    public AlphaLayerBlock(w0.s2_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        switch (kind) {
            case 6:
                ((androidx.compose.ui.graphics.GraphicsLayerScope) scope).setAlpha(((Number) state.getValue()).floatValue());
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("AlphaLayerBlock: no case " + kind);
        }
    }
}
