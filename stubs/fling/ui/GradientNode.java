// Stand-in for Compose animation's AnimatedContentScope (an AnimatedVisibilityScope) under an invented name: a twin
// of j.w_2 (which implements it, the scope picker.ValuePicker hands its content); the first commit's
// fling.ui.NoOpCallback implements it too. No member of it is called.
package fling.ui;

public interface GradientNode {
}
