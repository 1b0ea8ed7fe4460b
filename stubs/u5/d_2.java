// Stand-in for media3's ChunkIndex (R8 name u5.d_2): per-chunk sizes, offsets, durations and start times.
package u5;

public final class d_2 {
    /** sizes */
    public final int[] new_;
    /** offsets */
    public final long[] try_;
    /** durations (us) */
    public final long[] case_;
    /** start times (us) */
    public final long[] else_;

    public d_2(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.new_ = sizes;
        this.try_ = offsets;
        this.case_ = durationsUs;
        this.else_ = timesUs;
    }
}
