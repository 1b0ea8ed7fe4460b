package app.telemetry;

import android.content.res.AssetManager;

import com.selrevio.imagetransmission.config.SettingsConfig;

import java.io.File;

/**
 * R8 lambda group: one Runnable whose run() does what the kind passed at its creation names.
 * 17: the camera SDK loads its config from a file; 18: from the bundled assets.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DelayedAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
                SettingsConfig.loadConfigFromFile((SettingsConfig) target, (File) arg);
                break;
            case 18:
                SettingsConfig.loadConfigFromAssets((SettingsConfig) target, (AssetManager) arg);
                break;
            default:
                throw new IllegalStateException("DelayedAction kind " + kind);
        }
    }
}
