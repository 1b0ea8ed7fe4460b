// Stand-in for Compose foundation's RowScope under an invented name (what decompiled row content casts its
// receiver to): androidx.compose.foundation.layout.RowScope extends it, so every row's scope is one.
package ui.layout;

public interface RowScope {
}
