// Stand-in name for kotlin.LazyThreadSafetyMode (R8 name): its constants are the real ones.
package pa;

import kotlin.LazyThreadSafetyMode;

public final class ba_2 {
    public static final LazyThreadSafetyMode SYNCHRONIZED = LazyThreadSafetyMode.SYNCHRONIZED;
    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;
    public static final LazyThreadSafetyMode NONE = LazyThreadSafetyMode.NONE;

    private ba_2() {
    }
}
