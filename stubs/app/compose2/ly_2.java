// Stand-in for the type of the Composer's empty-slot marker under the invented name app.compose2.ly_2: an interface
// that the marker's class runtime.EmptyValue (a w0.ly_2) implements.
package app.compose2;

public interface ly_2 {
}
