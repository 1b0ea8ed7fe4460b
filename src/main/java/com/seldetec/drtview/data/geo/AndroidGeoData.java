/*
 * Wires geo storage on Android. init creates a geo folder under the app files, then hands
 * MapSiteStore and AddressDataStore their files and deferred suppliers that call back into the
 * static helpers here. prefetchTarget reads the current map settings each time it runs,
 * openAddressDb builds the SQLite-backed database, and currentLocation picks the newest last-known
 * fix the OS offers.
 */
package com.seldetec.drtview.data.geo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import app.util.ComposeUtilsKt;

import com.seldetec.drtview.data.AndroidTileCache;
import com.seldetec.drtview.data.GoogleLabels;
import com.seldetec.drtview.data.MapSiteStore;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.data.TileDiskCache;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;

import lists.Lists;

import core.Pair2;

/// Android wiring for the geo stores: the map-tile disk cache and map keys, the address
/// database opener, and the OS last-known location.
public final class AndroidGeoData {
    public static final int $stable = 0;
    public static final AndroidGeoData INSTANCE = new AndroidGeoData();

    private AndroidGeoData() {}

    public final void init(Context context) {
        // The suppliers keep the application context, so they do not hold on to whatever context
        // was passed in.
        Context applicationContext = context.getApplicationContext();
        File geoDirectory = new File(applicationContext.getFilesDir(), "geo");
        // The result of mkdirs is not checked, so a folder that already exists is fine.
        geoDirectory.mkdirs();

        // Kind 0 makes the supplier return prefetchTarget for this context.
        MapSiteStore.INSTANCE.init(new File(geoDirectory, "sites.json"),
                new GeoDeferredSupplier(applicationContext, 0));
        // Kind 1 makes the supplier return currentLocation; database files are opened through
        // openAddressDb.
        AddressDataStore.INSTANCE.init(geoDirectory, AndroidGeoData::openAddressDb,
                new GeoDeferredSupplier(applicationContext, 1));
    }

    /// Prefetch target for map-site tiles: the tile disk cache, the Esri key, and the Google
    /// labels language when map labels are shown (null otherwise).
    public static MapSiteStore.PrefetchTarget prefetchTarget(Context context) {
        TileDiskCache cache = AndroidTileCache.INSTANCE.disk(context);
        SettingsStore store = SettingsStore.INSTANCE;
        // Settings are read at call time, so each prefetch sees the latest key and the latest
        // label choice.
        String esriKey = (String) store.getEsriApiKey().getValue();
        String googleLabelsLanguage;
        if ((Boolean) store.getShowMapLabels().getValue()) {
            String appLanguage = (String) store.getAppLanguage().getValue();
            String deviceLanguage = Locale.getDefault().getLanguage();
            // The labels language is derived from the app language setting and the device locale
            // language.
            googleLabelsLanguage = GoogleLabels.INSTANCE.language(appLanguage, deviceLanguage);
        } else {
            googleLabelsLanguage = null;
        }
        return new MapSiteStore.PrefetchTarget(cache, esriKey, googleLabelsLanguage);
    }

    public static AddressDb openAddressDb(File archive) {
        return new AndroidAddressDb(archive);
    }

    public static Pair2 currentLocation(Context context) {
        return INSTANCE.lastKnownLocation(context);
    }

    /// Most recent last-known fix among the enabled GPS and network providers, as latitude and
    /// longitude. null when no provider has a fix or location permission is not granted.
    private Pair2 lastKnownLocation(Context context) {
        // Either fine or coarse permission is enough to continue; the lookup returns null only
        // when both are missing.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Object systemService = context.getSystemService(Context.LOCATION_SERVICE);
        LocationManager manager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
        if (manager == null) {
            return null;
        }
        try {
            // GPS is checked before network; because the comparison below is strict, a tie keeps
            // the GPS fix.
            Iterator providers = Lists.listOf(
                    new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}).iterator();
            Location latest = null;
            while (providers.hasNext()) {
                String provider = (String) providers.next();
                if (manager.isProviderEnabled(provider)) {
                    Location fix = manager.getLastKnownLocation(provider);
                    // The newest fix wins by time: a GPS fix at time 1000 and a network fix at
                    // 2000 yield the network fix.
                    if (fix != null && (latest == null || fix.getTime() > latest.getTime())) {
                        latest = fix;
                    }
                }
            }
            if (latest != null) {
                Double latitude = latest.getLatitude();
                Double longitude = latest.getLongitude();
                return new Pair2(latitude, longitude);
            }
        } catch (SecurityException ignored) {
        }
        // A SecurityException from the provider calls, such as a permission revoked in between,
        // ends in null, the same as having no fix.
        return null;
    }
}
