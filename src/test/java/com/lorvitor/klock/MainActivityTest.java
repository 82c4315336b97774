/*
 * Tests MainActivity under Robolectric, moving the paused main looper's virtual clock in whole
 * seconds. start builds the activity from min and sec extras; tap checks that a button is enabled,
 * clicks it and runs posted work; pass advances time. The tests check clock texts, progress, which
 * button is disabled, the result dialog, finishing and the back toast.
 */
package com.lorvitor.klock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can destroy the activity before letting time run.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Calling start again in one test replaces both fields, so later helpers read the newest
     * activity.
     */
    private void start(String min, String sec) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("min", min).putExtra("sec", sec);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Fails the test if the button is disabled, then idles zero seconds so posted work runs
     * without moving the clock.
     */
    private void tap(int id) {
        assertTrue(open(id));
        activity.findViewById(id).performClick();
        pass(0);
    }

    private void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean open(int id) {
        return activity.findViewById(id).isEnabled();
    }

    /**
     * Both clocks show only the minutes extra, without a leading zero; the seconds extra does not
     * appear in the starting text.
     */
    @Test
    public void startShowsTheMinutesOnBothClocks() {
        start("5", "3");
        assertEquals("00:5:00", text(R.id.txt_1));
        assertEquals("00:5:00", text(R.id.txt_2));
    }

    /**
     * Tapping button 2 runs player 1's clock; after 10 of 60 seconds, 50 remain, which is 83.3%
     * and shows as 83.
     */
    @Test
    public void handOverRunsTheOtherPlayersClock() {
        start("1", "0");
        tap(R.id.btn_2);
        assertFalse(open(R.id.btn_2));
        pass(10);
        assertEquals("00:00:50", text(R.id.txt_1));
        assertEquals(83, ((ProgressBar) activity.findViewById(R.id.prg_1)).getProgress());
        assertEquals("00:1:00", text(R.id.txt_2));

        tap(R.id.btn_1);
        assertFalse(open(R.id.btn_1));
        pass(5);
        assertEquals("00:00:50", text(R.id.txt_1));
        assertEquals("00:00:55", text(R.id.txt_2));
    }

    /**
     * With 5 seconds extra, the first hand-over adds nothing, but later ones add to the tapper:
     * player 1 goes from 50 to 55 seconds and player 2 from 60 to 65.
     */
    @Test
    public void incrementGoesToTheTapperAfterTheFirstHandOver() {
        start("1", "5");
        tap(R.id.btn_2);
        pass(10);
        tap(R.id.btn_1);
        assertEquals("00:01:00", text(R.id.txt_2));
        tap(R.id.btn_2);
        assertEquals("00:00:55", text(R.id.txt_1));
        tap(R.id.btn_1);
        assertEquals("00:01:05", text(R.id.txt_2));
    }

    /**
     * A clock running out after 61 of 60 seconds names the player who did not run out, disables
     * the tapped button and shows a dialog; a destroyed activity shows none.
     */
    @Test
    public void flagFallNamesTheOtherPlayerAndOkayFinishes() {
        start("1", "0");
        tap(R.id.btn_2);
        controller.destroy();
        pass(61);
        assertNull(ShadowDialog.getLatestDialog());

        start("1", "0");
        tap(R.id.btn_1);
        pass(61);
        assertFalse(open(R.id.btn_2));
        assertEquals("Player 1 has won!", dialogMessage());

        start("1", "0");
        tap(R.id.btn_2);
        pass(61);
        assertFalse(open(R.id.btn_1));
        assertEquals("Player 2 has won!", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before isFinishing is read.
        pass(0);
        assertTrue(activity.isFinishing());
    }

    private String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void backShowsAToastAndStays() {
        start("5", "3");
        // Back must leave the activity open and only show the toast.
        activity.onBackPressed();
        assertEquals("There is no going back", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
