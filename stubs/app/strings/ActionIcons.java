// Stand-in for Material icons' Icons.Filled.Download under the mission panel's invented name (placeholder vector).
package app.strings;

public final class ActionIcons {
    private static app.vector.ImageVector download;

    private ActionIcons() {
    }

    public static app.vector.ImageVector download() {
        if (download == null) {
            download = app.hud.PlanIcons.placeholder("Filled.Download");
        }
        return download;
    }
}
