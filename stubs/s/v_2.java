// Stand-in for Compose foundation's Arrangement.Vertical.
package s;

public interface v_2 {
}
