// Stand-in for Compose foundation's RoundedCornerShape(size.dp) (cornersize.ly_2 under its R8 name): the same
// corner size (dp) at each corner.
package cornersize;

public class ly_2 {
    public static cornersize.e_2 for_(float size) {
        Float corner = size;
        return new cornersize.e_2(corner, corner, corner, corner);
    }
}
