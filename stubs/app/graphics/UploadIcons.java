// Stand-in for Material icons' Icons.Filled.Upload under the mission panel's invented name (placeholder vector).
package app.graphics;

public final class UploadIcons {
    private static app.vector.ImageVector upload;

    private UploadIcons() {
    }

    public static app.vector.ImageVector upload() {
        if (upload == null) {
            upload = app.hud.PlanIcons.placeholder("Filled.Upload");
        }
        return upload;
    }
}
