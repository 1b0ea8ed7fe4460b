package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A cap of a styled polyline (StyledCap: butt, round or square), parcelled as its Cap. */
public class LineCap extends Cap {
    /** Read back as the Cap parcel (ParcelCreator2 kind 28), kept as a line cap of the same type. */
    public static final Parcelable.Creator<LineCap> CREATOR = new Parcelable.Creator<LineCap>() {
        @Override
        public LineCap createFromParcel(Parcel in) {
            Cap cap = Cap.CREATOR.createFromParcel(in);
            return new LineCap(cap.type, cap.bitmapDescriptor, cap.bitmapRefWidth);
        }

        @Override
        public LineCap[] newArray(int size) {
            return new LineCap[size];
        }
    };

    public LineCap(int type, ObjectWrapperHolder bitmapDescriptor, Float bitmapRefWidth) {
        super(type, bitmapDescriptor, bitmapRefWidth);
    }
}
