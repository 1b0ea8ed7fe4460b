/*
 * Draws the home background. A raw resource named bg_home_loop is looked up once per context;
 * while it exists and its finished flag is false, it plays muted through an ExoPlayer, and
 * otherwise the bg_home drawable fills the box. HomeScreen owns the finished flag and passes
 * BackgroundVideoPlayer a StateSetterLambda of type 15 that sets it to true, which turns the next
 * pass to the image. BackgroundVideoPlayer remembers one player per resource id and registers
 * effects keyed on the player, onFinished and the lifecycle owner. Each function registers a
 * restart lambda carrying its own arguments.
 */
package app.home;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import app.ui.components.ServoCommandLambda;

import com.seldetec.drtview.R;

public abstract class HomeScreenKt2 {

    /**
     * This colour is drawn behind both the video and the fallback image.
     */
    public static final long backgroundColor = r1.w_2.case_(4279308561L);

    /**
     * Home screen background video player.
     *
     * @param resId
     *       Loop video resource id.
     * @param onFinished
     *       Callback handed to the playback effects; also launched when no player could be built.
     */
    public static final void BackgroundVideoPlayer(int resId, db.l_2 onFinished, w0.i_2 composer, int $tag) {
        composer.u(-254071179);
        // The dirty flags put 4 or 2 for resId (changed or unchanged) and 32 or 16 for onFinished
        // over the caller's $tag; for example, a new resId with the same callback and a $tag of 0
        // gives 20.
        int dirty = (composer.goto_(resId) ? 4 : 2) | $tag | (composer.class_(onFinished) ? 32 : 16);
        w0.p1_2 endRestartGroup;
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            Context appCtx = (Context) composer.final_(k2.j0_2.new_);
            androidx.lifecycle.r_2 lifecycleOwner = (androidx.lifecycle.r_2) composer.final_(s4.ly_2.for_);
            // This is true only when resId was reported changed, so a new resource id builds a new
            // player while the same id reuses the remembered one.
            boolean changed = (dirty & 0xe) == 4;
            Object nextSlot = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (changed || nextSlot == empty) {
                Object playerOrNull;
                // Any Throwable raised while building or configuring the player is wrapped in
                // pa.a_2, so the slot stores null rather than a partly configured player.
                try {
                    e5.c0_2 builtPlayer = new e5.h_2(appCtx).for_();
                    playerOrNull = builtPlayer;
                    builtPlayer.synchronized_(x4.t_2.for_("android.resource://" + appCtx.getPackageName() + "/" + resId));
                    builtPlayer.d(1);
                    builtPlayer.l();
                    // Muted playback
                    float volume = a5.m0_2.this_(0.0F, 0.0F, 1.0F);
                    // (the player's inlined setVolume: store, tell the renderers, tell the listeners)
                    if (builtPlayer.getVolume() != volume) {
                        builtPlayer.setVolume(volume);
                    }
                    builtPlayer.c(false);
                    builtPlayer.continue_();
                } catch (Throwable th) {
                    playerOrNull = new pa.a_2(th);
                }
                nextSlot = (ExoPlayer) (playerOrNull instanceof pa.a_2 ? null : playerOrNull);
                composer.C(nextSlot);
            }
            ExoPlayer player = (ExoPlayer) nextSlot;
            // With no player, onFinished is handed to an effect keyed on resId. The early return
            // skips the normal tail, so this branch must register its own restart lambda
            // (DialogAction type 1).
            if (player == null) {
                composer.t(-1301478970);
                // This mask checks the onFinished bits, so the effect object is rebuilt only when
                // the callback was reported changed or its slot is empty.
                boolean changed2 = ((dirty & 0x70) == 32);
                Object nextSlot2 = composer.g();
                if (changed2 || nextSlot2 == empty) {
                    nextSlot2 = new m0.k_2(onFinished, null, 1);
                    composer.C(nextSlot2);
                }
                w0.e0_2.case_((db.i_2) nextSlot2, Integer.valueOf(resId), composer);
                composer.public_(false);
                endRestartGroup = composer.throws_();
                if (endRestartGroup != null) {
                    endRestartGroup.case_ = new DialogAction(resId, onFinished, $tag, 1);
                }
                return;
            }
            composer.t(-1301410739);
            composer.public_(false);
            boolean changed3 = ((dirty & 0x70) == 32);
            // The playback effect object is rebuilt when either the player instance or onFinished
            // changes, and w0.e0_2.for_ keys it on the player.
            boolean changed4 = composer.class_(player) | changed3;
            Object nextSlot3 = composer.g();
            if (changed4 || nextSlot3 == empty) {
                nextSlot3 = new m.i0_2(26, player, onFinished);
                composer.C(nextSlot3);
            }
            w0.e0_2.for_(player, (db.d_2) nextSlot3, composer);
            // The second effect is keyed on both the lifecycle owner and the player, so replacing
            // either one re-registers it.
            boolean changed5 = composer.class_(player) | composer.class_(lifecycleOwner);
            Object nextSlot4 = composer.g();
            if (changed5 || nextSlot4 == empty) {
                nextSlot4 = new m.i0_2(27, lifecycleOwner, player);
                composer.C(nextSlot4);
            }
            w0.e0_2.new_(lifecycleOwner, player, (db.d_2) nextSlot4, composer);
            s.w_2 fillMaxSize = s.o1_2.try_;
            // The factory captures nothing and is created only once; the binder below is rebuilt
            // whenever the player changes.
            Object nextSlot5 = composer.g();
            if (nextSlot5 == empty) {
                nextSlot5 = new SwitchLambda(5);
                composer.C(nextSlot5);
            }
            db.d_2 factory = (db.d_2) nextSlot5;
            boolean changed6 = composer.class_(player);
            Object nextSlot6 = composer.g();
            if (changed6 || nextSlot6 == empty) {
                nextSlot6 = new PlayerBinder(player, 0);
                composer.C(nextSlot6);
            }
            j3.a_2.new_(factory, fillMaxSize, (db.d_2) nextSlot6, composer, 54, 0);
        } else {
            composer.m();
        }
        // The normal path registers DialogAction type 2 for restarts, while the no-player path
        // registered type 1.
        endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            endRestartGroup.case_ = new DialogAction(resId, onFinished, $tag, 2);
        }
    }

    /**
     * Home screen background: the looping video when one is available, else a static image.
     *
     * @param modifier
     *       Root modifier.
     */
    public static final void HomeScreen(k1.k_2 modifier, w0.i_2 composer, int $tag) {
        composer.u(314419387);
        if (composer.j($tag & 1, ($tag & 3) != 2)) {
            Context appCtx = (Context) composer.final_(k2.j0_2.new_);
            // getIdentifier returns 0 when no raw resource has that name, and a thrown exception
            // also falls back to 0, so 0 is the only value that disables the video.
            boolean changed = composer.break_(appCtx);
            Object nextSlot = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (changed || nextSlot == empty) {
                Object raw;
                try {
                    raw = appCtx.getResources().getIdentifier("bg_home_loop", "raw", appCtx.getPackageName());
                } catch (Throwable th) {
                    raw = new pa.a_2(th);
                }
                Integer fallback = 0;
                nextSlot = ((Number) (raw instanceof pa.a_2 ? fallback : raw)).intValue();
                composer.C(nextSlot);
            }
            int videoResId = ((Number) nextSlot).intValue();
            // The finished flag is recreated as false whenever videoResId changes, so a new video
            // starts out unfinished.
            boolean changed2 = composer.goto_(videoResId);
            Object nextSlot2 = composer.g();
            if (changed2 || nextSlot2 == empty) {
                nextSlot2 = w0.j_2.static_(Boolean.FALSE);
                composer.C(nextSlot2);
            }
            w0.v0_2 videoFinished = (w0.v0_2) nextSlot2;
            // Example: an id of 0 shows the image; a nonzero id with the flag false shows the
            // video; once the setter stores true, the image is shown from then on.
            boolean showVideo = videoResId != 0 && !((Boolean) videoFinished.getValue()).booleanValue();
            k1.k_2 modifier2 = m.h_2.this_(o1.ja_2.for_(modifier, 0.9F), backgroundColor, r1.w_2.new_);
            h2.l0_2 measurePolicy = s.g_2.case_(k1.v_2.goto_, false);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(modifier2, composer);
            j2.ba_2 constructor = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // Each branch opens its own group with a distinct key and closes it with
            // public_(false), so switching between video and image replaces the branch's content.
            if (showVideo) {
                composer.t(-1418466339);
                boolean changed3 = composer.break_(videoFinished);
                Object nextSlot3 = composer.g();
                if (changed3 || nextSlot3 == empty) {
                    nextSlot3 = new StateSetterLambda(videoFinished, 15);
                    composer.C(nextSlot3);
                }
                BackgroundVideoPlayer(videoResId, (db.l_2) nextSlot3, composer, 0);
                composer.public_(false);
            } else {
                composer.t(-1418314067);
                m.h_2.try_(ju.l_2.volatile_(R.drawable.bg_home, composer, 0), null, s.o1_2.try_, null, h2.ne.for_, 0.0F, null,
                        composer, 25016, 104);
                composer.public_(false);
            }
            // This closes the background node opened above, after whichever branch ran.
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            endRestartGroup.case_ = new ServoCommandLambda(modifier, $tag, 9);
        }
    }
}
