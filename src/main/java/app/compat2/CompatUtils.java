/*
 * Supplies offset navigation for ListenerHolder from two abstract boundary finders that treat -1
 * as "no boundary", plus static helpers. updateDirectionalInput sends stick input either into the
 * chart session's command tracker under ChartScope.lock or to SiyiRcConnection.
 */
package app.compat2;

import app.feed.sync.ChartScope;
import app.feed.sync.CommandTracker;
import app.feed.sync.LinkSession;
import app.net.SiyiRcConnection;
import segment.ListenerHolder;
import util.StringResources;

/**
 * The members nothing in the program calls (key-event compat, async Handler, bitmap descriptors, the pager
 * composable, span helpers) stand moved aside verbatim in CompatUtilsMovedCases (left out).
 */
public abstract class CompatUtils implements ListenerHolder {

	   public abstract int findNextBoundary(int offset);

	   public abstract int findPreviousBoundary(int offset);

	   @Override
	   public int nextOffset(int offset) {
	      return this.findNextBoundary(offset);
	   }

	   @Override
	   public int nextOffsetChecked(int offset) {
	      int next = this.findNextBoundary(offset);
	      if (next == -1) {
	         return -1;
	      } else {
	         // Returns next only if another boundary lies beyond it; with boundaries at 5 and 9,
	         // offset 0 gives 5, but offset 6 gives 9, then none beyond, so -1.
	         return this.findNextBoundary(next) == -1 ? -1 : next;
	      }
	   }

	   @Override
	   public int previousOffset(int offset) {
	      return this.findPreviousBoundary(offset);
	   }

	   @Override
	   public int previousOffsetChecked(int offset) {
	      int prev = this.findPreviousBoundary(offset);
	      if (prev == -1) {
	         return -1;
	      } else {
	         // Mirrors nextOffsetChecked backwards: prev counts only if a further boundary
	         // precedes it.
	         return this.findPreviousBoundary(prev) == -1 ? -1 : prev;
	      }
	   }

	   public static void updateDirectionalInput(int inputX, int inputY) {
	      // Once attached and enabled, input never reaches SiyiRcConnection, even when the active
	      // flag is false or there is no session or tracker.
	      if (ChartScope.isAttached() && (Boolean) ChartScope.enabledFlow.getValue()) {
	         synchronized (ChartScope.lock) {
	            if ((Boolean) ChartScope.activeFlow.getValue()) {
	               LinkSession session = ChartScope.session;
	               if (session != null) {
	                  CommandTracker manager = session.state;
	                  if (manager != null) {
	                     // Both axes pass through StringResources.clamp with bounds -100 and 100
	                     // while the lock is held.
	                     manager.trimX = StringResources.clamp(inputX, -100, 100);
	                     manager.trimY = StringResources.clamp(inputY, -100, 100);
	                  }
	               }
	            }
	         }
	         return;
	      }

	      SiyiRcConnection instance = SiyiRcConnection.instance;
	      SiyiRcConnection.setSticks(inputX, inputY);
	   }

	   public static void requireNonNegative(long value, String name) {
	      if (value < 0L) {
	         throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
	      }
	   }

	   public static void requireExactRounding(boolean isExact) {
	      if (!isExact) {
	         String message = "mode was UNNECESSARY, but rounding was necessary";
	         throw new ArithmeticException(message);
	      }
	   }

	   public static final void fillNulls(Object[] array, int startIndex, int endIndex) {
	      // endIndex is exclusive; when startIndex >= endIndex nothing changes.
	      for(int i = startIndex; i < endIndex; ++i) {
	         array[i] = null;
	      }
	   }
	}
