// Stand-in for the Compose MutableLongState under the invented name app.compose2.LongHolder: a w0.u0_2 that the app.compose2 long state implements.
package app.compose2;

public interface LongHolder extends LongState {
}
