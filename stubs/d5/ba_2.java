// Stand-in for media3's DecoderOutputBuffer under its R8 name: this_ flags, break_ time (us), catch_ whether
// to skip it; break_() = clear, catch_() = release (back to its owner).
package d5;

public abstract class ba_2 {
    public int this_;
    public long break_;
    public boolean catch_;

    public void break_() {
        this_ = 0;
        break_ = 0L;
        catch_ = false;
    }

    public abstract void catch_();
}
