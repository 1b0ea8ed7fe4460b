// Stand-in for an R8-merged helper class. Here: kotlin.collections list helpers (CollectionsKt). Other parts add
// the members of the same class that belong to their library (one class, one file).
package j9;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class l_2 {
    private l_2() {
    }

    /** listOf(elements) */
    public static List protected_(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    /** listOf(elements) */
    public static List catch_(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    /** listOf(element) */
    public static List interface_(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** listOfNotNull(element) */
    public static List transient_(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    /** createListBuilder (buildList) */
    public static ra.o_2 public_() {
        return new ra.o_2();
    }

    /** the built list of a list builder */
    public static ra.o_2 class_(ra.o_2 builder) {
        return builder;
    }

    /** throwIndexOverflow */
    public static void j() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** throwCountOverflow */
    public static void i() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    // ---- Compose UI (composeui): TextUnit sp values, packed as the k0_2 styles keep them ----

    /** checkArithmetic(TextUnit): the text-size scaling needs a unit; nothing to check here */
    public static void super_(long textUnit) {
    }

    /** Int.sp */
    public static long strictfp_(int value) {
        return sp(value);
    }

    /** Double.sp */
    public static long continue_(double value) {
        return sp((float) value);
    }

    /** TextUnit(value, type): the type bits (0x1_0000_0000 = Sp, 0x2_0000_0000 = Em) over the value's bits */
    public static long a(float value, long type) {
        return type | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    static long sp(float value) {
        return 0x100000000L | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    /** BackHandler(enabled, onBack) (bit 0 of defaults: enabled) */
    public static void for_(boolean enabled, db.l_2 onBack, w0.i_2 composer, int changed, int defaults) {
        androidx.activity.compose.BackHandlerKt.BackHandler((defaults & 1) != 0 || enabled, (kotlin.jvm.functions.Function0) onBack);
    }

    // ---- the map settings section's material icon (Filled.Map), built once and cached ----

    private static x1.ba_2 map;

    public static x1.ba_2 private_() {
        if (map == null) {
            map = new x1.ba_2("Filled.Map");
        }
        return map;
    }
}
