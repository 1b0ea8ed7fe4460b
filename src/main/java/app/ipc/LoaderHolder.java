package app.ipc;

public abstract class LoaderHolder {
    /**
     * Always 0, assigned before the class loader call.
     */
    public static final int zero;

    static {
        zero = 0;
        // Touches the class loader during class initialization.
        LoaderHolder.class.getClassLoader();
    }
}
