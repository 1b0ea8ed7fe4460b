package com.seldetec.drtview.mavlink;

import java.util.Locale;

import app.search.StringUtils;

/**
 * Parses and builds DRT_MDL_<MODEL> marker param names.
 */
public final class DrtModelMarker {
    /** The marker param prefix; matched case-insensitively. */
    public static final String PREFIX = "DRT_MDL_";
    public static final DrtModelMarker INSTANCE = new DrtModelMarker();
    private DrtModelMarker() {}

    /**
     * The uppercased model suffix of a DRT_MDL_<MODEL> name, or null when the trimmed name is not
     * a marker. The prefix is matched case-insensitively; a bare prefix gives null.
     */
    public String modelOf(String paramName) {
        final String n = StringUtils.trim(paramName).toString();
        // A name longer than the prefix is required, so a bare "DRT_MDL_" gives null. For example,
        // " drt_mdl_x4 " gives "X4".
        if (n.length() > PREFIX.length()
                && n.regionMatches(true, 0, PREFIX, 0, PREFIX.length())) {
            return n.substring(PREFIX.length()).toUpperCase(Locale.ROOT);
        }
        return null;
    }

    /**
     * The DRT_MDL_<MODEL> param name for a model; the model is trimmed and uppercased.
     */
    public String paramNameOf(String markerModel) {
        // For example, " x4" gives "DRT_MDL_X4". modelOf of that name gives back "X4".
        return PREFIX + StringUtils.trim(markerModel).toString().toUpperCase(Locale.ROOT);
    }
}
