package app.startup;

import android.content.Context;

import java.util.List;

/**
 * Represents a component in an application that must be initialized before it can be used.
 */
public interface StartupComponent {

    /**
     * Initializes and returns the component.
     *
     * @param context The application context.
     * @return Instance of {@link Object} that was initialized.
     */
    Object createComponent(Context context);

    /**
     * Returns a list of dependencies that need to be initialized before this component.
     *
     * @return a list of dependencies.
     * @see StartupInitializer#initializeComponent(Class, java.util.HashSet)
     */
    List getDependencies();
}
