package app.ui;

import app.hud.HudOverlay;

/**
 * Two-argument callback that forwards three captured objects and key to a composable chosen by
 * state. The program builds state 21 only (the restart of HudOverlay.drawStatusItem); the other
 * states are in ActionLambdaMovedCases. p1 is never read.
 */
public final class ActionLambda implements app.coroutines.flow.BinaryFunction {
    public final int key;
    public final int state;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes state 21; changed is accepted but not stored.
     */
    public ActionLambda(int key, String title, String text, k1.k_2 modifier, int changed) {
        this.state = 21;
        this.key = key;
        this.first = title;
        this.second = text;
        this.third = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.state) {
            case 21: {
                String title = (String) this.first;
                String text = (String) this.second;
                k1.k_2 modifier = (k1.k_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(49);
                // key leads the argument list, and the flags come from the constant 49.
                HudOverlay.drawStatusItem(this.key, title, text, (modifier.Modifier2) modifier, (app.compose2.Composer) composer, mediaPickerActivity_mediaOptionsDialog);
                break;
            }
        }
        return pa.r_2.for_;
    }
}
