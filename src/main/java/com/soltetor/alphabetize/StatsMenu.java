/*
 * Displays the stored totals: games finished, the fastest time for one-, three- and five-round
 * races, and the best survival count. run inflates the layout, loads the preferences through
 * getData, then fills each label. Back or the Main button returns to a new MainMenu.
 */
package com.soltetor.alphabetize;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class StatsMenu extends Menu{
	
	public TextView lblGames, lblRace1, lblRace3, lblRace5, lblSurvival;
	public Button btnMain;
	
	public int games, best;
	public float fastest_1, fastest_3, fastest_5;

	public StatsMenu(MainActivity activity) {
		super(activity);
	}

	@Override
	public void run() {
		activity.setContentView(R.layout.layout_stats);
		
		getData();
		
		lblGames = (TextView) activity.findViewById(R.id.lblGames);
		lblRace1 = (TextView) activity.findViewById(R.id.lblGame1);
		lblRace3 = (TextView) activity.findViewById(R.id.lblGame3);
		lblRace5 = (TextView) activity.findViewById(R.id.lblGame5);
		lblSurvival = (TextView) activity.findViewById(R.id.lblSurvival);
		
		btnMain = (Button) activity.findViewById(R.id.btnMain);
		
		lblGames.setText(activity.getText(R.string.games) + " " + String.valueOf(games));
		
		// A stored time must be above zero to be shown; the -1 default means no race of that
		// length has finished, which shows as N/A.
		lblRace1.setText(activity.getText(R.string.fastest) + " (1): " + (fastest_1 > 0 ? String.format("%.2f", fastest_1) : "N/A"));
		lblRace3.setText(activity.getText(R.string.fastest) + " (3): " + (fastest_3 > 0 ? String.format("%.2f", fastest_3) : "N/A"));
		lblRace5.setText(activity.getText(R.string.fastest) + " (5): " + (fastest_5 > 0 ? String.format("%.2f", fastest_5) : "N/A"));
		
		lblSurvival.setText(activity.getText(R.string.survival) + ": " + String.valueOf(best));
		
		btnMain.setOnClickListener(btnMain_Click);
	}
	
	public void getData() {
		SharedPreferences prefs = activity.getSharedPreferences("AlphabetizeStats", Context.MODE_PRIVATE);
		
		games = prefs.getInt("Games", 0);
		// These keys match the ones EndMenu writes, "Race" followed by the round count; only 1, 3
		// and 5 are read here.
		fastest_1 = prefs.getFloat("Race1", -1);
		fastest_3 = prefs.getFloat("Race3", -1);
		fastest_5 = prefs.getFloat("Race5", -1);
		// Survival defaults to 0, which is shown as is.
		best = prefs.getInt("Survival", 0);
	}
	
	@Override
	public void setCurrent() {
		activity.currentMenu = this;
	}

	View.OnClickListener btnMain_Click = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onBack();
		}
	};
	
	@Override
	public void onBack() {
		MainMenu menu = new MainMenu(activity);
		menu.run();
	}
}
