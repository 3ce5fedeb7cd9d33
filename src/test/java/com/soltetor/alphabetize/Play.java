package com.soltetor.alphabetize;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the app as a person would: taps on the real views of the screen that MainActivity shows.
 */
class Play {

	static final int[] LETTERS = {R.id.btnLetter1, R.id.btnLetter2, R.id.btnLetter3, R.id.btnLetter4};

	final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	final MainActivity activity = controller.get();

	void tap(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The letter buttons of the board, in alphabetical order of their letters. */
	int[] lettersInOrder() {
		String[] letters = new String[4];
		for(int i = 0; i < 4; i++) {
			letters[i] = text(LETTERS[i]);
		}
		String[] sorted = letters.clone();
		Arrays.sort(sorted);
		int[] order = new int[4];
		for(int i = 0; i < 4; i++) {
			order[i] = LETTERS[Arrays.asList(letters).indexOf(sorted[i])];
		}
		return order;
	}

	void solveBoard() {
		for(int id : lettersInOrder()) {
			tap(id);
		}
	}

	/** Race of one board from the main menu, taking the player 0.6 s, through to the end screen. */
	void raceOfOne() {
		tap(R.id.btnRace);
		tap(R.id.btnRace1);
		sleep(600);
		solveBoard();
	}

	/** Survival from the main menu, played to round 8, where the bar drains at its fastest. */
	SurvivalGame survivalToRoundEight() {
		tap(R.id.btnSurvival);
		SurvivalGame game = (SurvivalGame) activity.currentMenu;
		for(int i = 0; i < 8; i++) {
			solveBoard();
		}
		return game;
	}

	/** Waits for the end screen's buttons, which answer only after a short delay. */
	void tapWhenReady(int id) {
		waitFor(() -> activity.findViewById(id).hasOnClickListeners());
		tap(id);
	}

	SharedPreferences prefs() {
		return activity.getSharedPreferences("AlphabetizeStats", Context.MODE_PRIVATE);
	}

	void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while(!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(2);
		}
	}

	/** Lets real time pass for the timers, then runs what they handed to the UI thread. */
	void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		idle();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
