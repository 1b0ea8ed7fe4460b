/*
 * Draws the video area of the overlay. VideoSourceView reads the selected source profile from
 * SettingsStore, maps it to a StreamType, and shows either the SIYI video view or a player with a
 * status overlay on top. When no picture is available it falls back to AnimatedLogo, which draws a
 * pulsing logo on the video background or, with warningText set, the StatusBadge.
 * StaleVideoMessage shows for how many seconds the stream has been stale. shouldShowPlaceholder
 * repeats VideoSourceView's source mapping and logo conditions without drawing, so the two must
 * change together.
 */
package app.map;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.SettingsStore;

import effects.LayerBlock;
import app.ui.SwitchLambda;
import app.ui.ActionAdapter;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.video.ConnectionState;
import app.video.Rtsp;
import app.video.Siyi;
import app.video.StreamTransport;
import app.video.StreamType;
import app.video.UdpSource;
import app.video.VideoHealth;

public abstract class VideoOverlayKt {
    public static final float logoSize = 70 * 2;
    public static final float iconSize = 24 * 2;

    public static final void AnimatedLogo(k1.k_2 modifier, boolean warningText, s.f1_2 padding, w0.i_2 composer, int $changed) {
        composer.u(789212809);
        int $dirty;
        // Each parameter has its own bit slot: mask 6 for modifier, 0x30 for warningText and 0x180
        // for padding. When the caller leaves a slot at zero, it is filled from the composer
        // check: the higher value (4, 32 or 256) when the check returns true, and the lower value
        // (2, 16 or 128) otherwise.
        if (($changed & 6) == 0) {
            $dirty = (composer.break_(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.catch_(warningText) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.break_(padding) ? 256 : 128;
        }
        w0.p1_2 endRestartGroup;
        AnimatedLogoRestart restart;
        // The second argument is false only when ($dirty & 0x93) equals 146, meaning bits 1, 4 and
        // 7 are set and bit 0 is clear. In that case the else branch calls composer.m() instead of
        // drawing.
        if (composer.j($dirty & 1, ($dirty & 0x93) != 146)) {
            if (warningText) {
                composer.t(788004771);
                // $dirty >> 3 & 0x70 moves padding's slot from 0x180 down to 0x30 for
                // StatusBadge's second parameter, and & 0xe keeps modifier's slot; warningText's
                // bits are dropped.
                StatusBadge(modifier, padding, composer, $dirty >> 3 & 0x70 | $dirty & 0xe);
                composer.public_(false);
                endRestartGroup = composer.throws_();
                if (endRestartGroup != null) {
                    // This early-return path attaches its own restart object, with 0 as its last
                    // value, where the end of the function uses 1.
                    restart = new AnimatedLogoRestart(modifier, warningText, padding, $changed, 0);
                    endRestartGroup.case_ = restart;
                    return;
                }
                return;
            }
            composer.t(788087417);
            composer.public_(false);
            // The logo branch fills modifier with ThemeColors.videoBackground and hosts one child
            // in a layout node set up from the composer's key hash, local map and materialized
            // modifier. VideoSourceView and StaleVideoMessage use the same node setup.
            k1.k_2 background = m.h_2.this_(modifier, ThemeColors.videoBackground, r1.w_2.new_);
            h2.l0_2 measurePolicy = s.g_2.case_(k1.v_2.goto_, false);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(background, composer);
            j2.ba_2 factory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(factory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            k.b0_2 glowTransition = logoGlowAnimation(composer);
            w1.o_2 painter = ju.l_2.volatile_(R.drawable.ic_drt_logo, composer, 0);
            k1.h_2 modifierCompanion = k1.h_2.for_;
            k1.b alignment = k1.v_2.class_;
            k1.k_2 logoModifier = s.o1_2.import_(s.j_2.for_.for_(modifierCompanion, alignment), 70);
            boolean glowChanged = composer.break_(glowTransition);
            Object layerBlock = composer.g();
            // Rebuild the layer block only when the animated value changes.
            if (glowChanged || layerBlock == w0.d_2.for_) {
                layerBlock = new LayerBlock(glowTransition, 3);
                composer.C(layerBlock);
            }
            k1.k_2 glowingLogo = r1.w_2.while_(logoModifier, (db.d_2) layerBlock);
            long tint = r1.n_2.case_;
            m.h_2.try_(painter, null, glowingLogo, null, null, 0.0F, new r1.f_2(5, tint), composer, 1572920, 56);
            composer.public_(true);
        } else {
            composer.m();
        }
        endRestartGroup = composer.throws_();
        if (endRestartGroup == null) {
            return;
        }
        // The restart object carries the original arguments and $changed, so the group has what it
        // needs to call this function again.
        restart = new AnimatedLogoRestart(modifier, warningText, padding, $changed, 1);
        endRestartGroup.case_ = restart;
    }

    /**
     * Builds a value animated between 0.3 and 0.9 from k.ly_2 helpers, labelled "logo_glow" for
     * the transition and "logo_alpha" for the value. AnimatedLogo applies it to the logo through a
     * LayerBlock.
     */
    public static final k.b0_2 logoGlowAnimation(w0.i_2 composer) {
        return k.ly_2.goto_(k.ly_2.while_("logo_glow", composer, 0), 0.3F, 0.9F,
                k.ly_2.throw_(k.ly_2.public_(2000, 0, k.t_2.for_, 2), 4), "logo_alpha", composer, 29112, 0);
    }

    /**
     * Uses seven bit slots like those in AnimatedLogo: masks 6, 0x30, 0x180, 0xc00, 0x6000,
     * 0x30000 and 0x180000, in order from videoTracker through padding.
     */
    public static final void VideoSourceView(Object videoTracker, x4.i0_2 uwbDriver, VideoHealth videoHealth, boolean videoReconnecting, boolean videoWarningText, k1.k_2 modifier, s.f1_2 padding, w0.i_2 composer, int $changed, int $default) {
        composer.u(63300769);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (composer.class_(videoTracker) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.class_(uwbDriver) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.break_(videoHealth) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.catch_(videoReconnecting) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.catch_(videoWarningText) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= composer.break_(modifier) ? 131072 : 65536;
        }
        // Bit 0x40 of $default marks padding as not supplied. Its slot is then set to 0x180000
        // without a check, and inside the drawing branch padding becomes zero on all four sides.
        int paddingDefault = $default & 0x40;
        s.f1_2 padding2;
        if (paddingDefault != 0) {
            $dirty |= 0x180000;
            padding2 = padding;
        } else if ((0x180000 & $changed) == 0) {
            padding2 = padding;
            $dirty |= composer.break_(padding) ? 1048576 : 524288;
        } else {
            padding2 = padding;
        }
        // Mask 0x92493 covers bit 0 and the low bit of each of the seven slots. The value 599186
        // (0x92492) means every slot holds its lower value, and then composer.m() runs instead of
        // drawing.
        if (composer.j($dirty & 1, (0x92493 & $dirty) != 599186)) {
            if (paddingDefault != 0) {
                float zero = 0;
                padding2 = new s.f1_2(zero, zero, zero, zero);
            }
            // The source is read from SettingsStore on each run rather than passed in. An Rtsp
            // profile maps to XF_Z2_MINI or RTSP by getXfControl, but only the SIYI case changes
            // what this function draws.
            StreamTransport sourceProfile = (StreamTransport) SettingsStore.INSTANCE.getSelectedVideoSourceProfile().getValue();
            StreamType currentSource;
            if (sourceProfile instanceof Siyi) {
                currentSource = StreamType.SIYI;
            } else if (sourceProfile instanceof Rtsp) {
                currentSource = ((Rtsp) sourceProfile).getXfControl() ? StreamType.XF_Z2_MINI : StreamType.RTSP;
            } else {
                // A profile outside these three types ends in pb.a_2.else_() and returns at once.
                if (!(sourceProfile instanceof UdpSource)) {
                    pb.a_2.else_();
                    return;
                }
                currentSource = StreamType.UDP_TS;
            }
            // SIYI video is shown through its own view; other sources go through the player.
            if (currentSource == StreamType.SIYI) {
                composer.t(303047271);
                // The SIYI view is shown only when videoReconnecting is true and a tracker exists;
                // in every other SIYI case the logo is drawn in its place.
                if (videoReconnecting && videoTracker != null) {
                    composer.t(303099537);
                    composer.q(702518395, videoTracker);
                    Components.SiyiVideo(videoTracker, modifier, composer, $dirty >> 12 & 0x70 | $dirty & 0xe);
                    composer.public_(false);
                    composer.public_(false);
                } else {
                    composer.t(303434368);
                    // The shifts move this function's slots onto AnimatedLogo's: modifier from
                    // 0x30000 to 0xe (>> 15), videoWarningText from 0x6000 to 0x30 (>> 9), and
                    // padding from 0x180000 to 0x180 (>> 12).
                    AnimatedLogo(modifier, videoWarningText, padding2, composer, $dirty >> 12 & 0x380 | ($dirty >> 15 & 0xe | $dirty >> 9 & 0x70));
                    composer.public_(false);
                }
                composer.public_(false);
            } else {
                composer.t(303665380);
                // Non-SIYI sources stack the player and an optional status overlay in one layout
                // node built on modifier.
                h2.l0_2 measurePolicy = s.g_2.case_(k1.v_2.goto_, false);
                int compositeKeyHash = Long.hashCode(composer.i);
                e1.d_2 localMap = composer.throw_();
                k1.k_2 materialized = k1.l_2.try_(modifier, composer);
                j2.ba_2 factory = j2.ja_2.new_;
                composer.w();
                if (composer.h_3) {
                    composer.super_(factory);
                } else {
                    composer.F();
                }
                w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
                w0.j_2.private_(j2.ja_2.else_, localMap, composer);
                w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
                w0.j_2.extends_(composer, j2.ja_2.break_);
                w0.j_2.private_(j2.ja_2.case_, materialized, composer);
                // With no uwbDriver the player is left out, but the logo or stale message below is
                // still drawn.
                if (uwbDriver != null) {
                    composer.t(542518433);
                    composer.q(-1645062600, uwbDriver);
                    // $dirty >> 3 & 0xe moves uwbDriver's slot from 0x30 into the first slot, and
                    // 0x30 is ORed in for the second argument's slot.
                    Components.PlayerVideo(uwbDriver, s.o1_2.try_, composer, $dirty >> 3 & 0xe | 0x30);
                    composer.public_(false);
                    composer.public_(false);
                } else {
                    composer.t(542877847);
                    composer.public_(false);
                }
                // Overlay choice: with no video the logo fills the area, LIVE adds nothing, and
                // any other state with video shows StaleVideoMessage.
                if (!videoHealth.hasVideo) {
                    composer.t(542937584);
                    // The trailing | 6 fills the first slot directly, because the modifier passed
                    // is s.o1_2.try_ rather than a parameter.
                    AnimatedLogo(s.o1_2.try_, videoWarningText, padding2, composer, $dirty >> 12 & 0x380 | ($dirty >> 9 & 0x70 | 6));
                    composer.public_(false);
                } else if (videoHealth.state == ConnectionState.LIVE) {
                    composer.t(543373847);
                    composer.public_(false);
                } else {
                    composer.t(543203750);
                    // $dirty >> 6 & 0xe moves videoHealth's slot from 0x180 into the first slot.
                    StaleVideoMessage(videoHealth, s.o1_2.try_, composer, $dirty >> 6 & 0xe | 0x30);
                    composer.public_(false);
                }
                composer.public_(true);
                composer.public_(false);
            }
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            // The restart object receives padding2, which is the zero padding when the default bit
            // was set, together with the original $changed and $default.
            endRestartGroup.case_ = new VideoSourceViewRestart(videoTracker, uwbDriver, videoHealth, videoReconnecting, videoWarningText, modifier, padding2, $changed, $default);
        }
    }

    public static final void StatusBadge(k1.k_2 modifier, s.f1_2 padding, w0.i_2 composer, int $changed) {
        composer.u(528148804);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (composer.break_(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.break_(padding) ? 32 : 16;
        }
        // Two slots here: ($dirty & 0x13) != 18 is false only when both slots hold their lower
        // value and bit 0 is clear.
        if (composer.j($dirty & 1, ($dirty & 0x13) != 18)) {
            s.o_2.for_(m.h_2.this_(modifier, ThemeColors.videoBackground, r1.w_2.new_), null,
                    e1.g_2.try_(-1378771558, new SwitchLambda(8, padding), composer), composer, 3072, 6);
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            // ActionAdapter receives the same arguments and $changed, with 8 as its last value;
            // StaleVideoMessage passes 7 instead.
            endRestartGroup.case_ = new ActionAdapter(modifier, padding, $changed, 8);
        }
    }

    public static final void StaleVideoMessage(VideoHealth rtspActivity, k1.k_2 modifier, w0.i_2 composer, int $changed) {
        composer.u(-1449775112);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = $changed | (composer.break_(rtspActivity) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.break_(modifier) ? 32 : 16;
        }
        if (composer.j($dirty & 1, ($dirty & 0x13) != 18)) {
            Long staleMs = rtspActivity.staleDurationMs;
            // A null staleDurationMs reads as 0 seconds, and 2500 ms gives 2.5 through float
            // division by 1000.0F.
            float seconds = (staleMs != null ? staleMs.longValue() : 0L) / 1000.0F;
            String text;
            // RECONNECTING selects the reconnecting wording and any other state selects the plain
            // stale string; both take the seconds value as their only format argument.
            if (rtspActivity.state == ConnectionState.RECONNECTING) {
                composer.t(-59006311);
                text = ju.o_2.e(R.string.hud_video_reconnecting_stale, new Object[]{seconds}, composer);
                composer.public_(false);
            } else {
                composer.t(-58920410);
                text = ju.o_2.e(R.string.hud_video_stale, new Object[]{seconds}, composer);
                composer.public_(false);
            }
            h2.l0_2 measurePolicy = s.g_2.case_(k1.v_2.class_, false);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(modifier, composer);
            j2.ba_2 factory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(factory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            u2.k0_2 textStyle = TextStyles.overlayMessage;
            long textColor = ThemeColors.overlayText;
            // The message is drawn on overlaySurface at 0.88 alpha, padded by 14 and 8 through
            // s.o_2.finally_.
            long backgroundColor = r1.n_2.try_(0.88F, ThemeColors.overlaySurface);
            a0.e_2 shape = a0.ly_2.for_;
            fb.l_2.new_(text, s.o_2.finally_(m.h_2.this_(k1.h_2.for_, backgroundColor, shape), 14, 8), textColor, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, textStyle, composer, 384, 12582912, 131064);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            // ActionAdapter receives the health value, modifier and $changed, with 7 as its last
            // value.
            endRestartGroup.case_ = new ActionAdapter(rtspActivity, modifier, $changed, 7);
        }
    }

    /**
     * Reports, without drawing, whether VideoSourceView would show the logo. For SIYI that is when
     * dataActivityActive is false or there is no tracker; for the other sources it is when
     * uwbSessionId.hasVideo is false. An unknown profile type gives false after pb.a_2.else_().
     */
    public static final boolean shouldShowPlaceholder(Object videoTracker, VideoHealth uwbSessionId, boolean dataActivityActive) {
        StreamTransport sourceProfile = (StreamTransport) SettingsStore.INSTANCE.getSelectedVideoSourceProfile().getValue();
        StreamType currentSource;
        if (sourceProfile instanceof Siyi) {
            currentSource = StreamType.SIYI;
        } else if (sourceProfile instanceof Rtsp) {
            currentSource = ((Rtsp) sourceProfile).getXfControl() ? StreamType.XF_Z2_MINI : StreamType.RTSP;
        } else if (sourceProfile instanceof UdpSource) {
            currentSource = StreamType.UDP_TS;
        } else {
            pb.a_2.else_();
            return false;
        }
        if (currentSource == StreamType.SIYI) {
            return !dataActivityActive || videoTracker == null;
        }
        return !uwbSessionId.hasVideo;
    }
}
