// Name only: cc.n_2 is XZ for Java's XZInputStream (ComponentMetadataDownloader reads .xz metadata with it);
// the work is the served org.tukaani:xz class.
package cc;

public class n_2 extends org.tukaani.xz.XZInputStream {
    public n_2(java.io.InputStream in) throws java.io.IOException {
        super(in);
    }
}
