// Stand-in for Compose ui's PointerInputChange under an invented name: the fields the decompiled drag handlers
// read (position: packed Offset) and consume().
package app.dispatch;

public class FeedItem {
    public long position;
    public boolean consumed;

    public void consume() {
        consumed = true;
    }
}
