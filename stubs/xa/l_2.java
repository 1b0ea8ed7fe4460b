// Stand-in name for kotlin.enums.EnumEntries (R8 name): a read-only list of an enum's constants. Below it: xa.o_2,
// app.enums.l_2, app.enums.EnumListView (what every enum-entries factory returns).
package xa;

public interface l_2 extends java.util.List {
}
