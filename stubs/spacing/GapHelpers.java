// Stand-in for an R8 outline of Compose calls under an invented name: Spacer(modifier.height(gap)), then
// stringResource(id).
package spacing;

public final class GapHelpers {
    private GapHelpers() {
    }

    public static String stringAfterGap(k1.k_2 modifier, float gap, w0.i_2 composer, int id, w0.i_2 composer2) {
        s.o_2.this_(s.o1_2.break_(modifier, gap), composer);
        return ju.o_2.d(id, composer2);
    }
}
