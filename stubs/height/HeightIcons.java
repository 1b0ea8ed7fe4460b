// Stand-in for the material icon caches R8 left under an invented name (height.HeightIcons): built once by their first user.
package height;

public final class HeightIcons {
    public static vector.VectorIcon heightIcon;

    private HeightIcons() {
    }
}
