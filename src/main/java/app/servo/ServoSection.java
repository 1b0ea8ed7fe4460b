/*
 * Base for a settings page over the servo parameters. Every instance serves the same shared
 * section lists from ServoSettings, split into basic and advanced rows. Instances differ only in
 * their id, key prefix and defaults map. The constructor also assembles resource keys for section
 * titles, section descriptions, parameter labels and parameter descriptions. For a few entries the
 * prefix decides between a shared key and a per-page key.
 */
package app.servo;

import app.collections.CollectionSizes;
import app.collections.CollectionUtils;
import app.settings.FeatureSection;
import app.settings.FeatureSource;
import app.text2.Helpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class ServoSection implements FeatureSource {
    public final List advancedParams;
    public final List basicParams;
    public final Map defaults;
    public final String sectionId;
    public final String sectionPrefix;
    public final List sections;

    public ServoSection(String sectionId, String sectionPrefix, Map defaults) {
        // Throws NullPointerException at once if defaults is null, before any field is assigned.
        defaults.getClass();
        this.sectionId = sectionId;
        this.sectionPrefix = sectionPrefix;
        this.defaults = defaults;
        // These are the static lists themselves, so every instance holds the same list objects.
        this.basicParams = ServoSettings.basicSections;
        this.advancedParams = ServoSettings.advancedSections;
        this.sections = ServoSettings.allSections;
        // Builds the full list of resource keys; the result is not kept.
        ArrayList titleKeys = new ArrayList(CollectionSizes.sizeOrDefault(this.sections, 10));
        Iterator iterator = this.sections.iterator();
        while (iterator.hasNext()) {
            titleKeys.add(((FeatureSection) iterator.next()).titleKey);
        }
        ArrayList sectionDescKeys = new ArrayList(CollectionSizes.sizeOrDefault(this.sections, 10));
        for (FeatureSection section : (List<FeatureSection>) this.sections) {
            Set specialKeys = ServoSettings.specialSectionKeys;
            String id = section.id;
            // Only the rc and stab sections take a prefixed key, built by Helpers.concat from the
            // prefix, _section_desc_ and the id. Other sections take the fixed form, e.g. link
            // gives drtservo_section_desc_link.
            sectionDescKeys.add(specialKeys.contains(id) ? Helpers.concat(sectionPrefix, "_section_desc_", id)
                    : "drtservo_section_desc_".concat(id));
        }
        ArrayList sectionKeys = CollectionUtils.concat(titleKeys, sectionDescKeys);
        Iterable paramNames = ServoSettings.sectionParamNames;
        ArrayList labelKeys = new ArrayList(CollectionSizes.sizeOrDefault(paramNames, 10));
        for (String name : (Iterable<String>) paramNames) {
            // Locale.ROOT keeps the lowercasing independent of the device locale; e.g. DRTS_DZ
            // becomes drtservo_label_drts_dz.
            String lowerCase = name.toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            labelKeys.add("drtservo_label_".concat(lowerCase));
        }
        ArrayList keysWithLabels = CollectionUtils.concat(sectionKeys, labelKeys);
        Iterable descriptionParams = (Iterable) ServoSettings.descriptionParams;
        ArrayList paramDescKeys = new ArrayList(CollectionSizes.sizeOrDefault(descriptionParams, 10));
        for (String name : (Iterable<String>) descriptionParams) {
            // descriptionKey applies the prefix only to DRTS_DO_STAB; every other parameter keeps
            // the shared drtservo_desc_ form.
            paramDescKeys.add(ServoSettings.descriptionKey(name, sectionPrefix));
        }
        CollectionUtils.concat(keysWithLabels, paramDescKeys);
    }

    public String getStatusText() {
        return this.sectionId;
    }

    @Override
    public String getId() {
        return this.sectionId;
    }

    /** The sections, as FeatureSource's readers take them. */
    @Override
    public List getTitleKey() {
        return this.sections;
    }

    @Override
    public List getSettingKeys() {
        return this.sections;
    }

    public List getAdvancedRows() {
        return this.advancedParams;
    }

    @Override
    public List getRows() {
        // Basic rows come from the link, rc and rest sections; getAdvancedRows serves sweep, stab
        // and detail.
        return this.basicParams;
    }
}
