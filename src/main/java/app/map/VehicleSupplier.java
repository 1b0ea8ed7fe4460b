/*
 * Reads a snapshot from the held vehicle, chosen by mode. Mode 0 pairs latitude and longitude in a
 * pa.ne, and mode 1 returns the flight path list. Any other mode bundles armed state, flight mode
 * and battery percent into a pa.f_2.
 */
package app.map;

import com.seldetec.drtview.mavlink.vehicle.Vehicle;

import java.util.List;

public final class VehicleSupplier implements app.coroutines.flow.NullaryFunction {

    public final int mode;
    public final Vehicle vehicle;

    public VehicleSupplier(Vehicle vehicle, int v) {
        this.mode = v;
        this.vehicle = vehicle;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Vehicle v = this.vehicle;

                // Each coordinate holder must be a w0.b1_2, or the cast throws ClassCastException.
                w0.r0 latitude = (w0.r0) v.getLatitude();
                Double lat = ((w0.b1_2) latitude).break_();
                w0.r0 longitude = (w0.r0) v.getLongitude();
                Double lon = ((w0.b1_2) longitude).break_();
                return new pa.ne(lat, lon);
            }
            case 1: {
                return (List) vehicle.getFlightPath().getValue();
            }
            default: {
                Vehicle v = vehicle;

                Object v1 = v.isArmed().getValue();
                Object v2 = v.getFlightMode().getValue();
                // The battery holder must be a w0.d1_2 for this cast to succeed.
                w0.t0_2 batteryPercent = (w0.t0_2) v.getBatteryPercent();
                Integer percent = ((w0.d1_2) batteryPercent).break_();

                return new pa.f_2(
                        v1,
                        v2,
                        percent
                );
            }
        }
    }
}
