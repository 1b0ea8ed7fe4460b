/*
 * Value pair of a chip name and an external flag that is compared, hashed and printed by both
 * fields.
 */
package app.display;

public final class MagInfo {

    public final String chipName;
    public final boolean external;

    public MagInfo(String chipName, boolean external) {
        this.chipName = chipName;
        this.external = external;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MagInfo) {
                MagInfo magInfo = (MagInfo) obj;
                // A null chipName throws NullPointerException here and in hashCode.
                if (!this.chipName.equals(magInfo.chipName) || this.external != magInfo.external) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // The hash is chipName's hash times 31 plus the flag's hash, which is 1231 for true and
        // 1237 for false.
        return Boolean.hashCode(this.external) + (this.chipName.hashCode() * 31);
    }

    public String toString() {
        return "MagInfo(chipName=" + this.chipName + ", external=" + this.external + ")";
    }

}
