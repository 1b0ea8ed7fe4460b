/*
 * Extends b with dispatchEvent, taking an l_2 and a g_2, and with reset.
 */
package app.widget;

import app.widget.l_2;
import app.dispatch.g_2;

import j2.b;

public interface PointerHandler extends b {
   void dispatchEvent(l_2 eventHolder, g_2 dispatcher);

   void reset();
}
