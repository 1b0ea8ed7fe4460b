// Stand-in for Compose ui's Placeable: its measured size (goto_ width, this_ height).
package h2;

public abstract class a1_2 {
    public int goto_;
    public int this_;
}
