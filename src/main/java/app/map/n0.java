package app.map;

/**
 * UpdateAndFeedbackContent under its R8 name (the feedback form builds kind 1, the situation labels, with it).
 */
public final class n0 extends UpdateAndFeedbackContent {
    public n0(app.compose2.v0_2 state, int kind) {
        super((app.compose2.MutableState) state, kind);
    }
}
