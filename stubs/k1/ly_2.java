// Stand-in for Compose ui's Alignment (two-dimensional).
package k1;

public interface ly_2 {
}
