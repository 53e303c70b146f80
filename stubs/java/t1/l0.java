// Stand-in for a media player library type (not served here); only its name is used.
package t1;

public class l0 {
}
