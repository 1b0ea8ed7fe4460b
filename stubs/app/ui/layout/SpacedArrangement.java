// Stand-in for Compose foundation's Arrangement.HorizontalOrVertical (spacedBy) under an invented name; s.ba_2
// implements it.
package app.ui.layout;

public interface SpacedArrangement extends VerticalArrangement {
}
