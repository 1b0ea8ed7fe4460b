/*
 * Holds a source, accepted as a CommandResult and stored as a HelloReply, alongside the Layer it
 * belongs to.
 */
package app.imageloader;

import pool.CommandResult;
import pool.HelloReply;

public final class TileLayerSource {
   public final HelloReply source;
   public final Layer layer;

   public TileLayerSource(CommandResult source, Layer layer) {
      this.source = source;
      this.layer = layer;
   }
}
