// Stand-in for kotlin.jvm.internal.Ref.ObjectRef under its R8 name: a mutable cell for a captured local (goto_ = element).
package kotlin.jvm.internal;

public final class x_2 implements java.io.Serializable {
    public Object goto_;

    @Override
    public String toString() {
        return String.valueOf(goto_);
    }
}
