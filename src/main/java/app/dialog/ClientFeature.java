/*
 * A parcelable that pairs a feature name with a version number. getVersion returns the version, or
 * fallbackVersion when the version is -1. equals, hashCode, toString and writeToParcel all go
 * through getVersion, so version -1 with fallback 3 behaves like version 3. writeToParcel writes
 * the name, fallbackVersion and the resolved version as numbered fields inside a header that is
 * opened first and closed last.
 */
package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;
import audiofocus.CloseSuppressor;

import java.util.Arrays;

public final class ClientFeature extends BaseParcelable {
    public static final Parcelable.Creator<ClientFeature> CREATOR = new ParcelCreator2(4);
    public final String name;
    public final long version;
    public final int fallbackVersion;

    /**
     * By default the version is 1, so the fallback of -1 is not used.
     */
    public ClientFeature() {
        this.name = "CLIENT_TELEMETRY";
        this.version = 1L;
        this.fallbackVersion = -1;
    }

    @Override
    public final boolean equals(Object other) {
        String otherName;
        String thisName;
        if ((other instanceof ClientFeature)) {
            ClientFeature ClientFeature = (ClientFeature) other;
            otherName = ClientFeature.name;
            thisName = this.name;
            // Names are equal when both are null or when they match by equals. Versions are
            // compared after the fallback is applied, so (version -1, fallback 5) equals (version
            // 5, fallback 0).
            return (thisName != null && thisName.equals(otherName) || thisName == null && otherName == null) && getVersion() == ClientFeature.getVersion();
        }
        return false;
    }

    public final long getVersion() {
        long version = this.version;
        if (version == -1) {
            return fallbackVersion;
        }
        return version;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[2];
        objArr[0] = name;
        objArr[1] = Long.valueOf(getVersion());
        // The name and the resolved version are hashed together, matching the fields that equals
        // uses.
        return Arrays.hashCode(objArr);
    }

    @Override
    public final String toString() {
        // TaggedHolder's to-string form ("ClientFeature{name=..., version=...}"), written out: TaggedHolder is not in.
        return "ClientFeature{name=" + name + ", version=" + getVersion() + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position must be passed to finishObject after all fields are written.
        int parcel_size = CloseSuppressor.beginObject(parcel, 20293);
        CloseSuppressor.writeString(parcel, 1, this.name);
        // The header gives field 2 a payload size of 4 bytes, which matches the single int written
        // next.
        CloseSuppressor.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.fallbackVersion);
        // The resolved version is written, not the raw field, so -1 is written only when
        // fallbackVersion is also -1.
        long version = getVersion();
        CloseSuppressor.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        CloseSuppressor.finishObject(parcel, parcel_size);
    }

    /**
     * The parameters come in the order fallbackVersion, version, name, which is not the order of
     * the fields.
     */
    public ClientFeature(int fallbackVersion, long version, String name) {
        this.name = name;
        this.fallbackVersion = fallbackVersion;
        this.version = version;
    }
}
