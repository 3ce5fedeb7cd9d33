/*
 * Shows the result after a race or survival game, counts the game, and updates the stored record
 * in the "AlphabetizeStats" preferences. run branches on gameType.getType(): race times are floats
 * where lower wins, stored per round count, while survival rounds are an int where higher wins.
 * All writes go through one editor that is committed on a background thread. Replay restarts the
 * same GameType, and Main opens a new MainMenu.
 */
package com.soltetor.alphabetize;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class EndMenu extends Menu{
	
	float score, highscore;
	int games;
	
	GameType gameType;
	
	TextView lblFinished, lblScore, lblHighscore;
	
	Button btnReplay, btnMain;
	
	View.OnClickListener btnReplay_Click = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Constructing this EndMenu made it the activity's current menu, so the game must take
			// that role back before it restarts.
			gameType.setCurrent();
			gameType.run();
		}
	};
	
	View.OnClickListener btnMain_Click = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onBack();
		}
	};

	public EndMenu(MainActivity activity, GameType gameType, float score) {
		super(activity);
		
		this.gameType = gameType;
		this.score = score;
	}

	@Override
	public void run() {
		activity.setContentView(R.layout.layout_end);
		
		lblFinished = (TextView) activity.findViewById(R.id.lblFinished);
		lblScore = (TextView) activity.findViewById(R.id.lblScore);
		lblHighscore = (TextView) activity.findViewById(R.id.lblHighscore);
		
		btnReplay = (Button) activity.findViewById(R.id.btnReplay);
		btnMain = (Button) activity.findViewById(R.id.btnMain);
		
		// The listeners are attached only after a 200 ms delay on a separate thread, so taps in
		// that first moment do nothing.
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				btnReplay.setOnClickListener(btnReplay_Click);
				btnMain.setOnClickListener(btnMain_Click);
			}
		});
		t.start();
		
		final SharedPreferences prefs = activity.getSharedPreferences("AlphabetizeStats", Context.MODE_PRIVATE);
		games = prefs.getInt("Games", 0) + 1;
		
		// games already includes this game, e.g. a stored 7 becomes 8, and 8 % 4 is 0, so a loaded
		// ad is shown and the next one is requested.
		if(games % 4 == 0 && activity.ad.isLoaded()) {
			activity.ad.show();
			activity.loadAd();
		}
		
		final SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("Games", games);
		
		if(gameType.getType() == GameType.RACE) {
			
			// The key joins "Race" with the round count, e.g. "Race3"; a missing key gives 0.
			highscore = prefs.getFloat("Race" + String.valueOf(((RaceGame) gameType).maxGames), 0);
			
			lblFinished.setText(activity.getText(R.string.finished));
			lblScore.setText(activity.getText(R.string.time) + " " + String.format("%.2f", score));
			
			// Lower time wins, and 0 means there is no record yet, so the first finish always
			// stores its time; the asterisk marks a new record.
			if(score < highscore || highscore == 0) {
				highscore = score;
				lblHighscore.setText(activity.getText(R.string.fastest) + ": " + String.format("%.2f", highscore) + "*");
				edit.putFloat("Race" + String.valueOf(((RaceGame) gameType).maxGames), highscore);
			}else {
				lblHighscore.setText(activity.getText(R.string.fastest) + ": " + String.format("%.2f", highscore));
			}
		}else {
			lblFinished.setText(activity.getText(R.string.game_over));
			lblScore.setText(activity.getText(R.string.rounds) + " " + String.valueOf((int) score));
			
			highscore = prefs.getInt("Survival", 0);
			
			// Survival needs a strictly higher count, so tying the record adds no asterisk.
			if(score > highscore) {
				highscore = score;
				lblHighscore.setText(activity.getText(R.string.best) + " " + String.valueOf((int) highscore) + "*");
				edit.putInt("Survival", (int) highscore);
			}else {
				lblHighscore.setText(activity.getText(R.string.best) + " " + String.valueOf((int) highscore));	
			}
		}
		
		Thread t1 = new Thread(new Runnable() {

			@Override
			public void run() {
				edit.commit();
			}
		});
		t1.start();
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

}
