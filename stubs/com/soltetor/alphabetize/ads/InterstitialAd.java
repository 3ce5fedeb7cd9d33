package com.soltetor.alphabetize.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the ad service, which is not rebuilt here. It reaches no network: loadAd() makes an
 * ad ready at once, and show() puts up a plain "Ad" toast and uses the ad up.
 */
public class InterstitialAd {
	
	Context context;
	boolean loaded;
	
	public InterstitialAd(Context context) {
		this.context = context;
	}
	
	public void loadAd() {
		loaded = true;
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
	public void show() {
		loaded = false;
		Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
	}
}
