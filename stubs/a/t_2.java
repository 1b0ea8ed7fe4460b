// Stand-in for androidx.activity's edge-to-edge implementation for API 35 (see m_2), where the platform already draws
// apps edge to edge: the API 30 behaviour.
package a;

public class t_2 extends s_2 {
}
