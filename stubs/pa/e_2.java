// Stand-in name for kotlin.Function (R8 name): the marker every function type under another name extends.
package pa;

public interface e_2 extends kotlin.Function<Object> {
}
