/*
 * Holds one shared a_2, built with argument 2, as defaultSpec.
 */
package app.locale;

import e7.a_2;

public abstract class PointerDefaults {
   public static final a_2 defaultSpec = new a_2(2);
}
