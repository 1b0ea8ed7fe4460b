// Stand-in for Compose ui's Density under another invented name (the scrollbar thumb's content): a twin of
// unit.DataSink; g3.Density implements it.
package app.data;

public interface DataSink extends unit.DataSink {
}
