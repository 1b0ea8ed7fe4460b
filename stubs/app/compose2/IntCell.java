// Stand-in for the Compose MutableIntState under the invented name app.compose2.IntCell: a w0.t0_2 that the app.compose2 int state implements.
package app.compose2;

public interface IntCell extends w0.t0_2, androidx.compose.runtime.MutableIntState {
}
