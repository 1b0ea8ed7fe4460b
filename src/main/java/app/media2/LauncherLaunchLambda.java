/*
 * Runs a launcher callback with an argument chosen by variant: variant 1 passes the required media
 * permission array, and every other value passes null.
 */
package app.media2;

import com.seldetec.drtview.data.media.MediaPermissions;

import app.coroutines.flow.NullaryFunction;

import app.lang.UnitValue;

import fantastic.LauncherCallback;

public final class LauncherLaunchLambda implements NullaryFunction {

    public final int variant;
    public final LauncherCallback target;

    public LauncherLaunchLambda(LauncherCallback launcherCallback, int i) {
        this.variant = i;
        this.target = launcherCallback;
    }

    @Override
    public final Object invoke() {
        // The variant fixes the argument at construction, so one instance always launches the same
        // way.
        switch (variant) {
            case 0:
                this.target.accept(null);
                break;
            case 1:
                // The array comes from MediaPermissions.INSTANCE each time invoke runs.
                String[] required = MediaPermissions.INSTANCE.getRequired();
                this.target.accept(required);
                break;
            default:
                this.target.accept(null);
                break;
        }
        // The callback's result is not used; invoke always returns UnitValue.INSTANCE.
        return UnitValue.INSTANCE;
    }
}
