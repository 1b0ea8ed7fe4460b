package app.ipc;

import app.dialog.ClientFeature;

/**
 * Holds a shared {@link ClientFeature} instance and a one-element array containing it.
 */
public abstract class ClassHolder {
    public static final ClientFeature instance = new ClientFeature();

    /**
     * The array holds the same instance, not a copy.
     */
    public static final ClientFeature[] instances = {instance};
}
