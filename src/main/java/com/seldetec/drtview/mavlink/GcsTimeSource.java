package com.seldetec.drtview.mavlink;

/** Picks the GCS-side timestamp for a received frame. */
public final class GcsTimeSource {
    public static final GcsTimeSource INSTANCE = new GcsTimeSource();
    private GcsTimeSource() {}

    public static final int ANDROID_NETWORK_CLOCK_SDK = 33;
    /** null when [sdk] is below {@link #ANDROID_NETWORK_CLOCK_SDK}; call sites must handle that. **/
    public Long android(int sdk, Long clock) {
        // Below the SDK threshold the clock is dropped even when it is non-null. At or above it, a
        // null clock passes through as null.
        return (sdk  < ANDROID_NETWORK_CLOCK_SDK) ? null : clock;
    }

    /** Desktop: returns [nanoTime] unchanged. */
    public long desktop(long nanoTime) { return nanoTime; }
}
