// Stand-in for Compose ui's ClipboardManager (LocalClipboardManager's value) under an invented name.
package app.log;

public interface LogSource {
}
