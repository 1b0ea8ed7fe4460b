// Stand-in name for kotlin.jvm.internal.FunctionReferenceImpl (R8 name): the real class does the work.
package kotlin.jvm.internal;

public abstract class c_2 extends FunctionReferenceImpl {
    public c_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public c_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
