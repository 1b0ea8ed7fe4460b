// Stand-in for the material icon caches R8 left under an invented name (route.RouteIcons): built once by their first user.
package route;

public final class RouteIcons {
    public static vector.VectorIcon routeIcon;
    public static vector.VectorIcon homeIcon;

    private RouteIcons() {
    }
}
