// Stand-in for Compose foundation's Arrangement.Horizontal.
package s;

public interface i0_2 extends ui.layout.i0_2 {
}
