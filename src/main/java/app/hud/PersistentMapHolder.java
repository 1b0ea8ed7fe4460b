package app.hud;

/**
 * The check R8 left between reading the composite key hash and the composition locals in HudOverlay's status item
 * (Compose's trace check, its result unused). Nothing is traced here, so it does nothing.
 */
public final class PersistentMapHolder {
    private PersistentMapHolder() {
    }

    public static void touch() {
    }
}
