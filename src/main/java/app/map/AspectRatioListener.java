/*
 * Turns each video size report into a width-to-height ratio in aspectRatio, or null while either
 * dimension is zero or negative.
 */
package app.map;

public final class AspectRatioListener implements x4.g0_2 {
    public final w0.v0_2 aspectRatio;

    public AspectRatioListener(w0.v0_2 aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final void for_(x4.w0_2 videoSize) {
        int width = videoSize.for_;
        int height = videoSize.new_;
        // The ratio stays unknown until both dimensions are positive.
        if (width > 0 && height > 0) {
            // The float cast comes before the division, so 1920 by 1080 gives about 1.778 rather
            // than integer 1.
            this.aspectRatio.setValue((float) width / height);
            return;
        }
        this.aspectRatio.setValue(null);
    }
}
