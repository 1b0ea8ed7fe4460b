// androidx.lifecycle's LifecycleEventObserver under its R8 name: new_(source, event) gets the served
// lifecycle's events (addObserver takes it as a LifecycleEventObserver).
package androidx.lifecycle;

public interface p_2 extends LifecycleEventObserver {
    void new_(r_2 source, h_2 event);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        new_(source instanceof r_2 ? (r_2) source : source::getLifecycle, h_2.values()[event.ordinal()]);
    }
}
