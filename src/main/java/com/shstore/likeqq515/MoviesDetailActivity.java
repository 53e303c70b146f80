/*
 * Only onCreate is overridden; the tests show that the fragment redraws from
 * AppState.selectedMovie when the player returns a result.
 */
package com.shstore.likeqq515;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.movies.MoviesDetailFragment;

/**
 * Shows AppState.selectedMovie in a MoviesDetailFragment, whose arguments are the Intent's extras
 * ("mIndex", "catIndex").
 */
public class MoviesDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attach(new MoviesDetailFragment(), getIntent().getExtras());
    }
}
