// Stand-in for Compose ui's PointerInputScope under an invented name: a twin (subinterface) of
// androidx.compose.ui.input.pointer.PointerInputScope (PointerScopeImpl implements it).
package app.dispatch;

public interface FeedRepositoryHolder extends androidx.compose.ui.input.pointer.PointerInputScope {
}
