/*
 * Drives the app's activities under Robolectric by clicking views and advancing the main looper,
 * then checks screen text, started intents, the shared VariablesGlobales state, and database rows
 * read back through DataBaseManager. Before each test, Inicio is built and set up, which writes
 * and loads the default config and statistics that later checks rely on. Locked options are
 * expected to open a dialog offering the full version and stay unchecked. Each started intent is
 * consumed when checked, so assertions follow the order of the clicks.
 */
package com.evlera.appmatematicafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Application-wide settings and counters that the activities read and write; tests also set it
     * directly to arrange state.
     */
    private VariablesGlobales g;
    private Inicio inicio;

    @Before
    public void start() {
        // The cast holds only if the app declares VariablesGlobales as its Application class.
        g = (VariablesGlobales) RuntimeEnvironment.getApplication();
        inicio = Robolectric.buildActivity(Inicio.class).setup().get();
    }

    @Test
    public void startCreatesDefaultsAndLoadsThem() {
        assertNull(inicio.getActionBar());
        // Default order: sum, minus, multiply, divide, result mode, operand mode, difficulty,
        // stored score, so only + and - are on, level 1, and the score is 0.
        assertEquals("1|1|0|0|1|0|1|0", g.get_suma() + "|" + g.get_resta() + "|" + g.get_multiplicacion() + "|"
                + g.get_division() + "|" + g.get_resultado() + "|" + g.get_operando() + "|" + g.get_dificultad()
                + "|" + g.get_puntajeBD());
        // Statistics row 1 must already exist after start, with zero correct sums.
        assertEquals("0", row("select sumas_c from statistics where _id = ?"));
        // assertStarted pops one intent, so each click is checked before the next one.
        click(inicio, R.id.btnJugar);
        assertStarted(Operaciones.class);
        click(inicio, R.id.btnConfiguracion);
        assertStarted(ConfigOperaciones.class);
    }

    @Test
    public void playScoresEachAnswerAndEndsAfterSixtySeconds() {
        // With the defaults, every operation is a sum or a difference, with the result shown as ?
        // in t[4].
        Operaciones op = Robolectric.buildActivity(Operaciones.class).setup().get();
        ImageView img = op.findViewById(R.id.imgResultado);
        int puntaje = 0;
        for (int round = 0; round < 40; round++) {
            String[] t = text(op, R.id.lblOperacion).split(" +");
            assertEquals("?", t[4]);
            int a = Integer.parseInt(t[0]), b = Integer.parseInt(t[2]);
            int answer = t[1].equals("+") ? a + b : a - b;
            assertTrue(answer >= 0);
            Set<String> values = new HashSet<>();
            View right = null, wrong = null;
            // Exactly one of the four buttons shows the answer; the last button that does not
            // match is kept as the wrong one.
            for (int id : new int[] {R.id.cmdResultado1, R.id.cmdResultado2, R.id.cmdResultado3, R.id.cmdResultado4}) {
                View button = op.findViewById(id);
                values.add(text(op, id));
                if (text(op, id).equals("" + answer)) right = button; else wrong = button;
            }
            // All four choices must differ, so no duplicate can also match the answer.
            assertEquals(4, values.size());
            // Index 0 holds correct answers and index 1 wrong answers for this sign, read before
            // the click.
            int[] before = counters(t[1]);
            // Even rounds answer right and add 5 points; odd rounds answer wrong and add none, so
            // 40 rounds end at 100.
            if (round % 2 == 0) {
                right.performClick();
                puntaje += 5;
                assertEquals(View.INVISIBLE, img.getVisibility());
                assertEquals(before[0] + 1, counters(t[1])[0]);
                assertEquals(before[1], counters(t[1])[1]);
            } else {
                wrong.performClick();
                assertEquals(View.VISIBLE, img.getVisibility());
                assertEquals(R.drawable.error, shadowOf(img.getDrawable()).getCreatedFromResId());
                assertEquals(before[0], counters(t[1])[0]);
                assertEquals(before[1] + 1, counters(t[1])[1]);
            }
            assertEquals("" + puntaje, text(op, R.id.lblPuntaje));
        }
        // After 10 seconds the label shows 49 or 50, which fits a 60-second countdown with a tick
        // boundary at 10 seconds.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        int seconds = Integer.parseInt(text(op, R.id.lblTiempo));
        assertTrue(seconds >= 49 && seconds <= 50);
        // Another 51 seconds passes the 60-second mark, so the game stores the best score, opens
        // NuevoRecord and finishes.
        ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS);
        assertEquals(puntaje, g.get_mayorPuntaje());
        assertStarted(NuevoRecord.class);
        assertTrue(op.isFinishing());
    }

    @Test
    public void backOrRotationCancelsTheOldCountdown() {
        Operaciones op = Robolectric.buildActivity(Operaciones.class).setup().get();
        // After a back press, 61 seconds pass with no activity started, so the countdown must have
        // stopped.
        op.onBackPressed();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertNull(shadowOf(g).getNextStartedActivity());

        ActivityController<Operaciones> game = Robolectric.buildActivity(Operaciones.class).setup();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // After 30 seconds the activity is recreated; the next 31 seconds reach 61 since the first
        // start and still start nothing, and 30 more reach 61 since the recreation and end the
        // game, so only the new countdown runs.
        game.recreate();
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertNull(shadowOf(g).getNextStartedActivity());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertStarted(NuevoRecord.class);
    }

    @Test
    public void endOfGameSavesStatisticsAndOnlyAHigherScoreIsARecord() {
        // Counters set here must appear in the statistics row, in the order correct sum, minus,
        // multiply, divide and then the incorrect ones.
        g.setSuma_c(3);
        g.setResta_i(2);
        g.setDivide_i(7);
        g.set_mayorPuntaje(25);
        NuevoRecord record = Robolectric.buildActivity(NuevoRecord.class).setup().get();
        assertEquals("3|0|0|0|0|2|0|7", row("select sumas_c || '|' || restas_c || '|' || multiplicaciones_c || '|' || "
                + "divisiones_c || '|' || sumas_i || '|' || restas_i || '|' || multiplicaciones_i || '|' || divisiones_i "
                + "from statistics where _id = ?"));
        // 25 is above the stored score of 0, so the new-record screen shows and puntajeBD becomes
        // 25.
        assertRecordScreen(record, R.string.titleFeliciades, R.string.titleNuevoRecord, R.drawable.medalla, "25");
        assertEquals("25", row("select puntajeBD from config where _id = ?"));

        // An equal 25 is not a record; the good-score screen shows instead.
        g.set_mayorPuntaje(25);
        record = Robolectric.buildActivity(NuevoRecord.class).setup().get();
        assertRecordScreen(record, R.string.titleBuenPuntaje, R.string.titleJuegaOtra, R.drawable.bien, "25");
        click(record, R.id.btnJugarNuevo);
        assertStarted(Operaciones.class);
        click(record, R.id.btnInicio);
        assertStarted(Inicio.class);
        assertTrue(record.isFinishing());
    }

    @Test
    public void operationsSaveAndKeepOneOfPlusAndMinus() {
        // Plus and minus start checked; each change goes to both the global state and config row
        // 1.
        ConfigOperaciones config = Robolectric.buildActivity(ConfigOperaciones.class).setup().get();
        assertTrue(checked(config, R.id.chbxSuma) && checked(config, R.id.chbxResta));
        click(config, R.id.chbxResta);
        assertEquals("0", g.get_resta());
        assertEquals("0", row("select resta from config where _id = ?"));
        // With minus off, clicking plus cannot uncheck it, so at least one of the two stays on.
        click(config, R.id.chbxSuma);
        assertTrue(checked(config, R.id.chbxSuma));
        assertEquals("1", g.get_suma());
        assertEquals("1", row("select suma from config where _id = ?"));
        // Turning minus back on lets plus be turned off, leaving suma 0 and resta 1.
        click(config, R.id.chbxResta);
        click(config, R.id.chbxSuma);
        assertEquals("0|1", row("select suma || '|' || resta from config where _id = ?"));
        assertLockedOffer(config, R.id.chbxMultiplica);
        assertLockedOffer(config, R.id.chbxDivide);
        assertEquals("0|0", row("select multiplica || '|' || divide from config where _id = ?"));
        click(config, R.id.btnSiguiente);
        assertStarted(ConfigResolver.class);
    }

    @Test
    public void resolverKeepsResultOnly() {
        ConfigResolver config = Robolectric.buildActivity(ConfigResolver.class).setup().get();
        assertTrue(checked(config, R.id.chbxResultado));
        // The result mode cannot be unchecked and stays 1 in the database.
        click(config, R.id.chbxResultado);
        assertTrue(checked(config, R.id.chbxResultado));
        assertEquals("1", row("select resultado from config where _id = ?"));
        // The operand mode is locked, so it stays "0".
        assertLockedOffer(config, R.id.chbxOperando);
        assertEquals("0", g.get_operando());
        click(config, R.id.btnSiguiente);
        assertStarted(ConfigDificultad.class);
    }

    @Test
    public void difficultyStaysAtLevelOneAndFinishReloads() {
        ConfigDificultad config = Robolectric.buildActivity(ConfigDificultad.class).setup().get();
        assertTrue(checked(config, R.id.rbtnDificultad1));
        // Levels 2 and 3 are locked, and level 1 is still checked after the offer dialogs close.
        assertLockedOffer(config, R.id.rbtnDificultad2);
        assertLockedOffer(config, R.id.rbtnDificultad3);
        assertTrue(checked(config, R.id.rbtnDificultad1));
        click(config, R.id.rbtnDificultad1);
        assertEquals("1", row("select dificultad from config where _id = ?"));
        click(config, R.id.btnTerminar);
        assertStarted(Inicio.class);
    }

    @Test
    public void statisticsOfferTheFullVersion() {
        // The positive button only closes the dialog; the negative button opens a market page for
        // the full package.
        Dialog dialog = offer(inicio, R.id.btnEstadisticas);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click handlers and dialog dismissal run before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        dialog = offer(inicio, R.id.btnEstadisticas);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent market = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.evlera.appmatematica", market.getDataString());
    }

    @Test
    public void settingsRecordAndStatisticsSurviveARestart() {
        // Sum is turned off, and the stats and a 40 record are saved through NuevoRecord; the
        // globals are then overwritten so that only reloading can restore them.
        click(Robolectric.buildActivity(ConfigOperaciones.class).setup().get(), R.id.chbxSuma);
        g.setMulti_c(4);
        g.set_mayorPuntaje(40);
        Robolectric.buildActivity(NuevoRecord.class).setup();
        g.set_suma("1");
        g.set_puntajeBD(0);
        g.setMulti_c(0);
        // Setting up Inicio reloads the config row, giving sum "0" and score 40; after Operaciones
        // is set up, the multiply counter is back to 4.
        Robolectric.buildActivity(Inicio.class).setup();
        assertEquals("0", g.get_suma());
        assertEquals(40, g.get_puntajeBD());
        Robolectric.buildActivity(Operaciones.class).setup();
        assertEquals(4, g.getMulti_c());
    }

    /**
     * Any sign other than + maps to the minus counters.
     */
    private int[] counters(String signo) {
        return signo.equals("+") ? new int[] {g.getSuma_c(), g.getSuma_i()} : new int[] {g.getResta_c(), g.getResta_i()};
    }

    private void assertRecordScreen(Activity record, int title, int message, int image, String score) {
        assertEquals(g.getString(title), text(record, R.id.txtTitleRecord));
        assertEquals(g.getString(message), text(record, R.id.txtMensajeRecord));
        assertEquals(image, shadowOf(((ImageView) record.findViewById(R.id.imgRecord)).getDrawable()).getCreatedFromResId());
        assertEquals(score, text(record, R.id.txtRecord));
    }

    private void assertLockedOffer(Activity activity, int id) {
        // The offer dialog is dismissed without a choice, and the control must not be left
        // checked.
        offer(activity, id).dismiss();
        assertFalse(checked(activity, id));
    }

    private Dialog offer(Activity activity, int id) {
        // Comparing the newest dialog before and after the click stops a dialog from an earlier
        // step from passing.
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        assertEquals(g.getString(R.string.lblMensajeObtener),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private void assertStarted(Class<?> activity) {
        // Fails with an exception if no activity was started.
        assertEquals(activity.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the first column of the row with _id 1; each query must have exactly one ?
     * placeholder, and the cursor is closed after the read.
     */
    private String row(String query) {
        Cursor c = new DataBaseManager(g).obtenerDatos(query, new String[] {"1"});
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }
}
