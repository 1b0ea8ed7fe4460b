package app.seek;

import app.playback.PlayerUtils;

public final class GainField {

    public final int name;
    public final float gain;
    public final int originator;

    public GainField(int name, float gain, int originator) {
        this.name = name;
        this.originator = originator;
        this.gain = gain;
    }

    /**
     * Decodes a packed gain field.
     *
     * @param field The packed field as an {@code int}.
     * @return The decoded field as {@link GainField}, or {@code null} if its name bits are zero.
     */
    public static GainField decode(int field) {
        // Bits 13-15 hold the name, and bits 16 and up are ignored. A zero name means there is no
        // field, so decode returns null.
        int name = field >> 13 & 7;
        if (name == 0) {
            return null;
        }

        // Bit 9 is the sign and bits 0-8 are the magnitude in tenths. Magnitude 15 with the sign
        // set gives -1.5, and the largest magnitude is 51.1.
        int sign = (field & 1 << 9) != 0 ? -1 : 1;
        float gain = (field & (1 << 9) - 1) * sign / 10.0F;

        // Bits 10-12 hold the originator.
        int id = field >> 10 & 7;
        return new GainField(name, gain, id);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GainField that)) return false;

        if (name != that.name) return false;
        if (originator != that.originator) return false;
        // Float.compare agrees with Float.hashCode, so equal fields hash alike, NaN included.
        return Float.compare(gain, that.gain) == 0;
    }

    @Override
    public int hashCode() {
        int result = name;
        result = 31 * result + originator;
        result = 31 * result + Float.hashCode(gain);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GainField{");
        sb.append("name=").append(name);
        sb.append(", originator=").append(originator);
        sb.append(", gain=");
        return PlayerUtils.appendFloatChar(sb, gain, '}');
    }
}
