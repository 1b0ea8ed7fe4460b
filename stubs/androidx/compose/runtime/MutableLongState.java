// Stand-in for androidx.compose.runtime.MutableLongState (made by mutableLongStateOf; w0's long state implements it).
package androidx.compose.runtime;

public interface MutableLongState extends MutableState<Long> {
    long getLongValue();

    void setLongValue(long value);
}
