/*
 * Holds twenty-four lambda bodies behind one three-argument invoke, and the variant given to the
 * constructor picks which body runs, so an instance always runs the same one. Most cases take a
 * scope or item, a w0.i_2 and an Integer bit mask, test the mask through j, and then either emit
 * text, settings sections or layout nodes or call only m. Cases 7, 9 and 10 instead take a measure
 * scope, a measurable and constraints and return the result of throws_ with a computed size. Case
 * 0 returns a modifier, case 3 returns the result of TelemetryLogger.decryptFile, and every other
 * case returns pa.r_2.for_.
 */
package app.ui;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger;

import java.io.File;
import java.time.Year;
import java.util.Collections;
import java.util.Map;

import app.settings2.InspectorContent;
import app.settings2.MapSettingsSections;
import app.settings2.SettingsScreens;
import app.motor.p3_2;
import app.motor.s4_2;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.playback.PlayerUtils;

/**
 * Each case casts first, second and third to the types its body expects, so passing another type
 * throws ClassCastException, and a null third argument unboxed to int throws NullPointerException.
 */
public final class ComposableLambdas implements app.coroutines.flow.TernaryFunction {
    // Selects which of the merged lambda bodies invoke runs.
    public final int variant;

    public ComposableLambdas(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Values 0 through 22 have their own case, and any other value, negative or above 22, runs
        // the default body.
        switch (this.variant) {
            case 0:
                {
                    k1.k_2 modifier = (k1.k_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    ((Integer) third).getClass();
                    composer.t(-2126899193);
                    // The color is the for_ field of what final_ returns for m0.r1_2.for_, and it
                    // feeds both the change test and the new ColorSpec.
                    long color = ((m0.q1_2) composer.final_(m0.r1_2.for_)).for_;
                    boolean changed = composer.this_(color);
                    Object rememberedValue = composer.g();
                    // A new ColorSpec is built and handed to C only when this_ reports true for
                    // the color or g returned w0.d_2.for_; otherwise the object from g is reused
                    // as the block, so an unchanged color keeps the same instance.
                    if (changed || rememberedValue == w0.d_2.for_) {
                        rememberedValue = new ColorSpec(0, color);
                        composer.C(rememberedValue);
                    }
                    db.d_2 block = (db.d_2) rememberedValue;
                    // The incoming modifier is chained through else_ with a modifier built from
                    // k1.h_2.for_ and the block, and it is returned only after public_(false),
                    // which follows the t call at the start.
                    k1.k_2 result = modifier.else_(o1.ja_2.else_(k1.h_2.for_, block));
                    composer.public_(false);
                    return result;
                }
            case 1:
                {
                    db.i_2 content = (db.i_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    // When neither the 2 bit nor the 4 bit is set in changed, one is added from
                    // class_(content): 4 if it returns true, 2 if not; example: changed 16 becomes
                    // 20 or 18.
                    if ((changed & 6) == 0) {
                        changed |= composer.class_(content) ? 4 : 2;
                    }
                    // The second argument to j is false only when the bits under mask 0x13 (1, 2
                    // and 16) read exactly 18, that is bit 1 clear with 2 and 16 set; example: 18
                    // gives false, 19 gives true, and 20 masks to 16 and so gives true. When j
                    // returns false, only m runs.
                    if (composer.j(changed & 1, (changed & 0x13) != 18)) {
                        // Content is called with only the 2, 4 and 8 bits of changed (mask 0xe),
                        // so the 1 and 16 bits are dropped; example: 20 passes 4.
                        content.invoke(composer, changed & 0xe);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            // Same body as case 1, so a change to one is not carried over to the other.
            case 2:
                {
                    db.i_2 content = (db.i_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    if ((changed & 6) == 0) {
                        changed |= composer.class_(content) ? 4 : 2;
                    }
                    if (composer.j(changed & 1, (changed & 0x13) != 18)) {
                        content.invoke(composer, changed & 0xe);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 3:
                // Forwards the three arguments, cast to File, File and byte[], to
                // TelemetryLogger.decryptFile and returns its result unchanged; this case never
                // touches a composer.
                return TelemetryLogger.decryptFile((File) first, (File) second, (byte[]) third);
            case 4:
                {
                    s.l1_2 scope = (s.l1_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    // Mask 0x11 covers bits 1 and 16, so the test is false only when bit 1 is
                    // clear and bit 16 is set; example: 16 gives false and 17 gives true. No bit
                    // is added beforehand, because the scope is only checked for null.
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        // The cancel label is shown with bodyStyle, and zero or null for every
                        // other optional argument.
                        fb.l_2.new_(ju.o_2.d(R.string.common_cancel, composer), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, TextStyles.bodyStyle, composer, 0, 12582912, 131070);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 5:
                {
                    n.v_2 item = (n.v_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    if ((changed & 6) == 0) {
                        // The 4 or 2 bit comes from break_(item) rather than class_, but otherwise
                        // follows the same rule as case 1.
                        changed |= composer.break_(item) ? 4 : 2;
                    }
                    if (composer.j(changed & 1, (changed & 0x13) != 18)) {
                        // The modifier chain starts from k1.h_2.for_, and the result is passed
                        // with item.try_ and r1.w_2.new_ to m.h_2.this_ before s.g_2.for_ receives
                        // it.
                        s.g_2.for_(m.h_2.this_(s.o1_2.break_(s.o1_2.goto_(s.o_2.package_(k1.h_2.for_, 0.0F,
                                n.ly_2.final_, 1), 1.0F), n.ly_2.const_), item.try_, r1.w_2.new_), composer, 0);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 6:
                {
                    j.w_2 scope = (j.w_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    ((Integer) third).getClass();
                    scope.getClass();
                    // Two nested nodes are built: the outer one takes the measure policy from
                    // s.n_2.for_ with the bare root modifier, and the inner one takes a box policy
                    // with a full-width padded modifier.
                    s.q_2 measurePolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
                    // Long.hashCode folds the high 32 bits of composer.i into the low ones by XOR;
                    // example: an i of 0x100000002 gives 1 XOR 2 = 3.
                    int compositeKey = Long.hashCode(composer.i);
                    e1.d_2 localMap = composer.throw_();
                    k1.h_2 root = k1.h_2.for_;
                    k1.k_2 materialized = k1.l_2.try_(root, composer);
                    j2.ne.for_.getClass();
                    j2.ba_2 nodeFactory = j2.ja_2.new_;
                    // After w, h_3 chooses the path: when it is true the node is made through
                    // super_(nodeFactory), and otherwise F is called. The setter calls then run on
                    // both paths in the order policy, local map, key, key block, modifier.
                    composer.w();
                    if (composer.h_3) {
                        composer.super_(nodeFactory);
                    } else {
                        composer.F();
                    }
                    j2.ly_2 policySetter = j2.ja_2.goto_;
                    w0.j_2.private_(policySetter, measurePolicy, composer);
                    j2.ly_2 localMapSetter = j2.ja_2.else_;
                    w0.j_2.private_(localMapSetter, localMap, composer);
                    Integer boxedKey = compositeKey;
                    j2.ly_2 keySetter = j2.ja_2.this_;
                    w0.j_2.import_(composer, boxedKey, keySetter);
                    j2.e_2 keyBlock = j2.ja_2.break_;
                    w0.j_2.extends_(composer, keyBlock);
                    j2.ly_2 modifierSetter = j2.ja_2.case_;
                    w0.j_2.private_(modifierSetter, materialized, composer);
                    k1.k_2 rowModifier = s.o_2.finally_(s.o1_2.goto_(root, 1.0F), 16, 12);
                    h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
                    // The inner node reads its own key, local map and modifier afresh after the
                    // outer node's setters have run, instead of reusing the outer values.
                    int compositeKey2 = Long.hashCode(composer.i);
                    e1.d_2 localMap2 = composer.throw_();
                    k1.k_2 materialized2 = k1.l_2.try_(rowModifier, composer);
                    composer.w();
                    if (composer.h_3) {
                        composer.super_(nodeFactory);
                    } else {
                        composer.F();
                    }
                    w0.j_2.private_(policySetter, boxPolicy, composer);
                    w0.j_2.private_(localMapSetter, localMap2, composer);
                    w0.j_2.import_(composer, compositeKey2, keySetter);
                    w0.j_2.extends_(composer, keyBlock);
                    w0.j_2.private_(modifierSetter, materialized2, composer);
                    // The vehicle title uses the accent color, subtitleStyle and 1 in the twelfth
                    // argument slot, where cases 4, 8 and 13 pass 0.
                    fb.l_2.new_(ju.o_2.d(R.string.settings_vehicle, composer), null, ThemeColors.accent, 0L, null,
                            null, 0L, null, 0L, 0, false, 1, 0, TextStyles.subtitleStyle, composer, 384, 12610560,
                            106490);
                    // This public_(true) matches the inner w and follows the title. p3_2.new_ then
                    // runs in the outer node, and the second public_(true) matches the outer w, so
                    // the two pairs must stay nested in this order.
                    composer.public_(true);
                    p3_2.new_(null, 1, ThemeColors.surface, composer, 432, 1);
                    composer.public_(true);
                    return pa.r_2.for_;
                }
            case 7:
                {
                    h2.n0 measureScope = (h2.n0) first;
                    // The second argument is measured with the constraints value from the third,
                    // and the placeable's width and height become this layout's own size.
                    h2.a1_2 placeable = ((h2.k0_2) second).continue_(((g3.l_2) third).for_);
                    int height = placeable.this_;
                    // Half the height, from integer division, goes into the single-entry map under
                    // s4_2.goto_; example: a height of 25 gives 12.
                    int half = height / 2;
                    int width = placeable.goto_;
                    Map map = Collections.singletonMap(s4_2.goto_, half);
                    map.getClass();
                    // The placement step is an IconLambda of variant 8 that holds the placeable.
                    return measureScope.throws_(width, height, map, new IconLambda(placeable, 8));
                }
            case 8:
                {
                    s.r_2 scope = (s.r_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        // Year.now reads the system clock in the default time zone. Past the fixed
                        // start year written in the code, concatIntString joins the current year
                        // with that year and a dash; otherwise only the start year as text is
                        // formatted into agreement_copyright.
                        int value = Year.now().getValue();
                        String copyright = ju.o_2.e(R.string.agreement_copyright,
                                new Object[]{value > 2025 ? PlayerUtils.concatIntString(value, "2025\u2013")
                                        : String.valueOf(2025)},
                                composer);
                        long textColor = ThemeColors.primaryText;
                        u2.k0_2 style = TextStyles.captionStyle;
                        fb.l_2.new_(copyright, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                                composer, 384, 12582912, 131066);
                        fb.l_2.new_(ju.o_2.d(R.string.info_developer_name, composer), null, textColor, 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, style, composer, 384, 12582912, 131066);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 9:
                {
                    h2.n0 measureScope = (h2.n0) first;
                    h2.k0_2 measurable = (h2.k0_2) second;
                    g3.l_2 constraints = (g3.l_2) third;
                    // The padding in pixels comes from E applied to u0.o_2.for_, and twice that
                    // value goes as the first argument to g3.o_2.catch_ along with the incoming
                    // constraints.
                    int padding = measureScope.E(u0.o_2.for_);
                    long constraintsValue = constraints.for_;
                    int doubled = padding * 2;
                    h2.a1_2 placeable = measurable.continue_(g3.o_2.catch_(doubled, 0, constraintsValue));
                    int height = placeable.this_;
                    // The reported width is the measured width minus twice the padding, and the
                    // height is kept; example: padding 8 and a measured width of 116 give 100. The
                    // placement receives the padding with 1, where case 10 passes 0.
                    int width = placeable.goto_ - doubled;
                    u0.l_2 placement = new u0.l_2(padding, 1, placeable);
                    return measureScope.throws_(width, height, qa.p_2.goto_, placement);
                }
            case 10:
                {
                    h2.n0 measureScope = (h2.n0) first;
                    h2.k0_2 measurable = (h2.k0_2) second;
                    g3.l_2 constraints = (g3.l_2) third;
                    // Mirrors case 9 on the height: twice the padding becomes the second argument
                    // to catch_, and the reported height loses it; example: padding 6 and a
                    // measured height of 52 give 40.
                    int padding = measureScope.E(u0.o_2.new_);
                    long constraintsValue = constraints.for_;
                    int doubled = padding * 2;
                    h2.a1_2 placeable = measurable.continue_(g3.o_2.catch_(0, doubled, constraintsValue));
                    int height = placeable.this_ - doubled;
                    int width = placeable.goto_;
                    u0.l_2 placement = new u0.l_2(padding, 0, placeable);
                    return measureScope.throws_(width, height, qa.p_2.goto_, placement);
                }
            case 11:
                {
                    // Nothing is drawn: the casts and getClass calls only require second and third
                    // to be non-null Floats before pa.r_2.for_ is returned.
                    q1.o_2 receiver = (q1.o_2) first;
                    ((Float) second).getClass();
                    ((Float) third).getClass();
                    return pa.r_2.for_;
                }
            case 12:
                {
                    s.i_2 scope = (s.i_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        String text = ju.o_2.d(R.string.actuator_disarm_required, composer);
                        long color = ThemeColors.secondaryText;
                        u2.k0_2 style = TextStyles.bodyStyle;
                        y2.n_2 weight = y2.n_2.throw_;
                        // Unlike cases 4, 13 and 15, this text passes a weight (y2.n_2.throw_) and
                        // a modifier from s.o_2.extends_ with 12, in secondaryText color.
                        fb.l_2.new_(text, s.o_2.extends_(k1.h_2.for_, 12), color, 0L, weight, null, 0L, null, 0L, 0,
                                false, 0, 0, style, composer, 1573296, 12582912, 131000);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 13:
                {
                    s.r_2 scope = (s.r_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        // The companion-not-detected message uses errorColor with bodyStyle and
                        // the same flags as the other plain text cases.
                        fb.l_2.new_(ju.o_2.d(R.string.companion_not_detected, composer), null, ThemeColors.errorColor,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle, composer, 384,
                                12582912, 131066);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 14:
                {
                    s.r_2 scope = (s.r_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        // The scope is only checked for null, and the video source section
                        // receives 0 and the composer.
                        SettingsScreens.VideoSourceSection(0, composer);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 15:
                {
                    u.e_2 scope = (u.e_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        String text = ju.o_2.d(R.string.settings_conn_bt_discovered, composer);
                        long color = ThemeColors.errorColor;
                        u2.k0_2 style = TextStyles.captionStyle;
                        // The discovered-devices message is a caption in errorColor, padded
                        // through s.o_2.finally_ with 8 and 4.
                        fb.l_2.new_(text, s.o_2.finally_(k1.h_2.for_, 8, 4), color, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, style, composer, 432, 12582912, 131064);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 16:
                {
                    u.e_2 scope = (u.e_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if ((changed & 6) == 0) {
                        // break_(scope) decides the 4 or 2 bit, and the 0x13 mask test follows as
                        // in case 1.
                        changed |= composer.break_(scope) ? 4 : 2;
                    }
                    if (composer.j(changed & 1, (changed & 0x13) != 18)) {
                        // The box modifier is u.e_2.for_(scope) passed to s.o1_2.break_ with 100,
                        // and the box policy is built from k1.v_2.class_.
                        k1.k_2 boxModifier = s.o1_2.break_(u.e_2.for_(scope), 100);
                        h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
                        int compositeKey = Long.hashCode(composer.i);
                        e1.d_2 localMap = composer.throw_();
                        k1.k_2 materialized = k1.l_2.try_(boxModifier, composer);
                        j2.ne.for_.getClass();
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
                        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
                        w0.j_2.import_(composer, compositeKey, j2.ja_2.this_);
                        w0.j_2.extends_(composer, j2.ja_2.break_);
                        w0.j_2.private_(j2.ja_2.case_, materialized, composer);
                        fb.l_2.new_(ju.o_2.d(R.string.settings_conn_bt_no_device, composer), null,
                                ThemeColors.errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                TextStyles.bodyStyle, composer, 384, 12582912, 131066);
                        // This public_(true) pairs with the w call in the same branch; the else
                        // path calls neither of them.
                        composer.public_(true);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 17:
                {
                    s.r_2 scope = (s.r_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    // When j returns true the case returns without emitting anything, and only the
                    // false path calls m.
                    if (!composer.j(changed & 1, (changed & 0x11) != 16)) {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 18:
                {
                    s.r_2 scope = (s.r_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        // Cases 18, 19 and 20 differ only in which MapSettingsSections method they
                        // call, each with 0 and the composer.
                        MapSettingsSections.AddressSection(0, composer);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 19:
                {
                    s.r_2 scope = (s.r_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        MapSettingsSections.SitesSection(0, composer);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 20:
                {
                    s.r_2 scope = (s.r_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        MapSettingsSections.TileCacheSection(0, composer);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 21:
                {
                    u.e_2 scope = (u.e_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        // Builds one node with the same steps as the outer node of case 6, then
                        // passes the inspector_awaiting_packet text, formatted by
                        // PlayerUtils.applyAndFormat with 10, to InspectorContent.plainText.
                        s.q_2 measurePolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
                        int compositeKey = Long.hashCode(composer.i);
                        e1.d_2 localMap = composer.throw_();
                        k1.h_2 root = k1.h_2.for_;
                        k1.k_2 materialized = k1.l_2.try_(root, composer);
                        j2.ne.for_.getClass();
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
                        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
                        w0.j_2.import_(composer, compositeKey, j2.ja_2.this_);
                        w0.j_2.extends_(composer, j2.ja_2.break_);
                        w0.j_2.private_(j2.ja_2.case_, materialized, composer);
                        InspectorContent.plainText(PlayerUtils.applyAndFormat(root, 10, composer,
                                R.string.inspector_awaiting_packet, composer), composer, 0);
                        composer.public_(true);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 22:
                {
                    u.e_2 scope = (u.e_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        // Identical to case 21 except for the string resource,
                        // inspector_metadata_degraded, so the two must be changed together to stay
                        // alike.
                        s.q_2 measurePolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
                        int compositeKey = Long.hashCode(composer.i);
                        e1.d_2 localMap = composer.throw_();
                        k1.h_2 root = k1.h_2.for_;
                        k1.k_2 materialized = k1.l_2.try_(root, composer);
                        j2.ne.for_.getClass();
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
                        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
                        w0.j_2.import_(composer, compositeKey, j2.ja_2.this_);
                        w0.j_2.extends_(composer, j2.ja_2.break_);
                        w0.j_2.private_(j2.ja_2.case_, materialized, composer);
                        InspectorContent.plainText(PlayerUtils.applyAndFormat(root, 10, composer,
                                R.string.inspector_metadata_degraded, composer), composer, 0);
                        composer.public_(true);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            default:
                {
                    u.e_2 scope = (u.e_2) first;
                    w0.i_2 composer = (w0.i_2) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    // This body runs for any variant outside 0 to 22. It builds the node as in
                    // case 21 and shows the inspector_field_name text from applyAndFormat with 14
                    // in errorColor and captionStyle. It then calls s.o_2.this_ with a modifier
                    // from break_(root, 4) before public_(true) ends the node.
                    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
                        s.q_2 measurePolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
                        int compositeKey = Long.hashCode(composer.i);
                        e1.d_2 localMap = composer.throw_();
                        k1.h_2 root = k1.h_2.for_;
                        k1.k_2 materialized = k1.l_2.try_(root, composer);
                        j2.ne.for_.getClass();
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
                        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
                        w0.j_2.import_(composer, compositeKey, j2.ja_2.this_);
                        w0.j_2.extends_(composer, j2.ja_2.break_);
                        w0.j_2.private_(j2.ja_2.case_, materialized, composer);
                        fb.l_2.new_(PlayerUtils.applyAndFormat(root, 14, composer, R.string.inspector_field_name,
                                composer), null, ThemeColors.errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                TextStyles.captionStyle, composer, 384, 12582912, 131066);
                        s.o_2.this_(s.o1_2.break_(root, 4), composer);
                        composer.public_(true);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
        }
    }
}
