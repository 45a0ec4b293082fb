package com.valtavel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app in its host: mvn -B test -Dtest=Arranque -Dtaps=id,ms,X:Y,back,...
 * Each tap names a view id; a number lets that many milliseconds pass; X:Y touches that point, in the
 * pixels of the saved PNGs; back presses Back. After each step it prints the activity and its visible
 * texts and saves target/arranque/paso-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        File[] viejas = new File("target/arranque").listFiles();
        if (viejas != null) for (File f : viejas) f.delete();
        Anfitrion anfitrion = new Anfitrion();
        anfitrion.arrancar();
        informar(anfitrion, 0, "start");
        int paso = 1;
        for (String tap : System.getProperty("taps", "").split(",")) {
            tap = tap.trim();
            if (tap.isEmpty()) continue;
            if (tap.matches("\\d+")) anfitrion.paso(Long.parseLong(tap));
            else if (tap.equals("back")) anfitrion.atras();
            else if (tap.matches("[\\d.]+:[\\d.]+")) {
                anfitrion.tocarEn(Float.parseFloat(tap.split(":")[0]), Float.parseFloat(tap.split(":")[1]));
            } else anfitrion.tocar(tap);
            informar(anfitrion, paso++, tap);
        }
    }

    private static void informar(Anfitrion anfitrion, int paso, String accion) throws Exception {
        File png = new File("target/arranque/paso-" + paso + ".png");
        anfitrion.guardarPantalla(png);
        System.out.println("[" + paso + "] " + accion + " -> " + anfitrion.actual().getClass().getSimpleName()
                + " " + anfitrion.textosVisibles() + " (" + png + ")");
    }
}
