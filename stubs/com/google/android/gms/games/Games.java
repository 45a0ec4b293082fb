// Stand-in for Google Play Games: unlocks and scores are logged, nothing is sent.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class Games {
    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final class Achievements {
        public static void unlock(GoogleApiClient client, String id) { Log.d("Games", "unlock " + id); }

        /**
         * Returns an empty Intent here, whereas Play Games returns one that opens its achievements
         * screen.
         */
        public static Intent getAchievementsIntent(GoogleApiClient client) { return new Intent(); }
    }

    public static final class Leaderboards {
        public static void submitScore(GoogleApiClient client, String id, long score) {
            Log.d("Games", "score " + id + " " + score);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String id) { return new Intent(); }
    }
}
