package a5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's broadcast receivers (an R8 group); kind, fixed at construction, picks the body. Kind 3: the status
 * bar's phone-battery receiver, which writes each battery broadcast's percent into its int state.
 */
public final class s_2 extends BroadcastReceiver {
    public final int kind;
    public final Object state;

    public s_2(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 3:
            default: {
                Integer percent = c8.h1_2.this_(intent);
                // A broadcast without a level leaves the state as it is.
                if (percent != null) {
                    ((w0.t0_2) this.state).catch_(percent);
                }
            }
        }
    }
}
