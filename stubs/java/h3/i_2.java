// Stand-in for a media player library type (not served here); only its name is used.
package h3;

public class i_2 {
}
