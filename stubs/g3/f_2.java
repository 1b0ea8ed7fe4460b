// Stand-in for Compose ui's LayoutDirection.
package g3;

public enum f_2 {
    Ltr, Rtl
}
