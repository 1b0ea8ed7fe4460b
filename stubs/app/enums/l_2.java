// Stand-in name for kotlin.enums.EnumEntries (R8 name in this package), between xa.o_2 and EnumListView.
package app.enums;

public interface l_2 extends xa.o_2 {
}
