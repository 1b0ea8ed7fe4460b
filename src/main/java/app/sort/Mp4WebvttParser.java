/*
 * Holds two independent routines that share one BoxReader. decodeInto turns a sample of MP4-boxed
 * WebVTT into a CueGroup by walking size-and-type box headers and reading their settings and text
 * children. readSample scans peekable input for ID3 tags, sliding a 10-byte window one byte at a
 * time; it builds TagData from the first tag and stops at a frame header or after a byte budget.
 * Each call overwrites the buffer contents and position left by the previous one.
 */
package app.sort;

import app.playback.BoxReader;
import app.playback.ClickHandler;
import app.playback.ViewUtils;

import cue.Cue;
import cue.CueTemplate;

import input.FrameHeader;
import input.PeekableInput;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import meta.TagData;

import pool.ErrorReporter;

import subtitle.CueGroup;
import subtitle.SubtitleDecoder;
import subtitle.TimeSpan;

import tags.HashTable;
import tags.SampleBuilder;

import app.check.Assertions;

public final class Mp4WebvttParser implements SubtitleDecoder {
    public final BoxReader buffer;

    /**
     * Mode 1 starts with a 10-byte buffer, and any other value uses BoxReader's no-argument form.
     */
    public Mp4WebvttParser(int i) {
        switch (i) {
            case 1:
                this.buffer = new BoxReader(10);
                return;
            default:
                this.buffer = new BoxReader();
                return;
        }
    }

    @Override // subtitle.SubtitleDecoder
    public final void decodeInto(byte[] data, int offset, int length, TimeSpan timeSpan, ViewUtils viewUtils) {
        BoxReader boxReader = this.buffer;
        // Limiting the reader to offset + length keeps it from reading past this sample, and
        // reading then starts at offset.
        boxReader.wrap(offset + length, data);
        boxReader.setPosition(offset);
        ArrayList<Cue> arrayList = new ArrayList<>();
        while (boxReader.bytesLeft() > 0) {
            // Each box needs at least its 4-byte size and 4-byte type. The size includes those 8
            // bytes, which is why 8 is subtracted when skipping a box or counting its children.
            Assertions.check("Incomplete Mp4Webvtt Top Level box header found.", boxReader.bytesLeft() >= 8);
            int boxSize = boxReader.readInt();
            // "vttc" cue box
            if (boxReader.readInt() == 1987343459) {
                int remaining = boxSize - 8;
                CharSequence charSequence = null;
                CueTemplate cueTemplate = null;
                // Children are consumed until the parent's byte count runs out. For a 24-byte vttc
                // box holding one 16-byte payl child, remaining goes from 16 to 0 after 8 bytes of
                // text.
                while (remaining > 0) {
                    Assertions.check("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = boxReader.readInt();
                    int childType = boxReader.readInt();
                    int afterHeader = remaining - 8;
                    byte[] payload = boxReader.data;
                    int position = boxReader.position;
                    String tag = ClickHandler.TAG;
                    // The child body is decoded as UTF-8 before it is skipped, so every child
                    // becomes a string, including any that are ignored afterwards.
                    String str = new String(payload, position, childSize - 8, StandardCharsets.UTF_8);
                    boxReader.skipBytes(childSize - 8);
                    remaining = afterHeader - (childSize - 8);
                    // "sttg" settings box
                    if (childType == 1937011815) {
                        // Each settings child builds a fresh template, so when several are present
                        // only the last one counts; the same holds for payl text.
                        CueBuilder cueBuilder = new CueBuilder();
                        CueParsing.parseStyle(str, cueBuilder);
                        cueTemplate = cueBuilder.buildTemplate();
                    // "payl" payload box
                    } else if (childType == 1885436268) {
                        charSequence = CueParsing.parseText(Collections.EMPTY_LIST, null, str.trim());
                    }
                }
                // A cue box with no payload child still yields a cue, with empty text.
                if (charSequence == null) {
                    charSequence = "";
                }
                Cue cue;
                // With settings, the template gets the text and no image; without settings, a
                // default builder makes a plain cue from the text alone.
                if (cueTemplate != null) {
                    cueTemplate.text = charSequence;
                    cueTemplate.image = null;
                    cue = cueTemplate.build();
                } else {
                    Pattern cuePattern = CueParsing.CUE_PATTERN;
                    CueBuilder cueBuilder = new CueBuilder();
                    cueBuilder.text = charSequence;
                    cue = cueBuilder.buildTemplate().build();
                }
                arrayList.add(cue);
            } else {
                // Any other top-level box is skipped whole, using its declared size.
                boxReader.skipBytes(boxSize - 8);
            }
        }
        // All cues from this sample are delivered together as one group, even when the list is
        // empty.
        viewUtils.accept(new CueGroup(arrayList, -9223372036854775807L, -9223372036854775807L));
    }

    /**
     * Returns the TagData of the first ID3 tag, or null if there is none; later back-to-back tags
     * are skipped but still counted. On every normal exit the peek position is reset and then
     * advanced past the ID3 bytes only, so the frame that follows can be peeked again from its
     * start.
     */
    public TagData readSample(PeekableInput input, HashTable hashTable, int maxSearchBytes) {
        TagData result = null;
        int peekedBytes = 0;
        while (true) {
            int searched = 0;
            while (true) {
                // searched counts how far the window has slid. offset cycles from 0 to 9, and the
                // window is buffer[offset, offset + 10).
                int offset = searched % 10;
                int end = offset + 10;
                BoxReader boxReader = this.buffer;
                // When offset wraps back to 0, the last 9 window bytes at indices 10 to 18 move
                // down to 0 to 8, so the new byte read into index 9 continues the same run.
                if (offset == 0 && searched != 0) {
                    byte[] data = boxReader.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                // The first pass peeks a whole 10-byte header, and each later pass peeks only the
                // one new byte at the window's end.
                int readLength = searched == 0 ? 10 : 1;
                try {
                    input.peekFully(end - readLength, readLength, boxReader.data);
                } catch (EOFException e) {
                    // Running out of input ends the scan and returns whatever tag was already
                    // found.
                    input.resetPeekPosition();
                    input.advancePeekPosition(peekedBytes);
                    return result;
                }
                boxReader.setPosition(offset);
                boxReader.setLimit(end);
                if (boxReader.bytesLeft() < 3) {
                    ErrorReporter.report(boxReader.position, boxReader.limit);
                    return null;
                }
                int header = boxReader.readUnsignedInt24();
                // Reading the 3 identifier bytes and then stepping back leaves the position at the
                // window start, which headerStart records.
                int headerStart = boxReader.position -= 3;
                // "ID3" tag header
                if (header == 4801587) {
                    // From the window start this skips the identifier, the two version bytes and
                    // the flags byte to reach the 4-byte size. That size excludes the 10-byte
                    // header, hence totalSize = tagSize + 10.
                    boxReader.skipBytes(6);
                    int tagSize = boxReader.readSynchSafeInt();
                    int totalSize = tagSize + 10;
                    if (result == null) {
                        byte[] tagBytes = new byte[totalSize];
                        // The first tag keeps its header from the window and peeks its body into
                        // bytes 10 onward. A 100-byte body, for example, gives a 110-byte array
                        // and adds 110 to peekedBytes.
                        System.arraycopy(boxReader.data, headerStart, tagBytes, 0, 10);
                        input.peekFully(10, tagSize, tagBytes);
                        result = new SampleBuilder(hashTable).build(totalSize, tagBytes);
                    } else {
                        input.advancePeekPosition(tagSize);
                    }
                    peekedBytes += totalSize;
                    // Breaking out restarts the window with searched at 0 right after this tag, so
                    // back-to-back tags are all passed over.
                    break;
                }
                // A failed frame check slides the window one byte and tries again, up to
                // maxSearchBytes slides. A successful check, or going past that budget, ends the
                // scan.
                if (FrameHeader.getFrameSize(boxReader.readHeaderInt()) == -1) {
                    if (searched == 0) {
                        // The first miss calls reset(20) once before sliding begins; after that,
                        // window ends reach as far as index 19.
                        boxReader.reset(20);
                    }
                    if (++searched <= maxSearchBytes) {
                        continue;
                    }
                }
                input.resetPeekPosition();
                input.advancePeekPosition(peekedBytes);
                return result;
            }
        }
    }
}
