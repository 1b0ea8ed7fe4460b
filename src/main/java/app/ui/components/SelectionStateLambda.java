/*
 * Wraps one mutable w0.v0_2 state and, depending on kind, reads or writes it when invoked. Kinds 0
 * and 3 take p1 as a composer and p2 as Integer flags. Kind 1 takes two g3.c_2 rectangles and
 * stores an r1.p0. Kind 2 and every other unmatched kind store a ToastMessage built from a String
 * and a ValueChangeHandler. The state's value must already hold the type that the chosen kind
 * casts it to.
 */
package app.ui.components;

import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.R;
import java.util.Collection;
import java.util.Set;

/**
 * Lambda sobre um único estado mutável.
 * kind 0: invoca a função composable guardada no estado.
 * kind 1: grava no estado a posição relativa do centro da interseção de dois retângulos.
 * kind 2 e demais: grava uma nova ToastMessage no estado.
 * kind 3: mostra a contagem de itens selecionados.
 */
public final class SelectionStateLambda implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final w0.v0_2 state;

    public SelectionStateLambda(w0.v0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                final w0.i_2 composer = (w0.i_2) p1;
                final int changed = (Integer) p2;
                // The stored lambda runs only when composer.j returns true, and it is called with
                // flags of 0. The second argument is false just when changed & 3 is 2.
                if (composer.j(1 & changed, (changed & 3) != 2)) {
                    ((db.i_2) state.getValue()).invoke(composer, 0);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
            case 1: {
                final g3.c_2 bounds = (g3.c_2) p1;
                final g3.c_2 rect = (g3.c_2) p2;
                final float gap = t0.h2_2.for_;

                // Centro da interseção, relativo ao segundo retângulo, em cada eixo
                float alignX = 0f;
                float alignY = 0f;

                // alignX is computed only when rect.for_ is below bounds.try_, and it stays 0
                // otherwise. If rect ends at or before bounds.for_, alignX is 1.
                if (!(rect.for_ >= bounds.try_)) {
                    if (rect.try_ <= bounds.for_) {
                        alignX = 1f;
                    } else if (rect.case_() != 0) {
                        int start = Math.max(bounds.for_, rect.for_);
                        // The midpoint uses integer division before subtracting rect.for_. With
                        // bounds 0..100, rect 50..150 and rect.case_() of 100: start is 50, the
                        // midpoint is (100 + 50) / 2 = 75, and alignX is (75 - 50) / 100 = 0.25.
                        alignX = ((Math.min(bounds.try_, rect.try_) + start) / 2 - rect.for_) / (float) rect.case_();
                    }
                }
                // The vertical axis follows the same rules using the new_ and case_ fields, with
                // new_() as the divisor.
                if (!(rect.new_ >= bounds.case_)) {
                    if (rect.case_ <= bounds.new_) {
                        alignY = 1f;
                    } else if (rect.new_() != 0) {
                        int start = Math.max(bounds.new_, rect.new_);
                        alignY = ((Math.min(bounds.case_, rect.case_) + start) / 2 - rect.new_) / (float) rect.new_();
                    }
                }
                long alignment = r1.w_2.break_(alignX, alignY);
                // Each call replaces the state value with a new r1.p0 that wraps the packed pair.
                state.setValue(new r1.p0(alignment));
                return pa.r_2.for_;
            }
            case 2: {
                String text = (String) p1;
                // Because p2 is null-checked before the cast, a null handler throws
                // NullPointerException instead of being stored.
                p2.getClass();
                state.setValue(new ToastMessage(text, (ValueChangeHandler) p2));
                return pa.r_2.for_;
            }
            case 3: {
                w0.i_2 composer = (w0.i_2) p1;
                int changed = (Integer) p2;
                if (composer.j(1 & changed, (changed & 3) != 2)) {
                    // The state value is cast to Collection for the emptiness test and to Set for
                    // the count, so it must be a Set.
                    if (!((Collection) state.getValue()).isEmpty()) {
                        // Each branch calls composer.t with its own constant and ends with
                        // public_(false), even when nothing is shown.
                        composer.t(-1820417695);
                        // The single format argument is the Set size, so three selected entries
                        // format log_selected_count with 3.
                        String text = ju.o_2.e(R.string.log_selected_count, new Object[]{((Set) state.getValue()).size()}, composer);
                        fb.l_2.new_(text, null, ThemeColors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                u2.k0_2.for_(TextStyles.bodyStyle, 0L, 0L, y2.n_2.final_, null, 0L, null, null, 0L, null, 16777211),
                                composer, 384, 0, 131066);
                        composer.public_(false);
                    } else {
                        composer.t(-1820106331);
                        composer.public_(false);
                    }
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
            // This does the same as kind 2, so every kind other than 0, 1 and 3 stores a
            // ToastMessage.
            default: {
                String text = (String) p1;
                p2.getClass();
                state.setValue(new ToastMessage(text, (ValueChangeHandler) p2));
                return pa.r_2.for_;
            }
        }
    }
}
