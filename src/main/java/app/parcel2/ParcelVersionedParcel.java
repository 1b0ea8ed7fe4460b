/*
 * Writes and finds tagged fields in an Android Parcel. writeFieldHeader puts two ints before each
 * field: a size placeholder and the field id. It fills in the previous field's size once the next
 * header begins. matchesField walks those headers from readPosition, jumping by each stored size,
 * until it reaches the requested id or endOffset. createSubParcel starts a nested reader or writer
 * at the current Parcel position, over the same Parcel and with the same caches.
 */
package app.parcel2;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.text2.Helpers;

import h.ly_2;

public final class ParcelVersionedParcel extends VersionedParcel {
    /**
     * Maps a field id to the Parcel position of that field's size placeholder, so its size can be
     * written later.
     */
    public final SparseIntArray fieldOffsets;
    public final Parcel parcel;
    public final int startOffset;
    public final int endOffset;
    public int readPosition;
    public final String indent;
    /**
     * Id of the last header written, or -1 before any; it picks which placeholder gets filled.
     */
    public int currentField;
    /**
     * Id of the last header read, or -1 before any, so the first matchesField call reads a header
     * before comparing.
     */
    public int currentFieldId;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ly_2(0), new ly_2(0), new ly_2(0));
    }

    // Back-fills the size of the previous field, then writes a placeholder header for the new one.
    @Override
    public final void writeFieldHeader(int fieldId) {
        int previousField = this.currentField;
        SparseIntArray offsets = this.fieldOffsets;
        Parcel parcel = this.parcel;
        if (previousField >= 0) {
            int offset = offsets.get(previousField);
            // The size counts the 8 header bytes too. A header written at 100, with the position
            // now at 140, gets 40, and a reader adding 40 to 100 lands on the next header.
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(dataPosition - offset);
            // Restores the end position so the new header goes after the previous field's data
            // rather than over it.
            parcel.setDataPosition(dataPosition);
        }
        this.currentField = fieldId;
        // The position is taken before the placeholder is written, so the offset points at the
        // size int itself.
        offsets.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    // Skips forward through field headers until the requested id is reached.
    @Override
    public final boolean matchesField(int fieldId) {
        while (true) {
            int readPosition = this.readPosition;
            int currentFieldId = this.currentFieldId;
            // At the end of the region a match is only possible with the header just read, as when
            // the requested field is the last one.
            if (readPosition >= this.endOffset) {
                return currentFieldId == fieldId;
            }
            if (currentFieldId == fieldId) {
                break;
            }
            if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            int position = this.readPosition;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(position);
            // Reads size, then id, leaving the Parcel just after the header, at the field's data.
            // readPosition moves to the next header, so a match on the next pass returns with the
            // Parcel ready to read that field.
            int readInt = parcel.readInt();
            this.currentFieldId = parcel.readInt();
            this.readPosition += readInt;
        }
        return true;
    }

    @Override
    public final ParcelVersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int readPosition = this.readPosition;
        // If nothing has been read yet, the child may run to this parcel's end; otherwise it ends
        // where the current field ends.
        int i = readPosition == this.startOffset ? this.endOffset : readPosition;
        String childIndent = Helpers.appendPair(new StringBuilder(), this.indent, "  ");
        ly_2 writeCache = this.writeCache;
        ly_2 classCache = this.classCache;
        // The child shares all three caches, so class and method lookups made for nested values
        // are reused.
        return new ParcelVersionedParcel(parcel, dataPosition, i, childIndent, this.readCache, writeCache, classCache);
    }

    public ParcelVersionedParcel(Parcel parcel, int startOffset, int endOffset, String indent, ly_2 readCache, ly_2 writeCache, ly_2 classCache) {
        super(readCache, writeCache, classCache);
        this.fieldOffsets = new SparseIntArray();
        this.currentField = -1;
        this.currentFieldId = -1;
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.readPosition = startOffset;
        this.indent = indent;
    }
}
