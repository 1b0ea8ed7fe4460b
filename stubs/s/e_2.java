// Stand-in for Compose foundation's Arrangement.HorizontalOrVertical.
package s;

public interface e_2 extends i0_2, v_2 {
}
