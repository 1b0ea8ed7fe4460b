package app.map.model;

/** A cap of a styled polyline (StyledCap: butt, round or square), parcelled as its Cap. */
public class LineCap extends Cap {
    public LineCap(int type, ObjectWrapperHolder bitmapDescriptor, Float bitmapRefWidth) {
        super(type, bitmapDescriptor, bitmapRefWidth);
    }
}
