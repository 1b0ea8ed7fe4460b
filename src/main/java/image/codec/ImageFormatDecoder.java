package image.codec;

import java.io.EOFException;
import java.io.IOException;

import extractor.FileSource;
import extractor.FrameSequenceSender;
import extractor.InFlightFrame;
import extractor.MediaInput;

import fallback.FallbackExtractor;

import media.CancelledMarker;

/** Image extractor picked by [format]: 0 is PNG, 1 is BMP, 2 is JPEG or a fallback extractor.
 * Every call is passed on to [decoder]. */
public final class ImageFormatDecoder implements FrameSequenceSender {

    public final int format;
    public final FrameSequenceSender decoder; // FileSource, or FallbackExtractor when format is 2 and bit 0 of the flags is clear

    /**
     * Only format 1 gets the BMP source. Every other value, 2 included, gets the PNG source.
     */
    public ImageFormatDecoder(int format, byte tag) {
        // A format of 0 or 1 here makes release() skip the decoder. Any other value lets release()
        // pass on to it.
        this.format = format;
        switch (format) {
            case 1: this.decoder = new FileSource(16973, 2, "image/bmp"); return;   // 0x424D = "BM"
            default: this.decoder = new FileSource(35152, 2, "image/png"); return;  // 0x8950
        }
    }

    /** JPEG constructor: if bit 0 of [bitmask] is set, a FileSource with signature 0xFFD8 (JPEG SOI).
     * Else: FallbackExtractor. */
    public ImageFormatDecoder(int bitmask) {
        // Format is always 2 here, so release() always passes on to the decoder for instances
        // built this way.
        this.format = 2;
        if ((bitmask & 1) != 0) {
            this.decoder = new FileSource(65496, 2, "image/jpeg");  // 0xFFD8 = JPEG SOI
        } else {
            this.decoder = new FallbackExtractor();
        }
    }

    /**
     * Each call is forwarded unchanged, and results and exceptions come straight from the decoder.
     */
    @Override public void seek(long a,long b){decoder.seek(a,b);}
    @Override public boolean sniff(MediaInput i)throws EOFException{return decoder.sniff(i);}
    @Override public void init(InFlightFrame f){decoder.init(f);}
    @Override public int read(MediaInput i,CancelledMarker p)throws IOException{return decoder.read(i,p);}
    // the PNG and BMP sources are not released
    @Override public void release(){if(format!=0&&format!=1){decoder.release();}}

    private void emptyHook(){}
    private void emptyStub(){}
}
