/*
 * Adapts an integer argument into a two-argument call, pairing it with holder.parameter and
 * passing both to consumer.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.rc.RcAssignableFunction;

public final class IndexedConsumer implements app.coroutines.flow.UnaryFunction {

    public final int index;

    public final Function2 consumer;

    public final RcAssignableFunction holder;

    public IndexedConsumer(Function2 consumer, RcAssignableFunction holder, int index) {
        this.index = index;
        this.consumer = consumer;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        Integer num = (Integer) obj;
        // A null argument fails here, before consumer is called.
        num.getClass();
        // Both branches do the same work, so index does not change the result.
        switch (i) {
            case 0:
                // parameter is read on every call, not captured at construction.
                String str = this.holder.parameter;
                this.consumer.invoke(str, num);
                return Unit.INSTANCE;
            default:
                String str2 = this.holder.parameter;
                this.consumer.invoke(str2, num);
                return Unit.INSTANCE;
        }
    }
}
