package app.vehicle2;

import app.map.ActionDispatcher2;

import java.util.List;

/**
 * ValueMapper's case 17, which nothing constructs (it builds a library x.o_2 declared nowhere), moved aside verbatim
 * from ValueMapper.java (left out).
 */
final class ValueMapperMovedCases {
    final int classId;

    ValueMapperMovedCases(int i) {
        this.classId = i;
    }

    final Object invoke(Object obj) {
        switch (this.classId) {
            case 17:
                List list = (List) obj;
                Object obj2 = x.o_2.instanceof_;
                // The list must hold an Integer at index 0 and a Float at index 1. A shorter list
                // throws IndexOutOfBoundsException. The whole list also goes to ActionDispatcher2.
                Object obj3 = list.get(0);
                obj3.getClass();
                int intValue2 = ((Integer) obj3).intValue();
                Object obj4 = list.get(1);
                obj4.getClass();
                return new x.o_2(intValue2, ((Float) obj4).floatValue(), new ActionDispatcher2(8, list));
            default:
                return null;
        }
    }
}
