/*
 * Trims and lowercases the target token. A null, empty or "all" target applies, "model" defers to
 * the model list, and any other token blocks. In the model case, the names are trimmed and
 * uppercased, and blank ones are dropped. If no names remain, the push blocks. If any name is in
 * knownModels it applies, and otherwise it probes.
 */
package com.seldetec.drtview.mavlink;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import collections.CollectionUtils2;
import collections.EmptyLists;
import ui.elements.EnumEntriesKt;
import app.enums.EnumListView;
import app.search.StringUtils;

/**
 * Decides whether a single-param push with the given target token applies
 * to the models seen so far.
 */
public final class ParamPushTargeting {
    public static final ParamPushTargeting INSTANCE = new ParamPushTargeting();

    /**
     * PROBE means models were named but none is known yet.
     */
    public enum Decision {
        APPLY,
        BLOCK,
        PROBE;

        private static final EnumListView entries = EnumEntriesKt.enumEntries(values());

        public static EnumListView getEntries() {
            return entries;
        }
    }

    private ParamPushTargeting() {
    }

    /**
     * knownModels is checked against uppercased names, so its entries must be uppercase to match.
     * A null models list counts as empty.
     */
    public final Decision decide(final String target, List<String> models, final Set<String> knownModels) {
        String t = "";
        if (target != null) {
            t = StringUtils.trim(target).toString().toLowerCase(Locale.ROOT);
        }
        switch (t) {
            case "":
                return Decision.APPLY;
            case "all":
                return Decision.APPLY;
            case "model":
                break;
            default:
                return Decision.BLOCK;
        }
        if (models == null) {
            models = EmptyLists.INSTANCE;
        }
        // Capacity is the list size, or 10 when the size cannot be read from a plain collection.
        List<String> names = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(models, 10));
        Iterator<String> it = models.iterator();
        while (it.hasNext()) {
            names.add(StringUtils.trim(it.next()).toString().toUpperCase(Locale.ROOT));
        }
        List<String> names2 = new ArrayList<>();
        Iterator<String> it1 = names.iterator();
        while (it1.hasNext()) {
            String name = it1.next();
            if (name.length() > 0) {
                names2.add(name);
            }
        }
        // For example, models [" ", ""] leave nothing after trimming, so the push blocks.
        if (names2.isEmpty())
            return Decision.BLOCK;
        Iterator<String> it2 = names2.iterator();
        while (it2.hasNext()) {
            // For example, [" x1 "] becomes "X1", which gives APPLY if knownModels holds "X1" and
            // PROBE otherwise.
            if (knownModels.contains(it2.next()))
                return Decision.APPLY;
        }
        return Decision.PROBE;
    }
}
