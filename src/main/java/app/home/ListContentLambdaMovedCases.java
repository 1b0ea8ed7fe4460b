package app.home;

import app.feedback2.ListIndexer;
import app.vehicle2.PositionMapper;

import java.util.List;

/**
 * ListContentLambda's list type (the MAVLink inspector's message rows in a lazy list), which nothing constructs,
 * moved verbatim aside from ListContentLambda.java (left out: PositionMapper 26 and b0.a1_2 13 are declared nowhere).
 */
final class ListContentLambdaMovedCases {
    public final int $type;
    public final List items;
    public final db.d_2 itemContent;

    ListContentLambdaMovedCases(List items, db.d_2 itemContent, int type) {
        this.$type = type;
        this.items = items;
        this.itemContent = itemContent;
    }

    public final Object invoke(Object obj) {
        switch (this.$type) {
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
