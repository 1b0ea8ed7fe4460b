/*
 * Samples the armed, GPS-fix, home, sensor, satellite, voltage, current and suppression holders
 * once per run and may raise warningShown. invoke builds a copy through create, which shares every
 * holder, and runs that copy's invokeSuspend. Only TRUE is ever written, so this body never clears
 * a warning that is already shown.
 */
package app.map;

import com.seldetec.drtview.data.propulsion.HobbywingX6PlusHexaPropulsion;

import kotlinx.coroutines.CoroutineScope;

public final class CategoryWarningUpdater extends wa.a_2 implements app.coroutines.flow.BinaryFunction {
    /**
     * Master switch for the check. When false, a run still reads every holder but never writes
     * warningShown.
     */
    public final boolean enabled;
    public final w0.s2_2 armedFlow;
    public final w0.s2_2 gpsFlow;
    public final w0.s2_2 homeFlow;
    public final w0.s2_2 sensorFlow;
    public final w0.s2_2 satelliteCountFlow;
    public final w0.s2_2 voltageFlow;
    public final w0.s2_2 currentFlow;
    /**
     * Only read here. A TRUE value blocks the check even when every other gate passes.
     */
    public final w0.v0_2 warningSuppressed;
    public final w0.v0_2 warningShown;

    public CategoryWarningUpdater(boolean enabled, w0.s2_2 armedFlow, w0.s2_2 gpsFlow, 
                                   w0.s2_2 homeFlow, w0.s2_2 sensorFlow, 
                                   w0.s2_2 satelliteCountFlow, w0.s2_2 voltageFlow, 
                                   w0.s2_2 currentFlow, w0.v0_2 warningSuppressed, 
                                   w0.v0_2 warningShown, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.armedFlow = armedFlow;
        this.gpsFlow = gpsFlow;
        this.homeFlow = homeFlow;
        this.sensorFlow = sensorFlow;
        this.satelliteCountFlow = satelliteCountFlow;
        this.voltageFlow = voltageFlow;
        this.currentFlow = currentFlow;
        this.warningSuppressed = warningSuppressed;
        this.warningShown = warningShown;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CategoryWarningUpdater(
            this.enabled, 
            this.armedFlow, 
            this.gpsFlow, 
            this.homeFlow, 
            this.sensorFlow, 
            this.satelliteCountFlow, 
            this.voltageFlow, 
            this.currentFlow, 
            this.warningSuppressed, 
            this.warningShown, 
            continuation
        );
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CategoryWarningUpdater) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(pa.r_2.for_);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean isArmed;
        Object unit;
        pa.l_2.else_(result);
        // Every holder is read and unboxed before any gate is tested. A null value therefore
        // throws NullPointerException, and a wrong type throws ClassCastException, even when
        // enabled is false.
        isArmed = ((Boolean) this.armedFlow.getValue()).booleanValue();
        boolean gpsFix = ((Boolean) this.gpsFlow.getValue()).booleanValue();
        boolean home = ((Boolean) this.homeFlow.getValue()).booleanValue();
        boolean imu = ((Boolean) this.sensorFlow.getValue()).booleanValue();
        int satellites = ((Number) this.satelliteCountFlow.getValue()).intValue();
        float voltage = ((Number) this.voltageFlow.getValue()).floatValue();
        float current = ((Number) this.currentFlow.getValue()).floatValue();
        boolean isSuppressed = ((Boolean) this.warningSuppressed.getValue()).booleanValue();

        // Example: with enabled, armed, GPS fix, home and sensor all true and suppression FALSE,
        // the run reaches the propulsion check. With armed FALSE it skips the check, and
        // warningShown keeps its previous value.
        if (this.enabled && isArmed && gpsFix && home && imu && !isSuppressed) {
            // Satellite count, voltage and current matter only here. They are passed unchanged to
            // the propulsion object, which alone decides whether the warning shows.
            if (HobbywingX6PlusHexaPropulsion.INSTANCE.shouldShowCategoryWarning(satellites, voltage, current)) {
                this.warningShown.setValue(Boolean.TRUE);
            }
        }

        unit = pa.r_2.for_;
        return unit;
    }
}
