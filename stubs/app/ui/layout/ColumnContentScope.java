// Stand-in for Compose foundation's ColumnScope under an invented name; s.r_2 is one.
package app.ui.layout;

public interface ColumnContentScope {
}
