// Stand-in for Compose ui-unit's Density under an invented name: a twin (subinterface) of g3.v_2.
package unit;

public interface Density extends g3.v_2 {
}
