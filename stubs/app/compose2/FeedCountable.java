// Stand-in for the Compose MutableIntState's setter under the invented name app.compose2.FeedCountable: accept sets
// the int value (the app.compose2 int state implements it).
package app.compose2;

public interface FeedCountable {
    void accept(int value);
}
