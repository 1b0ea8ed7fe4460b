// Stand-in for media3's Format under its R8 name: the sample MIME type (while_), width (throws_),
// height (default_), codec initialization data (public_), frame rate (package_), and the codecs, subsample
// offset and cue replacement behaviour; for_() = buildUpon.
package x4;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Keeps only a few of media3 Format's fields, so formats that differ only in others, such as
 * bitrate, are equal here but not in media3.
 */
public class i_2 {
    public final String while_;
    public final int throws_;
    public final int default_;
    public final List<byte[]> public_;
    public final float package_;
    public final String codecs;
    public final long subsampleOffsetUs;
    public final int cueReplacementBehavior;

    public i_2(String sampleMimeType, int width, int height, List<byte[]> initializationData, float frameRate) {
        this.while_ = sampleMimeType;
        this.throws_ = width;
        this.default_ = height;
        this.public_ = initializationData == null ? Collections.emptyList() : initializationData;
        this.package_ = frameRate;
        this.codecs = null;
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.cueReplacementBehavior = 0;
    }

    i_2(h_2 builder) {
        this.while_ = builder.throw_;
        this.throws_ = builder.width;
        this.default_ = builder.height;
        this.public_ = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
        this.package_ = builder.frameRate;
        this.codecs = builder.class_;
        this.subsampleOffsetUs = builder.return_;
        this.cueReplacementBehavior = builder.a;
    }

    public h_2 for_() {
        h_2 builder = new h_2();
        builder.throw_ = while_;
        builder.class_ = codecs;
        builder.return_ = subsampleOffsetUs;
        builder.a = cueReplacementBehavior;
        builder.width = throws_;
        builder.height = default_;
        builder.frameRate = package_;
        builder.initializationData = public_;
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof i_2)) {
            return false;
        }
        i_2 format = (i_2) other;
        if (public_.size() != format.public_.size()) {
            return false;
        }
        for (int i = 0; i < public_.size(); i++) {
            if (!Arrays.equals(public_.get(i), format.public_.get(i))) {
                return false;
            }
        }
        // Frame rates compare with ==, so two NaN rates differ here, while media3 uses
        // Float.compare and treats them as equal.
        return Objects.equals(while_, format.while_) && throws_ == format.throws_ && default_ == format.default_
                && package_ == format.package_ && Objects.equals(codecs, format.codecs)
                && subsampleOffsetUs == format.subsampleOffsetUs && cueReplacementBehavior == format.cueReplacementBehavior;
    }

    @Override
    public int hashCode() {
        return Objects.hash(while_, throws_, default_, package_, codecs, subsampleOffsetUs, cueReplacementBehavior);
    }
}
