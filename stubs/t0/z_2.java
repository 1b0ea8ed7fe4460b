// Stand-in for Compose material3's DatePickerColors (t0.z_2 under its R8 name): the 24 colours (packed longs) in the
// constructor's order, then the text-field colours (finally_); it draws nothing.
package t0;

public class z_2 {
    public long for_;
    public long new_;
    public long try_;
    public long case_;
    public long else_;
    public long goto_;
    public long this_;
    public long break_;
    public long catch_;
    public long class_;
    public long const_;
    public long final_;
    public long super_;
    public long throw_;
    public long while_;
    public long import_;
    public long native_;
    public long public_;
    public long return_;
    public long static_;
    public long switch_;
    public long throws_;
    public long default_;
    public long extends_;
    public t0.e5_2 finally_;

    /**
     * The real DatePickerColors has no no-argument constructor; here every colour stays 0 and the
     * text-field colours stay null.
     */
    public z_2() { }

    public z_2(long c0, long c1, long c2, long c3, long c4, long c5, long c6, long c7, long c8, long c9, long c10, long c11, long c12, long c13, long c14, long c15, long c16, long c17, long c18, long c19, long c20, long c21, long c22, long c23, t0.e5_2 textFieldColors) {
        this.for_ = c0;
        this.new_ = c1;
        this.try_ = c2;
        this.case_ = c3;
        this.else_ = c4;
        this.goto_ = c5;
        this.this_ = c6;
        this.break_ = c7;
        this.catch_ = c8;
        this.class_ = c9;
        this.const_ = c10;
        this.final_ = c11;
        this.super_ = c12;
        this.throw_ = c13;
        this.while_ = c14;
        this.import_ = c15;
        this.native_ = c16;
        this.public_ = c17;
        this.return_ = c18;
        this.static_ = c19;
        this.switch_ = c20;
        this.throws_ = c21;
        this.default_ = c22;
        this.extends_ = c23;
        this.finally_ = textFieldColors;
    }
}
