// Stand-in for Compose foundation's BoxScope under an invented name; s.i_2 (a box's content scope) is one.
package ui.layout;

public interface ComposeScopeCore {
}
