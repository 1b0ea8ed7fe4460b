// Stand-in for Compose foundation's LazyGridItemScope under its R8 name (what Java grid item content casts its scope
// to); the grid's item scope implements it.
package v;

public interface c_2 {
}
