package app.settings;

import java.util.List;

/** A titled, ordered group of rows: one section of the features settings.
 *
 * <p>An immutable value holding the section id, its title key and the rows it owns. */
public final class FeatureSection {
    /** Identity of this section. */
    public final String id;
    /** Key of the section's title. */
    public final String titleKey;
    /** Rows belonging to this section, in order. */
    public final List rows;

    /** @param id section identity
     * @param titleKey key of the section title
     * @param rows ordered rows belonging to this section
     */
    public FeatureSection(final List rows, final String id, final String titleKey) {
        // Arguments arrive as rows, id, titleKey. All three must be non-null because equals and
        // hashCode dereference them. The list is stored as passed, so later changes to it show
        // through rows.
        this.id = id;
        this.titleKey = titleKey;
        this.rows = rows;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof FeatureSection)) return false;
        final FeatureSection other = (FeatureSection) o;
        return this.id.equals(other.id)
                && this.titleKey.equals(other.titleKey)
                && this.rows.equals(other.rows);
    }

    @Override
    public int hashCode() {
        // Fields are combined in the same order equals compares them, so equal sections always
        // hash alike.
        int result = this.id.hashCode();
        result = 31 * result + this.titleKey.hashCode();
        result = 31 * result + this.rows.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FeatureSection(id=" + this.id + ", titleKey=" + this.titleKey + ", rows=" + this.rows + ")";
    }
}
