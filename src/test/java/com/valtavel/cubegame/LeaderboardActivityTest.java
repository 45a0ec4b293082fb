/*
 * Drives the leaderboards screen from the main menu through the More screen. Five scores are
 * stored in preferences first. The test then checks that each RecyclerView row shows its board
 * name and the matching stored score. Finally it taps send and a board row while signed out,
 * expecting the screen to stay open and nothing to be logged under the Games tag.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.suduck.upgradethegame.R;
import com.valtavel.Anfitrion;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.superclases.CActividad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The leaderboards screen, reached from More: the five stored scores, and "send" while signed out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LeaderboardActivityTest {

    private final Anfitrion h = new Anfitrion();

    @Before
    public void antes() {
        Anfitrion.reiniciarMotor();
        CEngine.LVL_LEADERBOARD_INTERFACE = 8;
    }

    @After
    public void despues() {
        // The flag is static, so it is put back after each test to keep later tests from
        // inheriting it.
        CActividad.forcedConnectGooglePlay = false;
    }

    private String texto(int fila, int id) {
        // Reads a text from an already laid-out row; findViewHolderForAdapterPosition only finds
        // rows that are currently attached.
        View v = ((RecyclerView) h.buscar("recycler_view")).findViewHolderForAdapterPosition(fila).itemView;
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void muestraLosCincoValoresYEnviarSinSesionNoFalla() {
        RuntimeEnvironment.getApplication().getSharedPreferences(DEngine.SP_NAME, 0).edit()
                .putInt(CEngine.SP_LEADEBOARD_MAX_LEVEL, 12).putInt(CEngine.SP_LEADEBOARD_TRAVEL_BACK_IN_TIME, 3)
                .putInt(CEngine.SP_LEADEBOARD_ENEMIES_KILLED, 450).putInt(CEngine.SP_LEADEBOARD_GOLD, 9000)
                .putInt(CEngine.SP_LEADEBOARD_UPGRADES, 7).commit();
        h.abrir(MenuActivity.class);
        h.tocar("more");
        // The More screen's "button" opens the leaderboards.
        assertTrue(h.tocar("button") instanceof LeaderboardActivity);

        int[] nombres = {R.string.leaderboard_string_max_level, R.string.leaderboard_string_travels_back_intime,
                R.string.leaderboard_string_enemies_killed, R.string.leaderboard_string_gold_earned,
                R.string.leaderboard_string_upgrades};
        int[] valores = {12, 3, 450, 9000, 7};
        // Each score cell is the your_score text, a newline, and then the value: for example, the
        // third row expects that prefix followed by 450.
        String tuya = h.actual().getString(R.string.your_score) + "\n";
        for (int i = 0; i < 5; i++) {
            assertEquals(h.actual().getString(nombres[i]), texto(i, R.id.button));
            assertEquals(tuya + valores[i], texto(i, R.id.scoreTV));
        }

        // Signed out, "send" and a board's row only ask to connect: nothing is sent, nothing opens.
        ShadowLog.clear();
        assertTrue(h.tocar("sendScoresBT") instanceof LeaderboardActivity);
        assertTrue(h.tocar("button") instanceof LeaderboardActivity);
        // No sign-in means nothing goes to the games service, which shows as an empty Games log.
        assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());
    }
}
