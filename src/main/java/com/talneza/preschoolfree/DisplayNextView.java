/*
 * Relays the end of an animation to a SwapViews runnable built from a stored flag and three image
 * views.
 */
package com.talneza.preschoolfree;

import android.view.animation.Animation;
import android.widget.ImageView;

public class DisplayNextView implements Animation.AnimationListener {
	
	private boolean mCurrentView;
	ImageView image1, image2, image;
	public DisplayNextView(boolean currentView, ImageView img1, ImageView img2, ImageView img3) {
	    
		mCurrentView = currentView;
		image1 = img1;
		image2 = img2;
		image = img3;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	   
	     // Posting to image1 queues the SwapViews runnable on the UI thread, so it runs after this
	     // callback returns rather than inside the animation's own end handling.
	     image1.post(new SwapViews(mCurrentView, image1, image2, image));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
}
