/*
 * Records one frame of a back gesture: the swipe edge, the progress, the touch point and the frame
 * time. It is an immutable value; equals compares all five fields with ==, so a NaN float makes
 * two distinct events unequal.
 */
package navigation;

import app.playback.PlayerUtils;

public final class BackEvent {
    public final long frameTimeMillis;
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEvent(int swipeEdge, float progress, float touchX, float touchY, long frameTimeMillis) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BackEvent.class != obj.getClass()) {
            return false;
        }
        BackEvent backEvent = (BackEvent) obj;
        if (this.touchX != backEvent.touchX || this.touchY != backEvent.touchY || this.progress != backEvent.progress) {
            return false;
        }
        if (this.swipeEdge != backEvent.swipeEdge) {
            return false;
        }
        return this.frameTimeMillis == backEvent.frameTimeMillis;
    }

    public final int hashCode() {
        // Folds touchX, touchY, progress and swipeEdge in that order with factor 31, then adds the
        // frame time's Long.hashCode unmultiplied.
        return Long.hashCode(this.frameTimeMillis) + PlayerUtils.hashInt(this.swipeEdge, PlayerUtils.hashFloat(PlayerUtils.hashFloat(Float.hashCode(this.touchX) * 31, this.touchY, 31), this.progress, 31), 31);
    }

    public final String toString() {
        return "NavigationEvent(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ')';
    }
}
