/*
 * Declares two composition locals, primary and secondary, each built from a ResourceProvider
 * created with the argument 9.
 */
package ui.runtime;

import app.compose2.ValueLocal;

import app.ui.components.ResourceProvider;

public abstract class AnimationSpecs {

    public static final ValueLocal PRIMARY_LOCAL =
            new ValueLocal( new ResourceProvider(9) );
    public static final ValueLocal SECONDARY_LOCAL =
            new ValueLocal( new ResourceProvider(9) );

}
