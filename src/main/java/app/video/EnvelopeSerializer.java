/*
 * Reads and writes an Envelope as a two-element structure. Element 0 is the integer version and
 * element 1 is the sources list, whose serializer is taken lazily from Envelope.serializers[1].
 * INSTANCE and the descriptor are built once in the static block. childSerializers, deserialize
 * and serialize all use the elements in that same order.
 */
package app.video;

import java.util.List;

public final class EnvelopeSerializer implements tb.r_2 {
    public static final EnvelopeSerializer INSTANCE;
    private static final rb.e_2 descriptor;

    static {
        EnvelopeSerializer envelopeSerializer = new EnvelopeSerializer();
        INSTANCE = envelopeSerializer;
        tb.k0_2 descriptorBuilder = new tb.k0_2("com.seldetec.drtview.video.VideoSourceProfile.Companion.Envelope", envelopeSerializer, 2);
        descriptorBuilder.const_("version", false);
        descriptorBuilder.const_("sources", false);
        descriptor = descriptorBuilder;
    }

    @Override
    public final qb.l_2[] childSerializers() {
        pa.ly_2[] serializers = Envelope.serializers;
        return new qb.l_2[]{tb.y_2.for_, (qb.l_2) serializers[1].getValue()};
    }

    @Override
    public final Object deserialize(sb.v_2 decoder) {
        rb.e_2 descriptor = EnvelopeSerializer.descriptor;
        sb.l_2 composite = decoder.try_(descriptor);
        boolean reading = true;
        int version = 0;
        int seenMask = 0;
        List sources = null;
        while (reading) {
            // Element indices may arrive in any order until -1 ends the loop. An index other than
            // 0 or 1 throws qb.ba_2 with that index.
            int index = composite.super_(descriptor);
            if (index != -1) {
                if (index == 0) {
                    version = composite.return_(0, descriptor);
                    // seenMask marks which fields appeared: bit 1 for version and bit 2 for
                    // sources. Input holding only version ends with mask 1 and sources still null,
                    // and that mask is passed to the Envelope constructor with the values.
                    seenMask |= 1;
                } else if (index == 1) {
                    pa.ly_2[] serializers = Envelope.serializers;
                    sources = (List) composite.this_(descriptor, 1, (qb.l_2) serializers[1].getValue(), sources);
                    seenMask |= 2;
                } else {
                    throw new qb.ba_2(index);
                }
            } else {
                reading = false;
            }
        }
        composite.for_(descriptor);
        return new Envelope(seenMask, version, sources);
    }

    @Override
    public final rb.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(sb.e_2 encoder, Object obj) {
        Envelope envelope = (Envelope) obj;
        envelope.getClass();
        rb.e_2 descriptor = EnvelopeSerializer.descriptor;
        sb.o_2 composite = encoder.try_(descriptor);
        pa.ly_2[] serializers = Envelope.serializers;
        composite.import_(descriptor, 0, envelope.version);
        composite.public_(descriptor, 1, (qb.l_2) serializers[1].getValue(), envelope.sources);
        composite.for_(descriptor);
    }
}
