// Stand-in for Compose foundation's RoundedCornerShape under the name cornersize.e_2: a twin (subclass) of a0.e_2.
package cornersize;

public class e_2 extends a0.e_2 {
    public e_2(Object topStart, Object topEnd, Object bottomEnd, Object bottomStart) {
        super(topStart, topEnd, bottomEnd, bottomStart);
    }
}
