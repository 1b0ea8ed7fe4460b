// Stand-in for Compose foundation's LazyGridScope under its R8 name: import_ = items(count, key, contentType,
// itemContent). androidx.compose.foundation.lazy.grid.LazyGridScope (what the grid hands its content) implements it.
package v;

public interface a_2 {
    void import_(int count, Object key, Object contentType, Object itemContent);
}
