/*
 * Builds the media browser screen and its pieces. MediaScreen owns every piece of screen state:
 * tab, date filter, selection, open viewer index, pending deletion, consent sender, running delete
 * counts and a reload counter. It loads entries for the current tab and save path and filters them
 * by local day. It then routes them to a status message, the permission rationale or
 * MediaGroupedList, which groups them into dated sections of MediaEntryCard tiles. Deletion goes
 * from a confirm dialog into handleDeleteResult, which either queues a system consent request or
 * resets selection and bumps the reload counter. Each UI function ends by storing, on the scope
 * the composer returns, an object built from its own original arguments.
 */
package app.media2;

import android.content.Context;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import app.ui.f0_2;
import app.ui.w2_2;

import app.compose.lambdas.d0_2;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.data.media.MediaDeleteResult;
import com.seldetec.drtview.data.media.MediaEntry;
import com.seldetec.drtview.data.media.MediaThumbnail;
import com.seldetec.drtview.data.media.StorageSpace;
import com.seldetec.drtview.data.media.StorageSummary;
import com.seldetec.drtview.data.recording.RecordingRootFolder;

import app.ui.components.g2_2;
import app.ui.components.AlertLevel;

import app.ui.lambdas.l0_2;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.chrono.ChronoZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import k2.f1_2;
import k2.j0_2;

import kotlinx.coroutines.CoroutineScope;

import r1.h0_2;
import r1.n0;

import app.map.g0_2;
import app.map.p0;
import app.map.q0;

import ui.layout.i0_2;
import ui.layout.j1_2;
import ui.layout.k1_2;
import ui.layout.o1_2;
import ui.layout.w0_2;

import app.motor.a0_2;
import app.motor.b0_2;
import app.motor.f5_2;
import app.motor.i1_2;
import app.motor.l3_2;
import app.motor.u1_2;

import app.home.FilterDialogContent;

import u2.k0_2;

import app.compose2.d1_2;
import app.compose2.p1_2;
import app.compose2.s2_2;
import app.compose2.t0_2;
import app.compose2.v0_2;

import x1.c0_2;

/**
 * Static holder for the screen's UI functions and two shared constants. Each function takes the
 * composer plus a changed bit mask as trailing arguments. Slots in that mask are three bits wide
 * starting at bit 1, and bit 0 is left to the caller's flag.
 */
public abstract class MediaComposablesKt {
    /**
     * Minimum cell size handed to the column spec built in MediaGroupedList; that is its only use
     * in this class.
     */
    public static final float gridCellMinSize;
    public static final DateTimeFormatter dateFormatter;

    static {
        gridCellMinSize = 148;
        // Four-digit year, two-digit month and two-digit day joined by dots. The same formatter
        // renders section titles and the filter chip, so a date reads identically in both places.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        dateFormatter = formatter;
    }

    /**
     * Header row used while selection mode is on: the selected count, a flexible gap, a Delete
     * chip and a Cancel chip. Only count and onDelete get compared here. onCancel's slot (256/128)
     * is taken from the caller's bits, and MediaScreen passes 384, which sets both bits of that
     * slot.
     */
    public static final void showSelectionActions(int count, db.l_2 onDelete, db.l_2 onCancel, w0.i_2 composer,
            int changed) {
        composer.u(796162055);
        // Each compared argument writes 4 into its slot when the composer reports it as changed
        // and 2 otherwise, shifted three bits per slot. So count uses 4/2 and onDelete uses 32/16.
        int dirty = changed | (composer.goto_(count) ? 4 : 2) | (composer.class_(onDelete) ? 32 : 16);
        // The second argument is false only when the masked bits equal 146 = 128 + 16 + 2: count
        // read as unchanged (2), onDelete read as unchanged (16) and the caller's bit 128 set. Any
        // changed input makes it true.
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            k1.h_2 modifier = k1.h_2.for_;
            k1.k_2 rowModifier = s.o_2.package_(o1_2.goto_(modifier, 1.0F), 32, 0.0F, 2);
            k1.a_2 centerVertically = k1.v_2.import_;
            k1_2 rowPolicy = j1_2.for_(s.ne.for_, centerVertically, composer, 48);
            int compositeKey = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(rowModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, compositeKey, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // The count is formatted into the media_selected_count string. The style passed is
            // p8.v_2.try_ copied with y2.n_2.super_ in its fourth slot, the same derived style
            // FilterChip and GroupHeader use.
            fb.l_2.new_(ju.o_2.e(R.string.media_selected_count, new Object[]{count}, composer), null, p8.l_2.this_, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0,
                    k0_2.for_(p8.v_2.try_, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer,
                    384, 0, 131066);
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            s.o_2.this_(new w0_2(1.0F, true), composer);
            // dirty & 0x70 forwards onDelete's 32/16 bits into ActionChip's onClick slot, and
            // 0x180 fills its highlighted slot, so ActionChip skips comparing those two. Defaults
            // of 0 keep highlighted true and enabled as count > 0. For example, count 0 gives a
            // Delete chip drawn in the disabled colour, with its click modifier built with enabled
            // false.
            ActionChip(dirty & 0x70 | 0x180, 0, onDelete, ju.o_2.d(R.string.media_delete, composer), composer, true,
                    count > 0);
            // changed 48 fills the onClick slot and defaults 12 (4 | 8) sets both default bits.
            // Inside ActionChip this forces highlighted to false and enabled to true, so the
            // false, false passed here have no effect. The label comes from l0.ba_2.super_ given
            // the modifier, 6 and the common_cancel string.
            ActionChip(48, 12, onCancel, l0.ba_2.super_(modifier, 6, composer, R.string.common_cancel, composer),
                    composer, false, false);
            composer.public_(true);
        } else {
            composer.m();
        }
        // The object stored in case_ carries the caller's original changed mask, not dirty.
        // Whatever later runs it therefore starts from the caller's bits.
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new s8.c_2(count, changed, onDelete, onCancel);
        }
    }

    /**
     * Grid tile for one entry. It is a clipped surface with both click handlers attached via
     * m.h_2.while_, holding the thumbnail or a broken-image icon, a play icon for videos, and a
     * gradient caption with the name and video duration. In selection mode it also gets a tint and
     * a corner badge.
     */
    public static final void MediaEntryCard(MediaEntry entry, boolean selectionMode, boolean selected,
            db.l_2 onClick, db.l_2 onLongClick, w0.i_2 composer, int changed) {
        k1.b centerAlignment = k1.v_2.class_;
        composer.u(-1953460007);
        // Five compared arguments fill slots 4/2 through 16384/8192, in parameter order entry,
        // selectionMode, selected, onClick, onLongClick.
        int dirty = changed | (composer.class_(entry) ? 4 : 2) | (composer.catch_(selectionMode) ? 32 : 16)
                | (composer.catch_(selected) ? 256 : 128) | (composer.class_(onClick) ? 2048 : 1024)
                | (composer.class_(onLongClick) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and the low bit of each of the five slots. The test fails only at
        // 9362 = 8192 + 1024 + 128 + 16 + 2, meaning all five arguments read as unchanged and bit
        // 0 is clear.
        if (composer.j(dirty & 1, (dirty & 0x2493) != 9362)) {
            Context context = (Context) composer.final_(j0_2.new_);
            Uri uri = entry.getUri();
            // The ThumbnailLoadTask is rebuilt only when context or entry compares as changed, or
            // when the value read back is still the w0.d_2.for_ sentinel. Otherwise the stored
            // task is reused.
            boolean loaderChanged = composer.class_(context) | composer.class_(entry);
            Object loader = composer.g();
            if (loaderChanged || loader == w0.d_2.for_) {
                loader = new ThumbnailLoadTask(context, entry, null, 0);
                composer.C(loader);
            }
            // The entry's uri goes in alongside the loader. The resulting state is read three
            // times below: for the bitmap, to tell a thumbnail without a bitmap from no thumbnail
            // at all, and as a fallback source of duration.
            s2_2 thumbnailState = w0.j_2.switch_(uri, (db.i_2) loader, composer);
            k1.h_2 modifier = k1.h_2.for_;
            k1.k_2 cardModifier = s.o_2.catch_(modifier, 1.0F);
            a0.e_2 shape = p8.o_2.new_;
            k1.k_2 clippedModifier = o1.ja_2.new_(cardModifier, shape);
            long surfaceColor = p8.l_2.super_;
            h0_2 rectangleShape = r1.w_2.new_;
            k1.k_2 clickableModifier = m.h_2.while_(m.h_2.this_(clippedModifier, surfaceColor, rectangleShape),
                    onLongClick, onClick);
            k1.b topStart = k1.v_2.goto_;
            l0_2 boxPolicy = s.g_2.case_(topStart, false);
            int compositeKey = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(clickableModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            Integer compositeKeyBoxed = compositeKey;
            j2.ly_2 setCompositeKey = j2.ja_2.this_;
            w0.j_2.import_(composer, compositeKeyBoxed, setCompositeKey);
            j2.e_2 applyReuse = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyReuse);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            MediaThumbnail thumbnail = (MediaThumbnail) thumbnailState.getValue();
            Bitmap bitmap;
            // Both a missing MediaThumbnail and one whose getBitmap() is null leave bitmap null.
            // The branch below re-reads the state to tell those two cases apart.
            if (thumbnail != null) {
                bitmap = thumbnail.getBitmap();
            } else {
                bitmap = null;
            }
            s.j_2 boxScope = s.j_2.for_;
            // There are three cases. With a bitmap, it is drawn using the entry name as its
            // description. With a MediaThumbnail but no bitmap, a broken-image icon is centered in
            // the tile. With no MediaThumbnail yet, nothing is emitted and only the surface colour
            // shows.
            if (bitmap != null) {
                composer.t(1768424212);
                m.h_2.case_(new r1.ba_2(bitmap), entry.getName(), o1_2.try_, h2.ne.for_, 0.0F, composer, 24960, 232);
                composer.public_(false);
            } else if ((MediaThumbnail) thumbnailState.getValue() != null) {
                composer.t(1768736661);
                x1.ba_2 brokenImage = ju.o_2.catch_;
                // The vector is built the first time any card needs it and kept in the static
                // ju.o_2.catch_. Later cards reuse that one object, and the path calls in between
                // only define its geometry.
                if (brokenImage == null) {
                    x1.ly_2 builder = new x1.ly_2("Outlined.BrokenImage", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                            96);
                    int fillType = c0_2.for_;
                    n0 fill = new n0(r1.n_2.new_);
                    ac.o_2 path = new ac.o_2(2);
                    path.while_(19.0F, 3.0F);
                    path.super_(5.0F, 3.0F);
                    path.catch_(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.return_(14.0F);
                    path.catch_(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.final_(14.0F);
                    path.catch_(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.super_(21.0F, 5.0F);
                    path.catch_(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.this_();
                    path.while_(19.0F, 19.0F);
                    path.super_(5.0F, 19.0F);
                    path.return_(-4.58F);
                    path.throw_(0.99F, 0.99F);
                    path.throw_(4.0F, -4.0F);
                    path.throw_(4.0F, 4.0F);
                    path.throw_(4.0F, -3.99F);
                    path.super_(19.0F, 12.43F);
                    path.super_(19.0F, 19.0F);
                    path.this_();
                    path.while_(19.0F, 9.59F);
                    path.throw_(-1.01F, -1.01F);
                    path.throw_(-4.0F, 4.01F);
                    path.throw_(-4.0F, -4.0F);
                    path.throw_(-4.0F, 4.0F);
                    path.throw_(-0.99F, -1.0F);
                    path.super_(5.0F, 5.0F);
                    path.final_(14.0F);
                    path.return_(4.59F);
                    path.this_();
                    x1.ly_2.case_(builder, path.for_, fill);
                    brokenImage = builder.else_();
                    ju.o_2.catch_ = brokenImage;
                }
                // The broken-image icon uses p8.l_2.class_, the same colour ActionChip uses for
                // its disabled text.
                long iconColor = p8.l_2.class_;
                u1_2.new_(brokenImage, null, o1_2.import_(boxScope.for_(modifier, centerAlignment), 34), iconColor,
                        composer, 3120, 0);
                composer.public_(false);
            } else {
                composer.t(1769017583);
                composer.public_(false);
            }
            // Videos get a centered play icon, emitted after the thumbnail or broken-image branch
            // inside the same box. Non-video entries emit an empty group instead.
            if (entry.isVideo()) {
                composer.t(1769069198);
                x1.ba_2 playCircle = q9.v_2.while_;
                // Same build-once pattern as the broken-image icon, cached in the static
                // q9.v_2.while_.
                if (playCircle == null) {
                    x1.ly_2 builder = new x1.ly_2("Outlined.PlayCircle", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = c0_2.for_;
                    n0 fill = new n0(r1.n_2.new_);
                    ac.o_2 path = new ac.o_2(2);
                    path.while_(12.0F, 2.0F);
                    path.break_(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                    path.native_(4.48F, 10.0F, 10.0F, 10.0F);
                    path.native_(10.0F, -4.48F, 10.0F, -10.0F);
                    path.import_(17.52F, 2.0F, 12.0F, 2.0F);
                    path.this_();
                    path.while_(12.0F, 20.0F);
                    path.catch_(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
                    path.native_(3.59F, -8.0F, 8.0F, -8.0F);
                    path.native_(8.0F, 3.59F, 8.0F, 8.0F);
                    path.import_(16.41F, 20.0F, 12.0F, 20.0F);
                    path.this_();
                    path.while_(9.5F, 16.5F);
                    path.throw_(7.0F, -4.5F);
                    path.throw_(-7.0F, -4.5F);
                    path.public_(16.5F);
                    path.this_();
                    x1.ly_2.case_(builder, path.for_, fill);
                    playCircle = builder.else_();
                    q9.v_2.while_ = playCircle;
                }
                // The play tint is white passed through r1.n_2.try_ with 0.9, the same helper the
                // caption uses with 0.62 for translucentBlack.
                long playTint = r1.n_2.try_(0.9F, r1.n_2.case_);
                u1_2.new_(playCircle, null, o1_2.import_(boxScope.for_(modifier, centerAlignment), 38), playTint,
                        composer, 3120, 0);
                composer.public_(false);
            } else {
                composer.t(1769356847);
                composer.public_(false);
            }
            // The caption row is placed through boxScope at k1.v_2.super_ and fills the tile
            // width. Its background is a two-stop gradient from the colour held in transparent to
            // translucentBlack, so white text sits on the darker end.
            k1.k_2 captionModifier = o1_2.goto_(boxScope.for_(modifier, k1.v_2.super_), 1.0F);
            r1.n_2[] gradientColors = new r1.n_2[2];
            long transparent = r1.n_2.catch_;
            gradientColors[0] = new r1.n_2(transparent);
            long black = r1.n_2.new_;
            long translucentBlack = r1.n_2.try_(0.62F, black);
            gradientColors[1] = new r1.n_2(translucentBlack);
            k1.k_2 gradientModifier = m.h_2.goto_(captionModifier,
                    e9.ja_2.while_(j9.l_2.protected_(gradientColors), 0.0F, 0.0F, 14));
            // Both padding values are reused further down. The horizontal 8 also pads the start of
            // the duration text, and the vertical 6 also offsets the selection badge from the
            // corner.
            float captionPaddingHorizontal = 8;
            float captionPaddingVertical = 6;
            k1.k_2 paddedModifier = s.o_2.finally_(gradientModifier, captionPaddingHorizontal, captionPaddingVertical);
            k1.a_2 centerVertically = k1.v_2.import_;
            k1_2 rowPolicy = j1_2.for_(s.ne.for_, centerVertically, composer, 48);
            int rowKey = Long.hashCode(composer.i);
            e1.d_2 rowLocalMap = composer.throw_();
            k1.k_2 rowMaterialized = k1.l_2.try_(paddedModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            w0.j_2.private_(setLocalMap, rowLocalMap, composer);
            l0.ba_2.switch_(rowKey, composer, setCompositeKey, composer, applyReuse);
            w0.j_2.private_(setModifier, rowMaterialized, composer);
            String name = entry.getName();
            long white = r1.n_2.case_;
            k0_2 captionStyle = p8.v_2.case_;
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            fb.l_2.new_(name, new w0_2(1.0F, true), white, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                    captionStyle, composer, 384, 12607872, 110584);
            // The entry's own duration wins. Only when it is null is the loaded thumbnail's
            // duration used, and it stays null if neither has one. Non-video entries never show a
            // duration even when one exists.
            Long durationMillis = entry.getDurationMillis();
            if (durationMillis == null) {
                MediaThumbnail loadedThumbnail = (MediaThumbnail) thumbnailState.getValue();
                if (loadedThumbnail != null) {
                    durationMillis = loadedThumbnail.getDurationMillis();
                } else {
                    durationMillis = null;
                }
            }
            if (entry.isVideo() && durationMillis != null) {
                composer.t(513010045);
                // For example, 3,725,000 ms gives 3725 s, 1 hour, 125 s into the hour, 2 minutes
                // and 3725 % 60 = 5 seconds. Taking seconds from the total is the same as from the
                // hour remainder, because 3600 is a multiple of 60.
                long totalSeconds = durationMillis / 1000;
                long secondsPerHour = 3600;
                long hours = totalSeconds / secondsPerHour;
                long secondsOfHour = totalSeconds % secondsPerHour;
                long secondsPerMinute = 60;
                long minutes = secondsOfHour / secondsPerMinute;
                long seconds = totalSeconds % secondsPerMinute;
                // Hours appear only when nonzero. 3,725,000 ms prints 1:02:05, while 125,000 ms
                // prints 2:05 with unpadded minutes. String.format here uses the default locale.
                String durationText = hours > 0L
                        ? String.format("%d:%02d:%02d",
                        Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)},
                        3))
                        : String.format("%d:%02d",
                        Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
                k0_2 durationStyle = k0_2.for_(captionStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null,
                        16777211);
                fb.l_2.new_(durationText, s.o_2.abstract_(modifier, captionPaddingHorizontal, 0.0F, 0.0F, 0.0F, 14),
                        white, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, durationStyle, composer, 432, 27648,
                        106488);
                composer.public_(false);
            } else {
                composer.t(513352595);
                composer.public_(false);
            }
            composer.public_(true);
            // This block runs only in selection mode. A selected tile first gets a full-size fill
            // of the accent at 0.28 and an accent border of width 2 in the card shape. Every tile
            // in selection mode then gets the badge box in the top-start corner.
            if (selectionMode) {
                composer.t(1770808267);
                if (selected) {
                    composer.t(1770813320);
                    s.w_2 fillMaxSize = o1_2.try_;
                    long accent = p8.l_2.transient_;
                    s.g_2.for_(m.h_2.catch_(m.h_2.this_(fillMaxSize, r1.n_2.try_(0.28F, accent), rectangleShape), 2,
                            accent, shape), composer, 6);
                    composer.public_(false);
                } else {
                    composer.t(1771096815);
                    composer.public_(false);
                }
                // The badge is filled with the accent when selected and with black at 0.35
                // otherwise. It is padded by captionPaddingVertical from the corner and clipped to
                // a0.ly_2.for_.
                k1.k_2 badgeModifier = m.h_2.this_(o1.ja_2.new_(o1_2.import_(s.o_2.extends_(
                        boxScope.for_(modifier, topStart), captionPaddingVertical), 22), a0.ly_2.for_),
                        selected ? p8.l_2.transient_ : r1.n_2.try_(0.35F, black), rectangleShape);
                l0_2 badgePolicy = s.g_2.case_(centerAlignment, false);
                int badgeKey = Long.hashCode(composer.i);
                e1.d_2 badgeLocalMap = composer.throw_();
                k1.k_2 badgeMaterialized = k1.l_2.try_(badgeModifier, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeFactory);
                } else {
                    composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, badgePolicy, composer);
                w0.j_2.private_(setLocalMap, badgeLocalMap, composer);
                l0.ba_2.switch_(badgeKey, composer, setCompositeKey, composer, applyReuse);
                w0.j_2.private_(setModifier, badgeMaterialized, composer);
                if (selected) {
                    composer.t(1508323867);
                    x1.ba_2 check = ju.l_2.try_;
                    // Check icon, built once from an explicit node list rather than the path
                    // builder and cached in the static ju.l_2.try_. It is drawn white at size 15
                    // only on selected tiles.
                    if (check == null) {
                        x1.ly_2 builder = new x1.ly_2("Filled.Check", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = c0_2.for_;
                        n0 fill = new n0(black);
                        ArrayList nodes = new ArrayList<>(32);
                        nodes.add(new x1.g_2(9.0F, 16.17F));
                        nodes.add(new x1.f_2(4.83F, 12.0F));
                        nodes.add(new x1.p_2(-1.42F, 1.41F));
                        nodes.add(new x1.f_2(9.0F, 19.0F));
                        nodes.add(new x1.f_2(21.0F, 7.0F));
                        nodes.add(new x1.p_2(-1.41F, -1.41F));
                        nodes.add(x1.b.try_);
                        x1.ly_2.case_(builder, nodes, fill);
                        check = builder.else_();
                        ju.l_2.try_ = check;
                    }
                    u1_2.new_(check, null, o1_2.import_(modifier, 15), white, composer, 3504, 0);
                    composer.public_(false);
                } else {
                    composer.t(1508569480);
                    composer.public_(false);
                }
                // Two closing calls end the badge box and then the selection-mode group, in that
                // order. The final true call after the branch closes the tile's outer box.
                composer.public_(true);
                composer.public_(false);
            } else {
                composer.t(1771857679);
                composer.public_(false);
            }
            composer.public_(true);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new MediaEntryCardRestart(entry, selectionMode, selected, onClick, onLongClick,
                    changed, 0);
        }
    }

    /**
     * Header row when not selecting. Tab chips for tab 0 (recordings) and tab 1 (all) come first,
     * then a flexible gap. Last comes either an all-dates ActionChip when date is null or an
     * accent chip showing the date, with a separate clear icon. Tapping the date text calls
     * onDateClick and tapping the icon calls onClearDate.
     */
    public static final void MediaFilterBar(int selectedTab, db.d_2 onSelectTab, LocalDate date, db.l_2 onDateClick,
            db.l_2 onClearDate, w0.i_2 composer, int changed) {
        composer.u(884446040);
        // Only selectedTab, onSelectTab and date are compared here; onDateClick and onClearDate
        // get no bits from this function. MediaScreen passes 27648 = 16384 + 8192 + 2048 + 1024,
        // which fills both bits of those two slots, so the 0x2493 test below then depends only on
        // the first three arguments.
        int dirty = changed | (composer.goto_(selectedTab) ? 4 : 2) | (composer.class_(onSelectTab) ? 32 : 16)
                | (composer.class_(date) ? 256 : 128);
        if (composer.j(dirty & 1, (dirty & 0x2493) != 9362)) {
            k1.h_2 modifier = k1.h_2.for_;
            k1.k_2 rowModifier = s.o_2.package_(o1_2.goto_(modifier, 1.0F), 32, 0.0F, 2);
            k1.a_2 centerVertically = k1.v_2.import_;
            i0_2 horizontalStart = s.ne.for_;
            k1_2 rowPolicy = j1_2.for_(horizontalStart, centerVertically, composer, 48);
            int compositeKey = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(rowModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            Integer compositeKeyBoxed = compositeKey;
            j2.ly_2 setCompositeKey = j2.ja_2.this_;
            w0.j_2.import_(composer, compositeKeyBoxed, setCompositeKey);
            j2.e_2 applyReuse = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyReuse);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            String recordingsLabel = ju.o_2.d(R.string.media_tab_recordings, composer);
            boolean recordingsSelected = selectedTab == 0;
            int selectDirty = dirty & 0x70;
            // recordingsChanged is 1 when onSelectTab's slot reads 32, meaning the composer
            // reported it changed. Both tab lambdas test the same selectDirty, so a new
            // onSelectTab rebuilds r8.v_2 for both chips.
            int recordingsChanged = selectDirty == 32 ? 1 : 0;
            Object selectRecordings = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (recordingsChanged != 0 || selectRecordings == empty) {
                selectRecordings = new r8.v_2(19, onSelectTab);
                composer.C(selectRecordings);
            }
            FilterChip(recordingsLabel, recordingsSelected, (db.l_2) selectRecordings, composer, 0);
            float spacing = 8;
            // spacing (8) goes into l0.ba_2.super_ with the all-tab string. It is reused as the
            // third padding value around the date text.
            String allLabel = l0.ba_2.super_(modifier, spacing, composer, R.string.media_tab_all, composer);
            boolean allSelected = selectedTab == 1;
            int allChanged = selectDirty == 32 ? 1 : 0;
            Object selectAll = composer.g();
            if (allChanged != 0 || selectAll == empty) {
                selectAll = new r8.v_2(20, onSelectTab);
                composer.C(selectAll);
            }
            FilterChip(allLabel, allSelected, (db.l_2) selectAll, composer, 0);
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            s.o_2.this_(new w0_2(1.0F, true), composer);
            // With no date, this is the same 48 / 12 call as the Cancel chip, so the chip ends up
            // not highlighted and enabled whatever booleans are passed.
            if (date == null) {
                composer.t(92898339);
                ActionChip(48, 12, onDateClick, ju.o_2.d(R.string.media_date_filter_all, composer), composer, false,
                        false);
                composer.public_(false);
            } else {
                composer.t(93096119);
                // The date chip is clipped to p8.o_2.new_ and filled with p8.l_2.transient_, the
                // same colour FilterChip uses for a selected tab. Text and icon use p8.l_2.const_.
                k1.k_2 chipModifier = m.h_2.this_(o1.ja_2.new_(modifier, p8.o_2.new_), p8.l_2.transient_,
                        r1.w_2.new_);
                k1_2 chipPolicy = j1_2.for_(horizontalStart, centerVertically, composer, 48);
                int chipKey = Long.hashCode(composer.i);
                e1.d_2 chipLocalMap = composer.throw_();
                k1.k_2 chipMaterialized = k1.l_2.try_(chipModifier, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeFactory);
                } else {
                    composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, chipPolicy, composer);
                w0.j_2.private_(setLocalMap, chipLocalMap, composer);
                l0.ba_2.switch_(chipKey, composer, setCompositeKey, composer, applyReuse);
                w0.j_2.private_(setModifier, chipMaterialized, composer);
                // The formatted string is kept and only re-formatted when composer.break_(date)
                // reports a different date.
                boolean dateChanged = composer.break_(date);
                Object formatted = composer.g();
                if (dateChanged || formatted == empty) {
                    formatted = dateFormatter.format(date);
                    composer.C(formatted);
                }
                String dateText = (String) formatted;
                long onAccent = p8.l_2.const_;
                k0_2 chipStyle = p8.v_2.else_;
                k1.k_2 dateClickModifier = m.h_2.super_(null, onDateClick, false, modifier, 15);
                float chipPaddingVertical = 7;
                // Padding is 14, 7, 8, 7 around the date text. The text's own modifier carries
                // onDateClick, so the click target covers the text but not the icon.
                fb.l_2.new_(dateText, s.o_2.private_(dateClickModifier, 14, chipPaddingVertical, spacing,
                        chipPaddingVertical), onAccent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, chipStyle,
                        composer, 384, 12582912, 131064);
                // The clear icon has its own click modifier bound to onClearDate and is described
                // by the media_date_filter_clear string. Its padding values are 2, 7, 10, 7.
                u1_2.new_(q9.v_2.package_(), ju.o_2.d(R.string.media_date_filter_clear, composer),
                        o1_2.import_(s.o_2.private_(m.h_2.super_(null, onClearDate, false, modifier, 15), 2,
                        chipPaddingVertical, 10, chipPaddingVertical), 15),
                        onAccent, composer, 3072, 0);
                composer.public_(true);
                composer.public_(false);
            }
            composer.public_(true);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new e1.e_2(selectedTab, onSelectTab, date, onDateClick, onClearDate, changed);
        }
    }

    /**
     * Tab chip. When selected, the background is p8.l_2.transient_ with text p8.l_2.const_;
     * otherwise the background is p8.l_2.super_ with text p8.l_2.break_. Padding is 20 by 9 and
     * the whole chip is one click target.
     */
    public static final void FilterChip(String label, boolean selected, db.l_2 onClick, w0.i_2 composer,
            int changed) {
        composer.u(-1027093477);
        int dirty = changed | (composer.break_(label) ? 4 : 2) | (composer.catch_(selected) ? 32 : 16)
                | (composer.class_(onClick) ? 256 : 128);
        // 0x93 covers bit 0 and the low bit of the three slots. 146 = 128 + 16 + 2 means label,
        // selected and onClick all read as unchanged.
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            long textColor = selected ? p8.l_2.const_ : p8.l_2.break_;
            k0_2 style = k0_2.for_(p8.v_2.try_, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211);
            fb.l_2.new_(label,
                    s.o_2.finally_(m.h_2.super_(null, onClick, false,
                    m.h_2.this_(o1.ja_2.new_(k1.h_2.for_, a0.ly_2.for_), selected ? p8.l_2.transient_ : p8.l_2.super_,
                    r1.w_2.new_), 15), 20, 9), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                    composer, dirty & 0xe, 0, 131064);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new s8.i_2(label, selected, onClick, changed, 1);
        }
    }

    /**
     * Clickable text line in p8.l_2.for_, clipped to p8.o_2.new_ and padded 10 by 8. Unlike the
     * functions above, it compares text only when the caller left that slot at 0, and does the
     * same for onClick, so bits the caller forwards are used as given.
     */
    public static final void GroupHeader(String text, db.l_2 onClick, w0.i_2 composer, int changed) {
        composer.u(-176643017);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.break_(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.class_(onClick) ? 32 : 16;
        }
        // 0x13 keeps bit 0 and the low bits of the two slots. 18 = 16 + 2 means both read as
        // unchanged.
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            long textColor = p8.l_2.for_;
            k0_2 style = k0_2.for_(p8.v_2.try_, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211);
            fb.l_2.new_(text,
                    s.o_2.finally_(m.h_2.super_(null, onClick, false, o1.ja_2.new_(k1.h_2.for_, p8.o_2.new_), 15), 10,
                    8),
                    textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, dirty & 0xe | 0x180, 0,
                    131064);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new t8.j_2(text, onClick, changed, 2);
        }
    }

    /**
     * Date picker dialog seeded from current. It builds picker state keyed on the initial millis,
     * year range, display mode and device locale. It then hands that state, a height cap and both
     * callbacks to FilterDialogContent inside the e8.i1_2 dialog.
     */
    public static final void MediaDatePicker(LocalDate current, db.d_2 onDateSelected, db.l_2 onDismiss,
            w0.i_2 composer, int changed) {
        composer.u(945108335);
        int dirty = changed | (composer.class_(current) ? 4 : 2);
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            ChronoZonedDateTime startOfDay;
            Instant instant;
            Long initialMillis;
            // Taking midnight at UTC makes the value epochDay × 86,400,000 exactly, a whole number
            // of days for that calendar date. A null current leaves initialMillis null.
            if (current != null && (startOfDay = current.atStartOfDay(ZoneOffset.UTC)) != null
                    && (instant = startOfDay.toInstant()) != null) {
                initialMillis = instant.toEpochMilli();
            } else {
                initialMillis = null;
            }
            float defaultDimension = i1_2.for_;
            jb.ja_2 yearRange = b0_2.for_;
            a0_2 displayMode = b0_2.new_;
            composer.t(2088426481);
            w0.w_2 localConfiguration = j0_2.for_;
            // The first locale of the current configuration is used both in the saver and as a key
            // for rebuilding the state initializer.
            Locale locale = ((Configuration) composer.final_(localConfiguration)).getLocales().get(0);
            composer.public_(false);
            Object[] inputs = new Object[0];
            k0.b saver = h1.d_2.new_(new com.seldetec.drtview.mavlink.link.signing.SwitchLambda(28),
                    new m.i0_2(20, displayMode, locale));
            // initialMillis is compared twice because it is passed twice to r8.a0_2.
            // composer.goto_(0) compares a constant.
            boolean stateChanged = composer.break_(initialMillis) | composer.break_(initialMillis)
                    | composer.class_(yearRange) | composer.goto_(0) | composer.break_(displayMode)
                    | composer.class_(locale);
            Object initializerValue = composer.g();
            if (stateChanged || initializerValue == w0.d_2.for_) {
                r8.a0_2 initializer = new r8.a0_2(initialMillis, initialMillis, yearRange, displayMode, locale, 2);
                composer.C(initializer);
                initializerValue = initializer;
            }
            t0.j1_2 pickerState = (t0.j1_2) h1.d_2.else_(inputs, saver, (db.l_2) initializerValue, composer, 0);
            // This setValue runs on every pass, not only when the state is created, so the state's
            // case_ is set back to displayMode each time.
            pickerState.case_.setValue(displayMode);
            composer.t(2011020887);
            // The cap is 94 % of the screen height in dp before conversion through .t. For
            // example, 800 dp becomes 752 first.
            float maxHeight = ((g3.v_2) composer.final_(f1_2.break_))
                    .t(((Configuration) composer.final_(localConfiguration)).screenHeightDp * 0.94F);
            composer.public_(false);
            // Selection and dismissal are handled inside FilterDialogContent, which receives both
            // onDismiss and onDateSelected along with the height cap and picker state.
            e8.i1_2.for_(onDismiss, true,
                    e1.g_2.try_(-855073712, new FilterDialogContent(maxHeight, pickerState, onDismiss, onDateSelected), composer),
                    composer, 438, 0);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new b0.h0_2(current, onDateSelected, onDismiss, changed, 12);
        }
    }

    /**
     * Card showing where recordings are saved and how much storage is free. Below that it shows a
     * change-path action, plus a use-default action when a custom path is set. The storage summary
     * reloads with reloadKey, and the display name is resolved from savePath and cached until
     * savePath changes.
     */
    public static final void SaveLocationCard(String savePath, int reloadKey, db.l_2 onChangePath,
            db.l_2 onUseDefault, w0.i_2 composer, int changed) {
        composer.u(1509407782);
        int dirty = changed | (composer.break_(savePath) ? 4 : 2) | (composer.goto_(reloadKey) ? 32 : 16)
                | (composer.class_(onChangePath) ? 256 : 128) | (composer.class_(onUseDefault) ? 2048 : 1024);
        // 0x493 covers bit 0 and the low bits of four slots. 1170 = 1024 + 128 + 16 + 2 means
        // savePath, reloadKey, onChangePath and onUseDefault all read as unchanged.
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            Context context = (Context) composer.final_(j0_2.new_);
            Integer reloadKeyBoxed = reloadKey;
            boolean contextChanged = composer.class_(context);
            Object summaryLoader = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            String displayName = null;
            // The summary loader is rebuilt only on a new context. reloadKey is passed alongside
            // it on the next line, which is what ties this card to MediaScreen's reload counter.
            if (contextChanged || summaryLoader == empty) {
                summaryLoader = new c8.z_2(context, null, 22);
                composer.C(summaryLoader);
            }
            s2_2 storageState = w0.j_2.switch_(reloadKeyBoxed, (db.i_2) summaryLoader, composer);
            // 1 only when savePath's slot reads 4, which the dirty computation sets when
            // composer.break_(savePath) is true.
            int pathChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object cachedName = composer.g();
            if (pathChanged != 0 || cachedName == empty) {
                if (savePath != null) {
                    Object parsed;
                    try {
                        // Parse failures are wrapped in pa.a_2 and then treated as no URI, so a
                        // bad path falls through to the unavailable text rather than throwing.
                        parsed = Uri.parse(savePath);
                    } catch (Throwable e) {
                        parsed = new pa.a_2(e);
                    }
                    Uri uri = (Uri) (parsed instanceof pa.a_2 ? null : parsed);
                    if (uri != null) {
                        Object queried;
                        try {
                            j4.o_2 document = j4.l_2.try_(context, uri);
                            // The _display_name column is Android's OpenableColumns.DISPLAY_NAME.
                            // Any exception from the lookup or query is wrapped in pa.a_2 and
                            // treated as no name.
                            queried = y4.ly_2.implements_(document.for_, document.new_, "_display_name");
                        } catch (Throwable e) {
                            queried = new pa.a_2(e);
                        }
                        String queriedName = (String) (queried instanceof pa.a_2 ? null : queried);
                        if (queriedName == null) {
                            // Fallback when no name was found: the URI's last path segment goes
                            // through mb.f_2.P with '/' and then with ':'. A null segment leaves
                            // displayName null.
                            String lastPathSegment = uri.getLastPathSegment();
                            if (lastPathSegment != null) {
                                displayName = mb.f_2.P(mb.f_2.P(lastPathSegment, '/'), ':');
                            }
                        } else {
                            displayName = queriedName;
                        }
                    }
                }
                // A null result is stored too. A failed lookup therefore is not retried on every
                // pass, only when savePath changes.
                composer.C(displayName);
                cachedName = displayName;
            }
            String locationText = (String) cachedName;
            s2_2 granted = RecordingRootFolder.INSTANCE.getGranted();
            // The shown text is chosen in priority order. With no path and granted root access,
            // the root string is shown. With no path otherwise, the default string for the SDK
            // level is used. With a path, the resolved name is shown when it is non-null and
            // mb.f_2.z returns false. Anything else shows the unavailable string.
            if (savePath == null && (Boolean) granted.getValue()) {
                locationText = a5.ly_2.native_(composer, -1158041769, R.string.media_save_location_root, composer,
                        false);
            } else if (savePath == null) {
                composer.t(-1158038705);
                // API level 29 and above gets media_save_location_default; older levels get the
                // legacy variant.
                locationText = Build.VERSION.SDK_INT >= 29
                        ? a5.ly_2.native_(composer, -1539414520, R.string.media_save_location_default, composer, false)
                        : a5.ly_2.native_(composer, -1539325023, R.string.media_save_location_default_legacy, composer,
                        false);
                composer.public_(false);
            } else if (locationText != null && !mb.f_2.z(locationText)) {
                composer.t(-1158027856);
                composer.public_(false);
            } else {
                locationText = a5.ly_2.native_(composer, -1158030146, R.string.media_save_location_unavailable,
                        composer, false);
            }
            float horizontalMargin = 32;
            k1.h_2 modifier = k1.h_2.for_;
            // Margins are 32 at the sides and 12 on top, and the card is full width. It is clipped
            // to p8.o_2.try_, filled with p8.l_2.throw_, bordered by width 1 in p8.l_2.native_,
            // and padded 18, 10, 8, 10.
            k1.k_2 cardModifier = o1_2.goto_(s.o_2.abstract_(modifier, horizontalMargin, 12, horizontalMargin, 0.0F,
                    8), 1.0F);
            a0.e_2 shape = p8.o_2.try_;
            k1.k_2 clippedModifier = o1.ja_2.new_(cardModifier, shape);
            long cardColor = p8.l_2.throw_;
            h0_2 rectangleShape = r1.w_2.new_;
            k1.k_2 backgroundModifier = m.h_2.this_(clippedModifier, cardColor, rectangleShape);
            float borderWidth = 1;
            k1.k_2 borderedModifier = m.h_2.catch_(backgroundModifier, borderWidth, p8.l_2.native_, shape);
            float verticalPadding = 10;
            k1.k_2 paddedModifier = s.o_2.private_(borderedModifier, 18, verticalPadding, 8, verticalPadding);
            k1.a_2 centerVertically = k1.v_2.import_;
            k1_2 rowPolicy = j1_2.for_(s.ne.for_, centerVertically, composer, 48);
            int compositeKey = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(paddedModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            Integer compositeKeyBoxed = compositeKey;
            j2.ly_2 setCompositeKey = j2.ja_2.this_;
            w0.j_2.import_(composer, compositeKeyBoxed, setCompositeKey);
            j2.e_2 applyReuse = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyReuse);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            x1.ba_2 folderIcon = ju.o_2.class_;
            // Same build-once pattern as the other icons, cached in the static ju.o_2.class_. It
            // is drawn at size 20 in the secondary colour and followed by a 14-wide gap.
            if (folderIcon == null) {
                x1.ly_2 builder = new x1.ly_2("Outlined.FolderOpen", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = c0_2.for_;
                n0 fill = new n0(r1.n_2.new_);
                ac.o_2 path = new ac.o_2(2);
                path.while_(20.0F, 6.0F);
                path.final_(-8.0F);
                path.throw_(-2.0F, -2.0F);
                path.super_(4.0F, 4.0F);
                path.catch_(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                path.super_(2.0F, 18.0F);
                path.catch_(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.final_(16.0F);
                path.catch_(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.super_(22.0F, 8.0F);
                path.catch_(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                path.this_();
                path.while_(20.0F, 18.0F);
                path.super_(4.0F, 18.0F);
                path.super_(4.0F, 8.0F);
                path.final_(16.0F);
                path.return_(10.0F);
                path.this_();
                x1.ly_2.case_(builder, path.for_, fill);
                folderIcon = builder.else_();
                ju.o_2.class_ = folderIcon;
            }
            long secondaryColor = p8.l_2.break_;
            u1_2.new_(folderIcon, null, o1_2.import_(modifier, 20), secondaryColor, composer, 3504, 0);
            float gap = 14;
            s.o_2.this_(o1_2.static_(modifier, gap), composer);
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            // The text column is given weight 1 with fill true.
            w0_2 weightModifier = new w0_2(1.0F, true);
            s.v_2 verticalTop = s.ne.try_;
            s.q_2 columnPolicy = s.n_2.for_(verticalTop, k1.v_2.public_, composer, 0);
            int columnKey = Long.hashCode(composer.i);
            e1.d_2 columnLocalMap = composer.throw_();
            k1.k_2 columnMaterialized = k1.l_2.try_(weightModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
            w0.j_2.private_(setLocalMap, columnLocalMap, composer);
            l0.ba_2.switch_(columnKey, composer, setCompositeKey, composer, applyReuse);
            w0.j_2.private_(setModifier, columnMaterialized, composer);
            String label = ju.o_2.d(R.string.media_save_location_label, composer);
            long labelColor = p8.l_2.catch_;
            k0_2 captionStyle = p8.v_2.case_;
            fb.l_2.new_(label, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer,
                    384, 12582912, 131066);
            // The location text is drawn in p8.l_2.this_ with the derived body style. It comes
            // after the media_save_location_label caption in p8.l_2.catch_.
            fb.l_2.new_(locationText, null, p8.l_2.this_, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                    k0_2.for_(p8.v_2.try_, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer,
                    384, 24960, 110586);
            composer.public_(true);
            s.o_2.this_(o1_2.static_(modifier, 16), composer);
            StorageSummary summary = (StorageSummary) storageState.getValue();
            // The storage block is skipped entirely while the summary is null. Within it, internal
            // and removable are each optional, so either line may be missing.
            if (summary == null) {
                composer.t(-1695513170);
                composer.public_(false);
            } else {
                composer.t(-1695513169);
                s.q_2 storagePolicy = s.n_2.for_(verticalTop, k1.v_2.static_, composer, 48);
                int storageKey = Long.hashCode(composer.i);
                e1.d_2 storageLocalMap = composer.throw_();
                k1.k_2 storageMaterialized = k1.l_2.try_(modifier, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeFactory);
                } else {
                    composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, storagePolicy, composer);
                w0.j_2.private_(setLocalMap, storageLocalMap, composer);
                l0.ba_2.switch_(storageKey, composer, setCompositeKey, composer, applyReuse);
                w0.j_2.private_(setModifier, storageMaterialized, composer);
                StorageSpace internal = summary.getInternal();
                if (internal == null) {
                    composer.t(1531539711);
                    composer.public_(false);
                } else {
                    composer.t(1531539712);
                    fb.l_2.new_(ju.o_2.e(R.string.media_storage_internal,
                            new Object[]{String.format("%.1f",
                            Arrays.copyOf(new Object[]{Double.valueOf(internal.getFreeBytes() / 1E09)}, 1))},
                            composer), null,
                            secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 384,
                            12582912, 131066);
                    composer.public_(false);
                }
                StorageSpace removable = summary.getRemovable();
                if (removable == null) {
                    composer.t(1531866885);
                    composer.public_(false);
                } else {
                    composer.t(1531866886);
                    fb.l_2.new_(ju.o_2.e(R.string.media_storage_sd,
                            new Object[]{String.format("%.1f",
                            Arrays.copyOf(new Object[]{Double.valueOf(removable.getFreeBytes() / 1E09)}, 1))},
                            composer),
                            null, secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer,
                            384, 12582912, 131066);
                    composer.public_(false);
                }
                composer.public_(true);
                // After the storage lines come a 14 gap, a block borderWidth wide and 26 tall in
                // p8.l_2.protected_, and a gap of 4.
                s.o_2.this_(o1_2.static_(modifier, gap), composer);
                s.g_2.for_(m.h_2.this_(o1_2.break_(o1_2.static_(modifier, borderWidth), 26), p8.l_2.protected_,
                        rectangleShape), composer, 6);
                s.o_2.this_(o1_2.static_(modifier, 4), composer);
                composer.public_(false);
            }
            // dirty >> 3 & 0x70 moves onChangePath's 256/128 bits down to 32/16, GroupHeader's
            // onClick slot. Because those bits are then nonzero, GroupHeader takes them as given
            // instead of comparing again.
            GroupHeader(ju.o_2.d(R.string.settings_recording_change_path, composer), onChangePath, composer,
                    dirty >> 3 & 0x70);
            if (savePath != null) {
                composer.t(-1694361798);
                // Shown only for a custom path. dirty >> 6 moves onUseDefault's 2048/1024 bits
                // down to 32/16 in the same way.
                GroupHeader(ju.o_2.d(R.string.media_use_default_path, composer), onUseDefault, composer,
                        dirty >> 6 & 0x70);
                composer.public_(false);
            } else {
                composer.t(-1694202272);
                composer.public_(false);
            }
            composer.public_(true);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new w2_2(savePath, reloadKey, onChangePath, onUseDefault, changed);
        }
    }

    /**
     * Centered loading spinner or secondary-coloured text filling the available space. Bit 1 of
     * defaults means message was not supplied and bit 2 means loading was not supplied. Each
     * forces its slot as settled and replaces the value with null or false.
     */
    public static final void StatusMessage(String message, boolean loading, w0.i_2 composer, int changed,
            int defaults) {
        composer.u(1859663804);
        int messageDefault = defaults & 1;
        int dirty;
        String text;
        // For example, MediaScreen's (null, true, 48, 1) sets the message default and fills
        // loading's slot through 48, so it shows the spinner. (text, false, 0, 2) sets the loading
        // default, so loading is false and only the text shows.
        if (messageDefault != 0) {
            dirty = changed | 6;
            text = message;
        } else {
            text = message;
            dirty = changed | (composer.break_(message) ? 4 : 2);
        }
        int loadingDefault = defaults & 2;
        if (loadingDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.catch_(loading) ? 32 : 16;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            if (messageDefault != 0) {
                text = null;
            }
            if (loadingDefault != 0) {
                loading = false;
            }
            s.w_2 fillMaxSize = o1_2.try_;
            l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
            int compositeKey = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(fillMaxSize, composer);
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
            // A spinner wins over text. With loading false and no text, the box stays empty.
            if (loading) {
                composer.t(-501521151);
                l3_2.for_(null, p8.l_2.for_, 0.0F, 0L, 0, 0.0F, composer, 48, 61);
                composer.public_(false);
            } else if (text != null) {
                composer.t(-501420184);
                fb.l_2.new_(text, null, p8.l_2.catch_, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, p8.v_2.try_,
                        composer, dirty & 0xe | 0x180, 12582912, 131066);
                composer.public_(false);
            } else {
                composer.t(-501262580);
                composer.public_(false);
            }
            composer.public_(true);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new fantastic.e_2(text, changed, defaults, loading);
        }
    }

    /**
     * Grid of dated sections. Entries are grouped by the local day of their modified time in the
     * system zone, with each item wrapped as IndexedMediaEntry. The sections, selection state and
     * callbacks are handed to f0_2 as the grid content. Grouping reruns only when entries compares
     * as changed.
     */
    public static final void MediaGroupedList(List entries, boolean selectionMode, Set selectedUris,
            db.d_2 onToggleSelection, db.d_2 onOpenEntry, w0.i_2 composer, int changed) {
        composer.u(1126795809);
        int dirty = changed | (composer.class_(entries) ? 4 : 2) | (composer.catch_(selectionMode) ? 32 : 16)
                | (composer.class_(selectedUris) ? 256 : 128) | (composer.class_(onToggleSelection) ? 2048 : 1024)
                | (composer.class_(onOpenEntry) ? 16384 : 8192);
        if (composer.j(dirty & 1, (dirty & 0x2493) != 9362)) {
            boolean entriesChanged = composer.break_(entries);
            Object sections = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (entriesChanged || sections == empty) {
                // The LinkedHashMap keeps the order in which each day is first seen, and entries
                // from the same day always merge. For example, A (day 1), B (day 2), C (day 1)
                // give sections day 1 [A, C] and day 2 [B], whatever the sort order of the input.
                LinkedHashMap byDate = new LinkedHashMap<>();
                lb.h_2 indexed = new lb.h_2(entries.iterator());
                while (indexed.this_.hasNext()) {
                    Object item = indexed.next();
                    // Each wrapped item's new_ holds the MediaEntry. The conversion matches the
                    // date filter in MediaScreen, so an entry lands in the same day for grouping
                    // and for filtering.
                    LocalDate date = Instant.ofEpochMilli(((MediaEntry) ((qa.r_2) item).new_).getModifiedAtMillis())
                            .atZone(ZoneId.systemDefault()).toLocalDate();
                    Object group = byDate.get(date);
                    if (group == null) {
                        group = new ArrayList<>();
                        byDate.put(date, group);
                    }
                    ((List) group).add(item);
                }
                ArrayList sectionList = new ArrayList<>(byDate.size());
                sections = sectionList;
                for (Map.Entry dateGroup : (Set<Map.Entry>) byDate.entrySet()) {
                    LocalDate key = (LocalDate) dateGroup.getKey();
                    Iterable group = (List) dateGroup.getValue();
                    String title = dateFormatter.format(key);
                    ArrayList items = new ArrayList<>(qa.g_2.m(group, 10));
                    for (qa.r_2 indexedValue : (Iterable<qa.r_2>) group) {
                        // The item's for_ value is carried into IndexedMediaEntry next to the
                        // entry, so it survives the regrouping.
                        items.add(new IndexedMediaEntry(indexedValue.for_, (MediaEntry) indexedValue.new_));
                    }
                    sectionList.add(new MediaSection(title, items));
                }
                composer.C(sections);
            }
            List groupedSections = (List) sections;
            v.l_2 columns = new v.l_2(MediaComposablesKt.gridCellMinSize);
            s.w_2 fillMaxSize = o1_2.try_;
            float horizontalPadding = 32;
            s.f1_2 contentPadding = s.o_2.goto_(horizontalPadding, 0.0F, horizontalPadding, 24, 2);
            float spacing = 10;
            s.ba_2 rowSpacing = s.ne.break_(spacing);
            s.ba_2 columnSpacing = s.ne.break_(spacing);
            // The content object is rebuilt when the selectionMode, onToggleSelection or
            // onOpenEntry slots read changed (32, 2048, 16384), or when the composer reports
            // groupedSections or selectedUris as changed.
            boolean contentChanged = (dirty & 0x70) == 32 | composer.class_(groupedSections)
                    | composer.class_(selectedUris) | (dirty & 0x1c00) == 2048 | (dirty & 0xe000) == 16384;
            Object content = composer.g();
            if (contentChanged || content == empty) {
                f0_2 gridContent = new f0_2(groupedSections, selectionMode, selectedUris, onToggleSelection,
                        onOpenEntry);
                composer.C(gridContent);
                content = gridContent;
            }
            // Column cells use gridCellMinSize. Content padding is 32, 0, 32, 24, and spacing is
            // 10 both between rows and between columns.
            r9.l_2.new_(columns, fillMaxSize, null, contentPadding, columnSpacing, rowSpacing, null, false, null,
                    (db.d_2) content, composer, 1772592, 916);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new f5_2(entries, selectionMode, selectedUris, onToggleSelection, onOpenEntry,
                    changed);
        }
    }

    /**
     * Top-level media screen. changed is the first parameter here and no dirty bits are computed,
     * so only the caller's mask decides the check. All state holders are created once, from left
     * to right, on the first pass, and only the derived values below are rebuilt when their inputs
     * change.
     */
    public static final void MediaScreen(int changed, db.l_2 onBack, db.i_2 showMessage, w0.i_2 composer) {
        composer.u(-996099897);
        if (composer.j(changed & 1, (changed & 0x13) != 18)) {
            Context context = (Context) composer.final_(j0_2.new_);
            Object scopeValue = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // The coroutine scope is created once and reused for the life of this slot. Both
            // delete paths receive it.
            if (scopeValue == empty) {
                scopeValue = w0.e0_2.catch_(composer);
                composer.C(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            s2_2 recordingSavePath = (s2_2) SettingsStore.INSTANCE.getRecordingSavePath();
            Object[] tabInputs = new Object[0];
            Object tabInitializer = composer.g();
            if (tabInitializer == empty) {
                tabInitializer = new StateInitLambda(1);
                composer.C(tabInitializer);
            }
            // The tab starts from StateInitLambda(1) and, like the overlay flag below, goes
            // through h1.d_2.try_ with no inputs. The other holders are plain values checked only
            // against the sentinel.
            t0_2 selectedTab = (t0_2) h1.d_2.try_(tabInputs, (db.l_2) tabInitializer, composer, 48);
            Object reloadKeyValue = composer.g();
            // reloadKey, deletedCount and failedCount come from w0.j_2.return_. handleDeleteResult
            // reads them with break_ and writes them with catch_.
            if (reloadKeyValue == empty) {
                reloadKeyValue = w0.j_2.return_();
                composer.C(reloadKeyValue);
            }
            t0_2 reloadKey = (t0_2) reloadKeyValue;
            Object filterDateValue = composer.g();
            if (filterDateValue == empty) {
                filterDateValue = w0.j_2.static_(null);
                composer.C(filterDateValue);
            }
            v0_2 filterDate = (v0_2) filterDateValue;
            Object datePickerValue = composer.g();
            if (datePickerValue == empty) {
                datePickerValue = w0.j_2.static_(Boolean.FALSE);
                composer.C(datePickerValue);
            }
            v0_2 datePickerVisible = (v0_2) datePickerValue;
            Object selectedUrisValue = composer.g();
            if (selectedUrisValue == empty) {
                // The selection starts as the set value qa.q_2.goto_, and pendingUris as the list
                // value qa.n_2.goto_. handleDeleteResult writes those same two values back when a
                // deletion finishes.
                selectedUrisValue = w0.j_2.static_(qa.q_2.goto_);
                composer.C(selectedUrisValue);
            }
            v0_2 selectedUris = (v0_2) selectedUrisValue;
            Object selectionModeValue = composer.g();
            if (selectionModeValue == empty) {
                selectionModeValue = w0.j_2.static_(Boolean.FALSE);
                composer.C(selectionModeValue);
            }
            v0_2 selectionMode = (v0_2) selectionModeValue;
            Object viewerIndexValue = composer.g();
            if (viewerIndexValue == empty) {
                viewerIndexValue = w0.j_2.static_(null);
                composer.C(viewerIndexValue);
            }
            v0_2 viewerIndex = (v0_2) viewerIndexValue;
            Object[] overlayInputs = new Object[0];
            Object overlayInitializer = composer.g();
            if (overlayInitializer == empty) {
                overlayInitializer = new StateInitLambda(0);
                composer.C(overlayInitializer);
            }
            v0_2 viewerOverlayVisible = (v0_2) h1.d_2.try_(overlayInputs, (db.l_2) overlayInitializer, composer, 48);
            Object pendingDeletionValue = composer.g();
            if (pendingDeletionValue == empty) {
                pendingDeletionValue = w0.j_2.static_(null);
                composer.C(pendingDeletionValue);
            }
            v0_2 pendingDeletion = (v0_2) pendingDeletionValue;
            Object pendingUrisValue = composer.g();
            Iterable emptyList = qa.n_2.goto_;
            if (pendingUrisValue == empty) {
                pendingUrisValue = w0.j_2.static_(emptyList);
                composer.C(pendingUrisValue);
            }
            v0_2 pendingUris = (v0_2) pendingUrisValue;
            Object deletedCountValue = composer.g();
            if (deletedCountValue == empty) {
                deletedCountValue = w0.j_2.return_();
                composer.C(deletedCountValue);
            }
            t0_2 deletedCount = (t0_2) deletedCountValue;
            Object failedCountValue = composer.g();
            if (failedCountValue == empty) {
                failedCountValue = w0.j_2.return_();
                composer.C(failedCountValue);
            }
            t0_2 failedCount = (t0_2) failedCountValue;
            Object pendingSenderValue = composer.g();
            if (pendingSenderValue == empty) {
                pendingSenderValue = w0.j_2.static_(null);
                composer.C(pendingSenderValue);
            }
            v0_2 pendingSender = (v0_2) pendingSenderValue;
            d1_2 selectedTabState = (d1_2) selectedTab;
            Integer tab = selectedTabState.break_();
            String savePath = (String) recordingSavePath.getValue();
            d1_2 reloadKeyState = (d1_2) reloadKey;
            Integer reload = reloadKeyState.break_();
            // The loader is rebuilt when the tab holder, context or save-path state compares as
            // changed.
            boolean loaderChanged = composer.break_(selectedTab) | composer.class_(context)
                    | composer.break_(recordingSavePath);
            Object loaderValue = composer.g();
            if (loaderChanged || loaderValue == empty) {
                loaderValue = new MediaLoadTask(context, selectedTab, recordingSavePath, null);
                composer.C(loaderValue);
            }
            db.i_2 loader = (db.i_2) loaderValue;
            // MediaLoading.INSTANCE is the first argument, and tab, savePath and reload are passed
            // as separate values. reload is the counter that handleDeleteResult increments after a
            // finished deletion.
            s2_2 loadState = w0.j_2.throws_(MediaLoading.INSTANCE, tab, savePath, reload, loader, composer, 6);
            MediaLoadState currentState = (MediaLoadState) loadState.getValue();
            MediaLoaded loaded;
            // Every state other than MediaLoaded yields the empty list, so the filter and
            // emptiness checks below always have a list to work on.
            if (currentState instanceof MediaLoaded) {
                loaded = (MediaLoaded) currentState;
            } else {
                loaded = null;
            }
            Iterable entries;
            if (loaded != null) {
                entries = loaded.entries;
            } else {
                entries = null;
            }
            if (entries == null) {
                entries = emptyList;
            }
            LocalDate filter = (LocalDate) filterDate.getValue();
            boolean entriesChanged = composer.break_(entries);
            // Filtering reruns when either the filter date or the entries list compares as
            // changed.
            boolean filterChanged = composer.break_(filter) | entriesChanged;
            Object filteredValue = composer.g();
            if (filterChanged || filteredValue == empty) {
                LocalDate selectedDate = (LocalDate) filterDate.getValue();
                // A null date passes the entries through unchanged. Otherwise only entries whose
                // modified time falls on that local day in the system zone are kept.
                if (selectedDate != null) {
                    ArrayList matching = new ArrayList<>();
                    for (Object candidate : entries) {
                        LocalDate date = Instant.ofEpochMilli(((MediaEntry) candidate).getModifiedAtMillis())
                                .atZone(ZoneId.systemDefault()).toLocalDate();
                        if (date.equals(selectedDate)) {
                            matching.add(candidate);
                        }
                    }
                    entries = matching;
                }
                composer.C(entries);
                filteredValue = entries;
            }
            List visibleEntries = (List) filteredValue;
            Integer tabKey = selectedTabState.break_();
            LocalDate filterKey = (LocalDate) filterDate.getValue();
            Object resetValue = composer.g();
            // The reset action built from selectedUris, selectionMode and viewerIndex goes to
            // w0.e0_2.else_ with the current tab and filter date as its other two arguments.
            if (resetValue == empty) {
                resetValue = new r8.u_2(selectedUris, selectionMode, viewerIndex, null, 1);
                composer.C(resetValue);
            }
            w0.e0_2.else_(tabKey, filterKey, (db.i_2) resetValue, composer);
            Object backValue = composer.g();
            if (backValue == empty) {
                // The back handler is built once with onBack and the viewer, selection-mode and
                // selection holders. It is passed to j9.l_2.for_ with false as its first argument.
                k.f0_2 backHandler = new k.f0_2(onBack, viewerIndex, selectionMode, selectedUris, 3);
                composer.C(backHandler);
                backValue = backHandler;
            }
            j9.l_2.for_(false, (db.l_2) backValue, composer, 0, 1);
            ov.l_2 folderContract = new ov.l_2(false);
            boolean folderContextChanged = composer.class_(context);
            Object folderResultValue = composer.g();
            // The folder result handler is rebuilt when the context changes. It is given
            // showMessage and context, and is wired to the launcher that onChangePath opens
            // further down.
            if (folderContextChanged || folderResultValue == empty) {
                folderResultValue = new u0.a0_2(3, showMessage, context);
                composer.C(folderResultValue);
            }
            fantastic.b folderLauncher = fb.l_2.extends_(folderContract, (db.d_2) folderResultValue, composer);
            ov.l_2 deleteContract = new ov.l_2(6);
            boolean deleteHandlerChanged = composer.class_(scope) | composer.class_(context);
            Object deleteResultValue = composer.g();
            // DeleteConsentHandler receives the scope, pendingUris, pendingSender and the exact
            // set of holders that handleDeleteResult takes. It is rebuilt when scope or context
            // changes.
            if (deleteHandlerChanged || deleteResultValue == empty) {
                DeleteConsentHandler handler = new DeleteConsentHandler(scope, pendingUris, pendingSender, context,
                        showMessage, deletedCount, failedCount, selectedUris, selectionMode, viewerIndex, reloadKey);
                composer.C(handler);
                deleteResultValue = handler;
            }
            fantastic.b deleteLauncher = fb.l_2.extends_(deleteContract, (db.d_2) deleteResultValue, composer);
            // The current consent request from pendingSender is the key of the effect below. The
            // effect itself holds pendingSender and deleteLauncher and is rebuilt when the
            // launcher changes.
            al.ne senderRequest = (al.ne) pendingSender.getValue();
            boolean launcherChanged = composer.class_(deleteLauncher);
            Object launchEffectValue = composer.g();
            if (launcherChanged || launchEffectValue == empty) {
                launchEffectValue = new androidx.lifecycle.j_2(pendingSender, deleteLauncher, null, 12);
                composer.C(launchEffectValue);
            }
            w0.e0_2.case_((db.i_2) launchEffectValue, senderRequest, composer);
            s.w_2 fillMaxSize = o1_2.try_;
            k1.k_2 screenModifier = g2_2.else_(m.h_2.this_(fillMaxSize, r1.w_2.case_(4279308561L), r1.w_2.new_));
            k1.b topStart = k1.v_2.goto_;
            l0_2 boxPolicy = s.g_2.case_(topStart, false);
            int compositeKey = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(screenModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            Integer compositeKeyBoxed = compositeKey;
            j2.ly_2 setCompositeKey = j2.ja_2.this_;
            w0.j_2.import_(composer, compositeKeyBoxed, setCompositeKey);
            j2.e_2 applyReuse = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyReuse);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int columnKey = Long.hashCode(composer.i);
            e1.d_2 columnLocalMap = composer.throw_();
            k1.k_2 columnMaterialized = k1.l_2.try_(fillMaxSize, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
            w0.j_2.private_(setLocalMap, columnLocalMap, composer);
            l0.ba_2.switch_(columnKey, composer, setCompositeKey, composer, applyReuse);
            w0.j_2.private_(setModifier, columnMaterialized, composer);
            // Top bar titled with home_media_entry and bound to onBack, placed first in the column
            // above the save card.
            t8.g_2.super_(ju.o_2.d(R.string.home_media_entry, composer), onBack, composer, 48);
            String currentSavePath = (String) recordingSavePath.getValue();
            int currentReloadKey = reloadKeyState.break_();
            boolean folderLauncherChanged = composer.class_(folderLauncher);
            Object changePathValue = composer.g();
            if (folderLauncherChanged || changePathValue == empty) {
                changePathValue = new LauncherLaunchLambda(folderLauncher, 0);
                composer.C(changePathValue);
            }
            db.l_2 onChangePath = (db.l_2) changePathValue;
            boolean useDefaultContextChanged = composer.class_(context);
            Object useDefaultValue = composer.g();
            if (useDefaultContextChanged || useDefaultValue == empty) {
                useDefaultValue = new t8.b0_2(6, showMessage, context);
                composer.C(useDefaultValue);
            }
            // changed 0 leaves every slot empty, so SaveLocationCard compares all four arguments
            // itself.
            SaveLocationCard(currentSavePath, currentReloadKey, onChangePath, (db.l_2) useDefaultValue, composer, 0);
            float sectionSpacing = 12;
            k1.h_2 modifier = k1.h_2.for_;
            s.o_2.this_(o1_2.break_(modifier, sectionSpacing), composer);
            // Selection mode replaces the filter bar with showSelectionActions. Both branches are
            // followed by the same 12 spacing.
            if ((Boolean) selectionMode.getValue()) {
                composer.t(1511328420);
                int selectedCount = ((Set) selectedUris.getValue()).size();
                boolean visibleChanged = composer.class_(visibleEntries);
                Object deleteSelectedValue = composer.g();
                if (visibleChanged || deleteSelectedValue == empty) {
                    // The delete-selected action holds visibleEntries, selectedUris and
                    // pendingDeletion. It is rebuilt only when visibleEntries changes, because the
                    // holders themselves never change.
                    deleteSelectedValue = new d0_2(visibleEntries, selectedUris, pendingDeletion, 8);
                    composer.C(deleteSelectedValue);
                }
                db.l_2 onDeleteSelected = (db.l_2) deleteSelectedValue;
                Object cancelSelectionValue = composer.g();
                if (cancelSelectionValue == empty) {
                    cancelSelectionValue = new e8.w_2(7, selectionMode, selectedUris);
                    composer.C(cancelSelectionValue);
                }
                showSelectionActions(selectedCount, onDeleteSelected, (db.l_2) cancelSelectionValue, composer, 384);
                composer.public_(false);
            } else {
                composer.t(1511731048);
                int tabIndex = selectedTabState.break_();
                boolean tabChanged = composer.break_(selectedTab);
                Object selectTabValue = composer.g();
                if (tabChanged || selectTabValue == empty) {
                    selectTabValue = new t8.k_2(selectedTab, 1);
                    composer.C(selectTabValue);
                }
                db.d_2 onSelectTab = (db.d_2) selectTabValue;
                LocalDate shownDate = (LocalDate) filterDate.getValue();
                Object openPickerValue = composer.g();
                if (openPickerValue == empty) {
                    openPickerValue = new t8.t0_2(datePickerVisible, 22);
                    composer.C(openPickerValue);
                }
                db.l_2 onDateClick = (db.l_2) openPickerValue;
                Object clearDateValue = composer.g();
                if (clearDateValue == empty) {
                    clearDateValue = new t8.t0_2(filterDate, 23);
                    composer.C(clearDateValue);
                }
                db.l_2 onClearDate = (db.l_2) clearDateValue;
                MediaFilterBar(tabIndex, onSelectTab, shownDate, onDateClick, onClearDate, composer, 27648);
                composer.public_(false);
            }
            s.o_2.this_(o1_2.break_(modifier, sectionSpacing), composer);
            // Content area: a box filling the rest of the column that shows one of the states
            // below.
            l0_2 contentPolicy = s.g_2.case_(topStart, false);
            int contentKey = Long.hashCode(composer.i);
            e1.d_2 contentLocalMap = composer.throw_();
            k1.k_2 contentMaterialized = k1.l_2.try_(fillMaxSize, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, contentPolicy, composer);
            w0.j_2.private_(setLocalMap, contentLocalMap, composer);
            l0.ba_2.switch_(contentKey, composer, setCompositeKey, composer, applyReuse);
            w0.j_2.private_(setModifier, contentMaterialized, composer);
            // Branch order matters. Loading comes first, then permission, then an unavailable
            // folder. An empty filtered list with a date set shows media_date_empty before the
            // general empty check. Otherwise tab 0 shows media_empty and other tabs show
            // media_all_empty.
            if ((MediaLoadState) loadState.getValue() instanceof MediaLoading) {
                composer.t(1108205410);
                StatusMessage(null, true, composer, 48, 1);
                composer.public_(false);
            } else if ((MediaLoadState) loadState.getValue() instanceof MediaPermissionRequired) {
                composer.t(1108209330);
                Object retryValue = composer.g();
                if (retryValue == empty) {
                    // The retry callback is built once from reloadKey and handed to
                    // PermissionRationale as its permission result handler.
                    retryValue = new q0(6, reloadKey);
                    composer.C(retryValue);
                }
                PermissionRationale((db.l_2) retryValue, composer, 6);
                composer.public_(false);
            } else {
                if ((MediaLoadState) loadState.getValue() instanceof MediaFolderUnavailable) {
                    composer.t(1108213644);
                    StatusMessage(ju.o_2.d(R.string.media_folder_unavailable, composer), false, composer, 0, 2);
                    composer.public_(false);
                } else if (visibleEntries.isEmpty() && (LocalDate) filterDate.getValue() != null) {
                    composer.t(1108218692);
                    StatusMessage(ju.o_2.d(R.string.media_date_empty, composer), false, composer, 0, 2);
                    composer.public_(false);
                } else if (visibleEntries.isEmpty()) {
                    composer.t(1108222233);
                    StatusMessage(selectedTabState.break_() == 0
                            ? a5.ly_2.native_(composer, -4795327, R.string.media_empty, composer, false)
                            : a5.ly_2.native_(composer, -4697987, R.string.media_all_empty, composer, false), false,
                            composer, 0, 2);
                    composer.public_(false);
                } else {
                    composer.t(1108232533);
                    boolean inSelection = (Boolean) selectionMode.getValue();
                    Set selection = (Set) selectedUris.getValue();
                    // Both grid callbacks depend on visibleEntries plus stable holders, so a new
                    // filtered list is what rebuilds them.
                    boolean toggleChanged = composer.class_(visibleEntries);
                    Object toggleValue = composer.g();
                    if (toggleChanged || toggleValue == empty) {
                        toggleValue = new b0.l0_2(visibleEntries, selectionMode, selectedUris, viewerIndex, 9);
                        composer.C(toggleValue);
                    }
                    db.d_2 onToggleSelection = (db.d_2) toggleValue;
                    boolean openChanged = composer.class_(visibleEntries);
                    Object openValue = composer.g();
                    if (openChanged || openValue == empty) {
                        openValue = new b0.j_2((Object) visibleEntries, (Object) selectionMode, (Object) selectedUris,
                                18);
                        composer.C(openValue);
                    }
                    MediaGroupedList(visibleEntries, inSelection, selection, onToggleSelection, (db.d_2) openValue,
                            composer, 0);
                    composer.public_(false);
                }
            }
            composer.public_(true);
            composer.public_(true);
            // A non-null viewerIndex opens the viewer over visibleEntries at that index. Its
            // callbacks change the index, request deletion through pendingDeletion, close by
            // writing viewerIndex, and toggle the overlay flag.
            Number openedIndex = (Integer) viewerIndex.getValue();
            if (openedIndex == null) {
                composer.t(1483438535);
                composer.public_(false);
            } else {
                composer.t(1483438536);
                int index = openedIndex.intValue();
                Object indexChangeValue = composer.g();
                if (indexChangeValue == empty) {
                    indexChangeValue = new t0.s_2(viewerIndex, 4);
                    composer.C(indexChangeValue);
                }
                db.d_2 onIndexChange = (db.d_2) indexChangeValue;
                Object requestDeleteValue = composer.g();
                if (requestDeleteValue == empty) {
                    requestDeleteValue = new t0.s_2(pendingDeletion, 5);
                    composer.C(requestDeleteValue);
                }
                db.d_2 onRequestDelete = (db.d_2) requestDeleteValue;
                Object closeValue = composer.g();
                if (closeValue == empty) {
                    closeValue = new t8.t0_2(viewerIndex, 18);
                    composer.C(closeValue);
                }
                db.l_2 onClose = (db.l_2) closeValue;
                boolean overlayVisible = (Boolean) viewerOverlayVisible.getValue();
                boolean overlayChanged = composer.break_(viewerOverlayVisible);
                Object toggleOverlayValue = composer.g();
                if (overlayChanged || toggleOverlayValue == empty) {
                    toggleOverlayValue = new t8.t0_2(viewerOverlayVisible, 19);
                    composer.C(toggleOverlayValue);
                }
                MediaViewerKt.MediaViewerPage(visibleEntries, index, onIndexChange, onRequestDelete, onClose,
                        overlayVisible, (db.l_2) toggleOverlayValue, composer, 28032);
                composer.public_(false);
            }
            // The picker shows while datePickerVisible is true. It is built once from filterDate
            // and datePickerVisible and seeded with the current filter date.
            if ((Boolean) datePickerVisible.getValue()) {
                composer.t(1483869994);
                LocalDate pickerDate = (LocalDate) filterDate.getValue();
                Object selectDateValue = composer.g();
                if (selectDateValue == empty) {
                    selectDateValue = new g0_2(4, filterDate, datePickerVisible);
                    composer.C(selectDateValue);
                }
                db.d_2 onDateSelected = (db.d_2) selectDateValue;
                Object dismissPickerValue = composer.g();
                if (dismissPickerValue == empty) {
                    dismissPickerValue = new t8.t0_2(datePickerVisible, 20);
                    composer.C(dismissPickerValue);
                }
                MediaDatePicker(pickerDate, onDateSelected, (db.l_2) dismissPickerValue, composer, 432);
                composer.public_(false);
            } else {
                composer.t(1484138113);
                composer.public_(false);
            }
            // A non-null pendingDeletion list opens the confirm dialog, with the message formatted
            // from the list size. Dismissing goes through t8.t0_2 on pendingDeletion.
            List toDelete = (List) pendingDeletion.getValue();
            if (toDelete == null) {
                composer.t(1484191215);
                composer.public_(false);
            } else {
                composer.t(1484191216);
                String title = ju.o_2.d(R.string.media_delete_confirm_title, composer);
                String message = ju.o_2.e(R.string.media_delete_confirm_message, new Object[]{toDelete.size()},
                        composer);
                String confirmText = ju.o_2.d(R.string.media_delete, composer);
                String dismissText = ju.o_2.d(R.string.common_cancel, composer);
                Object dismissDeleteValue = composer.g();
                if (dismissDeleteValue == empty) {
                    dismissDeleteValue = new t8.t0_2(pendingDeletion, 21);
                    composer.C(dismissDeleteValue);
                }
                db.l_2 onDismissDelete = (db.l_2) dismissDeleteValue;
                // The confirm action is rebuilt when the list, scope or context changes. It
                // receives every holder handleDeleteResult needs plus the list, scope and
                // pendingDeletion.
                boolean confirmChanged = composer.class_(toDelete) | composer.class_(scope) | composer.class_(context);
                Object confirmValue = composer.g();
                if (confirmChanged || confirmValue == empty) {
                    DeleteConfirmAction action = new DeleteConfirmAction(toDelete, scope, pendingDeletion, context,
                            showMessage, deletedCount, failedCount, pendingUris, pendingSender, selectedUris,
                            selectionMode, viewerIndex, reloadKey);
                    composer.C(action);
                    confirmValue = action;
                }
                e8.a0_2.class_(onDismissDelete, title, message, confirmText, (db.l_2) confirmValue, dismissText, null,
                        true, false, false, true, null, false, composer, 12582918, 6, 6976);
                composer.public_(false);
            }
            composer.public_(true);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new ca.p_2(onBack, showMessage, changed, 21);
        }
    }

    /**
     * Explains why media access is needed and offers a button. The button fires the launcher built
     * from the ov.l_2(3) contract, and the launcher's result goes to u0.a0_2 with context and
     * onPermissionResult.
     */
    public static final void PermissionRationale(db.l_2 onPermissionResult, w0.i_2 composer, int changed) {
        composer.u(-229886948);
        // Only bit 0 and the low bit of one slot are checked: 3 keeps bits 0 and 1, and 2 means
        // onPermissionResult read as unchanged.
        if (composer.j(changed & 1, (changed & 3) != 2)) {
            Context context = (Context) composer.final_(j0_2.new_);
            ov.l_2 permissionContract = new ov.l_2(3);
            boolean contextChanged = composer.class_(context);
            Object resultValue = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (contextChanged || resultValue == empty) {
                resultValue = new u0.a0_2(4, context, onPermissionResult);
                composer.C(resultValue);
            }
            fantastic.b permissionLauncher = fb.l_2.extends_(permissionContract, (db.d_2) resultValue, composer);
            // The column is padded 48 at the sides. The rationale and the button are spaced by 14
            // through a5.ly_2.import_.
            k1.k_2 columnModifier = s.o_2.package_(o1_2.try_, 48, 0.0F, 2);
            s.q_2 columnPolicy = s.n_2.for_(s.ne.case_, k1.v_2.return_, composer, 54);
            int compositeKey = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(columnModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, compositeKey, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            String rationale = ju.o_2.d(R.string.media_permission_rationale, composer);
            long secondaryColor = p8.l_2.break_;
            k0_2 bodyStyle = p8.v_2.try_;
            fb.l_2.new_(rationale, null, secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                    composer, 384, 12582912, 131066);
            k1.h_2 modifier = k1.h_2.for_;
            String buttonText = a5.ly_2.import_(modifier, 14, composer, R.string.media_permission_button, composer);
            long onAccent = p8.l_2.const_;
            k0_2 buttonStyle = k0_2.for_(bodyStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211);
            k1.k_2 buttonModifier = m.h_2.this_(o1.ja_2.new_(modifier, p8.o_2.new_), p8.l_2.transient_,
                    r1.w_2.new_);
            boolean launcherChanged = composer.class_(permissionLauncher);
            Object requestValue = composer.g();
            if (launcherChanged || requestValue == empty) {
                requestValue = new LauncherLaunchLambda(permissionLauncher, 1);
                composer.C(requestValue);
            }
            fb.l_2.new_(buttonText, s.o_2.finally_(m.h_2.super_(null, (db.l_2) requestValue, false, buttonModifier,
                    15), 24, 10), onAccent, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, buttonStyle, composer, 384, 0, 131064);
            composer.public_(true);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new p0(onPermissionResult, changed, 7);
        }
    }

    /**
     * Outlined text chip whose colour follows its state. In defaults, bit 4 means highlighted was
     * not supplied (false) and bit 8 means enabled was not supplied (true). The caller's changed
     * bits, when nonzero, skip the matching comparisons.
     */
    public static final void ActionChip(int changed, int defaults, db.l_2 onClick, String text, w0.i_2 composer,
            boolean highlighted, boolean enabled) {
        composer.u(1870163431);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.class_(onClick) ? 32 : 16;
        }
        int highlightedDefault = defaults & 4;
        if (highlightedDefault != 0) {
            // A defaulted argument marks its slot as fully settled (0x180 or 0xc00), and its value
            // is replaced below before anything reads it.
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.catch_(highlighted) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.catch_(enabled) ? 2048 : 1024;
        }
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            if (highlightedDefault != 0) {
                highlighted = false;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            long textColor;
            // Disabled wins over highlighted. For example, highlighted true with enabled false
            // still draws p8.l_2.class_.
            if (!enabled) {
                textColor = p8.l_2.class_;
            } else if (highlighted) {
                textColor = p8.l_2.else_;
            } else {
                textColor = p8.l_2.break_;
            }
            k0_2 style = p8.v_2.else_;
            a0.e_2 shape = p8.o_2.new_;
            // The border is width 1, coloured from textColor through r1.n_2.try_ with 0.45, so it
            // follows the same state as the text. enabled is passed into the click modifier.
            fb.l_2.new_(text,
                    s.o_2.finally_(m.h_2.super_(null, onClick, enabled,
                    m.h_2.catch_(o1.ja_2.new_(k1.h_2.for_, shape), 1, r1.n_2.try_(0.45F, textColor), shape), 14), 14,
                    7),
                    textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, dirty & 0xe, 12582912,
                    131064);
        } else {
            composer.m();
        }
        p1_2 scopeUpdate = composer.throws_();
        if (scopeUpdate != null) {
            scopeUpdate.case_ = new t8.o_2(text, onClick, highlighted, enabled, changed, defaults, 3);
        }
    }

    /**
     * Applies one delete result to the screen's state. NeedsConsent adds to the running counts and
     * queues an IntentSender request for the effect in MediaScreen. Finished totals the counts,
     * clears all pending and selection state, closes the viewer, bumps reloadKey and reports
     * totals through showMessage.
     */
    public static final void handleDeleteResult(kotlin.jvm.functions.Function2 showMessage, Context context, w0.v0_2 deletedCount,
            w0.v0_2 failedCount, w0.v0_2 pendingUris, w0.v0_2 pendingSender, w0.v0_2 selectedUris, w0.v0_2 selectionMode,
            w0.v0_2 viewerIndex, w0.v0_2 reloadKey, MediaDeleteResult result) {
        if (result instanceof MediaDeleteResult.NeedsConsent) {
            d1_2 deleted = (d1_2) deletedCount;
            int previousDeleted = deleted.break_();
            MediaDeleteResult.NeedsConsent consent = (MediaDeleteResult.NeedsConsent) result;
            // Counts are added to the previous values rather than replacing them, so several
            // consent rounds add up until Finished.
            deleted.catch_(consent.getDeletedCount() + previousDeleted);
            d1_2 failed = (d1_2) failedCount;
            int previousFailed = failed.break_();
            failed.catch_(consent.getFailedCount() + previousFailed);
            pendingUris.setValue(consent.getPending());
            IntentSender intentSender = consent.getIntentSender();
            // getClass() on a null sender throws NullPointerException here, before anything is
            // stored in pendingSender.
            intentSender.getClass();
            // Storing the wrapped sender changes the key of MediaScreen's launch effect.
            pendingSender.setValue(new al.ne(intentSender, null, 0, 0));
            return;
        }
        if (result instanceof MediaDeleteResult.Finished) {
            d1_2 deleted = (d1_2) deletedCount;
            int previousDeleted = deleted.break_();
            MediaDeleteResult.Finished finished = (MediaDeleteResult.Finished) result;
            // Totals are computed before the counters are zeroed. For example, an earlier
            // NeedsConsent with 3 deleted and 0 failed, then Finished with 2 deleted and 1 failed,
            // gives 5 and 1.
            int deletedTotal = finished.getDeletedCount() + previousDeleted;
            d1_2 failed = (d1_2) failedCount;
            int previousFailed = failed.break_();
            int failedTotal = finished.getFailedCount() + previousFailed;
            // Every piece of deletion and selection state goes back to its starting value, so the
            // next deletion starts counting from zero.
            deleted.catch_(0);
            failed.catch_(0);
            pendingUris.setValue(qa.n_2.goto_);
            selectedUris.setValue(qa.q_2.goto_);
            selectionMode.setValue(Boolean.FALSE);
            viewerIndex.setValue(null);
            d1_2 reload = (d1_2) reloadKey;
            // Incrementing the counter changes the reload value MediaScreen passes to its load and
            // SaveLocationCard's storage key.
            reload.catch_(reload.break_() + 1);
            // Both messages can appear for one result. With the example above, media_delete_done
            // shows 5 at NORMAL and media_delete_failed shows 1 at WARNING; a total of 0 shows
            // nothing.
            if (deletedTotal > 0) {
                String text = context.getString(R.string.media_delete_done, Integer.valueOf(deletedTotal));
                showMessage.invoke(text, AlertLevel.NORMAL);
            }
            if (failedTotal > 0) {
                String text = context.getString(R.string.media_delete_failed, Integer.valueOf(failedTotal));
                showMessage.invoke(text, AlertLevel.WARNING);
            }
            return;
        }
        // Reached only by a result that is neither NeedsConsent nor Finished.
        pb.a_2.else_();
    }
}
