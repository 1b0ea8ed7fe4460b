// Stand-in for androidx.compose.runtime.MutableIntState (made by mutableIntStateOf; w0's int state implements it).
package androidx.compose.runtime;

public interface MutableIntState extends MutableState<Integer> {
    int getIntValue();

    void setIntValue(int value);
}
