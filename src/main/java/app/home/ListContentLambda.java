package app.home;

import app.feedback2.ListIndexer;

import app.vehicle2.PositionMapper;

import java.util.List;

/**
 * Type 0 fills a grid scope (v.a_2). Any other type fills a list scope (u.a_2), and obj must match
 * the branch or the cast fails.
 */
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
                // The count, the key factory, the indexer and the rows all read the same list
                // instance.
                int size = list.size();
                b0.a1_2 keyFactory = new b0.a1_2(6, keyLambda, list);
                ListIndexer listIndexer = new ListIndexer(2, list);
                MessageRowLambda row = new MessageRowLambda(list, this.itemContent, 0);
                gridScope.import_(size, keyFactory, listIndexer, new e1.ne(-1117249557, true, row));
                break;
            }
            default: {
                u.a_2 listScope = (u.a_2) obj;
                PositionMapper positionMapper = new PositionMapper(26);
                List list2 = this.items;
                int size2 = list2.size();
                b0.a1_2 keyFactory2 = new b0.a1_2(13, positionMapper, list2);
                ListIndexer listIndexer2 = new ListIndexer(7, list2);
                MessageRowLambda row2 = new MessageRowLambda(list2, this.itemContent, 1);
                listScope.native_(size2, keyFactory2, listIndexer2, new e1.ne(802480018, true, row2));
                break;
            }
        }
        return pa.r_2.for_;
    }
}
