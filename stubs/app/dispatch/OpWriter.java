// Stand-in for the Compose runtime's change-list operation stack under the invented name app.dispatch.OpWriter: a
// growing int array of op codes and operands (ChangeList kind 1 records into it and replays from it).
package app.dispatch;

public final class OpWriter {
    private int[] ops = new int[16];
    public int size;

    public void recordOp(int op) {
        if (size == ops.length) {
            ops = java.util.Arrays.copyOf(ops, size * 2);
        }
        ops[size++] = op;
    }

    public int opAt(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("op " + index + " of " + size);
        }
        return ops[index];
    }
}
