// Stand-in for Compose runtime's SnapshotStateMap (i1.p_2 under its R8 name; mutableStateMapOf): a plain map here
// (the home guide keeps its parts' bounds in it).
package i1;

public class p_2 extends java.util.LinkedHashMap<Object, Object> {
    public static Object catch_;
}
