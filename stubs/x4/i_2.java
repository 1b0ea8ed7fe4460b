// Stand-in for media3's Format under its R8 name: the sample MIME type (while_), width (throws_),
// height (default_), codec initialization data (public_) and frame rate (package_).
package x4;

import java.util.Collections;
import java.util.List;

public class i_2 {
    public final String while_;
    public final int throws_;
    public final int default_;
    public final List<byte[]> public_;
    public final float package_;

    public i_2(String sampleMimeType, int width, int height, List<byte[]> initializationData, float frameRate) {
        this.while_ = sampleMimeType;
        this.throws_ = width;
        this.default_ = height;
        this.public_ = initializationData == null ? Collections.emptyList() : initializationData;
        this.package_ = frameRate;
    }
}
