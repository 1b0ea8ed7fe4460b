// Stand-in for Compose foundation's ColumnScope under an invented name (what decompiled column content casts its
// receiver to): androidx.compose.foundation.layout.ColumnScope extends it, so every column's scope is one.
package ui.layout;

public interface ColumnScope {
}
