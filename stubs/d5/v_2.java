// Stand-in for media3's DecoderException under its R8 name.
package d5;

public class v_2 extends Exception {
    public v_2(String message) {
        super(message);
    }

    public v_2(String message, Throwable cause) {
        super(message, cause);
    }

    public v_2(Throwable cause) {
        super(cause);
    }
}
