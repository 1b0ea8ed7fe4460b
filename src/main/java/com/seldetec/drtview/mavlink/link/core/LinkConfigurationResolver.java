/*
 * Adapts LinkConfiguration.configureJson to the single-argument function interface: the argument
 * is cast to a_2 and the configureJson result is returned as is.
 */
package com.seldetec.drtview.mavlink.link.core;

import app.coroutines.flow.d_2;

import ub.a_2;

public final class LinkConfigurationResolver implements app.coroutines.flow.UnaryFunction {

    public LinkConfigurationResolver() {
    }

    @Override
    public final Object invoke(Object p0) {
        // An argument that is not an a_2 throws ClassCastException here.
        a_2 configJson = (a_2) p0;
        return LinkConfiguration.configureJson(configJson);
    }
}
