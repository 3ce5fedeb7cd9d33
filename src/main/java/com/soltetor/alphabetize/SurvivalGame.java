/*
 * Runs survival mode: rounds of Game are played back to back against a draining progress bar, and
 * the number of rounds counted becomes the score. run sets up the screen and starts a 1 ms
 * java.util.Timer. Each tick is posted to the UI thread, adds an increment to progress and shows
 * the remainder on the bar. next adds a round to the count and restarts the game and timer with a
 * faster drain. Once progress reaches the bar's maximum, end hands gamesPlayed to an EndMenu,
 * while onBack and onPause stop the timer and return to the main menu.
 */
package com.soltetor.alphabetize;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class SurvivalGame extends GameType {

    Timer timer = new Timer();

    /**
     * Works with scale and the 1 ms tick period: the bar holds scale * 1000 units, so an increment
     * of scale / maxSeconds (100) empties it after 10,000 ticks, about maxSeconds seconds.
     * minSeconds caps the increment in the same way.
     */
    int maxSeconds = 10;
    float minSeconds = 3;
    int scale = 1000;
    float speedIncrease = 0.03f;

    /**
     * Units drained in the current round; run and next reset it to 0.
     */
    int progress = 0;

    public SurvivalGame(MainActivity activity) {
        super(activity);
    }

    public void run() {

        progress = 0;

        game = new Game(activity, this);
        // gamesPlayed is both the score and the multiplier for the drain speed, so a new run
        // starts at the slowest rate.
        gamesPlayed = 0;

        activity.setContentView(R.layout.layout_game);
        // The squares were just inflated, so they take the screen-based size again.
        Game.initialized = false;
        game.run();

        lblInfo = (TextView) activity.findViewById(R.id.lblInfo);
        progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);

        lblInfo.setText("0");
        progressBar.setVisibility(View.VISIBLE);
        // 1,000,000 units, so the integer increments still divide the round time finely.
        progressBar.setMax(scale * 1000);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(activity.screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        progressBar.setLayoutParams(layoutParams);

        // A cancelled java.util.Timer cannot schedule again, so every restart needs a new one. The
        // one it replaces is cancelled, so that its thread ends.
        timer.cancel();
        timer = new Timer();

        // A TimerTask runs on the timer's own thread, but Android views may only be changed on the
        // UI thread, so each tick is posted through runOnUiThread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress >= progressBar.getMax()) {
                            game.isPlaying = false;
                            end();
                        }
                        else {
                            // Drains faster each round until the minimum time per round is reached
                            int increment = scale / maxSeconds + (int)(scale * speedIncrease * gamesPlayed);
                            // From round 8 (100 + 30 * 8 = 340) the increment stays at 1000 / 3f,
                            // 333, so each round lasts minSeconds.
                            if (increment >= scale / minSeconds) {
                                increment = (int)(scale / minSeconds);
                            }

                            progress += increment;
                            // The bar shows the time left, so it starts full and drains toward
                            // zero.
                            progressBar.setProgress(progressBar.getMax() - progress);
                        }
                    }
                });
            }
        }, 1, 1);
    }

    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progress >= progressBar.getMax()) {
                        game.isPlaying = false;
                        end();
                    }
                    else {
                        int increment = scale / maxSeconds + (int)(scale * speedIncrease * gamesPlayed);
                        if (increment >= scale / minSeconds) {
                            increment = (int)(scale / minSeconds);
                        }

                        progress += increment;
                        progressBar.setProgress(progressBar.getMax() - progress);
                    }
                }
            });
        }
    };

    public void next() {
        // Raising the count before the new timer starts makes the next round drain faster.
        gamesPlayed++;

        lblInfo.setText(String.valueOf(gamesPlayed));
        // cancel and purge stop the previous round's ticks before progress goes back to 0.
        timer.cancel();
        timer.purge();

        progress = 0;
        game.run();

        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress >= progressBar.getMax()) {
                            game.isPlaying = false;
                            end();
                        }
                        else {
                            int increment = scale / maxSeconds + (int)(scale * speedIncrease * gamesPlayed);
                            if (increment >= scale / minSeconds) {
                                increment = (int)(scale / minSeconds);
                            }

                            progress += increment;
                            progressBar.setProgress(progressBar.getMax() - progress);
                        }
                    }
                });
            }
        }, 1, 1);
    }

    public void end() {

        // Ticks already handed to the UI thread still find the bar empty: only the first one ends
        // the game, while this is the current screen.
        if (activity.currentMenu != this) return;

        timer.cancel();
        timer.purge();

        // The number of rounds counted so far is handed over as the score.
        EndMenu endMenu = new EndMenu(activity, this, gamesPlayed);
        endMenu.run();
    }

    @Override
    public int getType() {
        return GameType.SURVIVAL;
    }

    @Override
    public void setCurrent() {
        activity.currentMenu = this;
    }

    @Override
    public void onBack() {
        // Stops the drain before leaving for the main menu, so no new ticks are scheduled.
        timer.cancel();
        timer.purge();

        MainMenu menu = new MainMenu(activity);
        menu.run();
    }

    @Override
    public void onPause() { onBack(); }
}
