// Stand-in for Compose foundation's GridCells.Adaptive under an R8 name: the minimum cell size in dp.
package v;

public final class l_2 {
    public final float minSize;

    public l_2(float minSize) {
        this.minSize = minSize;
    }
}
