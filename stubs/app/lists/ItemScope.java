// Stand-in for Compose foundation's LazyGridItemScope under the name the media grid's item content casts to.
package app.lists;

public interface ItemScope extends androidx.compose.foundation.lazy.grid.LazyGridItemScope {
}
