// Stand-in for Compose animation core (androidx.compose.animation.core) (k.f0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class f0_2 {
    public f0_2() { }
    public f0_2(db.i_2 a0, java.lang.String a1, kotlinx.coroutines.CoroutineScope a2, java.lang.String a3, int a4) { }
    public f0_2(db.l_2 a0, app.compose2.v0_2 a1, app.compose2.v0_2 a2, app.compose2.v0_2 a3, int a4) { }
}
