package com.soltetor.alphabetize;

import android.app.Activity;
import android.os.Bundle;

import com.soltetor.alphabetize.ads.InterstitialAd;

/**
 * The app's only activity. Each Menu draws itself into it and stores itself as currentMenu, which
 * receives the device's Back and the activity's pause.
 */
public class MainActivity extends Activity {
	
	public int screenWidth;
	
	public Menu currentMenu;
	
	public InterstitialAd ad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		
		ad = new InterstitialAd(this);
		loadAd();
		
		MainMenu mainMenu = new MainMenu(this);
		mainMenu.run();
	}
	
	public void loadAd() {
		ad.loadAd();
	}
	
	@Override
	public void onBackPressed() {
		currentMenu.onBack();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		currentMenu.onPause();
	}
}
