/*
 * Shared base for the race and survival modes: it owns the Game, passing itself so that a finished
 * round calls back into next, and holds the round count, timing and info views.
 */
package com.soltetor.alphabetize;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class GameType extends Menu {

	public Game game;
	
	public LinearLayout layout;
	
	//0 - Race  1 - Survival
	public static final int RACE = 0, SURVIVAL = 1;
	
	public int gamesPlayed;
	
	public long elapsedTime, startTime, endTime;
	
	public ProgressBar progressBar;
	
	public TextView lblInfo;
	
	public GameType(MainActivity activity) {
		super(activity);
		
		game = new Game(activity, this);
	}
	
	public abstract int getType();

	public abstract void next();
	
	public abstract void end();
}
