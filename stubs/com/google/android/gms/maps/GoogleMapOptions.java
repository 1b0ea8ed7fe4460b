// Stand-in for Google Maps' GoogleMapOptions, with the field names its R8 callers use: break_ map type,
// catch_ camera, return_/static_ min/max zoom, switch_ camera bounds, default_ background colour, extends_
// map id, finally_ colour scheme; the Boolean options (null = unset): goto_ zOrderOnTop, this_ view
// lifecycle, class_ zoom controls, const_ compass, final_ scroll, super_ zoom, throw_ tilt, while_ rotate
// gestures, import_ lite mode, native_ map toolbar, public_ ambient, throws_ scroll during rotate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptions {
    public int break_ = -1;
    public CameraPosition catch_;
    public Float return_;
    public Float static_;
    public LatLngBounds switch_;
    public Integer default_;
    public String extends_;
    public int finally_;
    public Boolean goto_;
    public Boolean this_;
    public Boolean class_;
    public Boolean const_;
    public Boolean final_;
    public Boolean super_;
    public Boolean throw_;
    public Boolean while_;
    public Boolean import_;
    public Boolean native_;
    public Boolean public_;
    public Boolean throws_;
}
