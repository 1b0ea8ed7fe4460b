/*
 * A concrete OnBackPressedCallback that adds nothing and keeps the base no-op setEnabled.
 */
package navigation;

public final class DefaultBackCallback extends OnBackPressedCallback {
}
