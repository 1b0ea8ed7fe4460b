/*
 * Holds one connection's type and name plus running counters for bytes, losses, sequence number
 * and frame size, and BaseConnectManager returns one of these from getConnAttributes.
 */
package app.connect;

import camera.state.CameraUtils;

import java.util.Objects;

public final class ConnAttribute {
    public int frameSize;
    public long lossCount;
    public String name;
    public final int type;
    public int seq;
    public long byteCount;

    public ConnAttribute(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnAttribute)) {
            return false;
        }
        ConnAttribute connAttribute = (ConnAttribute) obj;
        // Only type and name are compared, so two attributes whose counters differ still count as
        // equal; hashCode hashes the same two fields to keep that contract.
        if (this.type == connAttribute.type && Objects.equals(this.name, connAttribute.name)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(this.type), this.name});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConnAttribute{mType=");
        sb.append(this.type);
        sb.append(", mName='");
        sb.append(this.name);
        sb.append("', mByteCount=");
        sb.append(this.byteCount);
        sb.append(", mLossCount=");
        sb.append(this.lossCount);
        sb.append(", mSeq=");
        sb.append(this.seq);
        sb.append(", mFrameSize=");
        // The frame size and the closing brace go to CameraUtils.appendInt, whose return value is
        // the finished string.
        return CameraUtils.appendInt(sb, this.frameSize, '}');
    }
}
