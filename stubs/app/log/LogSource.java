// Stand-in for Compose ui's ClipboardManager (LocalClipboardManager's value) under an invented name: the
// source-level stand-in androidx.compose.ui.platform.ClipboardManager implements it.
package app.log;

public interface LogSource {
}
