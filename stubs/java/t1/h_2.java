// Stand-in for the media player library's playback error (not served here).
package t1;

public class h_2 extends Exception {
    public h_2(String message) {
        super(message);
    }
}
