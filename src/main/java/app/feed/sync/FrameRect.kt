package app.feed.sync

/**
 * Where the video frame sits in its view (HudComponents.computeAspectFit): left/top and size in
 * pixels; right and bottom follow from them.
 */
class FrameRect(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val width: Float,
    @JvmField val height: Float,
) {
    @JvmField val right: Float = left + width
    @JvmField val bottom: Float = top + height
}
