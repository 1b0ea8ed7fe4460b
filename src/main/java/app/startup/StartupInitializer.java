/*
 * Runs startup components in dependency order and caches what each one produces.
 * discoverComponents picks metadata keys whose value matches the androidx_startup string resource
 * and keeps those naming StartupComponent classes. It then passes each of them to
 * initializeComponent. That method builds a component and recursively initializes any dependencies
 * not yet built. It then stores the createComponent result keyed by class, so later requests for
 * that class return the stored object. One in-progress set, shared across a discovery pass,
 * detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.seldetec.drtview.R;
import com.seldetec.drtview.rfu.ParcelException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;


public final class StartupInitializer {

    /**
     * Application context derived from the caller's context; every createComponent call receives
     * this one.
     */
    public final Context appContext;
    public final HashSet discoveredClasses;
    /**
     * Maps a component class to the object its createComponent returned; an entry is added only
     * after that call succeeds.
     */
    public final HashMap initializedComponents;

    public static final Object lock;

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    public static volatile StartupInitializer instance;

    public StartupInitializer(Context context) {
        appContext = context.getApplicationContext();
        discoveredClasses = new HashSet();
        initializedComponents = new HashMap();
    }

    /**
     * @return The shared instance, created on first use.
     */
    public static StartupInitializer getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            Object object = lock;
            synchronized (object) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle metadata) {
        String androidXStartup = appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet();
                Iterator iterator = metadata.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = metadata.getString(key, null);
                    // Entries with a different value are skipped, as are non-string values, which
                    // getString returns as null.
                    if (!androidXStartup.equals(value)) continue;
                    // A class name that cannot be loaded ends discovery with a ParcelException
                    // wrapping the ClassNotFoundException.
                    Class<?> clazz = Class.forName(key);
                    if (!StartupComponent.class.isAssignableFrom(clazz)) {
                        continue;
                    }
                    discoveredClasses.add(clazz);
                }
                // Walks every class discovered so far, including classes from earlier calls; ones
                // already built are only looked up.
                Iterator iterator2 = discoveredClasses.iterator();
                while (iterator2.hasNext()) {
                    Class<? extends StartupComponent> internalClass = (Class<? extends StartupComponent>) iterator2.next();
                    initializeComponent(internalClass, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new ParcelException(e);
            }
        }
    }

    /**
     * Initializes the specified component.
     */
    public final Object initializeComponent(Class startupComponent, HashSet inProgress) {
        Object result;
        boolean traceEnabled = Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(startupComponent.getSimpleName());
            }
            // Example: A depends on B and B on A; building A adds A, then B, to the set, and B's
            // request for A lands here.
            if (inProgress.contains(startupComponent)) {
                String string2 = "Cannot initialize " + startupComponent.getName() + ". " + "Cycle detected.";
                throw new IllegalStateException(string2);
            }
            if (!initializedComponents.containsKey(startupComponent)) {
                inProgress.add(startupComponent);
                Object componentClass;
                Class<?> dependency;
                try {
                    // Needs a no-argument constructor; this instance only supplies dependencies
                    // and the result, and only the result is kept.
                    componentClass = startupComponent.getDeclaredConstructor(null).newInstance();
                    List<Class<?>> dependencies = ((StartupComponent) componentClass).getDependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator<Class<?>> iterator = dependencies.iterator();
                        while (iterator.hasNext()) {
                            dependency = iterator.next();
                            // Built dependencies are skipped; the others recurse with the same
                            // in-progress set so that cycles stay visible.
                            if (initializedComponents.containsKey(dependency)) continue;
                            initializeComponent(dependency, inProgress);
                        }
                    }
                    // Runs only after every dependency is built; the class then leaves the
                    // in-progress set and its result is cached.
                    result = ((StartupComponent) componentClass).createComponent(appContext);
                    inProgress.remove(startupComponent);
                    initializedComponents.put(startupComponent, result);
                } catch (Throwable throwable) {
                    // Every failure is wrapped, including a nested cycle's IllegalStateException,
                    // so a deep failure is wrapped once per enclosing level.
                    throw new ParcelException(throwable);
                }
            } else {
                result = initializedComponents.get(startupComponent);
            }
            Object object2 = result;
            return object2;
        } finally {
            Trace.endSection();
        }
    }

    static {
        // Created when the class loads, before any getInstance call can lock on it.
        lock = new Object();
    }
}
