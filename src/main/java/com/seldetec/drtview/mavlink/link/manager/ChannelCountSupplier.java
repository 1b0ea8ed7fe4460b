/*
 * Zero-argument function whose kind chooses between a LinkManager$scheduleReclaim$1 factory call
 * and two LinkManager counters.
 */
package com.seldetec.drtview.mavlink.link.manager;

public final class ChannelCountSupplier implements app.coroutines.flow.NullaryFunction {
    public final int kind;

    public ChannelCountSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int count;
        // Kind 0 returns the create() result directly; kind 1 yields usedChannelCount and any
        // other kind activeLinkCount, boxed to Integer on return.
        switch (this.kind) {
            case 0:
                return LinkManager$scheduleReclaim$1.create();
            case 1:
                count = LinkManager.usedChannelCount();
                break;
            default:
                count = LinkManager.activeLinkCount();
                break;
        }
        return count;
    }
}
