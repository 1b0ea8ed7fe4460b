// Stand-in helper for Compose ui's pointer-input node (SuspendingPointerInputModifierNodeImpl): the fields the
// decompiled handlers read directly (size: the node's packed IntSize, width high, height low).
package app.dispatch;

public abstract class PointerScopeFields {
    public long size;

    static long sizeOf(PointerScopeFields scope) {
        return scope.size;
    }
}
