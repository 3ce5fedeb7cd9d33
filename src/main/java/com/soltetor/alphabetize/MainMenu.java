/*
 * Home screen with three buttons: race opens the round-count selection, survival starts a survival
 * game directly, and stats shows the stored records.
 */
package com.soltetor.alphabetize;

import android.view.View;
import android.widget.Button;

public class MainMenu extends Menu{
	
	public Button btnRace, btnSurvival, btnStats;
	
	View.OnClickListener btnRace_Click = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each tap builds a new menu object, whose constructor already makes it the current
			// menu.
			SelectMenu selectMenu = new SelectMenu(activity);
			selectMenu.run();
		}
	};
	
	View.OnClickListener btnSurvival_Click = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			SurvivalGame survivalGame = new SurvivalGame(activity);
			survivalGame.run();
		}
	};
	
	View.OnClickListener btnStats_Click = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			StatsMenu statsMenu = new StatsMenu(activity);
			statsMenu.run();
		}
	};

	public MainMenu(MainActivity activity) {
		super(activity);
	}

	@Override
	public void run() {
		// The listeners are set on each run because setContentView replaces the views found
		// before.
		activity.setContentView(R.layout.layout_main);
		
		btnRace = (Button) activity.findViewById(R.id.btnRace);
		btnSurvival = (Button) activity.findViewById(R.id.btnSurvival);
		btnStats = (Button) activity.findViewById(R.id.btnStats);
		
		btnRace.setOnClickListener(btnRace_Click);
		btnSurvival.setOnClickListener(btnSurvival_Click);
		btnStats.setOnClickListener(btnStats_Click);
	}
	
	@Override
	public void setCurrent() {
		activity.currentMenu = this;
	}

	@Override
	public void onBack() {
		activity.finish();
	}
}
