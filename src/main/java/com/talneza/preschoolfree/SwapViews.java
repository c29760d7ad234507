package com.talneza.preschoolfree;

import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * This class is responsible for swapping the views and start the second half
 * of the animation.
 * 
 */
public class SwapViews implements Runnable {

	private boolean mIsFirstView;
	ImageView image1,image2,image;
	public SwapViews(boolean mCurrentView,ImageView image1,ImageView image2,ImageView image) {
		mIsFirstView = mCurrentView;
		this.image1 = image1;
		this.image2 = image2;
		this.image = image;
	}

	public void run() {
		// The flip pivots on image1's centre, measured when this runs, after layout.
		final float centerX = image1.getWidth() / 2.0f;
		final float centerY = image1.getHeight() / 2.0f;
		Flip3dAnimation rotation=null;
		if (mIsFirstView) {
			// Hide the first image and show the second one
			image1.setVisibility(View.GONE);
			image2.setVisibility(View.VISIBLE);
			// Setup animation for the second half
			rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
		} else {
			// Hide the second image and show the first one again
			image2.setVisibility(View.GONE);
			image1.setVisibility(View.VISIBLE);
			rotation = new Flip3dAnimation(90, 0, centerX, centerY);
		}
		rotation.setDuration(1500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		if(mIsFirstView){
			image2.startAnimation(rotation);
		} else {
			image1.startAnimation(rotation);
		}
		showFinalImage();
	}
	private void showFinalImage() {
		// This Handler binds to the calling thread's Looper, so run() must be called on a thread
		// with one, such as the UI thread.
		Handler handler = new Handler();
		Runnable run = new Runnable() {
			@Override
			public void run() {
				image1.setVisibility(View.GONE);
				image2.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);
			}
		};
		// The 1500 ms delay matches the rotation length, so the final image appears as the flip
		// ends.
		handler.postDelayed(run, 1500);
	}
}
