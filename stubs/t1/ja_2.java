// Stand-in for Compose ui graphics drawscope's Fill (t1.ja_2 under its R8 name): the singleton (for_).
package t1;

public class ja_2 {
    public static final ja_2 for_ = new ja_2();
}
