package entries;

import app.enums.EnumListView;
import app.enums.EnumValueList;

/** kotlin.enums.EnumEntriesKt.enumEntries under the name its callers use: the enum's constants as EnumValueList. */
public final class EnumEntryLists {
    private EnumEntryLists() {
    }

    public static EnumListView of(Enum[] entries) {
        return new EnumValueList(entries);
    }
}
