/*
 * Builds one leaderboard entry from an index from 0 to 4. The display name and the Google
 * leaderboard id come from string resources, and the score is read from CEngine.sp under a key of
 * its own for each index. When a key is absent, indexes 0 and 1 fall back to 1 and the others fall
 * back to 0. Any other index leaves nombre and idGoogle null and score at 1.
 */
package com.valtavel.clases;

import android.content.Context;

import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

public class Leaderboard {

    public String nombre;
    public String idGoogle;
    /**
     * Stays at 1 when the index matches no case.
     */
    public int score = 1;

    public Leaderboard(Context ctx, int i) {
        switch (i) {
            case 0:
                nombre = ctx.getString(R.string.leaderboard_string_max_level);
                idGoogle = ctx.getString(R.string.leaderboard_max_level_reached);
                score = CEngine.sp.getInt("SPLEADSDSDASDEBOARDENEMIESKILLED", 1);
                break;
            case 1:
                nombre = ctx.getString(R.string.leaderboard_string_travels_back_intime);
                idGoogle = ctx.getString(R.string.leaderboard_travels_back_in_time);
                score = CEngine.sp.getInt("SLOTERDFD3MAGIA", 1);
                break;
            case 2:
                nombre = ctx.getString(R.string.leaderboard_string_enemies_killed);
                idGoogle = ctx.getString(R.string.leaderboard_enemies_killed);
                score = CEngine.sp.getInt("SPLEADEBOARDENEMIESKILLED", 0);
                break;
            case 3:
                nombre = ctx.getString(R.string.leaderboard_string_gold_earned);
                idGoogle = ctx.getString(R.string.leaderboard_gold_earned);
                score = CEngine.sp.getInt("SPLEADEBOARDENEDFDFDFDMIESKILLED", 0);
                break;
            case 4:
                nombre = ctx.getString(R.string.leaderboard_string_upgrades);
                idGoogle = ctx.getString(R.string.leaderboard_upgrades);
                score = CEngine.sp.getInt("OPOSTREINICIOEREERPNIVELES", 0);
                break;
        }
    }
}
