// Stand-in for a Compose name that R8 gave two things under one invented name: the Box measure policy (what
// ui.layout.BoxLayout.alignTo gives; s.BoxPolicy implements it).
package app.ui.lambdas;

public interface TextStyle extends measure.LayoutPolicy {
}
