// Stand-in for a Compose UI library class (n1.e_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package n1;

public class e_2 {
    public Object this_;
    public void class_(float a0, float a1) { }
}
