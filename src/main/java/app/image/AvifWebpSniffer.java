/*
 * Detects WebP or AVIF images from their first header bytes and passes seek, init and read
 * straight to a FileSource created with the matching image MIME type, which does the extraction.
 * The type chosen at construction picks both the header check in sniff and that MIME type: 1 means
 * AVIF and 0 means WebP. Header fields are read four bytes at a time into one shared scratch
 * buffer.
 */
package app.image;

import app.playback.BoxReader;

import marker.CancelledMarker;

import extractor.DefaultExtractorInput;
import extractor.ExtractorInput;
import extractor.FileSource;
import extractor.FrameSequenceSender;
import extractor.InFlightFrame;

public final class AvifWebpSniffer implements FrameSequenceSender {
    public final int type;
    /**
     * Four-byte buffer reused for every header read; it is reset before each read so that
     * readUnsignedInt parses only the bytes just filled in.
     */
    public final BoxReader scratch;
    public final FileSource source;

    public AvifWebpSniffer(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.scratch = new BoxReader(4);
                this.source = new FileSource(-1, -1, "image/avif");
                break;
            default:
                this.scratch = new BoxReader(4);
                this.source = new FileSource(-1, -1, "image/webp");
                break;
        }
    }

    private final void initHook() {
    }

    private final void releaseHook() {
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        switch (this.type) {
            case 0:
                BoxReader scratch = this.scratch;
                scratch.reset(4);
                DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
                defaultInput.readFully(scratch.data, 0, 4, false);
                // "RIFF" container header
                if (scratch.readUnsignedInt() == 1380533830L) {
                    // Skips the four-byte RIFF chunk size, which sits between the container tag
                    // and the form type.
                    defaultInput.skipFully(4, false);
                    scratch.reset(4);
                    defaultInput.readFully(scratch.data, 0, 4, false);
                    // "WEBP" form type
                    return scratch.readUnsignedInt() == 1464156752L;
                }
                return false;
            default:
                DefaultExtractorInput defaultInput2 = (DefaultExtractorInput) input;
                // Skips the four-byte box size that comes before the box type in an ISO base media
                // file.
                defaultInput2.skipFully(4, false);
                BoxReader scratch2 = this.scratch;
                scratch2.reset(4);
                defaultInput2.readFully(scratch2.data, 0, 4, false);
                // "ftyp" box
                if (scratch2.readUnsignedInt() == 1718909296) {
                    scratch2.reset(4);
                    defaultInput2.readFully(scratch2.data, 0, 4, false);
                    // "avif" major brand
                    return scratch2.readUnsignedInt() == 1635150182;
                }
                return false;
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // Both types forward to the same source, so this switch has no type-specific behavior.
        switch (this.type) {
            case 0:
                this.source.seek(position, timeUs);
                break;
            default:
                this.source.seek(position, timeUs);
                break;
        }
    }

    @Override
    public void init(InFlightFrame trackOutput) {
        switch (this.type) {
            case 0:
                this.source.init(trackOutput);
                break;
            default:
                this.source.init(trackOutput);
                break;
        }
    }

    @Override
    public void release() {
        switch (this.type) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public int read(ExtractorInput extractorInput, CancelledMarker cancelledMarker) {
        // The result code comes unchanged from FileSource.read.
        return this.source.read(extractorInput, cancelledMarker);
    }
}
