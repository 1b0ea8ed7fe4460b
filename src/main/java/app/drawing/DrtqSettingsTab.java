/*
 * Defines the settings tab for the DRT parameters entirely in static fields filled once at class
 * load. Parameter names are grouped into named sections of rows; the sections are split into
 * primary and secondary lists and then joined into allSections, and the two feel axes and the
 * stick rows are built alongside. The FeatureSource methods return these same list objects
 * unchanged. Order in the static block matters: feelSection must exist before the stick rows are
 * filtered from it, and both section lists must exist before they are joined.
 */
package app.drawing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.collections.Lists;
import app.collectionutils.CollectionAppender;
import app.collectionutils.CollectionUtils;
import app.collectionutils.FileFilter2;
import app.collectionutils.SetFactory;
import app.common.StringResources;
import app.settings.FeatureSection;
import app.settings.FeatureSource;
import app.settings.PendingCounter;

public final class DrtqSettingsTab implements FeatureSource {
    public static final List axes;
    public static final ArrayList allSections;
    public static final FeatureSection feedforwardSection;
    public static final FeatureSection feelSection;
    public static final DrtqSettingsTab instance = new DrtqSettingsTab();
    /** The tab under the name the rate screen reads it by. */
    public static final DrtqSettingsTab INSTANCE = instance;
    /** The stick-feel rows the rate screen shows under its details header (the same row objects). */
    public static final ArrayList detailParameters;
    public static final List primarySections;
    public static final FeatureSection pidSection;
    public static final FeatureSection safetySection;
    public static final List secondarySections;
    public static final ArrayList stickItems;
    public static final FeatureSection turtleSection;

    static {
        String[] sArr = {"MC_ACRO_R_MAX", "MC_ACRO_P_MAX", "MC_ACRO_Y_MAX", "MC_ACRO_EXPO", "MC_ACRO_EXPO_Y", "MC_ACRO_SUPEXPO", "MC_ACRO_SUPEXPOY", "DRT_STK_DZ", "DRT_RC_SMOOTH", "DRT_STK_MATCH"};
        // This one set argument is reused for the feel, feedforward and pid sections; only turtle
        // gets its own set, which names the two rows DRT_TRTL_PWR and DRT_TRTL_RAMP.
        FileFilter2 fileFilter2 = FileFilter2.NONE;
        feelSection = createSection("feel", sArr, fileFilter2);
        feedforwardSection = createSection("feedforward", new String[]{"DRT_FF_GAIN", "DRT_FF_GAIN_Y", "DRT_FF_CUT", "DRT_FF_JITTER"}, fileFilter2);
        pidSection = createSection("pid", new String[]{"DRT_PID_LIM", "DRT_CA_UNIFORM", "DRT_DMIN_RATIO", "DRT_DMIN_SP", "DRT_IRLX_THR", "DRT_IRLX_CUT", "DRT_AG_GAIN", "DRT_AG_P", "DRT_AG_CUT", "DRT_TPA_BP", "DRT_TPA_P", "DRT_TPA_D", "DRT_THR_BOOST", "DRT_THR_B_CUT"}, fileFilter2);
        turtleSection = createSection("turtle", new String[]{"DRT_TRTL_EN", "DRT_TRTL_AUX", "DRT_TRTL_PWR", "DRT_TRTL_RAMP", "DRT_TRTL_ON", "DRT_TRTL_NPROG", "DRT_TRTL_RATE", "DRT_TRTL_COOL", "DRT_TRTL_TO"}, SetFactory.setOf(new String[]{"DRT_TRTL_PWR", "DRT_TRTL_RAMP"}));
        int i = 0;
        // Unlike createSection, this builds its single row with 8 as the first createItem argument
        // and a fixed false.
        safetySection = new FeatureSection(Lists.singletonList(StringResources.createItem(8, "DRT_DISARM_AIR", false)), "safety", "drtq_section_safety");
        axes = Lists.listOf(new DrtqFeelAxis[]{new DrtqFeelAxis("rollpitch", "drtq_axis_rollpitch", "MC_ACRO_EXPO", "MC_ACRO_SUPEXPO", "RC_MAP_ROLL", Lists.listOf(new String[]{"MC_ACRO_R_MAX", "MC_ACRO_P_MAX"})), new DrtqFeelAxis("yaw", "drtq_axis_yaw", "MC_ACRO_EXPO_Y", "MC_ACRO_SUPEXPOY", "RC_MAP_YAW", Lists.singletonList("MC_ACRO_Y_MAX"))});
        ArrayList list = new ArrayList();
        for (Object obj : feelSection.rows) {
            PendingCounter pendingCounter = (PendingCounter) obj;
            // Keeps only DRT_STK_DZ, DRT_RC_SMOOTH and DRT_STK_MATCH, in their feelSection order;
            // a new set is built for each row checked.
            if (SetFactory.setOf(new String[]{"DRT_STK_DZ", "DRT_RC_SMOOTH", "DRT_STK_MATCH"}).contains(pendingCounter.id)) {
                list.add(obj);
            }
        }
        stickItems = list;
        // detailParameters and stickItems are the same ArrayList, so a change made through one
        // shows in the other.
        detailParameters = list;
        primarySections = Lists.listOf(new FeatureSection[]{feelSection, turtleSection, safetySection});
        secondarySections = Lists.listOf(new FeatureSection[]{feedforwardSection, pidSection});
        allSections = CollectionUtils.concatenate(primarySections, secondarySections);
        // Collects the title key and the row keys of every section; the result is not kept.
        ArrayList keys = new ArrayList();
        int size = allSections.size();
        while (i < size) {
            Object obj = allSections.get(i);
            i++;
            FeatureSection featureSection = (FeatureSection) obj;
            List titleKeys = Lists.singletonList(featureSection.titleKey);
            ArrayList rowKeys = new ArrayList();
            Iterator iterator = featureSection.rows.iterator();
            while (iterator.hasNext()) {
                PendingCounter row = (PendingCounter) iterator.next();
                // Each row adds its labelKey and then its hintKey after the section's titleKey, so
                // the feel section gives 1 + 10 × 2 = 21 keys.
                CollectionAppender.addAll(rowKeys, Lists.listOf(new String[]{row.labelKey, row.hintKey}));
            }
            CollectionAppender.addAll(keys, CollectionUtils.concatenate(titleKeys, rowKeys));
        }
    }

    /**
     * Row order follows the array, and each row's flag is true only when set contains its id; the
     * title key is drtq_section_ plus key, so pid gives drtq_section_pid.
     */
    public static FeatureSection createSection(String key, String[] strArr, Set set) {
        String[] copyOf = Arrays.copyOf(strArr, strArr.length);
        String stringAppend = "drtq_section_".concat(key);
        ArrayList arrayList = new ArrayList(copyOf.length);
        for (String featureId : copyOf) {
            arrayList.add(StringResources.createItem(4, featureId, set.contains(featureId)));
        }
        return new FeatureSection(arrayList, key, stringAppend);
    }

    @Override
    public final List getSettingKeys() {
        // All five sections, primary first: feel, turtle, safety, feedforward, pid.
        return allSections;
    }

    @Override
    public final String getId() {
        return "settings_tab_drtq";
    }

    @Override
    public final List getTitleKey() {
        // Returns the secondary sections, feedforward then pid.
        return secondarySections;
    }

    @Override
    public final List getRows() {
        // Returns the primary sections: feel, turtle, safety.
        return primarySections;
    }
}
