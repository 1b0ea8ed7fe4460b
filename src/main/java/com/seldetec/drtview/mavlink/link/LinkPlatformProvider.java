package com.seldetec.drtview.mavlink.link;

import app.coroutines.flow.NullaryFunction;

/**
 * lambdaId picks the platform value returned: 0 the signing flag, 1 the read GCS system id, 2 the
 * GCS system id, 3 Bluetooth availability as LinkPlatform holds it before install (false).
 */
public final class LinkPlatformProvider implements NullaryFunction {
    public final int lambdaId;

    public LinkPlatformProvider(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.lambdaId) {
            case 0:
                result = AndroidLinkPlatform$installSigning$3.isMavlinkSigningEnabled();
                break;
            case 1:
                result = AndroidLinkPlatform.readGcsSysId();
                break;
            case 2:
                result = AndroidLinkPlatform.getGcsSysId();
                break;
            case 3:
                result = false;
                break;
            // Any other id, negative ones included, gets the default Bluetooth availability of
            // LinkPlatform.install (false).
            default:
                result = false;
                break;
        }
        return result;
    }
}
