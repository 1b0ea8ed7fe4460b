// Stand-in for Play services' Scope: an OAuth scope URI (parcelled as tagged fields 1 version, 2 URI).
package com.google.android.gms.common.api;

public final class Scope implements android.os.Parcelable {
    public static final Creator<Scope> CREATOR = new Creator<Scope>() {
        @Override
        public Scope createFromParcel(android.os.Parcel parcel) {
            int end = app.feedback.ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
            int version = 0;
            String uri = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((char) header == 1) version = app.feedback.ClosedCaptionDisabledIconCache.readInt(parcel, header);
                else if ((char) header == 2) uri = app.feedback.ClosedCaptionDisabledIconCache.createString(parcel, header);
                else app.feedback.ClosedCaptionDisabledIconCache.skipField(parcel, header);
            }
            app.feedback.ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
            return new Scope(version, uri);
        }

        @Override
        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };

    public final int version;
    public final String scopeUri;

    public Scope(int version, String scopeUri) {
        this.version = version;
        this.scopeUri = scopeUri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && scopeUri.equals(((Scope) other).scopeUri);
    }

    @Override
    public int hashCode() {
        return scopeUri.hashCode();
    }

    @Override
    public String toString() {
        return scopeUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        int start = app.parcel.ParcelWriter.beginHeader(parcel, 20293);
        app.parcel.ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        app.parcel.ParcelWriter.writeString(parcel, 2, scopeUri);
        app.parcel.ParcelWriter.finishHeader(parcel, start);
    }
}
