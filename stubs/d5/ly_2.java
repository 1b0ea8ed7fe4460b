// Stand-in for media3's DecoderInputBuffer under its R8 name: class_ is the sample data, final_ its time in
// microseconds, break_ its format, and this_(flag) tells a buffer flag (1 key frame, 4 end of stream,
// 0x40000000 encrypted).
package d5;

import java.nio.ByteBuffer;

public class ly_2 {
    public ByteBuffer class_;
    public long final_;
    public x4.i_2 break_;
    public int flags;

    public final boolean this_(int flag) {
        return (flags & flag) == flag;
    }
}
