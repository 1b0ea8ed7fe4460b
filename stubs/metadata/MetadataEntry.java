// Stand-in name for media3's Metadata.Entry (invented name metadata.MetadataEntry): a subinterface of x4.y_2,
// the one Metadata.Entry type.
package metadata;

public interface MetadataEntry extends x4.y_2 {
}
