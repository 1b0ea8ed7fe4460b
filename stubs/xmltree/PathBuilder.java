// Stand-in for Compose ui's PathBuilder under the invented name xmltree.PathBuilder (hud icons, VectorAssetLoader):
// a twin (subclass) of pathdsl.VectorPathBuilder < ac.o_2.
package xmltree;

public class PathBuilder extends pathdsl.VectorPathBuilder {
    public PathBuilder(int capacity) {
        super(capacity);
    }
}
