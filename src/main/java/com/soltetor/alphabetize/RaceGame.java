/*
 * Times a fixed number of rounds: run starts the clock, next counts each finished round, and end
 * passes the time in seconds to EndMenu.
 */
package com.soltetor.alphabetize;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RaceGame extends GameType{

	int maxGames;
	
	public RaceGame(MainActivity activity, int maxGames) {
		super(activity);
		
		this.maxGames = maxGames;
	}

	@Override
	public void run() {
		// gamesPlayed and startTime are reset here, so a replay from EndMenu starts fresh.
		gamesPlayed = 0;
		
		activity.setContentView(R.layout.layout_game);
		// The squares were just inflated, so they take the screen-based size again.
		Game.initialized = false;
		game.run();
		
		lblInfo = (TextView) activity.findViewById(R.id.lblInfo);
		progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);
		
		lblInfo.setText("0" + " / " + String.valueOf(maxGames));
		progressBar.setVisibility(View.INVISIBLE);
		
		startTime = System.currentTimeMillis();
	}
	
	@Override
	public void next() {
		gamesPlayed++;
		lblInfo.setText(String.valueOf(gamesPlayed) + " / " + String.valueOf(maxGames));
		
		// With maxGames 3, the third call to next sees gamesPlayed 3 and ends the race.
		if(gamesPlayed >= maxGames) {
			end();
		}else {
			game.start();
			game.numSorted = 0;
		}
	}

	@Override
	public void end() {
		endTime = System.currentTimeMillis();
		elapsedTime = endTime - startTime;
		
		// Rounds to hundredths of a second, e.g. 12345 ms gives 1234.5, which rounds to 1235 and
		// becomes 12.35.
		float seconds = Math.round(elapsedTime/10.0f)/100.0f;
		
		EndMenu endMenu = new EndMenu(activity, this, seconds);
		endMenu.run();
	}
	
	@Override
	public int getType() {
		return GameType.RACE;
	}

	@Override
	public void setCurrent() {
		activity.currentMenu = this;
	}
	
	@Override
	public void onBack() {
		MainMenu mainMenu = new MainMenu(activity);
		mainMenu.run();
	}
	
	@Override
	public void onPause() {
		onBack();
	}
}
