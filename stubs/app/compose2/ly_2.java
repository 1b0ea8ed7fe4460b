// Stand-in for the type of the Composer's empty-slot marker under the invented name app.compose2.ly_2: a
// subclass of w0.ly_2 (the marker chain runs on through app.compose2.EmptyMarker to runtime.EmptyValue).
package app.compose2;

public class ly_2 extends w0.ly_2 {
    protected ly_2(String name) {
        super(name);
    }
}
