/*
 * On dispose, calls CompatUtils.updateDirectionalInput with zero for both arguments.
 */
package app.hud;

import app.compat2.CompatUtils;

public final class ResetOnDispose implements w0.b0_2 {
    @Override
    public final void dispose() {
        CompatUtils.updateDirectionalInput(0, 0);
    }

}
