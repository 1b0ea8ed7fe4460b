package app.settings2;

import android.content.Context;
import app.telemetry2.HealthStatus;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.data.parameter.ParameterMetaData;
import java.util.Arrays;

/**
 * The settings screens' shared pieces (one class; settings.SettingsScreens is its other name).
 */
public class SettingsScreens {

    /**
     * The first count channel values of an RC frame, or null when the frame holds none. A count
     * past the array is cut to its length.
     */
    public static int[] takeFirst(int[] channels, int count) {
        if (channels == null || count <= 0) {
            return null;
        }
        return Arrays.copyOf(channels, Math.min(count, channels.length));
    }

    /** The string resource of the given name; the name itself when no such string exists. */
    public static String resolveStringResource(String name, w0.i_2 composer, int changed) {
        Context context = (Context) composer.final_(k2.j0_2.new_);
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    /** The colour of a health status: OK success green, WARN accent amber, FAIL danger red. */
    public static long modeToLongValue(HealthStatus status) {
        switch (status.ordinal()) {
            case 0:
                return ThemeColors.success;
            case 1:
                return ThemeColors.accent;
            default:
                return ThemeColors.danger;
        }
    }

    /** The value held inside the parameter's metadata range; unchanged without metadata or bounds. */
    public static float clampToMetaRange(ParameterMetaData meta, float value) {
        if (meta == null) {
            return value;
        }
        Float min = meta.getMin();
        Float max = meta.getMax();
        if (min != null && value < min) {
            value = min;
        }
        if (max != null && value > max) {
            value = max;
        }
        return value;
    }
}
