/*
 * Composes a full-screen media viewer page in Jetpack Compose for the entry at an index of a list.
 * The page is a black box with a pointer-input handler; it holds either an ExoPlayer video, with
 * optional subtitles placed between the top bars and the player controls, or a loaded bitmap that
 * shows a progress indicator until it is ready. On top of that it draws a back row with the entry
 * name, an action row with a subtitle toggle and a delete button, and previous and next buttons.
 * Values such as the drag offset, bar heights, player, cues and actions are cached in the composer
 * and rebuilt when their keys change. findBoundsInRoot and updateControlBounds measure views
 * inside the PlayerView, and ControlButton draws each clickable button.
 */
package app.media2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.media.MediaEntry;
import com.seldetec.drtview.data.recording.SubtitleTrack;

import app.ui.components.g2_2;

import app.ui.lambdas.l0_2;

import java.util.Iterator;
import java.util.List;

import k2.f1_2;
import k2.j0_2;

import r1.h0_2;

import app.map.w0_2;

import ui.layout.j1_2;
import ui.layout.k1_2;
import ui.layout.o1_2;

import app.motor.e1_2;
import app.motor.l3_2;
import app.motor.u1_2;

import app.home.b0_2;

import app.input.a0_2;

import app.compose2.c1_2;
import app.compose2.e0_2;
import app.compose2.g1_2;
import app.compose2.p1_2;
import app.compose2.s0_2;
import app.compose2.s2_2;
import app.compose2.v0_2;

public abstract class MediaViewerKt {
   /**
    * These content lambdas are built once in the static block. Despite their names, controlsLambda
    * fills the delete button, subtitleLambda the previous button and errorLambda the next button.
    */
   public static final e1.ne controlsLambda;
   public static final e1.ne subtitleLambda;
   public static final e1.ne errorLambda;

   static {
      u2.u_2 controlsBody = new u2.u_2(25);
      controlsLambda = new e1.ne(556691853, false, controlsBody);
      u2.u_2 subtitleBody = new u2.u_2(26);
      subtitleLambda = new e1.ne(539903478, false, subtitleBody);
      u2.u_2 errorBody = new u2.u_2(27);
      errorLambda = new e1.ne(-1731564267, false, errorBody);
   }

   // Bounds of the child view relative to the player view, summed up through its parents.
   public static final q1.v_2 findBoundsInRoot(PlayerView root, int viewId) {
      // Returns null when the id is not found, the view is not shown, or its width or height is 0.
      // It also returns null when walking up the parents never reaches root, for example for a
      // view outside it.
      View target = root.findViewById(viewId);
      if (target != null && target.isShown() && target.getWidth() != 0 && target.getHeight() != 0) {
         float left = 0.0F;
         View current = target;
         float top = 0.0F;
         do {
            // The root's own left and top are never added because this check comes before the
            // sums. For example, a target at (5,10) in a parent at (20,30) under root gives left
            // 25, top 40, right 25+width and bottom 40+height.
            if (current == root) {
               return new q1.v_2(left, top, target.getWidth() + left, target.getHeight() + top);
            }
            left += (float) current.getLeft();
            top += (float) current.getTop();
            ViewParent parent = current.getParent();
            if (parent instanceof View) {
               current = (View) parent;
            } else {
               current = null;
            }
         } while (current != null);
      }
      return null;
   }

   public static final void MediaViewerPage(List items, int index, db.d_2 onNavigate, db.d_2 onDelete, db.l_2 onBack,
         boolean showSubtitles, db.l_2 onToggleSubtitles, w0.i_2 composer, int changed) {
      composer.u(2079280814);
      // Each checked parameter adds one of two bits: items 2/4, index 16/32, showSubtitles
      // 65536/131072 and onToggleSubtitles 524288/1048576. The higher bit of each pair is set when
      // its check reports a change. The three callbacks contribute only through changed.
      int dirty = changed | (composer.class_(items) ? 4 : 2) | (composer.goto_(index) ? 32 : 16)
            | (composer.catch_(showSubtitles) ? 131072 : 65536)
            | (composer.class_(onToggleSubtitles) ? 1048576 : 524288);
      p1_2 scope;
      // The mask 0x92493 keeps bit 0 and the lower bit of every parameter pair. The body runs
      // unless the result equals 0x92492, that is, unless every parameter carries its unchanged
      // bit and bit 0 is clear. For example, a changed index sets 32 instead of 16, bit 4 is
      // missing, and the page is drawn.
      if (composer.j(dirty & 1, (dirty & 0x92493) != 599186)) {
         MediaEntry entry = (MediaEntry) qa.f_2.C(index, items);
         // When no entry comes back for index, nothing is drawn and only the restart scope is
         // registered.
         if (entry == null) {
            scope = composer.throws_();
            if (scope != null) {
               // Both exits register MediaViewerPageRestart with the same arguments; only the
               // final int differs, 0 here and 1 at the end.
               scope.case_ = new MediaViewerPageRestart(items, index, onNavigate, onDelete, onBack, showSubtitles,
                     onToggleSubtitles, changed, 0);
               return;
            }
            return;
         }
         Context context = (Context) composer.final_(j0_2.new_);
         g3.v_2 density = (g3.v_2) composer.final_(f1_2.break_);
         // indexChanged is true only when the index pair holds 32. It keys the drag offset and the
         // previous and next actions.
         int indexDirty = dirty & 0x70;
         boolean indexChanged = indexDirty == 32;
         Object dragOffsetValue = composer.g();
         w0.ly_2 empty = w0.d_2.for_;
         // The drag offset starts over whenever the index changes
         if (indexChanged || dragOffsetValue == empty) {
            dragOffsetValue = new c1_2(0.0F);
            composer.C(dragOffsetValue);
         }
         s0_2 dragOffset = (s0_2) dragOffsetValue;
         // topBarHeight and actionRowHeight start at 0 and, unlike the drag offset, are kept
         // across index changes. They are handed to the e8.h_2 objects on the top bar and action
         // row, and read back for the subtitle limits.
         Object topBarHeightValue = composer.g();
         if (topBarHeightValue == empty) {
            topBarHeightValue = new c1_2(0.0F);
            composer.C(topBarHeightValue);
         }
         s0_2 topBarHeight = (s0_2) topBarHeightValue;
         Object actionRowHeightValue = composer.g();
         if (actionRowHeightValue == empty) {
            actionRowHeightValue = new c1_2(0.0F);
            composer.C(actionRowHeightValue);
         }
         s0_2 actionRowHeight = (s0_2) actionRowHeightValue;
         Uri uri = entry.getUri();
         // The loader is rebuilt when context or entry changes, and its result, keyed on uri,
         // becomes subtitleTrack. A null track skips subtitle rendering and hides the toggle
         // button.
         boolean trackLoaderChanged = composer.class_(context) | composer.class_(entry);
         Object trackLoader = composer.g();
         if (trackLoaderChanged || trackLoader == empty) {
            trackLoader = new MediaLoader(context, entry, null, 2);
            composer.C(trackLoader);
         }
         s2_2 subtitleTrack = w0.j_2.switch_(uri, (db.i_2) trackLoader, composer);
         s.w_2 fillMaxSize = o1_2.try_;
         long black = r1.n_2.new_;
         h0_2 rectangleShape = r1.w_2.new_;
         // The root fills the size with a black rectangle background; the same black and shape are
         // reused for the button backgrounds.
         k1.k_2 rootModifier = g2_2.else_(m.h_2.this_(fillMaxSize, black, rectangleShape));
         Integer indexKey = index;
         Integer sizeKey = items.size();
         // The handler captures index, items and dragOffset, so it is rebuilt when any of them
         // changes. index and the list size are also passed as keys next to it.
         boolean swipeChanged = composer.break_(dragOffset) | indexDirty == 32 | composer.class_(items);
         Object swipeHandler = composer.g();
         if (swipeChanged || swipeHandler == empty) {
            swipeHandler = new SwipeNavigationHandler(index, items, onNavigate, dragOffset);
            composer.C(swipeHandler);
         }
         k1.k_2 swipeModifier = e2.h0_2.new_(rootModifier, indexKey, sizeKey, (PointerInputEventHandler) swipeHandler);
         k1.b topStart = k1.v_2.goto_;
         l0_2 boxPolicy = s.g_2.case_(topStart, false);
         // The box node is emitted with a hash key, locals and the materialized modifier. The same
         // setters are reused below for the back row and the action row.
         int compositeKey = Long.hashCode(composer.i);
         e1.d_2 boxLocals = composer.throw_();
         k1.k_2 boxModifier = k1.l_2.try_(swipeModifier, composer);
         j2.ba_2 nodeFactory = j2.ja_2.new_;
         composer.w();
         if (composer.h_3) {
            composer.super_(nodeFactory);
         } else {
            composer.F();
         }
         j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
         w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
         j2.ly_2 setLocals = j2.ja_2.else_;
         w0.j_2.private_(setLocals, boxLocals, composer);
         Integer boxedKey = compositeKey;
         j2.ly_2 setCompositeKey = j2.ja_2.this_;
         w0.j_2.import_(composer, boxedKey, setCompositeKey);
         j2.e_2 initNode = j2.ja_2.break_;
         w0.j_2.extends_(composer, initNode);
         j2.ly_2 setModifier = j2.ja_2.case_;
         w0.j_2.private_(setModifier, boxModifier, composer);
         boolean isVideo = entry.isVideo();
         k1.h_2 modifier = k1.h_2.for_;
         s.j_2 boxScope = s.j_2.for_;
         if (isVideo) {
            composer.t(1692488039);
            // A new ExoPlayer is built only when the entry's URI changes; its setup action is
            // rebuilt when either player or entry changes.
            boolean uriChanged = composer.break_(entry.getUri());
            Object playerValue = composer.g();
            if (uriChanged || playerValue == empty) {
               playerValue = new e5.h_2(context).for_();
               composer.C(playerValue);
            }
            ExoPlayer player = (ExoPlayer) playerValue;
            boolean playerSetupChanged = composer.class_(player) | composer.class_(entry);
            Object playerSetup = composer.g();
            if (playerSetupChanged || playerSetup == empty) {
               playerSetup = new a0_2(5, player, entry);
               composer.C(playerSetup);
            }
            e0_2.for_(player, (db.d_2) playerSetup, composer);
            // contentRect starts at q1.v_2.else_, controlsTop at null and controlsVisible at
            // false. These same holders go to PlayerViewFactory and are read below to place the
            // subtitles.
            Object contentRectValue = composer.g();
            if (contentRectValue == empty) {
               contentRectValue = w0.j_2.static_(q1.v_2.else_);
               composer.C(contentRectValue);
            }
            v0_2 contentRect = (v0_2) contentRectValue;
            Object controlsTopValue = composer.g();
            if (controlsTopValue == empty) {
               controlsTopValue = w0.j_2.static_(null);
               composer.C(controlsTopValue);
            }
            v0_2 controlsTop = (v0_2) controlsTopValue;
            Object controlsVisibleValue = composer.g();
            if (controlsVisibleValue == empty) {
               controlsVisibleValue = w0.j_2.static_(Boolean.FALSE);
               composer.C(controlsVisibleValue);
            }
            v0_2 controlsVisible = (v0_2) controlsVisibleValue;
            Object factoryValue = composer.g();
            if (factoryValue == empty) {
               factoryValue = new PlayerViewFactory(controlsVisible, contentRect, controlsTop, 0);
               composer.C(factoryValue);
            }
            db.d_2 viewFactory = (db.d_2) factoryValue;
            boolean playerChanged = composer.class_(player);
            Object updateValue = composer.g();
            // The update callback is rebuilt whenever the player instance changes.
            if (playerChanged || updateValue == empty) {
               updateValue = new t8.o1_2(player, 1);
               composer.C(updateValue);
            }
            db.d_2 viewUpdate = (db.d_2) updateValue;
            j3.a_2.new_(viewFactory, fillMaxSize, viewUpdate, composer, 54, 0);
            SubtitleTrack track = (SubtitleTrack) subtitleTrack.getValue();
            // Subtitles are composed only when a track exists and showSubtitles is true.
            if (track != null && showSubtitles) {
               composer.t(1694740313);
               // Cues start from qa.n_2.goto_ and are recreated whenever the player or the track
               // changes, so cues from an earlier track are not reused.
               boolean cuesKeyChanged = composer.break_(player) | composer.break_(track);
               Object cuesValue = composer.g();
               if (cuesKeyChanged || cuesValue == empty) {
                  w0.ly_2 policy = w0.ly_2.class_;
                  cuesValue = new g1_2(qa.n_2.goto_, policy);
                  composer.C(cuesValue);
               }
               s2_2 cues = (v0_2) cuesValue;
               // The ready flag goes back to false with each new player, and cues are laid out
               // only once it reads true.
               boolean readyKeyChanged = composer.break_(player);
               Object readyValue = composer.g();
               if (readyKeyChanged || readyValue == empty) {
                  readyValue = w0.j_2.static_(Boolean.FALSE);
                  composer.C(readyValue);
               }
               s2_2 subtitlesReady = (v0_2) readyValue;
               boolean subtitleLoaderChanged = composer.break_(cues) | composer.class_(track) | composer.class_(player)
                     | composer.break_(subtitlesReady);
               Object subtitleLoader = composer.g();
               if (subtitleLoaderChanged || subtitleLoader == empty) {
                  subtitleLoader = new k.ba_2(track, player, cues, subtitlesReady, null, 11);
                  composer.C(subtitleLoader);
               }
               e0_2.else_(player, track, (db.i_2) subtitleLoader, composer);
               if ((Boolean) subtitlesReady.getValue()) {
                  composer.t(1695396242);
                  // spacing comes from density.t(6) and serves as the gap on both limits.
                  float spacing = density.t(6);
                  List cueList = (List) cues.getValue();
                  q1.v_2 videoRect = (q1.v_2) contentRect.getValue();
                  // Subtitles stay below the top bar and the action row
                  Float topLimit = Math.max(((c1_2) topBarHeight).break_(), ((c1_2) actionRowHeight).break_()) + spacing;
                  Float visibleControlsTop;
                  Float bottomLimit;
                  // and above the player controls while these are shown
                  if ((Boolean) controlsVisible.getValue() && (visibleControlsTop = (Float) controlsTop.getValue()) != null) {
                     // For example, a controls top of 900 and a spacing of 18 give a bottom limit
                     // of 882. When the controls are hidden or their top is unknown, no bottom
                     // limit is passed.
                     bottomLimit = visibleControlsTop - spacing;
                  } else {
                     bottomLimit = null;
                  }
                  SubtitleRenderer.layoutTrack(track, cueList, videoRect, topLimit, bottomLimit, null, composer, 0);
                  composer.public_(false);
               } else {
                  composer.t(1695895962);
                  composer.public_(false);
               }
               composer.public_(false);
            } else {
               composer.t(1695909850);
               composer.public_(false);
            }
            composer.public_(false);
         } else {
            composer.t(1695944229);
            Uri imageUri = entry.getUri();
            boolean imageLoaderChanged = composer.class_(context) | composer.class_(entry);
            Object imageLoader = composer.g();
            // The image loader is keyed like the track loader, but its last argument is 1 instead
            // of 2.
            if (imageLoaderChanged || imageLoader == empty) {
               imageLoader = new MediaLoader(context, entry, null, 1);
               composer.C(imageLoader);
            }
            Bitmap bitmap = (Bitmap) w0.j_2.switch_(imageUri, (db.i_2) imageLoader, composer).getValue();
            Object shown;
            if (bitmap == null) {
               composer.t(1696107691);
               composer.public_(false);
               // shown only records whether the bitmap was drawn; the value pa.r_2.for_ at the
               // other branch merely marks it non-null.
               shown = null;
            } else {
               composer.t(1696107692);
               m.h_2.case_(new r1.ba_2(bitmap), entry.getName(), fillMaxSize, h2.ne.new_, 0.0F, composer, 24960, 232);
               composer.public_(false);
               shown = pa.r_2.for_;
            }
            // Progress indicator while the image is still loading
            if (shown == null) {
               composer.t(1696375408);
               long progressColor = r1.n_2.case_;
               l3_2.for_(boxScope.for_(modifier, k1.v_2.class_), progressColor, 0.0F, 0L, 0, 0.0F, composer, 48, 60);
               composer.public_(false);
            } else {
               composer.t(-1330760245);
               composer.public_(false);
            }
            composer.public_(false);
         }
         // The top bar sits at the top start with 10 padding, and its e8.h_2 object receives
         // topBarHeight.
         k1.k_2 topBarAlign = boxScope.for_(modifier, topStart);
         float barPadding = 10;
         k1.k_2 paddedTopBar = s.o_2.extends_(topBarAlign, barPadding);
         Object topBarMeasure = composer.g();
         if (topBarMeasure == empty) {
            topBarMeasure = new e8.h_2(topBarHeight, 4);
            composer.C(topBarMeasure);
         }
         // The clickable calls onBack. Its background is built from 0.45 and black with the
         // rectangle shape, as in ControlButton.
         k1.k_2 backButton = m.h_2.super_(null, onBack, false,
               m.h_2.this_(o1.ja_2.new_(h2.s_2.super_(paddedTopBar, (db.d_2) topBarMeasure), a0.ly_2.for_),
                     r1.n_2.try_(0.45F, black), rectangleShape),
               15);
         float gap = 8;
         k1.k_2 paddedBackButton = s.o_2.finally_(backButton, 12, gap);
         k1.a_2 centerVertically = k1.v_2.import_;
         k1_2 backRowPolicy = j1_2.for_(s.ne.for_, centerVertically, composer, 48);
         int backRowKey = Long.hashCode(composer.i);
         e1.d_2 backRowLocals = composer.throw_();
         k1.k_2 backRowModifier = k1.l_2.try_(paddedBackButton, composer);
         composer.w();
         if (composer.h_3) {
            composer.super_(nodeFactory);
         } else {
            composer.F();
         }
         w0.j_2.private_(setMeasurePolicy, backRowPolicy, composer);
         w0.j_2.private_(setLocals, backRowLocals, composer);
         l0.ba_2.switch_(backRowKey, composer, setCompositeKey, composer, initNode);
         w0.j_2.private_(setModifier, backRowModifier, composer);
         x1.ba_2 backIcon = ju.l_2.native_();
         String backLabel = ju.o_2.d(R.string.home_guide_back, composer);
         long white = r1.n_2.case_;
         u1_2.new_(backIcon, backLabel, o1_2.import_(modifier, 18), white, composer, 3456, 0);
         s.o_2.this_(o1_2.static_(modifier, gap), composer);
         fb.l_2.new_(entry.getName(), null, white, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, p8.v_2.case_, composer,
               384, 12607872, 110586);
         composer.public_(true);
         // The action row is aligned by k1.v_2.break_ with 10 padding and spaces its children by
         // 8. Its e8.h_2 object receives actionRowHeight.
         k1.k_2 actionRowAlign = s.o_2.extends_(boxScope.for_(modifier, k1.v_2.break_), barPadding);
         Object actionRowMeasure = composer.g();
         if (actionRowMeasure == empty) {
            actionRowMeasure = new e8.h_2(actionRowHeight, 5);
            composer.C(actionRowMeasure);
         }
         k1.k_2 measuredActionRow = h2.s_2.super_(actionRowAlign, (db.d_2) actionRowMeasure);
         k1_2 actionRowPolicy = j1_2.for_(s.ne.break_(gap), k1.v_2.while_, composer, 6);
         int actionRowKey = Long.hashCode(composer.i);
         e1.d_2 actionRowLocals = composer.throw_();
         k1.k_2 actionRowModifier = k1.l_2.try_(measuredActionRow, composer);
         composer.w();
         if (composer.h_3) {
            composer.super_(nodeFactory);
         } else {
            composer.F();
         }
         w0.j_2.private_(setMeasurePolicy, actionRowPolicy, composer);
         w0.j_2.private_(setLocals, actionRowLocals, composer);
         l0.ba_2.switch_(actionRowKey, composer, setCompositeKey, composer, initNode);
         w0.j_2.private_(setModifier, actionRowModifier, composer);
         // The toggle appears only for videos whose track is non-null. Its label names the action
         // a click would take: hide while subtitles are on, show while they are off.
         if (entry.isVideo() && subtitleTrack.getValue() != null) {
            composer.t(1367230891);
            // dirty >> 15 & 0x70 moves the onToggleSubtitles bits into ControlButton's onClick
            // slot, for example 524288 becomes 16, so that check is not repeated. 0xc00 fills the
            // content slot so its check is skipped, and defaults 4 selects the default modifier.
            ControlButton(
                  ju.o_2.d(showSubtitles ? R.string.media_viewer_subtitles_hide : R.string.media_viewer_subtitles_show,
                        composer),
                  onToggleSubtitles, null, e1.g_2.try_(-1361559214, new c8.f_2(showSubtitles, 5), composer), composer,
                  dirty >> 15 & 0x70 | 0xc00, 4);
            composer.public_(false);
         } else {
            composer.t(1367917045);
            composer.public_(false);
         }
         String deleteLabel = ju.o_2.d(R.string.media_delete, composer);
         boolean entryChanged = composer.class_(entry);
         Object deleteAction = composer.g();
         // The delete action captures entry and is rebuilt when entry changes; it is not keyed on
         // onDelete.
         if (entryChanged || deleteAction == empty) {
            deleteAction = new b0_2(7, onDelete, entry);
            composer.C(deleteAction);
         }
         ControlButton(deleteLabel, (db.l_2) deleteAction, null, controlsLambda, composer, 3072, 4);
         composer.public_(true);
         // Previous appears only when index > 0 and next only when index < size - 1. For example,
         // with 3 items, index 0 shows only next, index 2 only previous, and a single item shows
         // neither.
         if (index > 0) {
            composer.t(1699151551);
            String previousLabel = ju.o_2.d(R.string.media_viewer_prev, composer);
            Object previousAction = composer.g();
            if (indexChanged || previousAction == empty) {
               // Both navigation actions capture index and are rebuilt only when indexChanged;
               // they are not keyed on onNavigate.
               previousAction = new e1_2(index, 5, onNavigate);
               composer.C(previousAction);
            }
            ControlButton(previousLabel, (db.l_2) previousAction,
                  s.o_2.extends_(boxScope.for_(modifier, k1.v_2.catch_), gap), subtitleLambda, composer, 3072, 0);
            composer.public_(false);
         } else {
            composer.t(1699700282);
            composer.public_(false);
         }
         if (index < items.size() - 1) {
            composer.t(1699758624);
            String nextLabel = ju.o_2.d(R.string.media_viewer_next, composer);
            Object nextAction = composer.g();
            if (indexChanged || nextAction == empty) {
               nextAction = new e1_2(index, 4, onNavigate);
               composer.C(nextAction);
            }
            ControlButton(nextLabel, (db.l_2) nextAction,
                  s.o_2.extends_(boxScope.for_(modifier, k1.v_2.const_), gap), errorLambda, composer, 3072, 0);
            composer.public_(false);
         } else {
            composer.t(1700306394);
            composer.public_(false);
         }
         composer.public_(true);
      } else {
         composer.m();
      }
      scope = composer.throws_();
      if (scope == null) {
         return;
      }
      // The restart carries the original changed value, not the computed dirty bits.
      scope.case_ = new MediaViewerPageRestart(items, index, onNavigate, onDelete, onBack, showSubtitles,
            onToggleSubtitles, changed, 1);
   }

   // Stores the video frame bounds and the highest top edge of the player controls.
   public static final void updateControlBounds(PlayerView view, v0_2 contentRect, v0_2 controlsTop) {
      // When the content frame is missing, hidden or empty, the rect falls back to q1.v_2.else_
      // rather than null.
      q1.v_2 frame = findBoundsInRoot(view, R.id.exo_content_frame);
      contentRect.setValue(frame == null ? q1.v_2.else_ : frame);
      // Takes the smallest new_ among the progress-bar and bottom-bar bounds yielded by qa.d_2.s;
      // for example, 900 and 950 store 900. When nothing is yielded, controlsTop becomes null, and
      // MediaViewerPage then passes no bottom limit.
      Iterator iterator = qa.d_2.s(new q1.v_2[]{findBoundsInRoot(view, R.id.exo_progress), findBoundsInRoot(view, R.id.exo_bottom_bar)})
            .iterator();
      Float top;
      if (!iterator.hasNext()) {
         top = null;
      } else {
         float minTop = ((q1.v_2) iterator.next()).new_;
         while (iterator.hasNext()) {
            minTop = Math.min(minTop, ((q1.v_2) iterator.next()).new_);
         }
         top = minTop;
      }
      controlsTop.setValue(top);
   }

   public static final void ControlButton(String label, db.l_2 onClick, k1.k_2 modifier, e1.ne content,
         w0.i_2 composer, int changed, int defaults) {
      composer.u(-2135608416);
      int dirty;
      // The bit pairs per parameter are label 2/4, onClick 16/32, modifier 128/256 and content
      // 1024/2048. A nonzero field in changed means the caller already supplied that parameter's
      // state, so the parameter's own check is skipped.
      if ((changed & 6) == 0) {
         dirty = (composer.break_(label) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= composer.class_(onClick) ? 32 : 16;
      }
      // defaults bit 4 marks modifier as not supplied. Bits 0x180 are set, and the default
      // k1.h_2.for_ replaces the modifier inside the body.
      int defaultModifier = defaults & 4;
      k1.k_2 buttonModifier;
      if (defaultModifier != 0) {
         dirty |= 0x180;
         buttonModifier = modifier;
      } else if ((changed & 0x180) == 0) {
         buttonModifier = modifier;
         dirty |= composer.break_(modifier) ? 256 : 128;
      } else {
         buttonModifier = modifier;
      }
      if ((changed & 0xc00) == 0) {
         dirty |= composer.class_(content) ? 2048 : 1024;
      }
      // The body runs unless all four parameters carry their lower, unchanged bit and bit 0 is
      // clear, that is, unless the masked value is 0x492.
      if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
         if (defaultModifier != 0) {
            buttonModifier = k1.h_2.for_;
         }
         // The click target is labelled with label, uses the same 0.45-with-black background and
         // rectangle shape as the back row, and is padded by 9.
         k1.k_2 clickableModifier = s.o_2.extends_(m.h_2.super_(label, onClick, false,
               m.h_2.this_(o1.ja_2.new_(buttonModifier, a0.ly_2.for_), r1.n_2.try_(0.45F, r1.n_2.new_), r1.w_2.new_), 13), 9);
         l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
         int compositeKey = Long.hashCode(composer.i);
         e1.d_2 locals = composer.throw_();
         k1.k_2 materialized = k1.l_2.try_(clickableModifier, composer);
         j2.ba_2 nodeFactory = j2.ja_2.new_;
         composer.w();
         if (composer.h_3) {
            composer.super_(nodeFactory);
         } else {
            composer.F();
         }
         w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
         w0.j_2.private_(j2.ja_2.else_, locals, composer);
         w0.j_2.import_(composer, compositeKey, j2.ja_2.this_);
         w0.j_2.extends_(composer, j2.ja_2.break_);
         w0.j_2.private_(j2.ja_2.case_, materialized, composer);
         // dirty >> 9 & 0xe hands the content bits (9 to 11) to the lambda as bits 1 to 3; for
         // example, changed 3072 gives 6.
         content.invoke(composer, Integer.valueOf(dirty >> 9 & 0xe));
         composer.public_(true);
      } else {
         composer.m();
      }
      p1_2 scope = composer.throws_();
      if (scope != null) {
         // When the body ran with defaults bit 4, buttonModifier already holds the default here.
         // defaults and changed are passed on unchanged.
         scope.case_ = new w0_2(label, onClick, buttonModifier, content, changed, defaults);
      }
   }
}
