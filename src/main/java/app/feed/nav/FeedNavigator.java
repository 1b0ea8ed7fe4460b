package app.feed.nav;

import com.seldetec.drtview.data.ReleaseNotes;
import com.seldetec.drtview.rfu.RfuUpdateController;

/**
 * No-argument actions of the update dialogs, by kind: 14 to 20 and 22 close the companion firmware dialog shown for
 * the present stage (offer, unavailable, success, failure, Wi-Fi prompt: RfuUpdateController.dismiss, which leaves
 * a send in flight alone); 21 opens the release notes.
 */
public final class FeedNavigator implements app.coroutines.flow.NullaryFunction {
    public final int kind;

    public FeedNavigator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 22:
                RfuUpdateController.dismiss();
                return kotlin.Unit.INSTANCE;
            case 21:
                ReleaseNotes.INSTANCE.openViewer();
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("FeedNavigator kind " + kind);
        }
    }
}
