// Stand-in for kotlin.text.Charsets under an R8 name.
package mb;

import java.nio.charset.Charset;

public final class o_2 {
    public static final Charset new_ = kotlin.text.Charsets.UTF_8;

    private o_2() {
    }
}
