/*
 * Builds the body of a tuning settings section in one of two modes, fixed by which constructor
 * ran. Kind 0 emits the sections from feedItems through SettingsScreens.showFilteredItems, giving
 * each the properties map, settings, the current enabled value, stateHolder and a stored
 * StateSetter bound to theme. Kind 1 shows a single action row. Its subtitle summarizes whether
 * feed-forward and TPA are on, judged from values in properties, and its content is built from
 * FeedbackContentLambda with all six fields. Both modes end with the same s.o_2.this_ call.
 */
package app.settings2;

import app.feedback2.FeedbackContentLambda;
import app.settings.FeatureSection;
import app.settings.FeatureSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TuneSectionContent implements app.coroutines.flow.TernaryFunction {
    public final int kind;
    public final FeatureSource feedItems;
    public final LinkedHashMap properties;
    public final Map settings;
    public final w0.y0_2 stateHolder;
    public final w0.s2_2 enabledFlag;
    public final w0.v0_2 theme;

    /**
     * The two constructors differ only in the order of their first two parameters, and that order
     * alone selects kind. FeatureSource first gives 0 and LinkedHashMap first gives 1, so swapping
     * arguments at a call site changes which view is built.
     */
    public TuneSectionContent(FeatureSource featureSource, LinkedHashMap linkedHashMap, Map map, w0.y0_2 state, w0.s2_2 enabledState, w0.v0_2 mutableState) {
        this.kind = 0;
        this.feedItems = featureSource;
        this.properties = linkedHashMap;
        this.settings = map;
        this.stateHolder = state;
        this.enabledFlag = enabledState;
        this.theme = mutableState;
    }

    public TuneSectionContent(LinkedHashMap linkedHashMap, FeatureSource featureSource, Map map, w0.y0_2 state, w0.s2_2 enabledState, w0.v0_2 mutableState) {
        this.kind = 1;
        this.properties = linkedHashMap;
        this.feedItems = featureSource;
        this.settings = map;
        this.stateHolder = state;
        this.enabledFlag = enabledState;
        this.theme = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                s.r_2 columnScope = (s.r_2) obj;
                w0.i_2 composer = (w0.i_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                columnScope.getClass();
                // When composer.j returns false, nothing is emitted and only composer.m() runs.
                if (composer.j(intValue & 1, (intValue & 17) != 16)) {
                    // This composer.t call is matched by composer.public_(false) after the loop,
                    // so the two stay around the loop as a pair.
                    composer.t(-1074099510);
                    // Every section except "feel" is shown here
                    ArrayList visibleSections = new ArrayList();
                    for (Object row : this.feedItems.getRows()) {
                        if (!((FeatureSection) row).key.equals("feel")) {
                            visibleSections.add(row);
                        }
                    }
                    int size = visibleSections.size();
                    int index = 0;
                    while (index < size) {
                        FeatureSection featureSection = (FeatureSection) visibleSections.get(index);
                        index++;
                        // enabledFlag is read inside the loop, so each section gets the value
                        // current at that point of composition.
                        boolean enabled = ((Boolean) this.enabledFlag.getValue()).booleanValue();
                        boolean changed = composer.class_(featureSection);
                        Object rememberedValue2 = composer.g();
                        // The StateSetter is rebuilt only when composer.class_ reports a different
                        // section or the slot still holds the w0.d_2.for_ marker.
                        if (changed || rememberedValue2 == w0.d_2.for_) {
                            rememberedValue2 = new StateSetter(featureSection, this.theme, 2);
                            composer.C(rememberedValue2);
                        }
                        SettingsScreens.showFilteredItems(featureSection, this.properties, this.settings, enabled, this.stateHolder, (db.l_2) rememberedValue2, composer, 0);
                    }
                    composer.public_(false);
                    s.o_2.this_(s.o1_2.break_(k1.h_2.for_, 16), composer);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            default:
                s.r_2 columnScope2 = (s.r_2) obj;
                w0.i_2 composer2 = (w0.i_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                columnScope2.getClass();
                if (composer2.j(intValue2 & 1, (intValue2 & 17) != 16)) {
                    LinkedHashMap linkedHashMap = this.properties;
                    boolean feedForwardOn;
                    // A gain counts as on only when its key is present and its value is above
                    // zero. A missing key reads as 0 and a negative value counts as off.
                    // DRT_FF_GAIN_Y is read only when DRT_FF_GAIN is not positive, so values 0 and
                    // 0.3 give on.
                    Float ffGain = (Float) linkedHashMap.get("DRT_FF_GAIN");
                    if ((ffGain != null ? ffGain.floatValue() : 0.0f) > 0.0f) {
                        feedForwardOn = true;
                    } else {
                        Float ffGainY = (Float) linkedHashMap.get("DRT_FF_GAIN_Y");
                        feedForwardOn = (ffGainY != null ? ffGainY.floatValue() : 0.0f) > 0.0f;
                    }
                    boolean tpaOn;
                    // TPA follows the same rule, with DRT_TPA_P checked first and DRT_TPA_D only
                    // when P is not positive.
                    Float tpaP = (Float) linkedHashMap.get("DRT_TPA_P");
                    if ((tpaP != null ? tpaP.floatValue() : 0.0f) > 0.0f) {
                        tpaOn = true;
                    } else {
                        Float tpaD = (Float) linkedHashMap.get("DRT_TPA_D");
                        tpaOn = (tpaD != null ? tpaD.floatValue() : 0.0f) > 0.0f;
                    }
                    String title = SettingsScreens.resolveStringResource("drtq_section_tune", composer2, 6);
                    // The two resolved on/off strings, feed-forward first, go to qa.f_2.F with " ·
                    // " as separator. With both switches on, the resource keys are drtq_tune_ff_on
                    // and drtq_tune_tpa_on.
                    String join = qa.f_2.F(j9.l_2.protected_(new String[]{SettingsScreens.resolveStringResource(feedForwardOn ? "drtq_tune_ff_on" : "drtq_tune_ff_off", composer2, 0), SettingsScreens.resolveStringResource(tpaOn ? "drtq_tune_tpa_on" : "drtq_tune_tpa_off", composer2, 0)}), " · ", null, null, null, 62);
                    // FeedbackContentLambda receives the same feedItems, properties, settings,
                    // stateHolder, enabledFlag and theme that this object holds.
                    SettingsScreens.showActionRow(title, join, e1.g_2.try_(-149044943, new FeedbackContentLambda(this.feedItems, linkedHashMap, this.settings, this.stateHolder, this.enabledFlag, this.theme), composer2), composer2, 384);
                    s.o_2.this_(s.o1_2.break_(k1.h_2.for_, 16), composer2);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
        }
    }
}
