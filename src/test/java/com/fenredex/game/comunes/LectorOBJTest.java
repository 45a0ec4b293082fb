/*
 * Loads a model from res/raw with LectorOBJ.cargarEnemigo, gets the face count from drawEnemigo,
 * and compares the loader's buffers with arrays the test rebuilds from the same file text. Each
 * face line lists three corners as 1-based v/vt/vn indices, and each corner is looked up in its
 * list. The result is 9 position floats, 6 texture floats and 9 normal floats per face, checked in
 * face order.
 */
package com.fenredex.game.comunes;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.suduck.upgradethegame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies the application and its R.raw resources.
 */
@RunWith(RobolectricTestRunner.class)
public class LectorOBJTest {

    @Test
    public void cargaUnModeloDeResRawEnLosArraysQueSeDibujan() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        LectorOBJ lector = new LectorOBJ();
        lector.cargarEnemigo(ctx, R.raw.enemigo1);
        // drawEnemigo's return value is taken as the face count, checked against the file's f
        // lines.
        int caras = lector.drawEnemigo(0, 1, 2);

        // The expected arrays: the file's v/vt/vn lists resolved corner by corner.
        List<String[]> v = new ArrayList<>(), vt = new ArrayList<>(), vn = new ArrayList<>(), f = new ArrayList<>();
        BufferedReader br = new BufferedReader(new InputStreamReader(ctx.getResources().openRawResource(R.raw.enemigo1)));
        for (String l; (l = br.readLine()) != null; ) {
            // Trimming and splitting on runs of whitespace makes token 0 the line's type and
            // tokens 1 onward its values.
            String[] t = l.trim().split("\\s+");
            if (t[0].equals("v")) v.add(t);
            if (t[0].equals("vt")) vt.add(t);
            if (t[0].equals("vn")) vn.add(t);
            if (t[0].equals("f")) f.add(t);
        }
        assertEquals(f.size(), caras);
        // limit is the number of floats filled: 3 corners times 3 components per face, or times 2
        // for texture coordinates.
        assertEquals(caras * 9, lector.mEnemigoPositions.limit());
        assertEquals(caras * 9, lector.mEnemigoNormals.limit());
        assertEquals(caras * 6, lector.mEnemigoTexture.limit());
        for (int i = 0; i < caras * 3; i++) {
            // Corner i belongs to face i / 3 and is token 1 + i % 3; for example, i = 4 is face
            // 1's second corner.
            String[] esquina = f.get(i / 3)[1 + i % 3].split("/");
            comprobar(v.get(Integer.parseInt(esquina[0]) - 1), lector.mEnemigoPositions, i * 3, 3);
            comprobar(vt.get(Integer.parseInt(esquina[1]) - 1), lector.mEnemigoTexture, i * 2, 2);
            comprobar(vn.get(Integer.parseInt(esquina[2]) - 1), lector.mEnemigoNormals, i * 3, 3);
        }
    }

    private static void comprobar(String[] linea, FloatBuffer b, int desde, int n) {
        // A delta of 0 demands exactly the float that Float.parseFloat gives for the file's text.
        for (int c = 0; c < n; c++) assertEquals(Float.parseFloat(linea[1 + c]), b.get(desde + c), 0f);
    }
}
