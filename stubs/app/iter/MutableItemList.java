// Stand-in for the Compose runtime's SnapshotStateList (i1.k_2) under the invented name app.iter.MutableItemList: the
// tile map's marker list (app.compat.ParamHolder.items). It is also a StateValue whose value is the list itself, the
// way ChangeList's hit test reads it.
package app.iter;

public class MutableItemList extends i1.k_2<Object> implements app.compose2.StateValue {
    @Override
    public Object getValue() {
        return this;
    }
}
