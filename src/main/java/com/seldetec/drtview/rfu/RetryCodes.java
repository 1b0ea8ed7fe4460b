/*
 * Shared set of the integer codes 1, 4 and 7.
 */
package com.seldetec.drtview.rfu;

import collections.SetFactory;
import java.util.Set;

public abstract class RetryCodes {
    public static final Set codes = SetFactory.setOf(new Integer[]{1, 4, 7});
}
