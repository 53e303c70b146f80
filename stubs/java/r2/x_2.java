// Stand-in for a media player library type (not served here); only its name is used.
package r2;

public class x_2 {
}
