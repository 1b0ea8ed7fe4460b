// Stand-in for Compose animation's AnimatedContentScope (an AnimatedVisibilityScope) under an invented name: the
// scope AnimatedContent (picker.ValuePicker) hands its content; the first commit's fling.ui.NoOpCallback implements it.
// No member of it is called.
package fling.ui;

public interface GradientNode {
}
