package app.home;

import android.content.Context;

import app.ui.theme.TextStyles;

import app.vehicle2.MainViewModel;

import com.seldetec.drtview.R;

import java.time.Year;

public final class AgreementFooterLambda implements app.coroutines.flow.TernaryFunction {
    public final boolean showGuide;
    public final db.l_2 onAgree;
    public final Context appContext;
    public final MainViewModel navState;
    public final String agreementUrl;
    /**
     * These four state holders are only written through the remembered setters built in invoke,
     * each of which stores true.
     */
    public final w0.v0_2 guideVisible;
    public final w0.v0_2 agreed;
    public final w0.v0_2 loading;
    public final w0.v0_2 dismissed;
    public final db.i_2 content;

    public AgreementFooterLambda(boolean showGuide, db.l_2 onAgree, Context appContext, MainViewModel navState, String agreementUrl,
            w0.v0_2 guideVisible, w0.v0_2 agreed, w0.v0_2 loading, w0.v0_2 dismissed, db.i_2 content) {
        this.showGuide = showGuide;
        this.onAgree = onAgree;
        this.appContext = appContext;
        this.navState = navState;
        this.agreementUrl = agreementUrl;
        this.guideVisible = guideVisible;
        this.agreed = agreed;
        this.loading = loading;
        this.dismissed = dismissed;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        s.m_2 scope = (s.m_2) obj;
        w0.i_2 composer = (w0.i_2) obj2;
        int intValue = (Integer) obj3;
        // When the two low scope bits are clear, the caller has not said whether the scope
        // changed, so it is checked here: 4 marks it changed and 2 marks it unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.break_(scope) ? 4 : 2;
        }
        // The second argument is false only when the masked flags equal 18, meaning both inputs
        // were reported unchanged; when j returns false the body is skipped through m().
        if (composer.j(intValue & 1, (intValue & 0x13) != 18)) {
            // This int is the key for the inner node's policy, so a new value makes the policy be
            // rebuilt on this pass.
            int maxWidthPx = ((g3.v_2) composer.final_(k2.f1_2.break_)).E(scope.for_());
            m.u1_2 scrollState = m.h_2.return_(composer);
            k1.h_2 modifierCompanion = k1.h_2.for_;
            k1.k_2 modifier = m.h_2.throws_(modifierCompanion, scrollState);
            s.q_2 measurePolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(modifier, composer);
            j2.ba_2 constructor = j2.ja_2.new_;
            // A node opens in a fixed order: start it, create it with the constructor when h_3 is
            // set or reuse the existing one, then push the measure policy, locals, key hash and
            // modifier.
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, measurePolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            Integer keyHash = compositeKeyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, keyHash, setKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            // The MinWidthPolicy is rebuilt when maxWidthPx differs from the last pass or the slot
            // is still empty; otherwise the remembered instance keeps the inner node's policy
            // stable.
            boolean changed = composer.goto_(maxWidthPx);
            Object nextSlot = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (changed || nextSlot == empty) {
                nextSlot = new MinWidthPolicy(maxWidthPx);
                composer.C(nextSlot);
            }
            h2.l0_2 contentPolicy = (h2.l0_2) nextSlot;
            int compositeKeyHash2 = Long.hashCode(composer.i);
            e1.d_2 localMap2 = composer.throw_();
            k1.k_2 materialized2 = k1.l_2.try_(modifierCompanion, composer);
            // The second node opens inside the first and uses the bare companion modifier, so only
            // the outer node carries the modifier built from the remembered state.
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, contentPolicy, composer);
            w0.j_2.private_(setLocalMap, localMap2, composer);
            l0.ba_2.switch_(compositeKeyHash2, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, materialized2, composer);
            // These four setters capture nothing that can change, so each is created on the first
            // pass and then read back unchanged from its slot.
            Object nextSlot2 = composer.g();
            if (nextSlot2 == empty) {
                nextSlot2 = new StateSetterLambda(this.guideVisible, 2);
                composer.C(nextSlot2);
            }
            db.l_2 showGuideAction = (db.l_2) nextSlot2;
            Object nextSlot3 = composer.g();
            if (nextSlot3 == empty) {
                nextSlot3 = new StateSetterLambda(this.agreed, 3);
                composer.C(nextSlot3);
            }
            db.l_2 agreeAction = (db.l_2) nextSlot3;
            Object nextSlot4 = composer.g();
            if (nextSlot4 == empty) {
                nextSlot4 = new StateSetterLambda(this.loading, 4);
                composer.C(nextSlot4);
            }
            db.l_2 loadingAction = (db.l_2) nextSlot4;
            Object nextSlot5 = composer.g();
            if (nextSlot5 == empty) {
                nextSlot5 = new StateSetterLambda(this.dismissed, 5);
                composer.C(nextSlot5);
            }
            db.l_2 dismissAction = (db.l_2) nextSlot5;
            Context context = this.appContext;
            boolean changedContext = composer.class_(context);
            MainViewModel viewModel = this.navState;
            // Using | rather than || makes class_ run for both the context and the view model on
            // every pass.
            boolean changedNav = changedContext | composer.class_(viewModel);
            Object nextSlot6 = composer.g();
            if (changedNav || nextSlot6 == empty) {
                nextSlot6 = new ActionDispatcher(1, context, viewModel);
                composer.C(nextSlot6);
            }
            db.l_2 navigateAction = (db.l_2) nextSlot6;
            String url = this.agreementUrl;
            // The URL callback is rebuilt when break_ reports a different agreementUrl or its slot
            // is empty.
            boolean changedUrl = composer.break_(url);
            Object nextSlot7 = composer.g();
            if (changedUrl || nextSlot7 == empty) {
                nextSlot7 = new DeveloperModeAction(this.content, url, 2);
                composer.C(nextSlot7);
            }
            db.l_2 urlAction = (db.l_2) nextSlot7;
            // showGuide and onAgree are passed through as received; the other six callbacks are
            // the remembered instances.
            HomeScreenKt.HomeLayout(this.showGuide, this.onAgree, showGuideAction, agreeAction, loadingAction, dismissAction,
                    navigateAction, urlAction, composer, 224640);
            // Example: in 2027 the year argument is built by a5.ly_2.this_ from 2027 and the
            // prefix "2025–"; in 2025 or any earlier year it is just "2025".
            int currentYear = Year.now().getValue();
            // Year range once the current year is past 2025
            String text = ju.o_2.e(R.string.agreement_copyright,
                    new Object[]{currentYear > 2025 ? a5.ly_2.this_(currentYear, "2025\u2013") : String.valueOf(2025)}, composer);
            // The caption colour is derived from r1.n_2.case_ with a factor of 0.45.
            long color = r1.n_2.try_(0.45F, r1.n_2.case_);
            u2.k0_2 style = TextStyles.caption;
            fb.l_2.new_(text, s.o_2.abstract_(modifierCompanion, 0.0F, 14, 32, 10, 1), color, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, style, composer, 432, 12582912, 131064);
            // The first close ends the inner node and the second ends the outer one, mirroring the
            // two opens.
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
