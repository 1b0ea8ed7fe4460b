/*
 * Callback that calls `SettingsScreens.drawLabelOverlay` again with the captured rate, name,
 * delay, enabled flag and channel, plus the composer it receives and the flag value from
 * `w0.j_2.volatile_(1)`.
 */
package app.settings2;

public final class SensorSetupAction implements app.coroutines.flow.BinaryFunction {
    public final float rate;
    public final String sensorName;
    public final long delay;
    public final boolean enabled;
    public final int channel;

    /**
     * The fifth `int` argument is not stored; `channel` comes from the sixth and is passed last to
     * `drawLabelOverlay`, after the composer and flag value.
     */
    public SensorSetupAction(float rate, String sensorName, long delay, boolean enabled, int i, int channel) {
        this.rate = rate;
        this.sensorName = sensorName;
        this.delay = delay;
        this.enabled = enabled;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        int changed = w0.j_2.volatile_(1);
        SettingsScreens.drawLabelOverlay(this.rate, this.sensorName, this.delay, this.enabled, composer, changed, this.channel);
        return pa.r_2.for_;
    }
}
