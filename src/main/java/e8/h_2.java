package e8;

/**
 * The media viewer's size callbacks (kind 4 the top bar, kind 5 the action row): the measured height in px
 * (the low 32 bits of the packed IntSize) goes into the state that bounds the subtitles.
 */
public final class h_2 implements app.coroutines.flow.UnaryFunction {
    public final app.compose2.s0_2 height;
    public final int kind;

    public h_2(app.compose2.s0_2 height, int kind) {
        this.height = height;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object size) {
        ((app.compose2.c1_2) height).catch_((float) (int) ((Long) size).longValue());
        return pa.r_2.for_;
    }
}
