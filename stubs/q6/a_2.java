// Stand-in for AnimatedPieView's pie-slice type (com.github.razerdp:AnimatedPieView is not served by
// any registry), under the obfuscated name the app's code uses: what the pie reads from one slice.
package q6;

public interface a_2 {

    /** Description of the slice, drawn as its label. */
    String a();

    /** Size of the slice; slices share the circle in proportion to it. */
    double b();

    /** Colour of the slice. */
    int c();
}
