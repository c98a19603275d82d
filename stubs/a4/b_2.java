// Stand-in for Fresco's ControllerListener2 extras holder (not in the served Fresco 2.0.0), under the
// obfuscated names the app's code uses: a_2 carries the caller context of an image request in a.
package a4;

public class b_2 {

    public static class a_2 {
        public Object a;
    }
}
