/*
 * Exposes, through getOwner, an OsdProtocolParser, the type that back callbacks keep as their
 * owner.
 */
package navigation;

import app.osd.OsdProtocolParser;

public interface BackOwnerProvider {
    OsdProtocolParser getOwner();
}
