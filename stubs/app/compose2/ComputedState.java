// Stand-in for the Compose derived State under the invented name app.compose2.ComputedState: a w0.s2_2 (derivedStateOf makes one).
package app.compose2;

public interface ComputedState extends w0.s2_2 {
}
