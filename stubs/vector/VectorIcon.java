// Stand-in for Compose ui's ImageVector under an invented name: a twin (subclass) of x1.ba_2.
package vector;

public class VectorIcon extends x1.ba_2 {
    public VectorIcon(String name) {
        super(name);
    }
}
