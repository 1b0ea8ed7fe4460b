// Stand-in for Compose's sp (TextUnit) and a Material icon (Icons.Filled.List, the HUD's plan entry) under the
// mission panel's invented name.
package app.icons;

public final class Lists {
    private static app.vector.ImageVector missionIcon;

    private Lists() {
    }

    /** n.sp */
    public static long sp(int value) {
        return j9.l_2.strictfp_(value);
    }

    public static app.vector.ImageVector missionIcon() {
        if (missionIcon == null) {
            missionIcon = app.hud.PlanIcons.placeholder("Filled.List");
        }
        return missionIcon;
    }
}
