// Stand-in for the XZ library's integrity-check base class (Check), which R8 filed under this DataStore
// package name: goto_ is the check's size in bytes, this_ its name; interface_ feeds bytes, new_ finishes.
package androidx.datastore.preferences.protobuf;

public abstract class a_2 {
    public int goto_;
    public String this_;

    public abstract void interface_(int offset, int length, byte[] data);

    public abstract byte[] new_();
}
