/*
 * Shows the details of AppState.selectedMovie. Glide sets the logo, shrunk and center-cropped, as
 * the header background, Picasso loads the poster, and text views and a rating bar show the
 * metadata. The play button runs a StreamResolveTask on a new thread. That task authenticates a
 * new StalkerSession when needed and asks StalkerClient for a playback link, retrying once on a
 * 403. On the UI thread, cleanupOnResolve either shows an error dialog or has launchPlayer record
 * history and start the VLC or Exo player chosen in preferences. When that player returns under
 * request code 78, the fragment rereads AppState.selectedMovie and redraws every view.
 */
package app.movies;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.shstore.likeqq515.ExoNewMoviesPlayerActivity;
import com.shstore.likeqq515.R;
import com.shstore.likeqq515.VlcNewMoviesPlayerActivity;

import db.MovieStore;

public final class MoviesDetailFragment extends Fragment {

    /**
     * The movie on screen; onActivityResult replaces it from AppState.selectedMovie.
     */
    public MovieItem movie;
    public MovieItem lastMovie;
    public View rootView;


    public RelativeLayout topLayout;
    /**
     * Read from the "mIndex" and "catIndex" arguments and passed to the player under the same
     * keys. movieIndex can be replaced from AppState.selectedIndex after playback.
     */
    public int movieIndex;
    public int categoryIndex;
    public MovieStore historyStore;
    /**
     * The most recently started resolve task. Starting another sets this one's cancelled flag, so
     * only the newest reaches the UI.
     */
    public StreamResolveTask resolveTask;

    /**
     * This reads the arguments without a null check, and a missing "mIndex" or "catIndex" reads as
     * 0. AppState.selectedMovie must be set before this runs, because movie.name and the fields
     * below are read outside any try.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_movies_detail, container, false);
        movie = AppState.selectedMovie;
        Bundle arguments = getArguments();
        movieIndex = arguments.getInt("mIndex");
        categoryIndex = arguments.getInt("catIndex");

        try {
            topLayout = rootView.findViewById(R.id.top_relative_layout);
            // A null logo leaves the layout's own background, and an empty one gets the settings
            // colour.
            if (movie.logo != null) {
                if (movie.logo.isEmpty()) {
                    topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSettingBackground));
                } else {
                    // The logo is scaled to 3 by 5 pixels and center-cropped before it becomes the
                    // header background.
                    Glide.with(getActivity()) //passing context
                            .load(movie.logo) //passing url to load image.
                            .override(3, 5)
                            .centerCrop()
                            .into(
                                    new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            //on Glide finished getting drawable from url
                                            //setting it to layout as background
                                            topLayout.setBackground(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }

                                        // The settings color shows while the image loads and
                                        // stays when the load fails.
                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSettingBackground));
                                        }

                                        @Override
                                        public void onLoadStarted(Drawable placeholder) {
                                            topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSettingBackground));
                                        }
                                    });
                }
            }
        } catch (Exception e) {
            topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSettingBackground));
            e.printStackTrace();
        }


        // Looked up here rather than in bindViews, so the play button is bound even if bindViews
        // throws.
        playButton = rootView.findViewById(R.id.play_movie_button);


        try {
            bindViews(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Used by launchPlayer to add the movie to the viewing history under the current profile.
        historyStore = new MovieStore(getActivity());

        final ImageView backBtn = rootView.findViewById(R.id.back_btn);

        backBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });

        try {


            // Picasso shows the placeholder until the poster loads; any exception here is only
            // printed.
            RequestCreator picassoBuilder = Picasso.with(rootView.getContext()).load(movie.logo);
            picassoBuilder.noFade();
            picassoBuilder.placeholder(R.drawable.placeholderblue1);
            picassoBuilder.into(posterView,  null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        titleText.setText(movie.name);

        try {
            Log.d("MoviesSingleFragment", "onCreateView: " + movie.rating);

            // Ratings are halved for the bar, so "7.4" shows 3.7. null, "null" and "" set 0.
            // Exactly "N/A" leaves the bar as it is, and so does a non-numeric value, which throws
            // into the catch.
            if (movie.rating != null && !"null".equals(movie.rating) && !movie.rating.isEmpty()) {
                if (!movie.rating.equals("N/A")) {
                    float rating = Float.parseFloat(movie.rating);
                    rating = rating / 2;
                    Log.d("MoviesSingleFragment", "onCreateView: " + rating);
                    ratingBar.setRating(rating);
                }
            } else {
                ratingBar.setRating(0f);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The age is shown with a "PG - " prefix: "12" gives "PG - 12", and an empty age gives "PG
        // - ".
        ageText.setText("PG - " + movie.age);
        mpaaText.setText(movie.mpaaRating);
        genreText.setText(movie.categoryName);
        yearText.setText(movie.year);
        lengthText.setText(movie.duration);
        directorText.setText(movie.director);
        actorsText.setText(movie.actors);
        descriptionText.setText(movie.description);


        playButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click starts a fresh task on its own thread and flags the previous
                        // one cancelled. The old thread may finish its current request but stops
                        // at its next check, before the UI step.
                        StreamResolveTask streamResolveTask = new StreamResolveTask(getActivity(), movie);
                        if (resolveTask != null) {
                            resolveTask.cancelled = true;
                        }
                        resolveTask = streamResolveTask;
                        new Thread(streamResolveTask).start();
                    }
                });


        return rootView;
    }

    /**
     * Finds the detail views under the given root; a missing id leaves its field null.
     */
    public final void bindViews(View parentView) {
        titleText = parentView.findViewById(R.id.movie_name_is);
        posterView = parentView.findViewById(R.id.poster);
        ratingBar = parentView.findViewById(R.id.rating_bar);
        ageText = parentView.findViewById(R.id.age);
        mpaaText = parentView.findViewById(R.id.mpaa);

        genreText = parentView.findViewById(R.id.genre);
        yearText = parentView.findViewById(R.id.year);
        lengthText = parentView.findViewById(R.id.length);
        directorText = parentView.findViewById(R.id.director);
        actorsText = parentView.findViewById(R.id.actors);
        descriptionText = parentView.findViewById(R.id.description);

    }

    /**
     * Resolves a playable link for one movie off the UI thread and hands it to cleanupOnResolve on
     * the UI thread. cleanupOnResolve reads the static StalkerClient.responseCode, not a value
     * kept by the task.
     */
    public final class StreamResolveTask implements Runnable {
        public Context context;
        /**
         * Written by the UI thread and read by the worker thread, hence volatile.
         */
        public volatile boolean cancelled;
        public MovieItem movie;
        public String resultUrl;

        public StreamResolveTask(Context context, MovieItem movie) {
            this.context = context;
            this.movie = movie;
        }

        @Override
        public void run() {
            // Starts empty, so an early break leaves an empty link. cleanupOnResolve replaces that
            // with movie.url when the response code is 0.
            resultUrl = "";

            int stalkerCode = 0;
            boolean retry = false;
            int authRetries = 0;
            do {
                // A new session and login happen on the first pass only when none exists yet, and
                // again on every retry.
                if (retry || StalkerSession.current == null) {
                    StalkerSession.current = StalkerClient.newSession();
                    stalkerCode = StalkerClient.authenticate(StalkerSession.current, context);
                    // Code 2 ends the thread quietly, so nothing reaches the UI. Any other
                    // nonzero code leaves the loop with resultUrl still empty.
                    if (stalkerCode == 2) {
                        return;
                    } else if (stalkerCode != 0) {
                        break;
                    }
                }

                // Remote URLs are requested through a path built from the stream id, so streamId
                // "42" gives "/media/42.mpg". Any other URL is sent as the command itself.
                String cmd = "/media/" + movie.streamId + ".mpg";
                if (!movie.url.startsWith("http://")
                        && !movie.url.startsWith("https://")
                        && !movie.url.startsWith("rtmp://")
                        && !movie.url.startsWith("rtsp://")) {
                    cmd = movie.url;
                    resultUrl = StalkerClient.createLink(StalkerSession.current, cmd, movie.userAgent);
                } else {
                    resultUrl = StalkerClient.createLink(StalkerSession.current, cmd, movie.userAgent);
                }

                // One retry if we get a 403 response
                if (StalkerClient.responseCode == 403 && ++authRetries < 2) {
                    // The first 403 sets authRetries to 1 and loops with a fresh session. A second
                    // 403 makes it 2, so the loop ends and cleanupOnResolve shows the error dialog
                    // for the nonzero code.
                    retry = true;
                } else {
                    retry = false;
                }
            } while (retry && !cancelled);

            // A task replaced by a newer click ends here without showing anything.
            if (cancelled) return;

            // cleanupOnResolve shows dialogs and starts activities, so it must run on the UI
            // thread. Once the screen is left the fragment has no activity, and nothing is shown.
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                // Checked again because the fragment can detach between posting and running.
                if (getActivity() != null) {
                    cleanupOnResolve(movie, resultUrl);
                }
            });
        }
    }

    /**
     * Runs on the UI thread. Any nonzero StalkerClient.responseCode shows an error dialog and
     * stops. Otherwise the resolved link goes to launchPlayer at position 0, or movie.url when the
     * link is null or empty.
     */
    void cleanupOnResolve(final MovieItem movie, String result_url) {
        if (StalkerClient.responseCode != 0) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            // Set a title for alert dialog
            dialog.setTitle("Error");
            dialog.setMessage("Cannot Play at this time. please try later.");
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            // A failure to show the dialog is ignored.
            try {
                dialog.show();
            } catch (Exception e1) {
            }
            return;
        }

        if (result_url == null || result_url.isEmpty()) {
            result_url = movie.url;
        }
        Log.d("Marlo", "go to player...");

        launchPlayer(movie.id, result_url, movie.description, movie.logo, movie.name, 0);
    }

    public final void launchPlayer(int id, String url, String description, String logo, String name, int position) {
        try {
            // The movie is added to history once per profile, before the player starts. A store
            // error is printed and playback goes ahead.
            if (historyStore != null && movie != null && !historyStore.contains(movie.id, AppConfig.profileKey)) {
                historyStore.add(movie, AppConfig.profileKey);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        //launch player
        Intent player;
        SharedPreferences playerPreferences = getActivity().getSharedPreferences("playerPreferences", Context.MODE_PRIVATE);
        // Only the stored value "vodvlcplayer" selects the VLC player. Any other value, including
        // the default, opens the Exo player, and both intents carry the same extras.
        String appPlayer = playerPreferences.getString("appplayer", "vodexoplayer");
        if (appPlayer.equals("vodvlcplayer")) {
            player = new Intent(getActivity(), VlcNewMoviesPlayerActivity.class);
            player.putExtra("url", url);
            player.putExtra("vId", id);
            player.putExtra("description", description);
            player.putExtra("logo", logo);
            player.putExtra("name", name);
            player.putExtra("orgName", name);
            player.putExtra("vodOrSeries", "vod");
            player.putExtra("mIndex" , movieIndex);
            player.putExtra("catIndex" , categoryIndex);
        } else {
            player = new Intent(getActivity(), ExoNewMoviesPlayerActivity.class);
            player.putExtra("url", url);
            player.putExtra("vId", id);
            player.putExtra("description", description);
            player.putExtra("logo", logo);
            player.putExtra("name", name);
            player.putExtra("orgName", name);
            player.putExtra("vodOrSeries", "vod");
            player.putExtra("mIndex" , movieIndex);
            player.putExtra("catIndex" , categoryIndex);
        }
        player.putExtra("sFocus", "natural");
        player.putExtra("portal", "stalkerplay");
        // Request code 78 must match the check in onActivityResult().
        startActivityForResult(player , 78);

    }
        @Override
        public final void onActivityResult (int requestCode,int resultCode, Intent data){
            // The assignment runs before the null test, so a null selection also sets movie to
            // null and nothing is redrawn. resultCode and data are not read.
            if (requestCode == 78 && (movie = AppState.selectedMovie) != null) {

                try {
                    // A value of -1 in AppState.selectedIndex keeps the current index.
                    if (AppState.selectedIndex != -1)
                        movieIndex = AppState.selectedIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Redraws the header the same way onCreateView does, now for the movie
                    // selected in the player.
                    if (movie.logo != null) {
                        if (movie.logo.isEmpty()) {
                            topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSettingBackground));
                        } else {
                            Glide.with(getActivity()) //passing context
                                    .load(movie.logo) //passing url to load image.
                                    .override(3, 5)
                                    .centerCrop()
                                    .into(
                                            new CustomTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    //on Glide finished getting drawable from url
                                                    //setting it to layout as background
                                                    topLayout.setBackground(resource);
                                                }

                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {
                                                }

                                                @Override
                                                public void onLoadFailed(Drawable errorDrawable) {
                                                    topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSettingBackground));
                                                }

                                                @Override
                                                public void onLoadStarted(Drawable placeholder) {
                                                    topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSettingBackground));
                                                }
                                            });
                        }
                    }
                } catch (Exception e) {
                    topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSettingBackground));
                    e.printStackTrace();
                }

                // Unlike onCreateView(), the title is set inside the try here, so a failure only
                // skips the poster.
                try {
                    titleText.setText(movie.name);
                    RequestCreator picassoBuilder = Picasso.with(rootView.getContext()).load(movie.logo);
                    picassoBuilder.noFade();
                    picassoBuilder.placeholder(R.drawable.placeholderblue1);
                    picassoBuilder.into(posterView, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Log.d("MoviesSingleFragment", "onCreateView: " + movie.rating);

                    // Here "N/A" in any letter case resets the bar to 0, unlike in onCreateView().
                    if (movie.rating != null && !"null".equals(movie.rating) && !movie.rating.isEmpty()
                            && !movie.rating.equalsIgnoreCase("N/A")) {
                        float rating = Float.parseFloat(movie.rating);
                        rating = rating / 2;
                        Log.d("MoviesSingleFragment", "onCreateView: " + rating);
                        ratingBar.setRating(rating);
                    } else {
                        ratingBar.setRating(0f);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Text fields are refreshed the same way as on creation.
                ageText.setText("PG - " + movie.age);
                mpaaText.setText(movie.mpaaRating);
                genreText.setText(movie.categoryName);
                yearText.setText(movie.year);
                lengthText.setText(movie.duration);
                directorText.setText(movie.director);
                actorsText.setText(movie.actors);
                descriptionText.setText(movie.description);
            }
        }

        /**
         * Filled by bindViews; playButton is set directly in onCreateView.
         */
        public ImageView posterView;
        public TextView titleText;
        public RatingBar ratingBar;
        public TextView ageText;
        public TextView mpaaText;
        public TextView genreText;
        public TextView yearText;
        public TextView lengthText;
        public TextView directorText;
        public TextView actorsText;
        public TextView descriptionText;
        public Button playButton;

    }
