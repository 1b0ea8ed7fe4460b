/*
 * Holds the arguments for one of three composable calls and runs that call when invoked. Kinds 0
 * and 1 share the first constructor and render through AlertComposables.composeSliderItem, using
 * three SettingsScreens values read at call time. Kind 0 renders one captured entry followed by a
 * hint text, and kind 1 renders once per entry of a captured ArrayList. The second constructor
 * always sets kind 2, whose branch forwards its captures to the captured t0.h5_2 through new_. The
 * generic Object fields are shared across kinds, so each branch casts them back to what its
 * constructor stored.
 */
package app.ui.components;

import app.rc.RcAssignableFunction;
import app.rc.RcFunctionFlow;
import app.settings2.SettingsScreens;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lambda composable com três formas.
 * kind 0: AlertComposables.composeSliderItem seguido do texto de dica.
 * kind 1: AlertComposables.composeSliderItem para cada item da lista, com chave.
 * kind 2: t0.h5_2.new_ com os parâmetros capturados.
 */
public final class SessionStepLambda implements app.coroutines.flow.BinaryFunction {
    public final Object layout;
    public final Object metrics;
    public final Object styles;
    public final Serializable source;
    public final Object children;
    public final db.i_2 before;
    public final boolean depth;
    public final Object theme;
    public final int after;
    public final Object palette;
    public final Object indices;
    public final boolean enabled;
    public final db.i_2 reverse;
    public final int kind;

    /**
     * Fields do not follow the parameter names. children keeps boundaryId, which kind 0 casts to
     * RcAssignableFunction and kind 1 to ArrayList. source keeps the int array, after keeps style,
     * and before and reverse keep the two db.i_2 values.
     */
    public SessionStepLambda(Object boundaryId, int[] availableWidth, int style, boolean lambda, LinkedHashMap estimateCrossAxis, RcFunctionFlow builder, RcAssignmentLabels content, Progress constraints, InputCommand refreshConfig, List pool, boolean visible, db.i_2 overflowX, db.i_2 scrollAnimationSpec, int kind) {
        this.kind = kind;
        this.children = boundaryId;
        this.source = availableWidth;
        this.after = style;
        this.depth = lambda;
        this.styles = estimateCrossAxis;
        this.layout = builder;
        this.metrics = content;
        this.theme = constraints;
        this.palette = refreshConfig;
        this.indices = pool;
        this.enabled = visible;
        this.before = overflowX;
        this.reverse = scrollAnimationSpec;
    }

    /**
     * Kind 2 form. after holds changed, which invoke turns into the flags. before and reverse hold
     * availableWidth and content, and indices holds visible.
     */
    public SessionStepLambda(t0.h5_2 interactionTag, String allowSpacing, db.i_2 availableWidth, boolean style, boolean lambda, z2.z_2 estimateCrossAxis, q.d_2 builder, db.i_2 content, r1.l0_2 constraints, t0.e5_2 refreshConfig, s.f1_2 pool, db.i_2 visible, int changed) {
        this.kind = 2;
        this.children = interactionTag;
        this.source = allowSpacing;
        this.before = availableWidth;
        this.depth = style;
        this.enabled = lambda;
        this.styles = estimateCrossAxis;
        this.layout = builder;
        this.reverse = content;
        this.metrics = constraints;
        this.theme = refreshConfig;
        this.palette = pool;
        this.indices = visible;
        this.after = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                RcAssignableFunction boundaryId = (RcAssignableFunction) children;
                int[] availableWidth = (int[]) source;
                LinkedHashMap estimateCrossAxis = (LinkedHashMap) styles;
                RcFunctionFlow builder = (RcFunctionFlow) layout;
                RcAssignmentLabels content = (RcAssignmentLabels) metrics;
                Progress constraints = (Progress) theme;
                InputCommand refreshConfig = (InputCommand) palette;
                List pool = (List) indices;
                // These three SettingsScreens values are read on each invocation, not captured at
                // construction.
                e1.ne LocalSwitch = SettingsScreens.keywordSwitch;
                e1.ne LocalThrows = SettingsScreens.keywordThrows;
                e1.ne LocalDefaultStyle = SettingsScreens.defaultStyle;
                w0.i_2 composer = (w0.i_2) p1;
                int changed = (Integer) p2;
                // Rendering runs only when composer.j returns true. Its second argument is false
                // just when changed & 3 is 2, for example for changed 2 or 6.
                if (composer.j(changed & 1, (changed & 3) != 2)) {
                    // composeSliderItem receives the negation of enabled, not enabled itself.
                    boolean reverse2 = !enabled;
                    AlertComposables.composeSliderItem(boundaryId, availableWidth, after, depth, estimateCrossAxis, builder, content, constraints, refreshConfig, pool, reverse2, before, reverse, LocalSwitch, LocalThrows, LocalDefaultStyle, composer, 0);
                    // The hint is content.modeHint. Its color comes from r1.n_2.try_ with 0.55f
                    // and refreshConfig.value, and its size from j9.l_2.strictfp_(11).
                    fb.l_2.new_(content.modeHint, null, r1.n_2.try_(0.55f, refreshConfig.value), j9.l_2.strictfp_(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
            case 1: {
                ArrayList children = (ArrayList) this.children;
                int[] source = (int[]) this.source;
                LinkedHashMap estimateCrossAxis = (LinkedHashMap) styles;
                RcFunctionFlow builder = (RcFunctionFlow) layout;
                RcAssignmentLabels content = (RcAssignmentLabels) metrics;
                Progress constraints = (Progress) theme;
                InputCommand refreshConfig = (InputCommand) palette;
                List pool = (List) indices;
                e1.ne LocalSwitch = SettingsScreens.keywordSwitch;
                e1.ne LocalThrows = SettingsScreens.keywordThrows;
                e1.ne LocalDefaultStyle = SettingsScreens.defaultStyle;
                w0.i_2 composer = (w0.i_2) p1;
                int changed = (Integer) p2;
                if (composer.j(changed & 1, (changed & 3) != 2)) {
                    // The size is read once before the loop, and an empty list renders nothing.
                    int size = children.size();
                    int i = 0;
                    while (i < size) {
                        final RcAssignableFunction keyedEntry = (RcAssignableFunction) children.get(i);
                        // Each entry's parameter goes to composer.q with the same constant before
                        // its item is rendered, and public_(false) follows the item.
                        composer.q(-423524163, keyedEntry.parameter);
                        boolean reverse2 = !enabled;
                        AlertComposables.composeSliderItem(keyedEntry, source, after, depth, estimateCrossAxis, builder, content, constraints, refreshConfig, pool, reverse2, before, reverse, LocalSwitch, LocalThrows, LocalDefaultStyle, composer, 0);
                        composer.public_(false);
                        i++;
                    }
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
            default: {
                t0.h5_2 interactionTag = (t0.h5_2) children;
                String allowSpacing = (String) this.source;
                z2.z_2 estimateCrossAxis = (z2.z_2) styles;
                q.d_2 builder = (q.d_2) layout;
                r1.l0_2 constraints = (r1.l0_2) metrics;
                t0.e5_2 refreshConfig = (t0.e5_2) theme;
                s.f1_2 pool = (s.f1_2) palette;
                db.i_2 visible = (db.i_2) indices;
                // p2 is only null-checked. The flags are after with its low bit set, so after 8
                // gives 9 before w0.j_2.volatile_.
                p2.getClass();
                int changedFlags = w0.j_2.volatile_(after | 1);
                // Argument order differs from field order: before, depth and enabled follow
                // allowSpacing, and reverse sits between builder and constraints.
                interactionTag.new_(allowSpacing, before, depth, enabled, estimateCrossAxis, builder, reverse, constraints, refreshConfig, pool, visible, (w0.i_2) p1, changedFlags);
                return pa.r_2.for_;
            }
        }
    }
}
