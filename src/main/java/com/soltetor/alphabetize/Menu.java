/*
 * Base for every screen; constructing one calls setCurrent, which makes it the activity's current
 * menu at once.
 */
package com.soltetor.alphabetize;

public abstract class Menu {

	public MainActivity activity;
	
	protected Menu(MainActivity activity) {
		this.activity = activity;
		
		setCurrent();
	}
	
	public abstract void run();
	
	public abstract void setCurrent();
	
	public void onPause() {
		
	}
	
	public abstract void onBack();
	
}
