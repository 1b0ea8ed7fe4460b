/*
 * A two-argument callback that takes a ComposeContext and an Integer and renders its
 * OptionalContent through one of three paths, chosen by kind. The one-argument constructor fixes
 * kind at 0. The three-argument constructor takes kind from its last argument and does not store
 * its middle argument.
 */
package ui.layout;

import composition.ComposeContext;
import composition.ComposeFlags;

import app.store2.OptionalContent;

import core.UnitValue;

import app.coroutines.flow.BinaryFunction;

import app.settings2.CompanionScreens;

import widgets.ShellContent;

public final class ReleaseManifest implements BinaryFunction {
    public final int kind;
    public final OptionalContent content;

    public ReleaseManifest(final OptionalContent content) {
        this.kind = 0;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object composer, final Object n) {
        final int kind = this.kind;
        final ComposeContext composer2 = (ComposeContext) composer;
        final Integer n2 = (Integer) n;
        switch (kind) {
            // Java matches case labels regardless of their order, so this branch serves every kind
            // except 0 and 1.
            default: {
                n2.getClass();
                final int flags = ComposeFlags.changedFlags(7);
                CompanionScreens.render(this.content, composer2, flags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                n2.getClass();
                final int flags = ComposeFlags.changedFlags(7);
                ShellContent.render(this.content, composer2, flags);
                return UnitValue.INSTANCE;
            }
            case 0: {
                final int intValue = n2;
                // Bit 0, and whether the low two bits differ from 2, are passed to
                // shouldRecompose. When it returns false, the composer skips to the end of the
                // group.
                if (composer2.shouldRecompose(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    final Integer changed = 6;
                    this.content.invoke(FailureResult.INSTANCE, composer2, changed);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }

    public ReleaseManifest(final OptionalContent content, final int ignored, final int kind) {
        this.kind = kind;
        this.content = content;
    }
}
