/*
 * Pairs a CueStyle with an integer rank and orders pairs by ascending rank; Integer.compare avoids
 * the overflow that subtracting the ranks could cause.
 */
package app.sort;

public final class RankedStyle implements Comparable {
    public final int rank;
    public final CueStyle style;

    public RankedStyle(int rank, CueStyle style) {
        this.rank = rank;
        this.style = style;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        RankedStyle rankedStyle = (RankedStyle) obj;
        return Integer.compare(this.rank, rankedStyle.rank);
    }
}
