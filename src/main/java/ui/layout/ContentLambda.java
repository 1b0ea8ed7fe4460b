/*
 * A callback that captures layout arguments. When invoked with a ComposeContext and an Integer, it
 * passes all of them to LayoutModifiers.layoutContent. The fields are forwarded in constructor
 * order, except that contentDescription is not passed as it is but converted into the flags
 * argument.
 */
package ui.layout;

import composition.ComposeContext;
import composition.ComposeFlags;

import app.store2.OptionalContent;

import core.UnitValue;

import app.coroutines.flow.BinaryFunction;

import modifier.AlignRule;
import modifier.Modifier2;

public final class ContentLambda implements BinaryFunction {
    public final int changed;
    public final int contentDescription;
    public final OptionalContent heightHint;
    public final HashTable modifier;
    public final ServiceHealth paint;
    public final AlignRule path;
    public final Modifier2 text;
    public final int title;
    public final int width;

    public ContentLambda(final Modifier2 text, final ServiceHealth paint, final HashTable modifier, final AlignRule path, final int title, final int width, final OptionalContent heightHint, final int contentDescription, final int changed) {
        this.text = text;
        this.paint = paint;
        this.modifier = modifier;
        this.path = path;
        this.title = title;
        this.width = width;
        this.heightHint = heightHint;
        this.contentDescription = contentDescription;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposeContext composer = (ComposeContext) o;
        ((Integer) o2).getClass();
        // Or-ing in 1 sets bit 0 before ComposeFlags.changedFlags, whatever contentDescription
        // holds. changed is forwarded unchanged as the last argument.
        final int flags = ComposeFlags.changedFlags(this.contentDescription | 1);
        LayoutModifiers.layoutContent(this.text, this.paint, this.modifier, this.path, this.title, this.width, this.heightHint, composer, flags, this.changed);
        return UnitValue.INSTANCE;
    }
}
