// Stand-in for the Compose runtime's ComposerKt under the invented name app.compose2.j_2: w0.j_2's statics.
package app.compose2;

public class j_2 extends w0.j_2 {
    protected j_2() {
    }
}
