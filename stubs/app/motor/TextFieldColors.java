// Stand-in for Compose material3's TextFieldColors under the mission panel's invented name: the colours, kept only.
package app.motor;

public final class TextFieldColors {
    public final long[] colors;

    public TextFieldColors(long[] colors) {
        this.colors = colors;
    }
}
