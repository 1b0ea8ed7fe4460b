// Stand-in for the Compose runtime's State under the invented name app.compose2.StateValue (not generic: ChangeList's
// hit test reads `(x as StateValue).value`): the one state class w0.g1_2 and the marker list app.iter.MutableItemList
// implement it.
package app.compose2;

public interface StateValue {
    Object getValue();
}
