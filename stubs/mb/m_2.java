// Stand-in for kotlin.text.StringsKt.toFloatOrNull under an R8 name.
package mb;

public final class m_2 {
    private m_2() {
    }

    public static Float d(String s) {
        return kotlin.text.StringsKt.toFloatOrNull(s);
    }
}
