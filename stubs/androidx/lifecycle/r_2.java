// androidx.lifecycle's LifecycleOwner under its R8 name: a LifecycleOwner (the activity base girl.ContentLayout
// is one); break_() = the lifecycle, seen with its current state as case_.
package androidx.lifecycle;

public interface r_2 extends LifecycleOwner {
    /** The lifecycle's state now, under the R8 field name case_. */
    final class StateView {
        public final Lifecycle lifecycle;
        public final i_2 case_;

        StateView(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            this.case_ = i_2.values()[lifecycle.getCurrentState().ordinal()];
        }
    }

    default StateView break_() {
        return new StateView(getLifecycle());
    }
}
