package ui.elements;

import app.enums.EnumListView;
import app.enums.EnumValueList;

/** kotlin.enums.EnumEntriesKt.enumEntries under the name its callers use: the enum's constants as EnumValueList. */
public final class EnumEntriesKt {
    private EnumEntriesKt() {
    }

    public static EnumListView enumEntries(Enum[] entries) {
        return new EnumValueList(entries);
    }
}
