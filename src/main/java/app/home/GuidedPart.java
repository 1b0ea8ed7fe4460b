/*
 * Value holding a part type plus its name and description string resources, compared, hashed and
 * printed by all three fields.
 */
package app.home;

public final class GuidedPart {
    public final int descRes;
    public final PartType partType;
    public final int nameRes;

    public GuidedPart(PartType partType, int nameRes, int descRes) {
        // getClass() on a null partType throws NullPointerException, so every instance has a part
        // type.
        partType.getClass();
        this.partType = partType;
        this.nameRes = nameRes;
        this.descRes = descRes;
    }

    public final boolean equals(Object object) {
        boolean z = false;
        if (this == object) {
            return true;
        }
        if (!(object instanceof GuidedPart) ||
         this.partType != ((GuidedPart) object).partType ||
         this.nameRes != ((GuidedPart) object).nameRes ||
         this.descRes != ((GuidedPart) object).descRes) {
            return z;
        }
        return true;
    }

    public final int hashCode() {
        int result = this.partType.hashCode() * 31;
        // The hash folds the part type, then nameRes through a5.ly_2.new_ with multiplier 31, then
        // adds descRes.
        int withName = a5.ly_2.new_(this.nameRes, result, 31);
        return Integer.hashCode(this.descRes) + withName;
    }

    public final String toString() {
        // The printed form labels partType as "id".
        StringBuilder sb = new StringBuilder("GuidedPart(id=");
        sb.append(this.partType);
        sb.append(", nameRes=");
        sb.append(this.nameRes);
        sb.append(", descRes=");
        return v7.l_2.else_(this.descRes, ")", sb);
    }
}
