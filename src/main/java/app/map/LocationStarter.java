/*
 * Mode 0 records a Boolean into locationState and calls BannerUtils.captureScreen when that value
 * turns from false to true. Any other mode starts location tracking. Without fine or coarse
 * permission, or without a LocationManager, it returns StateResetHandle(3). Otherwise it seeds
 * locationState with the newest last known fix among enabled providers and registers one listener
 * on each of them. It then returns a TaggedFunction holding the manager and the listener.
 */
package app.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import app.map.LatLng2;
import app.telemetry2.BannerUtils;
import app.telemetry2.StateResetHandle;
import app.ui.TaggedFunction;

public final class LocationStarter implements app.coroutines.flow.UnaryFunction {
    public final int mode;
    public final Context context;
    public final w0.v0_2 locationState;

    public LocationStarter(Context context, w0.v0_2 locationState, int v) {
        this.mode = v;
        this.context = context;
        this.locationState = locationState;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            case 0: {
                Boolean b = (Boolean) arg;

                // Only a change from false to true triggers the capture; true to true, or any
                // change to false, just stores the value. The stored value must already be a
                // Boolean for the cast to succeed.
                if (b && !((Boolean) this.locationState.getValue())) {
                    BannerUtils.INSTANCE.captureScreen(this.context);
                }
                this.locationState.setValue(b);
                return pa.r_2.for_;
            }
            default: {
                final Context context = this.context;
                Object v = context.getSystemService("location");
                LocationManager locationManager = null;
                // getSystemService can return null or an object of another type; both leave
                // locationManager null and take the early return below.
                if (v instanceof LocationManager)
                    locationManager = (LocationManager) v;

                // Either fine or coarse permission is enough
                boolean res = l9.ly_2.this_(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                        || l9.ly_2.this_(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                // This return happens before any listener exists, so nothing is registered.
                if (!res
                        || locationManager == null)
                    return new StateResetHandle(3);

                // One listener instance is shared by every provider registered below.
                LocationUpdateListener listener = new LocationUpdateListener(locationState);
                ra.o_2 v4 = j9.l_2.public_();
                v4.add("gps");
                v4.add("network");
                // fused is added only on API level 31 or later.
                if (Build.VERSION.SDK_INT >= 31)
                    v4.add("fused");

                java.util.List providers = j9.l_2.class_(v4);
                ArrayList<String> enabledProviders = new ArrayList<>();
                ListIterator iterator = providers.listIterator(0);

                while (iterator.hasNext()) {
                    String provider = (String) iterator.next();
                    // Keeps only the providers the manager knows, in the order gps, network,
                    // fused.
                    if (locationManager.getAllProviders().contains(provider)) {
                        enabledProviders.add(provider);
                    }
                }

                try {
                    Location bestLocation = null;

                    Iterator<String> lastKnownIterator = enabledProviders.iterator();
                    while (lastKnownIterator.hasNext()) {
                        String provider = lastKnownIterator.next();
                        // A provider the manager knows but reports as disabled is skipped, both
                        // here and for update requests.
                        if (locationManager.isProviderEnabled(provider)) {
                            Location location = locationManager.getLastKnownLocation(provider);

                            // The strictly newer fix wins: if gps reports time 1000 and network
                            // 1500, network is kept. On equal times the provider earlier in the
                            // list stays.
                            if (location != null
                                    && (bestLocation == null || location.getTime() > bestLocation.getTime())) {
                                bestLocation = location;
                            }
                        }
                    }

                    // With no fix from any provider, the state keeps its previous value.
                    if (bestLocation != null) {
                        this.locationState
                                .setValue(
                                        new LatLng2(bestLocation.getLatitude(), bestLocation.getLongitude())
                                );
                    }

                    Iterator<String> updateIterator = enabledProviders.iterator();

                    while (updateIterator.hasNext()) {
                        String provider = updateIterator.next();
                        if (locationManager.isProviderEnabled(provider)) {
                            // Asks for updates at least 2000 ms and 1 metre apart.
                            locationManager.requestLocationUpdates(provider, 2000L, 1.0F, listener);
                        }
                    }
                } catch (SecurityException e) {
                    // Permission was withdrawn meanwhile; keep whatever got registered
                }

                // If a SecurityException stopped registration midway, the providers already
                // registered stay attached to the listener returned here.
                return new TaggedFunction(13, locationManager, listener);
            }
        }
    }
}
