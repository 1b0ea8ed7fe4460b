/*
 * join renders a list as one string, with bit flags choosing the separator, brackets and per-item
 * transform. The two fail helpers throw standard exceptions carrying a given message.
 */
package app.text;

import app.coroutines.flow.UnaryFunction;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class Joiner {
    public static String join(List<?> list, String separator, UnaryFunction transform, int flags) {
        int flags2 = flags;
        // Bit 1 forces ", " over separator, bit 2 drops the "[\n\t" prefix, bit 4 drops the "\n]"
        // postfix, and bit 32 ignores transform. For example, flags 6 with separator "|" over [a,
        // b] give "a|b".
        CharSequence separator2 = (flags2 & 1) != 0 ? ", " : separator;
        CharSequence prefix = (flags2 & 2) != 0 ? "" : "[\n\t";
        CharSequence postfix = (flags2 & 4) != 0 ? "" : "\n]";
        UnaryFunction transform2 = (flags2 & 32) != 0 ? null : transform;

        StringBuilder sb = new StringBuilder();

        sb.append((CharSequence) prefix);

        int count = 0;

        // An empty list yields only prefix and postfix, e.g. "[\n\t\n]" with flags 0.
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Object item = list.get(index);
            count++;

            // count is 1 on the first item, so separators go only between items.
            if (count > 1)
                sb.append((CharSequence) separator2);

            if (transform2 != null) {
                sb.append((CharSequence) transform2.invoke(item));
                continue;
            }

            // Without a transform, null appends "null", a CharSequence appends as is, a Character
            // appends one char, and anything else uses toString.
            if (item == null || item instanceof CharSequence) {
                sb.append((CharSequence) item);
            } else if (item instanceof Character) {
                sb.append((char) item);
            } else {
                sb.append((CharSequence) item.toString());
            }
        }

        sb.append(postfix);

        return sb.toString();
    }

    /**
     * Always throws; the Void return type never yields a value.
     */
    public static final Void failNoSuchElement(String msg) {
        throw new NoSuchElementException(msg);
    }

    public static final void failUnsupported(String msg) {
        throw new UnsupportedOperationException(msg);
    }
}
