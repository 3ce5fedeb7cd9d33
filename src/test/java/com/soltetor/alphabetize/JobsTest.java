/*
 * Drives the whole app from a fresh MainActivity in each test through Play, checking what each
 * screen shows, where Back and pausing lead, and what is written to the "AlphabetizeStats"
 * preferences. Timers run in real time, so any check on a timed result goes through waitFor.
 * waitFor sleeps and drains the main looper until its condition holds, and fails after 30 s.
 */
package com.soltetor.alphabetize;

import static org.junit.Assert.*;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * One test a job of the app, each played from MainActivity's start on the real screens.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Test
	public void startShowsMainMenuAndBackCloses() {
		Play p = new Play();
		assertEquals("Race", p.text(R.id.btnRace));
		assertEquals("Survival", p.text(R.id.btnSurvival));
		assertEquals("Stats", p.text(R.id.btnStats));

		p.back();
		// On the main menu, Back closes the activity instead of switching to another screen.
		assertTrue(p.activity.isFinishing());
	}

	@Test
	public void raceOfThreeBoardsShowsTimeAndStoresRecord() {
		Play p = new Play();
		p.tap(R.id.btnRace);
		p.tap(R.id.btnRace3);
		p.solveBoard();
		p.solveBoard();
		assertEquals("2 / 3", p.text(R.id.lblInfo));
		p.solveBoard();

		assertEquals("Finished", p.text(R.id.lblFinished));
		// The score label is "Time: " followed by seconds with two decimals. The trailing "*" on
		// the highscore label marks a new record, since no Race3 value was stored before.
		String time = p.text(R.id.lblScore).substring("Time: ".length());
		assertTrue(time.matches("\\d+\\.\\d\\d"));
		assertEquals("Fastest: " + time + "*", p.text(R.id.lblHighscore));
		// The stored record is polled rather than read once, because it need not be saved yet when
		// the end screen appears.
		p.waitFor(() -> String.format("%.2f", p.prefs().getFloat("Race3", 0)).equals(time));
	}

	@Test
	public void survivalDrainsFasterEachRoundUntilGameOver() {
		Play p = new Play();
		SurvivalGame game = p.survivalToRoundEight();
		assertEquals("8", p.text(R.id.lblInfo));

		// From round 8 the bar drains at its fastest, scale / minSeconds a tick: 3 s a round.
		p.waitFor(() -> game.progress > 0);
		// Each tick adds the same whole step, so every reading is a multiple of 333. Waiting for
		// progress above 0 skips the reading taken before any tick.
		assertEquals(0, game.progress % 333);

		p.waitFor(() -> p.activity.currentMenu instanceof EndMenu);
		assertEquals("Game Over", p.text(R.id.lblFinished));
		// With no taps after round 8 the count stays at 8, and with no earlier best it is starred
		// as a new one.
		assertEquals("Rounds: 8", p.text(R.id.lblScore));
		assertEquals("Best: 8*", p.text(R.id.lblHighscore));
		p.waitFor(() -> p.prefs().getInt("Survival", 0) == 8);
	}

	@Test
	public void endScreenReplaysAndReturnsToMainMenu() {
		Play p = new Play();
		p.raceOfOne();
		p.tap(R.id.btnMain);
		// The end screen wires its buttons only after a delay, so this early tap is ignored.
		assertTrue("answers only after a delay", p.activity.currentMenu instanceof EndMenu);

		p.tapWhenReady(R.id.btnReplay);
		assertEquals("0 / 1", p.text(R.id.lblInfo));
		LinearLayout.LayoutParams square = (LinearLayout.LayoutParams) p.activity.findViewById(R.id.btnLetter1).getLayoutParams();
		// The margin is an integer fraction of the screen width: a 1000 px screen gives 1000 / 25
		// = 40 px.
		assertEquals("the new board is sized from the screen", p.activity.screenWidth / 25, square.leftMargin);
		p.solveBoard();
		assertEquals("Finished", p.text(R.id.lblFinished));

		p.tapWhenReady(R.id.btnMain);
		assertTrue(p.activity.currentMenu instanceof MainMenu);
		// Two games have ended, the first race and its replay, so the games counter reaches 2.
		p.waitFor(() -> p.prefs().getInt("Games", 0) == 2);
	}

	@Test
	public void adShowsOnTheFourthGame() {
		Play p = new Play();
		p.raceOfOne();
		// Games 2 to 4 are replays. No toast may appear before the fourth game ends, and that
		// fourth ending shows the "Ad" toast.
		for(int game = 2; game <= 4; game++) {
			assertNull(ShadowToast.getLatestToast());
			p.tapWhenReady(R.id.btnReplay);
			p.solveBoard();
		}
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
		// show() clears loaded, so this passes only if the app loads the next ad after showing
		// one.
		assertTrue("the next ad is loaded", p.activity.ad.isLoaded());
	}

	@Test
	public void statsShowTotalsAndRecords() {
		Play p = new Play();
		p.tap(R.id.btnStats);
		assertEquals("Games played: 0", p.text(R.id.lblGames));
		// With nothing stored, a race record reads "N/A" and the counts read 0.
		assertEquals("Fastest (1): N/A", p.text(R.id.lblGame1));
		assertEquals("Survival: 0", p.text(R.id.lblSurvival));
		p.tap(R.id.btnMain);
		assertTrue(p.activity.currentMenu instanceof MainMenu);

		// commit() writes at once, so the Stats screen opened next reads these values. For
		// example, 2.5 is shown as "2.50".
		p.prefs().edit().putInt("Games", 7).putFloat("Race1", 2.5f).putFloat("Race5", 30.25f).putInt("Survival", 12).commit();
		p.tap(R.id.btnStats);
		assertEquals("Games played: 7", p.text(R.id.lblGames));
		assertEquals("Fastest (1): 2.50", p.text(R.id.lblGame1));
		assertEquals("Fastest (3): N/A", p.text(R.id.lblGame3));
		assertEquals("Fastest (5): 30.25", p.text(R.id.lblGame5));
		assertEquals("Survival: 12", p.text(R.id.lblSurvival));
	}

	@Test
	public void backReturnsToMainMenuFromEveryScreen() {
		Play p = new Play();
		// Each row is the taps from the main menu to one screen, and Back must bring every one of
		// them back to the main menu.
		int[][] ways = {{R.id.btnRace}, {R.id.btnRace, R.id.btnRace5}, {R.id.btnStats}};
		for(int[] taps : ways) {
			for(int id : taps) {
				p.tap(id);
			}
			p.back();
			assertTrue(p.activity.currentMenu instanceof MainMenu);
		}

		// A replayed survival game: Back must stop its bar, or its end screen opens later.
		p.survivalToRoundEight();
		p.waitFor(() -> p.activity.currentMenu instanceof EndMenu);
		p.tapWhenReady(R.id.btnReplay);
		SurvivalGame game = (SurvivalGame) p.activity.currentMenu;
		p.back();
		assertTrue(p.activity.currentMenu instanceof MainMenu);
		// The first sleep lets any tick already queued run. If progress is unchanged after another
		// 100 ms, the timer is no longer advancing.
		p.sleep(20);
		int progress = game.progress;
		p.sleep(100);
		assertEquals("the bar has stopped", progress, game.progress);
	}

	@Test
	public void leavingTheAppAbandonsTheGame() {
		Play p = new Play();
		p.tap(R.id.btnRace);
		p.tap(R.id.btnRace3);
		// Pausing and resuming lands on the main menu, so a game in progress is dropped rather
		// than kept.
		p.controller.pause().resume();
		assertTrue(p.activity.currentMenu instanceof MainMenu);

		p.tap(R.id.btnSurvival);
		p.controller.pause().resume();
		assertTrue(p.activity.currentMenu instanceof MainMenu);

		p.raceOfOne();
		p.tapWhenReady(R.id.btnReplay);
		p.controller.pause().resume();
		assertTrue("a replayed race is abandoned too", p.activity.currentMenu instanceof MainMenu);
	}
}
