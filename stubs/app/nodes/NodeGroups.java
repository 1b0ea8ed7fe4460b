// Stand-in for an R8 outline of Compose code under an invented name: ends three node groups in a row.
package app.nodes;

public final class NodeGroups {
    private NodeGroups() {
    }

    public static void endNodes(w0.i_2 composer, boolean a, boolean b, boolean c) {
        composer.endNode();
        composer.endNode();
        composer.endNode();
    }
}
