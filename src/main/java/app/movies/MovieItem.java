/*
 * Movie entry built from one VOD JSON object. The constructor gives the optional text fields empty
 * strings and series an empty list, so readers need no null checks. parse() fills the fields,
 * attaches the movie to the VodCategory found through VodCategory.byId, and records it in the
 * static maps by name and by stream id. moviesByName also serves as the check that drops a
 * repeated name unless duplicate is true.
 */
package app.movies;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MovieItem extends ContentItem {
    public MovieItem() {
        added = "";
        director = "";
        actors = "";
        duration = "";
        year = "";
age = "";
        mpaaRating = "";
        rating = "";
        series = new ArrayList<String>();
        userAgent = "";
        kinopoiskId = "";
    }

    /**
     * Shared registries filled only by parse(), keyed by movie name and by stream id. A later
     * movie with the same key replaces the earlier entry.
     */
    public static HashMap moviesByName = new HashMap();
    public static HashMap moviesById = new HashMap();
    public String added;
    public String director;
    public String actors;
    public String duration;
    public String year;
    public String age;
    public String mpaaRating;
    public String rating;
    public String userAgent;
    public ArrayList series;
    public int hasFiles;
    public String protocol;
    public String kinopoiskId;
    public final boolean isLocal() {
        if (protocol != null && protocol.equalsIgnoreCase("custom"))
            return true;
        return !url.startsWith("http://")
                && !url.startsWith("https://")
                && !url.startsWith("rtmp://")
                && !url.startsWith("rtsp://");
    }

    public static MovieItem parse(JSONObject jo, String host, boolean duplicate) {
        MovieItem v = new MovieItem();
        try {
            v.id = Integer.parseInt(jo.getString("id"));

            String cmd = jo.getString("cmd");
            int i = cmd.indexOf(" ");
            if(i>0)
                cmd = cmd.substring(i+1);
            v.url = cmd;

            if(jo.has("category_id")){
                v.categoryId = jo.getString("category_id");
            } else {
                v.categoryId = jo.getString("genre_id");
            }

            v.name = jo.getString("name");
            // With duplicate false, a name already in moviesByName makes parse return null before
            // anything is registered.
            if(!duplicate) {
                if (MovieItem.moviesByName.containsKey(v.name))
                    return null;
            } //not to add duplicate vod from other categories.
            v.description = jo.getString("description");

            String image_url = jo.getString("screenshot_uri");
            if(image_url.startsWith("http://") || image_url.startsWith("https://")) {
                v.logo = image_url;
            } else {
                v.logo = StalkerClient.scheme + "://" + host + image_url;
            }
            v.streamId = jo.getString("id");
            if(jo.has("director")) {
                v.director = jo.getString("director");
            }

            if(jo.has("actors")) {
                v.actors = jo.getString("actors");
            }

            if(jo.has("age")) {
                v.age = jo.getString("age");
            }

            if(jo.has("year")) {
                v.year = jo.getString("year");
            }

            if(jo.has("time")) {
                v.duration = jo.getString("time");
            }
            if(jo.has("rating_imdb")) {
                v.rating = jo.getString("rating_imdb");
            } else if(jo.has("tmdb_rating")) {
                v.rating = jo.getString("tmdb_rating");
            }
            if(jo.has("rating_mpaa")) {
                v.mpaaRating = jo.getString("rating_mpaa");
            }
            if(jo.has("added")) {
                v.added = jo.getString("added");
            }

            if(jo.has("has_files")) {
                v.hasFiles = jo.getInt("has_files");
            }

            try {
                if (jo.has("series")) {
                    ArrayList series = new ArrayList<>();
                    JSONArray json_array = jo.getJSONArray("series");

                    // The series array is stored in reverse, so ["1","2","3"] becomes
                    // ["3","2","1"]. A malformed array keeps the constructor's empty list.
                    for (int i1 = json_array.length() - 1; i1 >= 0; i1--) {
                        series.add(json_array.getString(i1));
                    }
                    v.series = series;
                }

            } catch (JSONException e) {
            }


            // censored and protocol are required. If either is missing or censored is not a
            // number, the outer catch returns the partly filled movie unregistered.
            int censored = Integer.parseInt(jo.getString("censored"));

            if(censored == 1){
                v.censored = true;
            } else {
                v.censored = false;
            }

            v.protocol = jo.getString("protocol").trim();

            try{
                if (jo.has("kinopoisk_id")) {
                    v.kinopoiskId = jo.getString("kinopoisk_id");
                } else {
                    v.kinopoiskId = "";
                }
            }catch (Exception e){
                v.kinopoiskId = "";
                e.printStackTrace();
            }

            // An unknown category id leaves categoryName unset and the movie outside any category,
            // but it is still registered below.
            VodCategory category = (VodCategory) VodCategory.byId.get(v.categoryId);
            if(category != null){
                v.categoryName = category.name;
                category.addMovie(v);
            }

        } catch(Exception e) {
            e.printStackTrace();
            // Any failure above returns the partly filled movie without adding it to either map.
            return v;
        }
        try {
            MovieItem.moviesByName.put(v.name, v);
        }catch(Exception e){
            return null;
        }
        try {
            MovieItem.moviesById.put(v.streamId, v);
        }catch(Exception e){
        }
        return v;
    }
}
