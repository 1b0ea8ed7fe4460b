/*
 * Holds state for editing text: an edit processor, observable holders read and written through
 * getValue and setValue, a paint and color for highlights, and three StateCallback objects bound
 * to this instance. The accessor methods read or replace a single holder, casting values back to
 * their types.
 */
package app.ui;

public final class SettingsState {
   public h2.p_2 coordinates;
   public u2.ja_2 text;
   public z2.u_2 inputSession;
   public NavHoldConfig navigator;
   public final w0.p1_2 recomposeScope;
   public final k2.h2_2 snapshotState;
   public final o.o1_2 processor;
   public final w0.g1_2 focusedState;
   public final w0.g1_2 minHeightState;
   public final w0.g1_2 layoutState;
   public final w0.g1_2 handleModeState;
   public final w0.g1_2 toolbarState;
   public final w0.g1_2 startHandleState;
   public final w0.g1_2 endHandleState;
   public final w0.g1_2 cursorHandleState;
   public boolean initialPass;
   public final w0.g1_2 touchModeState;
   public final KeyboardBridge bridge;
   public final w0.g1_2 autofilledState;
   public final w0.g1_2 dragState;
   public db.d_2 onValueChange;
   public final StateCallback valueCallback;
   public final StateCallback actionCallback;
   public final StateCallback layoutCallback;
   public final r1.ja_2 highlightPaint;
   public long highlightColor;
   public final w0.g1_2 selectionRangeState;
   public final w0.g1_2 highlightRangeState;

   public SettingsState(NavHoldConfig navigator, w0.p1_2 recomposeScope, k2.h2_2 snapshotState) {
      this.navigator = navigator;
      this.recomposeScope = recomposeScope;
      this.snapshotState = snapshotState;
      // The processor starts from an empty value with a zero range, and its break_ field is seeded
      // from the same empty text and that value's new_ field, so both agree from the start.
      o.o1_2 editProcessor = new o.o1_2(12);
      u2.ja_2 emptyText = u2.ne.for_;
      long zeroRange = u2.j0_2.new_;
      z2.q_2 initialValue = new z2.q_2(emptyText, zeroRange, null);
      editProcessor.this_ = initialValue;
      editProcessor.break_ = new a5.m_2(emptyText, initialValue.new_);
      processor = editProcessor;
      Boolean no = Boolean.FALSE;
      focusedState = w0.j_2.static_(no);
      minHeightState = w0.j_2.static_(new g3.ba_2(0));
      layoutState = w0.j_2.static_(null);
      handleModeState = w0.j_2.static_(HandleMode.None);
      toolbarState = w0.j_2.static_(no);
      startHandleState = w0.j_2.static_(no);
      endHandleState = w0.j_2.static_(no);
      cursorHandleState = w0.j_2.static_(no);
      // initialPass starts true, and touchModeState starts TRUE while every other boolean holder
      // starts FALSE.
      initialPass = true;
      touchModeState = w0.j_2.static_(Boolean.TRUE);
      bridge = new KeyboardBridge(snapshotState);
      autofilledState = w0.j_2.static_(no);
      dragState = w0.j_2.static_(no);
      onValueChange = new a.e0_2(6);
      // The three callbacks share this instance and differ only by their index of 2, 3 or 4.
      valueCallback = new StateCallback(this, 2);
      actionCallback = new StateCallback(this, 3);
      layoutCallback = new StateCallback(this, 4);
      highlightPaint = r1.w_2.this_();
      highlightColor = r1.n_2.class_;
      selectionRangeState = w0.j_2.static_(new u2.j0_2(zeroRange));
      highlightRangeState = w0.j_2.static_(new u2.j0_2(zeroRange));
   }

   public final TextLayoutInfo layoutResult() {
      // Returns null until a layout is stored, since layoutState starts null; a value of another
      // type fails the cast.
      return (TextLayoutInfo) layoutState.getValue();
   }

   public final void setHighlightRange(long range) {
      // Every call wraps the packed long in a fresh u2.j0_2, even when the range equals the
      // current one.
      u2.j0_2 value = new u2.j0_2(range);
      highlightRangeState.setValue(value);
   }

   public final HandleMode handleMode() {
      return (HandleMode) handleModeState.getValue();
   }

   public final void setSelectionRange(long range) {
      u2.j0_2 value = new u2.j0_2(range);
      selectionRangeState.setValue(value);
   }

   public final boolean hasFocus() {
      return (Boolean) focusedState.getValue();
   }

   // Returns the coordinates only while they are still attached.
   public final h2.p_2 attachedCoordinates() {
      h2.p_2 coordinates = this.coordinates;
      // Null is returned both when no coordinates were ever set and when class_() reports false.
      if (coordinates != null && coordinates.class_()) {
         return coordinates;
      }
      return null;
   }
}
