// Stand-in for Compose material3 (androidx.compose.material3) (t0.z_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class z_2 {
    public Object break_;
    public Object case_;
    public Object catch_;
    public Object class_;
    public Object const_;
    public Object default_;
    public Object else_;
    public Object extends_;
    public Object final_;
    public t0.e5_2 finally_;
    public Object for_;
    public Object goto_;
    public Object import_;
    public Object native_;
    public Object new_;
    public Object public_;
    public Object return_;
    public Object static_;
    public Object super_;
    public Object switch_;
    public Object this_;
    public Object throw_;
    public Object throws_;
    public Object try_;
    public Object while_;

    public z_2() { }
    public z_2(long a0, long a1, long a2, long a3, long a4, long a5, long a6, long a7, long a8, long a9, long a10, long a11, long a12, long a13, long a14, long a15, long a16, long a17, long a18, long a19, long a20, long a21, long a22, long a23, t0.e5_2 a24) { }
}
