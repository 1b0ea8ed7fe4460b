package app.settings2;

import java.util.List;

/**
 * The power source row's choice (PowerSettingsComposable, kind 2): the picked option's id goes to the section's integer
 * writer (name, value) as the battery's PREFIX_SOURCE.
 */
public final class ConnectivityState implements app.coroutines.flow.UnaryFunction {
    public final db.i_2 onChange;
    public final String key;
    public final List options;
    public final int kind;

    public ConnectivityState(db.i_2 onChange, String key, List options, int kind) {
        this.onChange = onChange;
        this.key = key;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        if (kind != 2) {
            throw new IllegalArgumentException("ConnectivityState kind " + kind);
        }
        onChange.invoke(key.concat("_SOURCE"), ((pa.ne) options.get((Integer) index)).goto_);
        return pa.r_2.for_;
    }
}
