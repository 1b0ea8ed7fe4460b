/*
 * Scroll defaults. The platform scroll friction is read once when the class loads, and
 * getOrCreateHolder keeps one DecaySpec remembered in the composition for the current data sink
 * value.
 */
package fling.ui;

import android.view.ViewConfiguration;

import app.animation.DecaySpec;
import app.platform.FieldHolder;
import app.compose2.Composer;
import app.compose2.Empty;
import app.stream.DelegatingAdapter;
import app.unit.DataSink;

public abstract class ScrollDefaults {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    // Remembers one decay spec per data sink and rebuilds it when the sink's value changes.
    public static final DecaySpec getOrCreateHolder(Composer composer) {
        DataSink sink = (DataSink)composer.consume(FieldHolder.dataSink);
        boolean changed = composer.changed(sink.getValue());
        Object value = composer.rememberedValue();
        // The spec is rebuilt when the sink's value changed or nothing has been remembered yet.
        // Otherwise the remembered instance is reused across recompositions.
        if (changed || value == Empty.VALUE) {
            DelegatingAdapter adapter = new DelegatingAdapter(sink);
            value = new DecaySpec(adapter);
            composer.updateRememberedValue(value);
        }

        return (DecaySpec)value;
    }
}
