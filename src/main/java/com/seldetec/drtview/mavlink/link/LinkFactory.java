/*
 * Builds a LinkInterface for a given LinkConfiguration; each implementer chooses the concrete
 * link.
 */
package com.seldetec.drtview.mavlink.link;

import com.seldetec.drtview.mavlink.link.core.LinkConfiguration;
import com.seldetec.drtview.mavlink.link.core.LinkInterface;

public interface LinkFactory {
    LinkInterface create(LinkConfiguration config);
}
