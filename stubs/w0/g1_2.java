// Stand-in for the Compose runtime's snapshot mutable state (w0.g1_2, made by mutableStateOf): the one state class.
// Generic in its value T; it implements every State/MutableState name; the int/long/float/double states (d1_2, e1_2, c1_2, b1_2) extend it.
// A read during composition is recorded against the composer's innermost restart scope; a write that changes the
// value (by the policy: structural equality unless another is given) tells every reader, which schedules a
// recomposition on the main looper. snapshotFlow follows the same readers.
package w0;

import java.util.ArrayList;

public class g1_2<T> implements v0_2<T>, z_2<T>, app.compose2.MutableState<T>, app.compose2.v0_2<T>, app.compose2.MutableBooleanState<T>,
        app.compose2.ValueState<T>, runtime.ValueState<T>, app.compose2.MutableValue<T>, app.compose2.SnapshotMutableState<T>,
        app.compose2.SnapshotState<T>, app.compose2.StateCell<T>, app.compose2.StateHolder<T>, runtime.StateCell<T>, runtime.StateHolder<T>, runtime.MutableValueState<T>,
        runtime.MutableValue<T>, state.MutableValue<T>, app.compose2.StateValue,
        androidx.compose.runtime.MutableState<T> {
    /** Told when a state it read is written. */
    public interface Reader {
        void stateChanged(g1_2 state);
    }

    /** Reads made on this thread while a snapshotFlow block runs (null otherwise). */
    static final ThreadLocal<java.util.Set<g1_2>> observed = new ThreadLocal<>();

    private volatile Object value;
    final Object policy;
    private final ArrayList<Reader> readers = new ArrayList<>();

    public g1_2(T value, Object policy) {
        this.value = value;
        this.policy = policy;
    }

    public g1_2(T value) {
        this(value, ly_2.class_);
    }

    /** Runs block with its state reads collected in seen (snapshotFlow's way of following them). */
    public static <T> T observe(java.util.Set<g1_2> seen, kotlin.jvm.functions.Function0<? extends T> block) {
        java.util.Set<g1_2> outer = observed.get();
        observed.set(seen);
        try {
            return block.invoke();
        } finally {
            observed.set(outer);
        }
    }

    /** Records a read by the composition running now, or by a snapshotFlow block. */
    protected final void read() {
        i_2 c = i_2.current;
        if (c != null && c.composing) {
            p1_2 scope = c.currentScope();
            if (scope != null) {
                addReader(scope);
                scope.recordRead(this);
            }
        }
        java.util.Set<g1_2> seen = observed.get();
        if (seen != null) {
            seen.add(this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        read();
        return (T) value;
    }

    @Override
    public void setValue(T newValue) {
        Object old = value;
        if (policy == ly_2.NEVER ? false : policy == ly_2.REFERENTIAL ? old == newValue : java.util.Objects.equals(old, newValue)) {
            return;
        }
        value = newValue;
        ArrayList<Reader> copy;
        synchronized (this) {
            copy = new ArrayList<>(readers);
        }
        for (Reader r : copy) {
            r.stateChanged(this);
        }
    }

    public synchronized void addReader(Reader r) {
        if (!readers.contains(r)) {
            readers.add(r);
        }
    }

    public synchronized void removeReader(Reader r) {
        readers.remove(r);
    }

    /** component1 (destructuring): the value. */
    public T component1() {
        return getValue();
    }

    /** component2 (destructuring): the setter. */
    public kotlin.jvm.functions.Function1<T, kotlin.Unit> component2() {
        return v -> {
            setValue(v);
            return kotlin.Unit.INSTANCE;
        };
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
