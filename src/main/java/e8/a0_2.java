package e8;

/**
 * The app's confirm dialog under its R8 name (e8.a0_2.class_): title, message, confirm and dismiss buttons; hands on to
 * the app's kit dialog app.components.ConfirmDialog (confirm runs onConfirm, then closes through onDismiss).
 */
public final class a0_2 {
    private a0_2() {
    }

    public static void class_(db.l_2 onDismiss, String title, String message, String confirmText, db.l_2 onConfirm,
            String dismissText, Object icon, boolean showDismissButton, boolean isWarning, boolean flag, boolean isDestructive,
            Object modifier, boolean flag2, w0.i_2 composer, int changed, int changed1, int defaults) {
        app.components.ComponentsKt.ConfirmDialog(() -> {
            onDismiss.invoke();
            return kotlin.Unit.INSTANCE;
        }, title, message, confirmText, () -> {
            onConfirm.invoke();
            return kotlin.Unit.INSTANCE;
        },
                dismissText == null ? "" : dismissText, isWarning, showDismissButton && dismissText != null, isDestructive);
    }
}
