/*
 * Mutable rectangle given by start and end coordinates, carrying a maximum and a minimum
 * temperature together with a coordinate pair for each. It reaches the listener through
 * setThermalRectTempInfo.
 */
package camera.state;

public final class ThermalRectTempInfo {
    /**
     * The start and end corners bound the rectangle. Nothing here orders them or checks that the
     * temperature coordinates fall inside.
     */
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public float maxTemp;
    public int maxTempX;
    public int maxTempY;
    public float minTemp;
    public int minTempX;
    public int minTempY;

    // Every instance of this class compares equal to every other one.
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof ThermalRectTempInfo;
        }
    }

    public final int hashCode() {
        // A constant hash is the only choice consistent with equals treating all instances as
        // equal, so hashed collections collapse every rectangle into one entry.
        return Integer.hashCode(0);
    }

    public final String toString() {
        // Prints all ten fields in declaration order. It is the only member that exposes the field
        // values, since equality ignores them.
        StringBuilder builder = new StringBuilder();
        builder.append("ThermalRectTempInfo{startX: ");
        builder.append(this.startX);
        builder.append(", startY: ");
        builder.append(this.startY);
        builder.append(", endX: ");
        builder.append(this.endX);
        builder.append(", endY: ");
        builder.append(this.endY);
        builder.append(",maxTemp: ");
        builder.append(this.maxTemp);
        builder.append(", maxTempX: ");
        builder.append(this.maxTempX);
        builder.append(", maxTempY: ");
        builder.append(this.maxTempY);
        builder.append(",minTemp: ");
        builder.append(this.minTemp);
        builder.append(", minTempX: ");
        builder.append(this.minTempX);
        builder.append(", minTempY: ");
        builder.append(this.minTempY);
        builder.append('}');
        return builder.toString();
    }
}
