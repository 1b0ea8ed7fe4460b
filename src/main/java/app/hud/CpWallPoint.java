/*
 * Immutable value holding two floats, a bearing in degrees and a distance in meters, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package app.hud;

public final class CpWallPoint
{

    public final float bearingDeg;
    public final float meters;

    public CpWallPoint(float bearingDeg, float meters)
    {
        this.bearingDeg = bearingDeg;
        this.meters = meters;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof CpWallPoint))
        {
            return false;
        } else
        {
            obj = (CpWallPoint)obj;
            // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
            // Float.hashCode, so equal points always hash alike.
            return Float.compare(bearingDeg, ((CpWallPoint) (obj)).bearingDeg) == 0 && Float.compare(meters, ((CpWallPoint) (obj)).meters) == 0;
        }
    }

    @Override
    public final int hashCode()
    {
        // Combines the two float hashes with the usual 31 multiplier, so swapping the fields
        // changes the hash.
        return Float.hashCode(bearingDeg) * 31 + Float.hashCode(meters);
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder()).append("CpWallPoint(bearingDeg=").append(bearingDeg).append(", meters=").append(meters).append(')').toString();
    }
}
