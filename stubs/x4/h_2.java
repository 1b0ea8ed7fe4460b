// Stand-in for media3's Format.Builder under its R8 name: throw_ sample MIME type, class_ codecs,
// return_ subsample offset (us), a cue replacement behaviour; the rest as in x4.i_2. build() makes the Format.
package x4;

import java.util.List;

public final class h_2 {
    public String throw_;
    public String class_;
    public long return_ = Long.MAX_VALUE;
    public int a;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public List<byte[]> initializationData;

    public i_2 build() {
        return new i_2(this);
    }
}
