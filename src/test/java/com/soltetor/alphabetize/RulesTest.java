/*
 * Checks the finer rules behind the jobs. Only the next letter in alphabetical order is taken, and
 * race and survival records keep the better value. Letter converts between text and number, and
 * Game draws distinct letters. The last two tests call Letter and Game directly, without a Play.
 */
package com.soltetor.alphabetize;

import static org.junit.Assert.*;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that the jobs rest on: taps, records and letters.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void wrongTapIsIgnoredAndRightTapFillsTheNextSpot() {
		Play p = new Play();
		p.tap(R.id.btnRace);
		p.tap(R.id.btnRace3);
		int[] order = p.lettersInOrder();
		int first = order[0], last = order[3];
		String firstLetter = p.text(first);

		// The last letter tapped first is wrong, so the first drop slot stays empty and its button
		// stays visible.
		p.tap(last);
		assertEquals("", p.text(R.id.btnDrop1));
		assertEquals(View.VISIBLE, p.activity.findViewById(last).getVisibility());

		p.tap(first);
		assertEquals(firstLetter, p.text(R.id.btnDrop1));
		assertEquals(View.INVISIBLE, p.activity.findViewById(first).getVisibility());

		// Once the first letter is placed, the last letter is still wrong for the second slot, and
		// the board count does not move.
		p.tap(last);
		assertEquals("", p.text(R.id.btnDrop2));
		assertEquals("0 / 3", p.text(R.id.lblInfo));
	}

	@Test
	public void raceRecordKeepsTheFasterTime() {
		Play p = new Play();
		// raceOfOne takes at least 0.6 s, so a stored 0.5 s can't be beaten. The old record is
		// shown without a star and stays stored.
		p.prefs().edit().putFloat("Race1", 0.5f).commit();
		p.raceOfOne();
		assertEquals("Fastest: 0.50", p.text(R.id.lblHighscore));
		p.tapWhenReady(R.id.btnMain);
		assertEquals(0.5f, p.prefs().getFloat("Race1", 0), 0);

		// A record of 99 s is beaten, and the time is at least 0.6 s because of the 600 ms sleep
		// before solving.
		p.prefs().edit().putFloat("Race1", 99f).commit();
		p.raceOfOne();
		String time = p.text(R.id.lblScore).substring("Time: ".length());
		assertTrue(Float.parseFloat(time) >= 0.6f);
		assertEquals("Fastest: " + time + "*", p.text(R.id.lblHighscore));
		p.waitFor(() -> p.prefs().getFloat("Race1", 0) < 99f);
	}

	@Test
	public void survivalBestKeepsTheHigherCount() {
		Play p = new Play();
		p.prefs().edit().putInt("Survival", 9).commit();
		p.survivalToRoundEight();
		p.waitFor(() -> p.activity.currentMenu instanceof EndMenu);
		assertEquals("Rounds: 8", p.text(R.id.lblScore));
		assertEquals("Best: 9", p.text(R.id.lblHighscore));
		// Waiting for the games counter means saving has finished before the test checks that the
		// best of 9 was kept.
		p.waitFor(() -> p.prefs().getInt("Games", 0) == 1);
		assertEquals(9, p.prefs().getInt("Survival", 0));
	}

	@Test
	public void letterMapsTextAndNumber() {
		assertEquals("A", new Letter(0).charValue);
		assertEquals("Z", Letter.Z.charValue);
		// Values count from 0 at "a" whatever the case, and only the first character counts, so
		// "Cat" gives 2.
		assertEquals(2, new Letter("c").numValue);
		assertEquals(2, new Letter("Cat").numValue);
	}

	@Test
	public void randomLettersAreDistinct() {
		// A hundred draws of four make a repeated letter likely to show up if one could occur.
		for(int i = 0; i < 100; i++) {
			Set<Integer> values = new HashSet<>();
			for(Letter letter : Game.randomLetters(4)) {
				assertTrue(letter.numValue >= 0 && letter.numValue < 26);
				values.add(letter.numValue);
			}
			assertEquals(4, values.size());
		}
	}
}
