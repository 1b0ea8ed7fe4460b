/*
 * Pairs a left-eye and a right-eye mesh with a stereo mode; isMono is true only when both
 * references are the very same object.
 */
package render.scene;

public final class ProjectionData {
    public final ServiceHealth leftEye;
    public final ServiceHealth rightEye;
    public final int stereoMode;
    public final boolean isMono;

    public ProjectionData(ServiceHealth leftEye, ServiceHealth rightEye, int stereoMode) {
        this.leftEye = leftEye;
        this.rightEye = rightEye;
        this.stereoMode = stereoMode;
        this.isMono = leftEye == rightEye;
    }
}
