// Stand-in for kotlinx.serialization.UnknownFieldException under its R8 name (the real one is internal): a
// SerializationException for an element index a serializer does not know, or with a message of its own.
package qb;

public class ba_2 extends kotlinx.serialization.SerializationException {
    public ba_2(String message) {
        super(message);
    }

    public ba_2(int index) {
        this("An unknown field for index " + index);
    }
}
