// Stand-in for Material icons (Icons.Filled.Close, Delete, Refresh) under the mission panel's invented name:
// placeholder vectors that carry their names (a plain square path each).
package app.hud;

public final class PlanIcons {
    public static final app.vector.ImageVector CLOSE = placeholder("Filled.Close");
    public static final app.vector.ImageVector DELETE = placeholder("Filled.Delete");
    public static final app.vector.ImageVector REFRESH = placeholder("Filled.Refresh");

    private PlanIcons() {
    }

    public static app.vector.ImageVector placeholder(String name) {
        app.vector.ImageVectorBuilder builder = new app.vector.ImageVectorBuilder(name, 24f, 24f, 24f, 24f, 0L, 0, false, 96);
        xmltree.PathBuilder path = new xmltree.PathBuilder(2);
        path.moveTo(4f, 4f);
        path.lineTo(20f, 4f);
        path.lineTo(20f, 20f);
        path.lineTo(4f, 20f);
        path.close();
        app.vector.ImageVectorBuilder.addPath(builder, path.nodes, new app.graphics.SolidBrush(r1.n_2.new_));
        return builder.build();
    }
}
