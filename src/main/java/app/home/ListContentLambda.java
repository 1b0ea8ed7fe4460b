/*
 * Content lambda for a grid scope. Type 0 passes the captured list's size to the scope, together
 * with a key factory (b0.a1_2 over SwitchLambda type 6), an index lookup (ListIndexer type 2) and
 * a row body (MessageRowLambda) that hands each element to itemContent. Any other type throws
 * IllegalStateException naming the type.
 */
package app.home;

import app.feedback2.ListIndexer;


import java.util.List;

public final class ListContentLambda implements app.coroutines.flow.UnaryFunction {
    public final int $type;
    public final List items;
    public final db.d_2 itemContent;

    public ListContentLambda(List items, db.d_2 itemContent, int type) {
        this.$type = type;
        this.items = items;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$type) {
            case 0: {
                v.a_2 gridScope = (v.a_2) obj;
                SwitchLambda keyLambda = new SwitchLambda(6);
                List list = this.items;
                // The size is read once here, so the grid is given the list's length at the time
                // this lambda runs.
                int size = list.size();
                b0.a1_2 keyFactory = new b0.a1_2(6, keyLambda, list);
                ListIndexer listIndexer = new ListIndexer(2, list);
                MessageRowLambda row = new MessageRowLambda(list, this.itemContent, 0);
                gridScope.import_(size, keyFactory, listIndexer, new e1.ne(-1117249557, true, row));
                break;
            }
            default:
                // the list type (inspector message rows; nothing constructs it) stands in ListContentLambdaMovedCases
                throw new IllegalStateException("ListContentLambda type " + this.$type);
        }
        return pa.r_2.for_;
    }
}
