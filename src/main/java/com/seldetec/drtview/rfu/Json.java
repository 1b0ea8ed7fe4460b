/*
 * Holds one static Gson instance that callers share instead of creating their own.
 */
package com.seldetec.drtview.rfu;

import com.google.gson.Gson;

public abstract class Json {

    public static final Gson gson = new Gson();
}
