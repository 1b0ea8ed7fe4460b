// Stand-in name for kotlinx.serialization.json.JsonElementBuildersKt's put helpers (R8 name): a rc.e_2.
package ui;

public class e_2 extends rc.e_2 {
    protected e_2() {
    }
}
