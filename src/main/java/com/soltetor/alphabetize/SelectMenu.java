/*
 * Lets the player choose a race length: each of the three buttons starts a RaceGame whose round
 * count is parsed from the button's tag.
 */
package com.soltetor.alphabetize;

import android.view.View;
import android.widget.Button;

public class SelectMenu extends Menu{
	
	public Button[] btnPlay;

	public SelectMenu(MainActivity activity) {
		super(activity);
		
		btnPlay = new Button[3];
	}

	@Override
	public void run() {
		activity.setContentView(R.layout.layout_selection);
		
		btnPlay[0] = (Button) activity.findViewById(R.id.btnRace1);
		btnPlay[1] = (Button) activity.findViewById(R.id.btnRace3);
		btnPlay[2] = (Button) activity.findViewById(R.id.btnRace5);
		
		// The same listener serves all three buttons; only the tag differs.
		for(Button b : btnPlay) {
			b.setOnClickListener(btnPlay_Click);
		}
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
	
	View.OnClickListener btnPlay_Click = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag is read through String.valueOf, so a null or non-numeric tag makes parseInt
			// throw NumberFormatException.
			RaceGame rG = new RaceGame(activity, Integer.parseInt(String.valueOf(v.getTag())));
			rG.run();
		}
	};
}
