/*
 * Static helpers that put int values into HashMaps under Integer keys and append numbers and
 * strings to a StringBuilder in a fixed order, with some returning the built string.
 */
package app.util3;



import java.util.HashMap;
import java.util.List;

public abstract class ValueUtils {
    /**
     * The value is boxed on put, and returnValue is boxed into the returned Integer whatever the
     * map holds.
     */
    public static Integer putAndReturnInteger(int value, HashMap map, Integer key, int returnValue) {
        map.put(key, value);
        return returnValue;
    }

    public static void putTwoEntries(int value, HashMap map, Integer key, int value2, Integer key2) {
        // If key2 equals key, the second put replaces the first value.
        map.put(key, value);
        map.put(key2, value2);
    }

    public static void appendIntsAndStrings(int value, int value2, String str, String str2, StringBuilder sb) {
        sb.append(str);
        sb.append(value);
        sb.append(str2);
        sb.append(value2);
    }

    /**
     * The number comes first, then str and str2.
     */
    public static void appendLongAndStrings(long value, String str, String str2, StringBuilder sb) {
        sb.append(value);
        sb.append(str);
        sb.append(str2);
    }



    /**
     * key2 is boxed into the second key and value2 is stored as it is; as with putTwoEntries,
     * equal keys leave only the second entry.
     */
    public static void putPairSwapped(int value, HashMap map, Integer key, int key2, Integer value2) {
        map.put(key, value);
        map.put(key2, value2);
    }


    public static void appendFloatsAndStrings(StringBuilder sb, float f, String str, float f2, String str2) {
        sb.append(f);
        sb.append(str);
        sb.append(f2);
        sb.append(str2);
    }

    public static String concatIntAndString(int value, String str) {
        // Nothing separates the number from str.
        StringBuilder string = new StringBuilder().append(value);
        return string.append(str).toString();
    }

    /** The same under the name the app update dialog's progress line calls (45, "%" gives "45%"). */
    public static String concat(int value, String str) {
        return concatIntAndString(value, str);
    }

    public static void appendLongStringFloat(StringBuilder sb, long j, String str, float f) {
        sb.append(j);
        sb.append(str);
        sb.append(f);
    }

    public static int combineHashWithInt(int value, int value2, List list) {
        // For example, a list hash of h with 1 and 31 gives (h + 1) * 31; the arithmetic wraps on
        // int overflow.
        return (list.hashCode() + value) * value2;
    }

    public static void appendStringsAndFloats(StringBuilder sb, String str, float f, String str2, float f2) {
        sb.append(str);
        sb.append(f);
        sb.append(str2);
        sb.append(f2);
    }

    /**
     * The result includes whatever sb already held, and sb keeps the appended text after the call.
     */
    public static String buildIntsAndStrings(int value, int value2, String str, String str2, StringBuilder sb) {
        sb.append(str);
        sb.append(value);
        sb.append(str2);
        sb.append(value2);
        return sb.toString();
    }

    /**
     * Like buildIntsAndStrings, this appends to the given builder rather than a new one.
     */
    public static String buildIntAndString(int value, String str, StringBuilder sb) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }
}
