// Stand-in name for kotlin.collections.ArraysKt members (invented): a collections.ByteArrays, plus toList.
package app.collections;

import java.util.List;

public final class ByteArrays extends collections.ByteArrays {
    private ByteArrays() {
    }

    public static List<Byte> toList(byte[] array) {
        return kotlin.collections.ArraysKt.toList(array);
    }
}
