// Stand-in for the Compose runtime's released-on-apply object under the invented name app.compose2.HelloReply
// (ChangeList kind 1's replay releases a tracked one before ending its node).
package app.compose2;

public interface HelloReply {
    void release();
}
