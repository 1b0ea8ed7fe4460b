// Stand-in for an R8-merged statics class (r9.ba_2): public_ = kotlin's createCoroutineUnintercepted(block, receiver,
// completion), handed on to the real one. Other parts add the members R8 merged here from their library.
package r9;

public final class ba_2 {
    private ba_2() {
    }

    @SuppressWarnings("unchecked")
    public static kotlin.coroutines.Continuation public_(kotlin.jvm.functions.Function2 block, Object receiver,
            kotlin.coroutines.Continuation completion) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
