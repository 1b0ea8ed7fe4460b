// Stand-in for Compose foundation (androidx.compose.foundation) (m.i0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package m;

public class i0_2 {
    public i0_2() { }
    public i0_2(int a0, androidx.lifecycle.r_2 a1, androidx.media3.exoplayer.ExoPlayer a2) { }
    public i0_2(int a0, androidx.media3.exoplayer.ExoPlayer a1, db.l_2 a2) { }
}
