// Stand-in for Compose ui's ComposeUiNode.Companion instance (j2.ne.for_; the decompiled code null-checks it).
package j2;

public final class ne {
    public static final ne for_ = new ne();

    private ne() {
    }
}
