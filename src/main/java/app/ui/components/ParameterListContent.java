/*
 * Composable body with three modes, picked by state, run when invoke gets a scope, a composer and
 * a changed-flag word. Mode 0 lays out a ControlStickPanel beside extra content and picks one of
 * two layouts by comparing a value from the scope against 760. Mode 1 lists titles as clickable
 * rows and adds a subtitle header wherever the subtitle changes. Any other state lists the entries
 * of a ParameterMetaData value map as clickable rows. Each mode first asks compose.j whether to
 * run, and calls compose.m() instead when the answer is no.
 */
package app.ui.components;

import app.home.DiagnosticAction;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.data.parameter.ParameterMetaData;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ParameterListContent implements app.coroutines.flow.TernaryFunction {
    /**
     * Picks the branch in invoke: 0, 1, or the default for anything else. titles, subtitles,
     * density and itemContent are typed Object because each branch casts them to different types.
     */
    public final int state;
    public final Object titles;
    public final int index;
    public final Object subtitles;
    public final Object density;
    public final Object itemContent;

    /**
     * Builds a mode-1 (titled list) instance. index is passed on to the ModeIndicatorLambda of
     * every row.
     */
    public ParameterListContent(List titles,
                                 List subtitles,
                                 db.d_2 density,
                                 w0.v0_2 itemContent,
                                 int index) {
        this.state = 1;
        this.titles = titles;
        this.subtitles = subtitles;
        this.density = density;
        this.itemContent = itemContent;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.state) {
            case 0: {
                ControlStickValues x = (ControlStickValues) this.titles;
                ControlStickLabels y = (ControlStickLabels) this.subtitles;
                InputCommand display = (InputCommand) this.density;
                e1.ne label = (e1.ne) this.itemContent;
                s.m_2 scopex = (s.m_2) scope;
                w0.i_2 compose = (w0.i_2) composer;
                int flags = ((Integer) changed).intValue();
                k1.ne sample = k1.v_2.public_;
                Integer zero = 0;
                scopex.getClass();
                int combined = flags;
                // When bits 1–2 (mask 6) of the incoming flags are clear, the result of
                // compose.break_(scopex) is folded in: 4 when it returns true, 2 otherwise.
                // Example: flags 0 with break_ true gives combined 4.
                if ((flags & 6) == 0)
                    combined |= compose.break_(scopex) ? 4 : 2;

                int mask = combined & 1;
                // (combined & 19) != 18 is false only when bits 1 and 4 are set and bit 0 is
                // clear, as with combined 18. It goes to compose.j together with bit 0.
                boolean requiresDraw = (combined & 19) != 18;
                if (!compose.j(mask, requiresDraw)) {
                    compose.m();
                    return pa.r_2.for_;
                }

                float initialWeight = 148;
                int zeroScale = g3.ba_2.for_(scopex.new_(), 760);
                k1.h_2 chain = k1.h_2.for_;
                int layout = this.index;

                // A non-negative result from g3.ba_2.for_(scopex.new_(), 760) selects the first
                // layout and a negative one selects the second. Each branch opens its group with
                // its own compose.t key.
                if (zeroScale >= 0) {
                    compose.t(1947013208);
                    s.k1_2 box = s.j1_2.for_(s.ne.break_(24), k1.v_2.import_, compose, 54);
                    int keyCode = Long.hashCode(compose.i);
                    e1.d_2 providers = compose.throw_();
                    k1.k_2 box_modifier = k1.l_2.try_(chain, compose);
                    j2.ne.for_.getClass();
                    j2.ba_2 palette = j2.ja_2.new_;
                    // This opens a node. compose.h_3 chooses between compose.super_(palette) and
                    // compose.F(), and then five j2.ja_2 properties are applied in a fixed order:
                    // layout spec, providers, key hash, updater, modifier.
                    compose.w();
                    boolean roots = compose.h_3;
                    if (roots) compose.super_(palette);
                    else compose.F();
                    j2.ly_2 compose_ = j2.ja_2.goto_;
                    w0.j_2.private_(compose_, box, compose);
                    j2.ly_2 providers_ = j2.ja_2.else_;
                    w0.j_2.private_(providers_, providers, compose);
                    j2.ly_2 keys = j2.ja_2.this_;
                    w0.j_2.import_(compose, (Integer) keyCode, keys);
                    j2.e_2 updater = j2.ja_2.break_;
                    w0.j_2.extends_(compose, updater);
                    j2.ly_2 modify = j2.ja_2.case_;
                    w0.j_2.private_(modify, box_modifier, compose);

                    // In this branch the panel gets a null scope, weight 148 and mask 80. The
                    // other branch passes an s.k0_2 scope and mask 64.
                    AlertComposables.ControlStickPanel(x, layout, y, display, null, initialWeight, null, compose, 0, 80);

                    boolean enabled = 1.0f > 0.0;
                    if (!enabled) t.l_2.for_("invalid weight; must be greater than zero");
                    s.w0_2 weight = new s.w0_2(1.0f, true);

                    // The second node repeats the open sequence. It is built from s.w0_2(1.0f,
                    // true), spacing 4 and k1.v_2.public_, and it folds the key hash and updater
                    // into one l0.ba_2.switch_ call.
                    s.q_2 boxSpec = s.n_2.for_(s.ne.break_(4), sample, compose, 6);
                    keyCode = Long.hashCode(compose.i);
                    e1.d_2 providers2 = compose.throw_();
                    k1.k_2 finalModifier = k1.l_2.try_(weight, compose);
                    compose.w();
                    roots = compose.h_3;
                    if (roots) compose.super_(palette);
                    else compose.F();
                    w0.j_2.private_(compose_, boxSpec, compose);
                    w0.j_2.private_(providers_, providers2, compose);
                    l0.ba_2.switch_(keyCode, compose, keys, compose, updater);
                    w0.j_2.private_(modify, finalModifier, compose);
                    label.invoke(compose, zero);
                    // The closing calls mirror the opens. public_(true) ends the inner node and
                    // then the outer node, and public_(false) ends the compose.t group. Dropping
                    // or reordering one would leave the opens and closes mismatched.
                    compose.public_(true);
                    compose.public_(true);
                    compose.public_(false);
                } else {
                    // This branch uses a single node with spacing 16 that holds both the panel and
                    // the label content, so it needs only one public_(true) before the group's
                    // public_(false).
                    compose.t(1947022218);
                    s.q_2 boxSpec2 = s.n_2.for_(s.ne.break_(16), sample, compose, 6);
                    int keyCode2 = Long.hashCode(compose.i);
                    e1.d_2 providers3 = compose.throw_();
                    k1.k_2 boxModifier = k1.l_2.try_(chain, compose);
                    j2.ne.for_.getClass();
                    j2.ba_2 pal = j2.ja_2.new_;
                    compose.w();
                    boolean newRoot = compose.h_3;
                    if (newRoot) compose.super_(pal);
                    else compose.F();
                    w0.j_2.private_(j2.ja_2.goto_, boxSpec2, compose);
                    w0.j_2.private_(j2.ja_2.else_, providers3, compose);
                    w0.j_2.import_(compose, (Integer) keyCode2, j2.ja_2.this_);
                    w0.j_2.extends_(compose, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, boxModifier, compose);

                    k1.ne spacer = k1.v_2.return_;
                    s.k0_2 colScope = new s.k0_2(spacer);
                    AlertComposables.ControlStickPanel(x, layout, y, display, colScope, initialWeight, null, compose, 0, 64);
                    label.invoke(compose, zero);
                    compose.public_(true);
                    compose.public_(false);
                }
                return pa.r_2.for_;
            }
            case 1: {
                // Titles are walked in order. i is the zero-based position shared by the subtitle
                // lookup, the row content and the click action.
                Iterable<String> list = (List<String>) this.titles;
                List<String> subtitles = (List<String>) this.subtitles;
                db.d_2 display = (db.d_2) this.density;
                w0.v0_2 item = (w0.v0_2) this.itemContent;
                s.r_2 scopex = (s.r_2) scope;
                w0.i_2 compose = (w0.i_2) composer;
                int flags = ((Integer) changed).intValue();

                scopex.getClass();
                int combined = flags;

                // Unlike mode 0, the incoming flags go straight to compose.j. The second argument
                // is false only when bit 4 is set and bit 0 is clear, for example flags 16.
                int mask = combined & 1;
                boolean requiresDraw = (combined & 17) != 16;
                if (!compose.j(mask, requiresDraw)) {
                    compose.m();
                    return pa.r_2.for_;
                }

                String previous = null;
                int i = 0;
                for (Object o : list) {
                    int n = i + 1;
                    // i turns negative only after counting past Integer.MAX_VALUE rows. That case
                    // calls j9.l_2.j() and then throws.
                    if (i < 0) {
                        j9.l_2.j();
                        throw null;
                    }
                    String title = (String) o;

                    // With a null subtitles list every row gets a null subtitle and no header is
                    // drawn. Otherwise qa.f_2.C(i, subtitles) supplies the entry for row i.
                    String subtitle = (subtitles != null) ? (String) qa.f_2.C(i, subtitles) : null;
                    // A section header is shown only when the subtitle changes.
                    if (subtitle == null || subtitle.equals(previous)) {
                        // Even when no header is drawn, a group with key 116010838 is opened and
                        // closed, so both outcomes keep the same open/close pattern.
                        compose.t(116010838);
                        compose.public_(false);
                    } else {
                        compose.t(115725824);
                        long color = ThemeColors.subtitleColor;
                        u2.k0_2 font = TextStyles.subtitleStyle;
                        float pad = 16;
                        k1.k_2 margins = s.o_2.private_(
                                k1.h_2.for_,
                                pad,
                                8,
                                pad,
                                2
                        );
                        fb.l_2.new_(subtitle, margins, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, font, compose, 384, 12582912, 131064);
                        compose.public_(false);
                    }

                    e1.ne label = e1.g_2.try_(1343390524, new ModeIndicatorLambda(i, this.index, 0, title), compose);
                    // The non-short-circuit | runs all three checks on every pass. The click
                    // action is rebuilt only when display, i or item changed, or when the slot
                    // still holds w0.d_2.for_. Otherwise the stored action is reused.
                    boolean changedAny = compose.break_(display) |
                            compose.goto_(i) |
                            compose.break_(item);
                    Object rememberedValue = compose.g();
                    if (changedAny || rememberedValue == w0.d_2.for_) {
                        rememberedValue = new ResetFlagAction(display, i, item, 0);
                        compose.C(rememberedValue);
                    }
                    db.l_2 onClick = (db.l_2) rememberedValue;
                    t0.e_2.new_(label, onClick, null, false, null, null, compose, 6, 508);
                    // previous is overwritten after every row, even with null. For example,
                    // subtitles A, A, B give headers above rows 0 and 2, and A, null, A also give
                    // A headers above rows 0 and 2.
                    previous = subtitle;
                    i = n;
                }
                return pa.r_2.for_;
            }
            default:
                // In the default mode, titles holds the ParameterMetaData and subtitles holds a
                // unit label. density and itemContent are the holders handed to each ValueReset.
                ParameterMetaData metaData = (ParameterMetaData) this.titles;
                String unitLabel = (String) this.subtitles;
                w0.s0_2 toggleHolder = (w0.s0_2) this.density;
                w0.v0_2 actionHolder = (w0.v0_2) this.itemContent;
                s.r_2 scopex = (s.r_2) scope;
                w0.i_2 compose = (w0.i_2) composer;
                int built = ((Integer) changed).intValue();
                scopex.getClass();
                int ignore = built;
                if (!compose.j(ignore & 1, (ignore & 17) != 16)) {
                    compose.m();
                    return pa.r_2.for_;
                }
                // Rows follow the iteration order of the map from getValues(). Each key becomes
                // the row's integer value, and its string becomes the description passed to
                // DiagnosticAction.
                Set<Map.Entry<Integer, String>> entries = metaData.getValues().entrySet();

                for (Map.Entry<Integer, String> entry : entries) {
                    int value = ((Number) entry.getKey()).intValue();
                    String description = (String) entry.getValue();
                    e1.ne optionalContent = e1.g_2.try_(1078907593, new DiagnosticAction(description, unitLabel, value, this.index), compose);
                    // Only the integer value is checked. A stored ValueReset for an unchanged
                    // value keeps the toggleHolder and actionHolder it was built with, even if
                    // these fields differ on a later pass.
                    boolean selectionChanged = compose.goto_(value);
                    Object rememberedLambda = compose.g();
                    if (selectionChanged || rememberedLambda == w0.d_2.for_) {
                        rememberedLambda = new ValueReset(value, toggleHolder, actionHolder);
                        compose.C(rememberedLambda);
                    }
                    db.l_2 actionLambda = (db.l_2) rememberedLambda;
                    t0.e_2.new_(optionalContent, actionLambda, null, false, null, null, compose, 6, 508);
                }

                return pa.r_2.for_;
        }
    }

    /**
     * General constructor for any mode. Note that the argument order puts index before state.
     */
    public ParameterListContent(int index, int state, Object titles, Object subtitles, Object density, Object itemContent) {
        this.state = state;
        this.titles = titles;
        this.index = index;
        this.subtitles = subtitles;
        this.density = density;
        this.itemContent = itemContent;
    }
}
