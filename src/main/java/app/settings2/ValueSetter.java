/*
 * A one-argument setter for a MutableState, where kind picks how the argument is converted before
 * it is stored. Most kinds store a non-null String unchanged. Kind 0 keeps only the digits, kind 4
 * stores an Integer, and kind 16 stores the input plus one. Kind 3 passes the string to
 * SettingsStore.INSTANCE.setEsriApiKey and then clears the state, and kind 2 throws. Every path
 * that stores a value returns Unit.INSTANCE.
 */
package app.settings2;

import app.compose2.MutableState;
import app.core.Unit;
import app.coroutines.flow.UnaryFunction;
import com.seldetec.drtview.data.SettingsStore;
import java.util.List;

public final class ValueSetter implements UnaryFunction {
    /**
     * Fixed at construction; any value above 28 or below 0 takes the default branch and stores the
     * string unchanged.
     */
    public final int kind;
    /**
     * The only state written; kind 3 writes null to it after saving.
     */
    public final MutableState state;

    public ValueSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        switch(kind){
            case 0:{
                String string = (String) o;
                // getClass() throws NullPointerException for a null string, so a null input never
                // reaches the filter.
                string.getClass();
                // keep only the digit characters
                StringBuilder builder = new StringBuilder();
                int length = string.length();
                for (int i = 0; i < length; i++) {
                    char c = string.charAt(i);
                    // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9.
                    // Example: "a1-b2 3" stores "123".
                    if (Character.isDigit(c)) {
                        builder.append(c);
                    }
                }
                // The filtered text replaces the state value even when no character was removed.
                state.setValue(builder.toString());
                return Unit.INSTANCE;
            }
            case 1:{
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            // Kind 2 throws IllegalArgumentException for any argument, without touching the state.
            case 2:
                // The console's line list has no caller in the program (moved aside to ValueSetterMovedCases.java).
                throw new IllegalArgumentException("ValueSetter kind 2");
            case 3: {
                String string = (String) o;
                string.getClass();
                // The key is saved before the state is cleared, so if saving throws, the state
                // keeps its old value.
                SettingsStore.INSTANCE.setEsriApiKey(string);
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 4: {
                // Stored as given: a null Integer is stored as null, and a non-Integer argument
                // throws ClassCastException.
                state.setValue((Integer) o);
                return Unit.INSTANCE;
            }
            // Kinds 5 through 15, 17 through 28 and the default all behave the same way: a null
            // check, then the string is stored unchanged.
            case 5: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 6: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 7: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 8: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 9: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 10: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 11: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 12: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 13: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 14: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 15: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 16: {
                // Unboxing throws NullPointerException on null input. Example: 4 stores 5, while
                // Integer.MAX_VALUE wraps to Integer.MIN_VALUE because the addition is done in
                // int.
                int i = ((Integer) o).intValue();
                Integer value = Integer.valueOf(i + 1);
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 17: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 18: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 19: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 20: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 21: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 22: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 23: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 24: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 25: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 26: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 27: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            case 28: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
            // Reached for any kind not listed, negative ones included, and behaves the same as the
            // string kinds above.
            default: {
                String string = (String) o;
                string.getClass();
                state.setValue(string);
                return Unit.INSTANCE;
            }
        }
    }
}
