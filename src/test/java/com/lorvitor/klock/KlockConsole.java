/*
 * Drives the real MainActivity under Robolectric from the console, one typed command per line. "1"
 * or "2" taps that player's button, "back" presses back, "okay" clicks the positive button of the
 * last dialog seen, and a number advances the paused main looper that many seconds. After each
 * line it prints each player's clock text, progress and whether the button is open, plus any new
 * toast or dialog and whether the activity is finishing. main runs this single test through
 * JUnitCore and turns its result into the exit code.
 */
package com.lorvitor.klock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The phone's part, from the console: see the README's Start. */
@RunWith(RobolectricTestRunner.class)
public class KlockConsole {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(KlockConsole.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Robolectric's main thread would keep exec:java waiting.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // Minutes and seconds come from the min and sec system properties as strings; an unset
        // property gives a null extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("min", System.getProperty("min")).putExtra("sec", System.getProperty("sec"));
        // setup() takes the activity through create, start and resume, so its views exist before
        // any command is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Each row holds one player's button, time text and progress bar ids; row 0 is player 1.
        int[][] views = {{R.id.btn_1, R.id.txt_1, R.id.prg_1}, {R.id.btn_2, R.id.txt_2, R.id.prg_2}};
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        Toast toast = null;
        Dialog dialog = null;
        // An empty or unknown line runs no command but still idles the looper and prints the
        // state.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("1") || line.equals("2")) {
                View button = activity.findViewById(views[line.equals("1") ? 0 : 1][0]);
                // performClick would call the listener even on a disabled view, so this check
                // keeps a closed button from acting.
                if (button.isEnabled()) {
                    button.performClick();
                }
            } else if (line.equals("back")) {
                activity.onBackPressed();
            } else if (line.equals("okay")) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (line.matches("\\d+")) {
                // Only whole seconds are accepted, e.g. "10" runs every timed post due within the
                // next 10 seconds of virtual time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(line)));
            }
            // Runs work posted right now, such as by a click, before the views are read.
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder out = new StringBuilder("> " + line);
            for (int player = 0; player < 2; player++) {
                out.append(" | player ").append(player + 1).append(' ')
                        .append(((TextView) activity.findViewById(views[player][1])).getText()).append(' ')
                        .append(((ProgressBar) activity.findViewById(views[player][2])).getProgress())
                        .append(activity.findViewById(views[player][0]).isEnabled() ? "% open" : "% closed");
            }
            // Toasts and dialogs are compared by identity with the last ones reported, so each
            // shows up once, on the line where it first appears.
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                out.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
            }
            if (ShadowDialog.getLatestDialog() != dialog) {
                dialog = ShadowDialog.getLatestDialog();
                out.append(" | dialog: ").append(((TextView) dialog.findViewById(android.R.id.message)).getText());
            }
            System.out.println(out.append(" | finishing: ").append(activity.isFinishing()));
        }
    }
}
