// Stand-in for Compose ui's Density under another invented name (the tile map's renderer, app/ui2/StreamViewKt):
// a twin of unit.DataSink; g3.Density implements it.
package app.sink;

public interface DataSink extends unit.DataSink {
}
