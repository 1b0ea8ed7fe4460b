// Stand-in name for kotlin.jvm.internal.Lambda (R8 name): the real class does the work.
package kotlin.jvm.internal;

public abstract class g_2 extends Lambda<Object> {
    public g_2(int arity) {
        super(arity);
    }
}
