// Stand-in for the same R8 outline class as app.text2.Helpers under another invented name (app.drawing2.MarkerInfo's
// data-class hash and toString steps): the members are Helpers' own.
package app.text2;

public final class DiagnosticsModelKt extends Helpers {
    private DiagnosticsModelKt() {
    }
}
