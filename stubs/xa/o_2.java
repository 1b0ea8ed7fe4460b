// Stand-in name for kotlin.enums.EnumEntries (R8 name), between xa.l_2 and app.enums.l_2.
package xa;

public interface o_2 extends l_2 {
}
