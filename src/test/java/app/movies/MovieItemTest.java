/*
 * Parses two portal VOD objects with MovieItem.parse and checks the mapped fields, the category
 * lookup through VodCategory.byId and how a repeated id is handled. The first object covers a
 * relative screenshot path, two ratings and a series list; the second covers genre_id, an absolute
 * screenshot URL and a censored flag.
 */
package app.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MovieItemTest {

    @Test
    public void parsesAPortalVodItem() throws Exception {
        // Created first, so parse finds category 5 in VodCategory.byId and adds the movie to it.
        VodCategory crime = new VodCategory("5", "Crime");
        JSONObject json = new JSONObject("{\"id\":\"101\",\"cmd\":\"ffmpeg http://cdn/heat.mkv\","
                + "\"category_id\":\"5\",\"name\":\"Heat (parse)\",\"description\":\"A heist.\","
                + "\"screenshot_uri\":\"/img/heat.jpg\",\"rating_imdb\":\"8.3\",\"tmdb_rating\":\"7.9\","
                + "\"series\":[\"1\",\"2\",\"3\"],\"censored\":\"0\",\"protocol\":\"http\"}");
        MovieItem movie = MovieItem.parse(json, "portal:8080", false);
        assertEquals(101, movie.id);
        assertEquals("http://cdn/heat.mkv", movie.url);
        assertEquals("Crime", movie.categoryName);
        assertTrue(crime.movies.contains(movie));
        assertEquals("http://portal:8080/img/heat.jpg", movie.logo);
        // rating_imdb is taken over tmdb_rating when both are present; the second object has only
        // tmdb_rating.
        assertEquals("8.3", movie.rating);
        // The series list comes back in reverse order.
        assertEquals(Arrays.asList("3", "2", "1"), movie.series);
        assertFalse(movie.censored);
        assertFalse(movie.isLocal());

        // Parsing the same id again returns null unless the last argument is true.
        assertNull(MovieItem.parse(json, "portal:8080", false));
        assertNotNull(MovieItem.parse(json, "portal:8080", true));

        MovieItem other = MovieItem.parse(new JSONObject("{\"id\":\"102\",\"cmd\":\"/media/102.mpg\","
                + "\"genre_id\":\"9\",\"name\":\"Ronin (parse)\",\"description\":\"\","
                + "\"screenshot_uri\":\"https://img/ronin.jpg\",\"tmdb_rating\":\"7.1\","
                + "\"censored\":\"1\",\"protocol\":\"http\"}"), "portal:8080", false);
        assertEquals("9", other.categoryId);
        assertEquals("https://img/ronin.jpg", other.logo);
        assertEquals("7.1", other.rating);
        assertTrue(other.censored);
        // A cmd without a scheme counts as local, and so does an rtsp url whose protocol is
        // Custom.
        assertTrue(other.isLocal());
        other.url = "rtsp://cam/1";
        other.protocol = "Custom";
        assertTrue(other.isLocal());
    }
}
