/*
 * A mutable int box whose toString shows the value and its identity hash in hex; for example,
 * value 3 with hash 255 prints "IntRef(element = 3)@ff".
 */
package app.store2;

import kotlin.text.CharsKt;

public final class IntHolder {
    public int value = 0;

    @Override
    public final String toString() {
        int i = this.value;
        int hashCode = hashCode();
        CharsKt.checkRadix(16);
        String string = Integer.toString(hashCode, 16);
        return "IntRef(element = " + i + ")@" + string;
    }
}
