// Stand-in for Compose foundation layout (androidx.compose.foundation.layout) (s.m_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package s;

public class m_2 {
    public long new_;
    public float for_() { return 0f; }
    public float new_() { return 0f; }
}
