/*
 * Continuation that stores the state of a suspending b1.g_2 encoding call between resumptions. Its
 * fields keep the visited map, current key, value, bit flags and label. invokeSuspend saves the
 * result and re-enters b1.g_2.new_ with itself as the continuation.
 */
package app.json;

import java.util.LinkedHashMap;

public final class EncodingContinuation extends wa.v_2 {
    public LinkedHashMap visited;
    public String currentKey;
    public b1.g_2 encoder;
    public pa.o_2 currentValue;
    public int stateBits;
    public int labelIndex;
    public Object result;

    public EncodingContinuation(b1.g_2 $outer, kotlin.coroutines.Continuation $completion) {
        super($completion);
        jsonWriter = $outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Setting the sign bit marks the continuation as resumed before b1.g_2.new_ reads
        // stateBits again.
        stateBits |= Integer.MIN_VALUE;
        return b1.g_2.new_(jsonWriter, null, this);
    }

    /**
     * This is declared below the constructor but assigned in it, and it is the writer passed back
     * into b1.g_2.new_.
     */
    public final b1.g_2 jsonWriter;
}
