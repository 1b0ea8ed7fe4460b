/*
 * Immutable pair of main and sub work mode integers, delivered through
 * CameraStateListener.setCameraWorkMode. With modes 1 and 2, toString gives "CameraWorkMode{
 * mainWorkMode: 1, subWorkMode: 2}".
 */
package camera.state;

public final class CameraWorkMode {
    public final int mainWorkMode;
    public final int subWorkMode;

    public CameraWorkMode(int mainWorkMode, int subWorkMode) {
        this.mainWorkMode = mainWorkMode;
        this.subWorkMode = subWorkMode;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CameraWorkMode{ mainWorkMode: ");
        builder.append(this.mainWorkMode);
        builder.append(", ");
        builder.append("subWorkMode: ");
        builder.append(this.subWorkMode);
        builder.append('}');
        return builder.toString();
    }
}
