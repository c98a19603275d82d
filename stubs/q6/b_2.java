// Stand-in for AnimatedPieView's plain pie slice (com.github.razerdp:AnimatedPieView is not served by
// any registry), under the obfuscated name the app's code uses: a value, a colour and a description.
package q6;

public class b_2 implements a_2 {

    private final double value;
    private final int color;
    private final String desc;

    public b_2(double value, int color, String desc) {
        this.value = value;
        this.color = color;
        this.desc = desc;
    }

    @Override
    public String a() {
        return desc;
    }

    @Override
    public double b() {
        return value;
    }

    @Override
    public int c() {
        return color;
    }
}
