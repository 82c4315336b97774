/*
 * Runs a two-player countdown clock: pressing one player's button stops that player's timer and
 * starts the opponent's. Both players start with the same number of minutes taken from the
 * launching intent. From the second press onward, each press adds a fixed number of seconds to the
 * presser's remaining time. Each tick stores the remaining time, updates that side's text and
 * progress bar, and when a timer reaches zero a dialog names the other player as winner.
 */
package com.lorvitor.klock;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class MainActivity extends AppCompatActivity {

    /**
     * clk1 and clk2 count how often each countdown was started; moves counts presses of either
     * button.
     */
    int clk1=0, clk2=0, moves =0;
    private int sec_time;
    private int time;
    private CountDownTimer cnt1;
    private CountDownTimer cnt2;
    private Button btn1;
    private Button btn2;
    private TextView txt1;
    private TextView txt2;
    private ProgressBar prg1;
    private ProgressBar prg2;
    /**
     * Remaining milliseconds per player, rewritten on every tick and used as the length of the
     * next timer, so a stopped clock resumes where it left off.
     */
    long store1;
    long store2;
    double run1, run2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }

        btn1 = findViewById(R.id.btn_1);
        btn2 = findViewById(R.id.btn_2);
        txt1 = findViewById(R.id.txt_1);
        txt2 = findViewById(R.id.txt_2);
        prg1 = findViewById(R.id.prg_1);
        prg2 = findViewById(R.id.prg_2);

        // The extras must hold "min" and "sec" as integer strings, otherwise this throws.
        Bundle bundle = getIntent().getExtras();
        String min = bundle.getString("min");
        String sec = bundle.getString("sec");
        // For example, min "5" and sec "3" give time 300000 and sec_time 3000.
        time = Integer.parseInt(min)*60000;
        sec_time = Integer.parseInt(sec)*1000;

        store1 = time;
        store2 = time;

        txt1.setText("00:" + min + ":00");
        txt2.setText("00:" + min + ":00");

        // Player 2 ends their turn here, which starts player 1's clock (cnt1).
        btn2.setOnClickListener(view -> {

            btn2.setEnabled(false);
            btn1.setEnabled(true);
            moves++;
            if (store1 < 1){
                btn1.setEnabled(false);
            }
            // The first press of the game only starts a clock, so no increment is added.
            if (moves > 1){
                store2 = store2 + sec_time ;
            }
            // No timer exists before the first press, so cancel only runs after one has started.
            if (clk1 > 0||clk2 > 0 ){
                cnt2.cancel();
            }
            clk1 ++;


            cnt1 = new CountDownTimer(store1,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    store1 = millisUntilFinished;
                    int mms = (int)(store1/1000)/60;
                    int sss = (int)(store1/1000)%60;
                    int total_time = 60 * mms;
                    // Remaining seconds over initial milliseconds, times 100000, gives a
                    // percentage: 150 s left of 300000 gives 50.
                    run1 = ((total_time + sss) / (time * 1.00))*100000;
                    prg1.setProgress((int) run1);

                    txt1.setText(String.format("%02d:%02d:%02d",0,mms,sss));
                }

                @Override
                public void onFinish() {
                    btn1.setEnabled(false);
                    showWinner("Player 2");
                }
            }.start();
        });

        // Mirror of the btn2 handler: stops player 1's clock and starts player 2's.
        btn1.setOnClickListener(view -> {
            btn1.setEnabled(false);
            btn2.setEnabled(true);
            moves++;
            if (store2 < 1){
                btn2.setEnabled(false);

            }
            if (moves > 1){
                store1 = store1 + sec_time;
            }
            if (clk1 > 0||clk2 > 0 ){
                cnt1.cancel();

            }
            clk2 ++;
            cnt2 = new CountDownTimer(store2,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    store2 = millisUntilFinished;
                    int mms = (int)(store2/1000)/60;
                    int sss = (int)(store2/1000)%60;
                    int total_time = 60 * mms;
                    run2 = ((total_time + sss) / (time * 1.00))*100000;
                    prg2.setProgress((int) run2);
                    txt2.setText(String.format("%02d:%02d:%02d",0,mms,sss));
                }

                @Override
                public void onFinish() {
                    btn2.setEnabled(false);
                    showWinner("Player 1");
                }
            }.start();



        });



    }
    /**
     * Stops both timers so their ticks stop updating views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cnt1 != null) cnt1.cancel();
        if (cnt2 != null) cnt2.cancel();
    }
    /**
     * Back does not leave the game; it only shows a toast.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, "There is no going back", Toast.LENGTH_SHORT).show();
    }

    /**
     * Confirming the dialog closes the activity.
     */
    public void showWinner(String player) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("quit");
        builder.setMessage(player+" has won!");
        builder.setIcon(R.drawable.ic_baseline_add_alarm_24);
        builder.setPositiveButton("okay", (dialog, which) -> finish());
        builder.create().show();
    }
}
