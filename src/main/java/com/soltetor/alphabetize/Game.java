/*
 * Runs one four-letter sorting round: it picks four distinct random letters, shows them on
 * buttons, and the player must tap them in alphabetical order to move each into the next drop
 * slot. initialize binds the views and must run before start, and start resets the round. The
 * click listener checks each tap against sortedLetters[numSorted]. After the fourth correct tap it
 * calls gameType.next(), which decides whether to start another round or finish.
 */
package com.soltetor.alphabetize;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class Game{
	
	GameType gameType;
	
	boolean isPlaying = true;
	
	Letter[] letters;
	Letter[] sortedLetters;
	int numSorted;
	
	/**
	 * Static, so it is shared by every Game; RaceGame clears it after inflating a new layout so
	 * the sizes are applied again.
	 */
	public static boolean initialized = false;
	
	Button[] btnLetters;
	Button[] btnDrops;
	
	TextView lblMessage;
	MainActivity activity;
	
	public Game(MainActivity activity, GameType type) {
		
		this.activity = activity;
		this.gameType = type;
		
		btnLetters = new Button[4];
		btnDrops = new Button[4];
	}
	
	public void run() {
		initialize();
		start();
	}
	
	public void start() {
		
		numSorted = 0;
		
		letters = randomLetters(4);
	
		sortedLetters = SortLetters(letters);
		
		for(int i = 0; i < letters.length; i++) {
			btnLetters[i].setVisibility(View.VISIBLE);
			btnLetters[i].setText(letters[i].charValue.toUpperCase(Locale.US));
			btnLetters[i].setTextColor(Color.rgb(0, 255, 0));
			
			btnDrops[i].setText("");
			
			btnDrops[i].setBackgroundResource(R.drawable.style_dropspot);
		}
		
		lblMessage.setTextColor(Color.WHITE);
		lblMessage.setText(activity.getText(R.string.instructions));
		
		isPlaying = true;
	}
	
	public void end() {
		gameType.next();
	}
	
	public void initialize() {
		
		btnLetters[0] = (Button) activity.findViewById(R.id.btnLetter1);
		btnLetters[1] = (Button) activity.findViewById(R.id.btnLetter2);
		btnLetters[2] = (Button) activity.findViewById(R.id.btnLetter3);
		btnLetters[3] = (Button) activity.findViewById(R.id.btnLetter4);
		
		btnDrops[0] = (Button) activity.findViewById(R.id.btnDrop1);
		btnDrops[1] = (Button) activity.findViewById(R.id.btnDrop2);
		btnDrops[2] = (Button) activity.findViewById(R.id.btnDrop3);
		btnDrops[3] = (Button) activity.findViewById(R.id.btnDrop4);
		
		lblMessage = (TextView) activity.findViewById(R.id.lblMessage);
		
		for(int i = 0; i < btnLetters.length; i++) {
			btnLetters[i].setOnClickListener(letterClick);
		}
		
		if(!initialized) {
			// One square size is shared by all eight buttons, e.g. a 1080-pixel-wide screen gives
			// 216-pixel squares with a 43-pixel left margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.screenWidth/5, activity.screenWidth/5);
			params.setMargins(activity.screenWidth/25, 0, 0, 0);
			
			for(int i = 0; i < btnLetters.length; i++) {
				btnLetters[i].setLayoutParams(params);
				btnDrops[i].setLayoutParams(params);
			}
		}
		
		initialized = true;
	}
	
	public View.OnClickListener letterClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(!isPlaying) return;
			
			String tag = (String)v.getTag();
			int choice = 0;
			
			// Tags L0 to L3 map to button indexes; any other tag leaves choice at 0.
			if(tag.equals("L0")) {
				choice = 0;
			}else if(tag.equals("L1")){
				choice = 1;
			}else if(tag.equals("L2")){
				choice = 2;
			}else if(tag.equals("L3")){
				choice = 3;
			}
			
			// The comparison uses numValue because sortedLetters holds new Letter objects; a wrong
			// tap changes nothing.
			if(letters[choice].numValue == sortedLetters[numSorted].numValue) {
				//Correct choice
			
				if (numSorted == 3){
					end();
				}else {
					btnLetters[choice].setVisibility(View.INVISIBLE);
					
					btnDrops[numSorted].setBackgroundResource(R.drawable.rounded_square);
					btnDrops[numSorted].setText(letters[choice].charValue);
					
					// numSorted is both the count placed so far and the index of the next drop
					// slot and expected letter.
					numSorted++;
				}
				
			}
		}
	};
	
	/**
	 * Creates an array of amount random letters with no duplicates
	 * @param amount The length of the array
	 * @return An array of letters with the specified amount
	 */
	public static Letter[] randomLetters(int amount) {
		
		int[] LetterValues = new int[amount];
		Letter[] letters = new Letter[amount];

		Random rand = new Random();
		boolean numExists;
		
		// Each value is redrawn until it differs from all earlier ones, so amount must be at most
		// 26 or the loop never ends.
		for (int i = 0; i < amount; i++){
			do {
				LetterValues[i] = rand.nextInt(26);
			
				numExists = false;
			
				for (int i2 = 0;i2 < i; i2++){
					if (LetterValues[i2] == LetterValues[i]){ 
						numExists = true;
					}
				}
			}while(numExists);
		}
	
		for (int i = 0; i < letters.length; i++){
			letters[i] = new Letter(LetterValues[i]);
		}
		
		return letters;
	}
	
	/**
	 * Method that takes in an array of letters and returns a sorted array of them
	 * @param Letters The array of letters in a random order
	 * @return The sorted array
	 */
	public Letter[] SortLetters(Letter[] Letters){
		
		int[] values = new int[Letters.length];
				
		for (int i = 0; i < Letters.length; i++){
			values[i] = Letters[i].numValue;
		}
				
		// Sorting the numeric values gives alphabetical order, e.g. Q, C, X, H (16, 2, 23, 7)
		// become C, H, Q, X.
		Arrays.sort(values);
				
		Letter[] sorted = new Letter[Letters.length];
				
		for (int i = 0; i < sorted.length; i++){
			sorted[i] = new Letter(values[i]);
		}
		
		return sorted;
	}
}
