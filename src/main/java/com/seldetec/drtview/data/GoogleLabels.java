package com.seldetec.drtview.data;

import java.util.Locale;
import java.util.Set;

import app.search.f_2;
import qa.w_2;

/**
 * Google's label-only ("lyrs=h") tile URLs with points of interest styled off.
 */
public final class GoogleLabels {
    public static final GoogleLabels INSTANCE = new GoogleLabels();

    private GoogleLabels() {
    }

    /** Cache key for the [tile] labels, kept apart from [legacyCacheProvider]. */
    public String cacheProvider(String lang) {
        // The "x2" key keeps these half-zoom, scale=2 tiles out of the legacy cache.
        return "google_labels_x2_nopoi_" + lang;
    }

    /** Attribution text for these tiles. */
    public static final String ATTRIBUTION = "Google";

    private static final Set<String> SUPPORTED = w_2.o(new String[]{"ko", "en", "ja"});

    public static final int $stable = 8;

    /**
     * Label language: the override if given, else the system language, cut to its base language;
     * English when that is not one of the supported languages.
     */
    public String language(String override, String systemLanguage) {
        // Locale.ROOT keeps lowercasing independent of the device locale.
        final String candidate = f_2.Q(f_2.Q((override != null ? override : systemLanguage).toLowerCase(Locale.ROOT), '-'), '_');
        return SUPPORTED.contains(candidate) ? candidate : "en";
    }

    /**
     * The label tile covering map tile [x]/[y]/[zoom]: requested one zoom shallower at scale=2, so
     * one fetched tile spans the four map tiles under it. [zoom] must be at least 1.
     */
    public TileRequest tile(String lang, int x, int y, int zoom) {
        // Zoom 0 has no shallower parent tile to request, so the call returns null.
        if (zoom < 1) {
            f5.v_2.try_("z=" + zoom);
            return null;
        }
        // Halving maps four child tiles onto one parent; x = 5, y = 6 at zoom 3 gives fx = 2, fy =
        // 3 at zoom 2.
        final int fx = x >> 1;
        final int fy = y >> 1;
        // With fx = 2 and fy = 3 the host is mt1; one tile always goes to the same host.
        final String url = String.format(Locale.ROOT, serverBase, (fx + fy) % 4) + "/vt/lyrs=h&hl="
                + lang + "&x=" + fx + "&y=" + fy + "&z=" + (zoom - 1) + "&scale=2&apistyle=" + NO_POI_STYLE;
        return new TileRequest(url, cacheProvider(lang));
    }

    /**
     * The label service's base, %d = its server number 0-3 (a setting, as EsriImagery.publicBase: a run or test points it
     * at this machine).
     */
    public static volatile String serverBase = "https://mt%d.google.com";

    /** Style parameter that hides points of interest. */
    private static final String NO_POI_STYLE = "s.t%3A2%7Cp.v%3Aoff";

    /**
     * Label tile at the display zoom without scaling, cached under [legacyCacheProvider].
     */
    public TileRequest legacyTile(String lang, int x, int y, int zoom) {
        // The same host rule applies as in tile, but on the unhalved coordinates.
        final int server = (x + y) % 4;
        final String url = String.format(Locale.ROOT, serverBase, server) + "/vt/lyrs=h&hl=" + lang
                + "&x=" + x + "&y=" + y + "&z=" + zoom + "&apistyle=" + NO_POI_STYLE;
        return new TileRequest(url, legacyCacheProvider(lang));
    }

    /**
     * Cache key for [legacyTile], kept apart from the [cacheProvider] cache above.
     */
    public String legacyCacheProvider(String lang) {
        return "google_labels_nopoi_" + lang;
    }
}
