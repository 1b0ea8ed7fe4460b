/*
 * Holds one report box as a category id, a title field and a raw list of rows, with field-based
 * equality and hashing.
 */
package app.report;

import java.util.ArrayList;

public final class SummaryBox {

    public final BoxCategory id;

    public final SummaryField title;

    /**
     * The list is stored as passed, so later changes the caller makes to it also change this box's
     * equality and hash.
     */
    public final ArrayList rows;

    public SummaryBox(BoxCategory id, SummaryField title, ArrayList rows) {
        this.id = id;
        this.title = title;
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "SummaryBox(id=" + this.id + ", title=" + this.title + ", rows=" + this.rows + ")";
    }

    public int hashCode() {
        // All three fields must be non-null here; the constructor does not check them, so a null
        // one fails only when hashing.
        return (((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.rows.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SummaryBox)) {
            return false;
        }
        SummaryBox other = (SummaryBox) obj;
        // id and title are compared by reference and rows by list equality, the same three fields
        // hashCode uses.
        return this.id == other.id && this.title == other.title && this.rows.equals(other.rows);
    }
}
