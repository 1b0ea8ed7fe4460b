/*
 * Dispatches on a fixed integer to one of thirty two-argument bodies: cases 0 to 28, plus a
 * default. Most branches take a composer as the first argument and an Integer of change flags as
 * the second. They test two bits of those flags with composer.j, then either emit an icon, a text
 * or an icon-and-label row, or call composer.m() instead. Three branches build a vector icon on
 * their first run and keep it in a static field for later calls. The rest forward to screen-level
 * functions, push an actuator test value to MavlinkStore, or pack a state into a list, and almost
 * all return the shared unit object.
 */
package app.vehicle2;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.MavlinkStore;

import java.util.ArrayList;

import components.Dimens;

import settings.ConnectionScreens;
import settings.SettingsPages;

/**
 * Shared two-argument lambdas; {@link #id} selects which body runs.
 */
public final class ComposableLambdas implements app.coroutines.flow.BinaryFunction {
    /**
     * Picks the branch in invoke. Values 0 to 28 have their own cases, and any other value,
     * negatives included, falls to the default GeneralPage branch.
     */
    public final int id;

    /**
     * The id is stored unchecked and is final, so every call on one instance always takes the same
     * branch.
     */
    public ComposableLambdas(int id) {
        this.id = id;
    }

    /**
     * What the two arguments mean depends on id. Branch 0 takes an index and a float, branch 15
     * reads only the second, branches 1 and 2 read neither, and the rest expect a composer first.
     * Branches 12 and 15 return a computed value; all others return unit.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        // modifier is read once here and used as the base for every sized or padded modifier
        // below. unit is the object most branches hand back.
        k1.h_2 modifier = k1.h_2.for_;
        Object unit = pa.r_2.for_;
        switch (id) {
            case 0:
                {
                    // Both casts unbox, so a null or a wrongly typed argument throws before
                    // MavlinkStore is reached. For example, 2 and 0.5F pass index 2 and value 0.5F
                    // straight through.
                    int actuatorIndex = (Integer) first;
                    float value = (Float) second;
                    MavlinkStore.INSTANCE.setActiveActuatorTest(actuatorIndex, value);
                    return unit;
                }
            // Neither argument is cast here or in branch 2, so any argument types are accepted.
            case 1:
                {
                    // No-op callback taking two strings.
                    return unit;
                }
            case 2:
                {
                    // No-op callback taking two strings.
                    return unit;
                }
            case 3:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    // changed is a bit set. changed & 1 becomes the first argument of j, and the
                    // second argument is false only when the low two bits equal 2. For example,
                    // changed 2 gives (0, false), 3 gives (1, true) and 6 gives (0, false).
                    int changed = (Integer) second;
                    // Skip when the composer reports nothing changed.
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // The icon is built once and cached.
                        x1.ba_2 icon = l9.ly_2.else_;
                        // The null check means the path is built only while l9.ly_2.else_ is
                        // unset. Once the result is stored there, every later branch-3 call reuses
                        // that same icon object.
                        if (icon == null) {
                            // The order of the path calls defines the shape. After they run,
                            // x1.ly_2.case_ attaches path.for_ with the fill to the builder, and
                            // only then does builder.else_() produce the icon.
                            x1.ly_2 builder = new x1.ly_2("Filled.PictureInPicture", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                    false, 96);
                            int fillType = x1.c0_2.for_;
                            r1.n0 fill = new r1.n0(r1.n_2.new_);
                            ac.o_2 path = new ac.o_2(2);
                            path.while_(19.0F, 7.0F);
                            path.final_(-8.0F);
                            path.return_(6.0F);
                            path.final_(8.0F);
                            path.super_(19.0F, 7.0F);
                            path.this_();
                            path.while_(21.0F, 3.0F);
                            path.super_(3.0F, 3.0F);
                            path.catch_(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.return_(14.0F);
                            path.catch_(0.0F, 1.1F, 0.9F, 1.98F, 2.0F, 1.98F);
                            path.final_(18.0F);
                            path.catch_(1.1F, 0.0F, 2.0F, -0.88F, 2.0F, -1.98F);
                            path.super_(23.0F, 5.0F);
                            path.catch_(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path.this_();
                            path.while_(21.0F, 19.01F);
                            path.super_(3.0F, 19.01F);
                            path.super_(3.0F, 4.98F);
                            path.final_(18.0F);
                            path.return_(14.03F);
                            path.this_();
                            x1.ly_2.case_(builder, path.for_, fill);
                            icon = builder.else_();
                            l9.ly_2.else_ = icon;
                        }
                        // g() yields either an earlier stored object or the sentinel w0.d_2.for_.
                        // On the sentinel, a new ActionLambdas(1) is created and written back with
                        // C(), so later runs get the same handler object instead of a fresh one.
                        Object onClick = composer.g();
                        if (onClick == w0.d_2.for_) {
                            onClick = new ActionLambdas(1);
                            composer.C(onClick);
                        }
                        // The click action is the handler obtained above, so after the first run
                        // the same object reaches ActionIconButton each time. The label is looked
                        // up again on every run.
                        components.IconButtons.ActionIconButton(icon, (db.l_2) onClick,
                                ju.o_2.d(R.string.xf_pip_next, composer), 0L, false, composer, 48, 24);
                    } else {
                        // m() runs only when j returns false, in place of emitting anything. Every
                        // branch below that checks j uses this same if/else shape.
                        composer.m();
                    }
                    return unit;
                }
            case 4:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // The description is the literal "Close" rather than a string resource,
                        // unlike branches 5, 18, 20, 24 and 25.
                        t0.u1_2.new_(q9.v_2.package_(), "Close", null, theme.AppColors.closeTint, composer, 3120, 4);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 5:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Uses the same j9.l_2.extends_() icon as branches 7 and 8, but with a
                        // localized label. null goes where those branches pass a sized modifier.
                        t0.u1_2.new_(j9.l_2.extends_(), ju.o_2.d(R.string.plan_btn_clear_all, composer), null,
                                theme.AppColors.danger, composer, 3072, 4);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 6:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        t0.u1_2.new_(ju.l_2.native_(), "Back", null, theme.AppColors.foreground, composer, 3120, 4);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 7:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        x1.ba_2 icon = j9.l_2.extends_();
                        long tint = theme.AppColors.danger;
                        // Branches 7 and 8 differ only in size and tint. This one uses size 18
                        // with the danger colour; branch 8 uses size 14 with the danger colour
                        // passed through r1.n_2.try_ together with 0.6F.
                        t0.u1_2.new_(icon, "Delete", s.o1_2.import_(modifier, 18), tint, composer, 3504, 0);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 8:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        x1.ba_2 icon = j9.l_2.extends_();
                        long tint = r1.n_2.try_(0.6F, theme.AppColors.danger);
                        t0.u1_2.new_(icon, "Delete", s.o1_2.import_(modifier, 14), tint, composer, 3504, 0);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 9:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    // The second argument is never read. w0.j_2.volatile_(1) goes along with
                    // composer, the same call used by branches 10, 11, 13, 16, 27, 28 and the
                    // default.
                    components.Panels.MainPanel(w0.j_2.volatile_(1), composer);
                    return unit;
                }
            case 10:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    components.Panels.SidePanel(w0.j_2.volatile_(1), composer);
                    return unit;
                }
            case 11:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    components.Headers.Header(modifier, composer, w0.j_2.volatile_(1));
                    return unit;
                }
            case 12:
                {
                    // Ignores both arguments and returns the value of k.ly_2.public_ instead of
                    // unit, so a caller using this id gets that object back.
                    return k.ly_2.public_(150, 0, null, 6);
                }
            case 13:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    components.IconButtons.ButtonBar(modifier, composer, w0.j_2.volatile_(1));
                    return unit;
                }
            case 14:
                {
                    float spacing = Dimens.spacing;
                    return unit;
                }
            case 15:
                {
                    // Saves the state's two values and its third component as a list.
                    Object[] values = new Object[3];
                    // first is never read, and second must be an x.o_2 or the cast throws. The
                    // three slots are filled in a fixed order, and j9.l_2.protected_ receives them
                    // in that same order.
                    x.o_2 state = (x.o_2) second;
                    values[0] = ((w0.d1_2) state.case_.break_).break_();
                    // The second value goes through ju.o_2.super_ with -0.5F and 0.5F before it is
                    // stored.
                    values[1] = ju.o_2.super_(((w0.c1_2) state.case_.catch_).break_(), -0.5F, 0.5F);
                    values[2] = state.super_();
                    return j9.l_2.protected_(values);
                }
            case 16:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    settings.Sections.SettingsSection(w0.j_2.volatile_(1), composer);
                    return unit;
                }
            case 17:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        settings.ServoScreens.HintText(ju.o_2.d(R.string.drtservo_output_none, composer),
                                theme.AppColors.muted, s.o_2.abstract_(modifier, 0.0F, 0.0F, 0.0F, 6, 7), composer,
                                432, 0);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 18:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Branch 23 reuses this r9.ly_2.switch_() icon with the danger tint. Here
                        // the description comes from settings_conn_bt_rescan and the size is 20.
                        x1.ba_2 icon = r9.ly_2.switch_();
                        String description = ju.o_2.d(R.string.settings_conn_bt_rescan, composer);
                        long tint = theme.AppColors.foreground;
                        t0.u1_2.new_(icon, description, s.o1_2.import_(modifier, 20), tint, composer, 3456, 0);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 19:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    // The test is inverted, and nothing is emitted on either path. The body calls
                    // m() when j returns false and otherwise does nothing.
                    if (!composer.j(changed & 1, (changed & 3) != 2)) {
                        composer.m();
                    }
                    return unit;
                }
            case 20:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // The icon is built once and cached.
                        x1.ba_2 icon = ju.l_2.else_;
                        // Uses the same build-once pattern as branch 3, but the cache is
                        // ju.l_2.else_. The two caches are separate, so each icon is built
                        // independently the first time its own branch runs.
                        if (icon == null) {
                            x1.ly_2 builder = new x1.ly_2("Filled.MoreVert", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                    96);
                            int fillType = x1.c0_2.for_;
                            r1.n0 fill = new r1.n0(r1.n_2.new_);
                            ac.o_2 path = new ac.o_2(2);
                            path.while_(12.0F, 8.0F);
                            path.catch_(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path.native_(-0.9F, -2.0F, -2.0F, -2.0F);
                            path.native_(-2.0F, 0.9F, -2.0F, 2.0F);
                            path.native_(0.9F, 2.0F, 2.0F, 2.0F);
                            path.this_();
                            path.while_(12.0F, 10.0F);
                            path.catch_(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.native_(0.9F, 2.0F, 2.0F, 2.0F);
                            path.native_(2.0F, -0.9F, 2.0F, -2.0F);
                            path.native_(-0.9F, -2.0F, -2.0F, -2.0F);
                            path.this_();
                            path.while_(12.0F, 16.0F);
                            path.catch_(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.native_(0.9F, 2.0F, 2.0F, 2.0F);
                            path.native_(2.0F, -0.9F, 2.0F, -2.0F);
                            path.native_(-0.9F, -2.0F, -2.0F, -2.0F);
                            path.this_();
                            x1.ly_2.case_(builder, path.for_, fill);
                            icon = builder.else_();
                            ju.l_2.else_ = icon;
                        }
                        // The description and tint are fetched after the cache check, so they are
                        // looked up on every run even when the icon is reused.
                        String description = ju.o_2.d(R.string.param_content_desc_more, composer);
                        long tint = theme.AppColors.foreground;
                        t0.u1_2.new_(icon, description, s.o1_2.import_(modifier, 20), tint, composer, 3456, 0);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 21:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Icon followed by a label, laid out in a row.
                        k1.a_2 verticalAlignment = k1.v_2.import_;
                        // All inputs for the row node are gathered before w(). rowPolicy comes
                        // from s.ne.for_, the vertical alignment and 48.
                        s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
                        // Long.hashCode XORs the upper and lower 32 bits of composer.i. For
                        // example, (1L << 32) | 5 gives 1 ^ 5 = 4.
                        int compositeKeyHash = Long.hashCode(composer.i);
                        e1.d_2 localMap = composer.throw_();
                        // materialized is derived from modifier through k1.l_2.try_ and is the
                        // last of the five values written into the node.
                        k1.k_2 materialized = k1.l_2.try_(modifier, composer);
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        composer.w();
                        // Exactly one path runs before the property writes: super_(nodeFactory)
                        // when h_3 is true, F() when it is false.
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        // The five writes keep a fixed order, each pairing a j2.ja_2 key with a
                        // value: rowPolicy, localMap, compositeKeyHash, the extends_ call with
                        // break_, then materialized.
                        w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
                        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
                        w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
                        w0.j_2.extends_(composer, j2.ja_2.break_);
                        w0.j_2.private_(j2.ja_2.case_, materialized, composer);
                        x1.ba_2 icon = ju.l_2.static_();
                        long tint = theme.AppColors.foreground;
                        // The icon gets a null description and shares its tint with the text
                        // emitted next, so the label text is the only wording in the row.
                        t0.u1_2.new_(icon, null, null, tint, composer, 3120, 4);
                        fb.l_2.new_(l0.ba_2.super_(modifier, 8, composer, R.string.param_toolbar_save, composer), null,
                                tint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
                        // public_(true) comes after the icon and the text and pairs with the
                        // earlier w(). Branches 22 and 23 repeat this whole sequence with other
                        // icons, strings and tints.
                        composer.public_(true);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 22:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Icon followed by a label, laid out in a row.
                        k1.a_2 verticalAlignment = k1.v_2.import_;
                        s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
                        int compositeKeyHash = Long.hashCode(composer.i);
                        e1.d_2 localMap = composer.throw_();
                        k1.k_2 materialized = k1.l_2.try_(modifier, composer);
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
                        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
                        w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
                        w0.j_2.extends_(composer, j2.ja_2.break_);
                        w0.j_2.private_(j2.ja_2.case_, materialized, composer);
                        // Only the icon l9.ly_2.package_() and the param_toolbar_load string
                        // differ from branch 21.
                        x1.ba_2 icon = l9.ly_2.package_();
                        long tint = theme.AppColors.foreground;
                        t0.u1_2.new_(icon, null, null, tint, composer, 3120, 4);
                        fb.l_2.new_(l0.ba_2.super_(modifier, 8, composer, R.string.param_toolbar_load, composer), null,
                                tint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
                        composer.public_(true);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 23:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Icon followed by a label, laid out in a row.
                        k1.a_2 verticalAlignment = k1.v_2.import_;
                        s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
                        int compositeKeyHash = Long.hashCode(composer.i);
                        e1.d_2 localMap = composer.throw_();
                        k1.k_2 materialized = k1.l_2.try_(modifier, composer);
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
                        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
                        w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
                        w0.j_2.extends_(composer, j2.ja_2.break_);
                        w0.j_2.private_(j2.ja_2.case_, materialized, composer);
                        x1.ba_2 icon = r9.ly_2.switch_();
                        // The danger tint is shared by the icon and the label. Branches 21 and 22
                        // use the foreground colour for both.
                        long tint = theme.AppColors.danger;
                        t0.u1_2.new_(icon, null, null, tint, composer, 3120, 4);
                        fb.l_2.new_(l0.ba_2.super_(modifier, 8, composer, R.string.param_toolbar_reset_all, composer),
                                null, tint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0,
                                262138);
                        composer.public_(true);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 24:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // The icon is built once and cached.
                        x1.ba_2 icon = fb.l_2.try_;
                        // Uses the same build-once pattern, cached in fb.l_2.try_. Unlike branches
                        // 3 and 20, the shape is an explicit list of x1 node objects ending with
                        // x1.b.try_, and the list is handed to x1.ly_2.case_ unchanged.
                        if (icon == null) {
                            x1.ly_2 builder = new x1.ly_2("Filled.KeyboardArrowUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                    false, 96);
                            int fillType = x1.c0_2.for_;
                            r1.n0 fill = new r1.n0(r1.n_2.new_);
                            ArrayList nodes = new ArrayList<>(32);
                            nodes.add(new x1.g_2(7.41F, 15.41F));
                            nodes.add(new x1.f_2(12.0F, 10.83F));
                            nodes.add(new x1.p_2(4.59F, 4.58F));
                            nodes.add(new x1.f_2(18.0F, 14.0F));
                            nodes.add(new x1.p_2(-6.0F, -6.0F));
                            nodes.add(new x1.p_2(-6.0F, 6.0F));
                            nodes.add(x1.b.try_);
                            x1.ly_2.case_(builder, nodes, fill);
                            icon = builder.else_();
                            fb.l_2.try_ = icon;
                        }
                        t0.u1_2.new_(icon, ju.o_2.d(R.string.param_content_desc_scroll_top, composer), null,
                                theme.AppColors.foreground, composer, 3072, 4);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 25:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Calls t0.u1_2.for_ with a drawable resource loaded through
                        // ju.l_2.volatile_, not new_ with a vector icon.
                        t0.u1_2.for_(ju.l_2.volatile_(R.drawable.ic_close, composer, 0),
                                ju.o_2.d(R.string.settings_close_button, composer), null, theme.AppColors.foreground,
                                composer, 3080, 4);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 26:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    int changed = (Integer) second;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Draws a one-character string in theme.AppTextStyles.symbol instead of an
                        // icon, so how it looks depends on that text style.
                        fb.l_2.new_("\u2190", null, theme.AppColors.foreground, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, theme.AppTextStyles.symbol, composer, 390, 12582912, 131066);
                    } else {
                        composer.m();
                    }
                    return unit;
                }
            case 27:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    settings.ServoScreens.ServoScreen(w0.j_2.volatile_(1), composer);
                    return unit;
                }
            case 28:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    ConnectionScreens.ConnectionScreen(w0.j_2.volatile_(1), composer);
                    return unit;
                }
            default:
                {
                    w0.i_2 composer = (w0.i_2) first;
                    // Reached by any id other than 0 to 28, so an out-of-range id shows
                    // GeneralPage instead of throwing.
                    SettingsPages.GeneralPage(w0.j_2.volatile_(1), composer);
                    return unit;
                }
        }
    }

    /** The first argument is ignored. */
    public ComposableLambdas(int ignored, int id) {
        // For the same id, this behaves exactly like the one-argument constructor.
        this.id = id;
    }
}
