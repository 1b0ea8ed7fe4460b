// Stand-in for Compose material3 (androidx.compose.material3) (t0.m_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class m_2 {
    public static Object for_;
    public static Object else_(long a0, long a1, long a2, long a3, long a4, long a5, long a6, long a7, long a8, long a9, long a10, long a11, long a12, long a13, long a14, long a15, long a16, long a17, long a18, long a19, long a20, long a21, long a22, long a23, long a24, long a25, long a26, long a27, long a28, long a29, long a30, long a31, long a32, long a33, long a34, long a35, long a36, long a37, long a38, long a39, long a40, long a41, long a42, long a43, int a44, int a45) { return null; }
    public static long try_(t0.k_2 a0, v0.ja_2 a1) { return 0L; }
}
