/*
 * Picks one of four composable bodies by its state and forwards the captured value, first object
 * and second object to it. The state is fixed at construction: the onSelect/trackMode constructor
 * gives 3, the colorProducer constructor gives 0, and the general constructor takes any state.
 * States 0, 1 and 2 cast p0 to the composer and call another composable with a constant passed
 * through w0.j_2.volatile_. Any other state draws an action button itself and reads p1 as an
 * integer. Every branch returns pa.r_2.for_.
 */
package app.ui;

import com.seldetec.drtview.R;

import app.home.ActionDispatcher;
import app.hud.HudComponents;
import app.hud.TrackMode;
import app.map.util.MapUtils;
import app.ui.components.AlertComposables;
import app.ui.components.SliderHelpers;
import app.ui.theme.ThemeColors;

public final class IconLambda implements app.coroutines.flow.BinaryFunction {
    public final int state;
    /**
     * The long is forwarded to every branch; in the default branch it is the button colour used
     * when trackMode is AIM.
     */
    public final long value;
    public final Object first;
    public final Object second;

    public IconLambda(db.d_2 onSelect, TrackMode trackMode, long value) {
        this.state = 3;
        this.first = onSelect;
        this.second = trackMode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Any state other than 0, 1 or 2 falls to default, so state 3 from the onSelect
        // constructor lands there.
        switch (this.state) {
            case 0: {
                m0.h_2 colorProducer = (m0.h_2) this.first;
                k1.k_2 modifier = (k1.k_2) this.second;
                w0.i_2 composer = (w0.i_2) p0;
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(1);
                b0.ne.for_(colorProducer, modifier, this.value, composer, mediaPickerActivity_mediaOptionsDialog);
                return pa.r_2.for_;
            }
            case 1: {
                Long timestamp = (Long) this.first;
                db.d_2 callback = (db.d_2) this.second;
                w0.i_2 composer = (w0.i_2) p0;
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(1);
                AlertComposables.showTimestamp(this.value, timestamp, callback, composer, mediaPickerActivity_mediaOptionsDialog);
                return pa.r_2.for_;
            }
            case 2: {
                db.l_2 onClick = (db.l_2) this.first;
                e1.ne content = (e1.ne) this.second;
                w0.i_2 composer = (w0.i_2) p0;
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(385);
                SliderHelpers.Track(this.value, onClick, content, composer, mediaPickerActivity_mediaOptionsDialog);
                return pa.r_2.for_;
            }
            default: {
                db.d_2 onSelect = (db.d_2) this.first;
                TrackMode trackMode = (TrackMode) this.second;
                w0.i_2 composer = (w0.i_2) p0;
                // p1 is read only in this branch, so here it must hold an Integer; the other
                // branches ignore it.
                int flags = (Integer) p1;
                // The arguments are the lowest bit and whether the low two bits differ from 2:
                // flags 2 gives (0, false) and flags 3 gives (1, true); when composer.j returns
                // false, the else branch calls composer.m and no button is built.
                if (composer.j(flags & 1, (flags & 3) != 2)) {
                    // "Filled.Adjust" icon, built on first use and cached
                    x1.ba_2 imageVector = MapUtils.cachedIconBreak;
                    // The vector is stored in the static MapUtils.cachedIconBreak, so every
                    // IconLambda instance shares the one built by whichever runs first.
                    if (imageVector == null) {
                        x1.ly_2 imageVectorBuilder = new x1.ly_2("Filled.Adjust", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int groupCapacity = x1.c0_2.for_;
                        r1.n0 solidBrush = new r1.n0(r1.n_2.new_);
                        ac.o_2 pathBuilder = new ac.o_2(2);
                        pathBuilder.while_(12.0f, 2.0f);
                        pathBuilder.break_(6.49f, 2.0f, 2.0f, 6.49f, 2.0f, 12.0f);
                        pathBuilder.native_(4.49f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.native_(10.0f, -4.49f, 10.0f, -10.0f);
                        pathBuilder.import_(17.51f, 2.0f, 12.0f, 2.0f);
                        pathBuilder.this_();
                        pathBuilder.while_(12.0f, 20.0f);
                        pathBuilder.catch_(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
                        pathBuilder.native_(3.59f, -8.0f, 8.0f, -8.0f);
                        pathBuilder.native_(8.0f, 3.59f, 8.0f, 8.0f);
                        pathBuilder.native_(-3.59f, 8.0f, -8.0f, 8.0f);
                        pathBuilder.this_();
                        pathBuilder.while_(15.0f, 12.0f);
                        pathBuilder.catch_(0.0f, 1.66f, -1.34f, 3.0f, -3.0f, 3.0f);
                        pathBuilder.native_(-3.0f, -1.34f, -3.0f, -3.0f);
                        pathBuilder.native_(1.34f, -3.0f, 3.0f, -3.0f);
                        pathBuilder.native_(3.0f, 1.34f, 3.0f, 3.0f);
                        pathBuilder.this_();
                        x1.ly_2.case_(imageVectorBuilder, pathBuilder.for_, solidBrush);
                        imageVector = imageVectorBuilder.else_();
                        MapUtils.cachedIconBreak = imageVector;
                    }
                    // The non-short-circuit | runs both checks on every pass, so composer sees
                    // both onSelect and the trackMode ordinal even when the first check already
                    // reports a change.
                    boolean changed = composer.break_(onSelect) | composer.goto_(trackMode.ordinal());
                    Object onClick = composer.g();
                    // A new ActionDispatcher with tag 14 is built and handed to composer.C in two
                    // cases: a check reported a change, or the value from composer.g equals
                    // w0.d_2.for_. Otherwise the earlier instance is reused.
                    if (changed || onClick == w0.d_2.for_) {
                        onClick = new ActionDispatcher(14, onSelect, trackMode);
                        composer.C(onClick);
                    }
                    String stringResource = ju.o_2.d(R.string.xf_aim, composer);
                    // Only AIM gets the captured colour; every other TrackMode uses
                    // ThemeColors.Neutral.
                    long color = trackMode == TrackMode.AIM ? this.value : ThemeColors.Neutral;
                    HudComponents.ActionButton(imageVector, (db.l_2) onClick, stringResource, color, false, composer, 0, 16);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
        }
    }

    /**
     * The general constructor; state chooses the branch in invoke, and first and second must have
     * the types that branch casts them to.
     */
    public IconLambda(long value, Object first, pa.e_2 second, int changed, int state) {
        this.state = state;
        this.value = value;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes state 0, so invoke passes colorProducer, modifier and value to b0.ne.for_.
     */
    public IconLambda(m0.h_2 colorProducer, k1.k_2 modifier, long value, int changed) {
        this.state = 0;
        this.first = colorProducer;
        this.second = modifier;
        this.value = value;
    }
}
