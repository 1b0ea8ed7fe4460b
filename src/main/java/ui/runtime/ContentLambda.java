/*
 * Restart lambda that SceneRunner.renderContent registers with the composer's restart scope, so
 * the composer can call renderContent again with the same runner and content. Both modes run the
 * same call.
 */
package ui.runtime;

import app.coroutines.flow.BinaryFunction;

import app.coroutines.flow.NullaryFunction;

import kotlin.Unit;

import app.compose2.i_2;
import app.compose2.j_2;

public final class ContentLambda implements BinaryFunction
{
    public final int mode;
    public final SceneRunner owner;
    public final NullaryFunction content;

    @Override
    public final Object invoke(final Object p1, final Object p2)
    {
        final int mode = this.mode;
        final i_2 c = (i_2) p1;
        switch (mode) {
            case 0:
                {
                    // The flags come from j_2.volatile_(7), not from the changed value given to
                    // the constructor.
                    int flags = j_2.volatile_(7);
                    this.owner.renderContent(this.content, c, flags);
                    break;
                }
            default:
                {
                    int flags = j_2.volatile_(7);
                    this.owner.renderContent(this.content, c, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * changed is accepted but not stored; only mode, owner and content are kept.
     */
    public ContentLambda(final SceneRunner p1, final NullaryFunction p2, final int changed, final int mode)
    {
        super();
        this.mode = mode;
        this.owner = p1;
        this.content = p2;
    }

}
