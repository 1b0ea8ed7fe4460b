package app.settings2;

import app.compose2.MutableState;
import app.core.Unit;
import app.coroutines.flow.UnaryFunction;
import app.feedback2.ListIndexer;
import app.layout2.LazyListScope;
import app.store2.OptionalContent;
import java.util.List;

/**
 * Moved aside from ValueSetter.java: its kind 2 (the console's lazy list of lines), which no file of the program
 * constructs; the list scope and ConsoleLineItem are not in the build yet, so this file stays out (README).
 */
public final class ValueSetterMovedCases implements UnaryFunction {
    public final int kind;
    public final MutableState state;

    public ValueSetterMovedCases(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        switch(kind){
            case 2: {
                LazyListScope lazyListScope = (LazyListScope) o;
                lazyListScope.getClass();
                List list = (List) state.getValue();
                int size = list.size();
                // Builds one lazy item per element of the list held in state. The count is read
                // once per call, so a later change to the list shows up only when this runs again.
                ListIndexer key = new ListIndexer(5, list);
                ConsoleLineItem item = new ConsoleLineItem(list);
                lazyListScope.items(size, null, key, new OptionalContent(802480018, true, item));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("ValueSetter kind " + kind);
        }
    }
}
