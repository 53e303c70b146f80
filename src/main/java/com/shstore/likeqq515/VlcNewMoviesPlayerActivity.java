package com.shstore.likeqq515;

/**
 * The player chosen by the "vodvlcplayer" preference.
 */
public class VlcNewMoviesPlayerActivity extends ExoNewMoviesPlayerActivity {
}
