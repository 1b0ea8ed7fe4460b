package b0;

import java.util.List;

/**
 * The app's lazy-item key factories over a list (an R8 lambda group; the stub said material3, but its callers build
 * it as (kind, selector, list)), by kind: 6 gives the all-apps grid item at an index its key (the selector's value of
 * the list's element: the app's package name). Kind 4 (SizeBinding) goes in when its caller comes in.
 */
public class a1_2 implements db.d_2 {
    public final int kind;
    public final Object selector;
    public final List list;

    public a1_2(int kind, Object selector, List list) {
        this.kind = kind;
        this.selector = selector;
        this.list = list;
    }

    @Override
    public Object invoke(Object index) {
        if (kind != 6) {
            throw new IllegalStateException("a1_2 kind " + kind);
        }
        return ((kotlin.jvm.functions.Function1) selector).invoke(list.get(((Number) index).intValue()));
    }
}
