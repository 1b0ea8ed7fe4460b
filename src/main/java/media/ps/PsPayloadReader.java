/*
 * Contract for a stream reader: register tracks with an output and id generator, then receive data
 * buffers.
 */
package media.ps;

import app.extractor.ExtractorOutput;
import app.playback.BoxReader;
import app.playback.TimestampAdjuster;

public interface PsPayloadReader {
  void createTracks(
      TimestampAdjuster timestampAdjuster,
      ExtractorOutput output,
      TrackIdGenerator idGenerator
  );

  void consume(BoxReader data);
}
