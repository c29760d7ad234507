/*
 * Runs a 16-tile memory game in one activity whose screen is built entirely in code: eight pairs
 * of picture indices are shuffled onto a 4x4 grid, the faces show during a countdown, and 5000 ms
 * after setup a flip animation starts on every face view. Taps on the tappable tiles go through
 * onClick, which reveals a first and then a second tile and blocks further taps. It then sends the
 * comparison to MyHandler on the main thread after a 500 ms sleep on a worker thread. Matched
 * tiles stay face up, and the eighth match opens a dialog whose button empties the layout and
 * rebuilds the round in onCreate's order. Shared state is the current pick (mImgBtn1, mImgBtn2,
 * tag1, tag2), the flags click and isOpened, matchCount, and the static music fields in Constants
 * that onCreate, onPause, onWindowFocusChanged and onKeyDown pass between screens.
 */
package com.talneza.preschoolfree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import constants.Constants;
import constants.ConstantsMatch;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The activity is the click listener for every tappable tile and, once the countdown ends, for the
 * settings button; onClick tells them apart by type and by identity.
 */
@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class MatchScreen extends Activity implements OnClickListener {

	// Root container for every view on the screen; initializeViews4 adds the children in drawing
	// order, and the restart path empties it with removeAllViews and fills it again.
	private RelativeLayout mLayout;
	// Face views, one per cell. showResultImages4 sets each background from images using the
	// view's own tag, and these are the views the timed flip animates.
	private ImageView image1, image2, image3, image4, image5, image6, image7,
			image8, image9, image10, image11, image12, image13, image14,
			image15, image16;
	// tag1 and tag2 hold the pair index of the first and second tile picked in a turn, and
	// MyHandler compares them; tag_1 to tag_16 receive the face tags read back in
	// showResultImages4.
	private int tag1, tag2, tag_1, tag_2, tag_3, tag_4, tag_5, tag_6, tag_7,
			tag_8, tag_9, tag_10, tag_11, tag_12, tag_13, tag_14, tag_15,
			tag_16;
	private TextView mTextTimer;
	// For each cell, the imageBack view starts gone with a box_button background and the imageView
	// view is the tile the player taps; both share the cell position of the face view with the
	// same number.
	private ImageView imageView1, imageView2, imageView3, imageView4,
			imageView5, imageView6, imageView7, imageView8, imageView9,
			imageView10, imageView11, imageView12, imageView13, imageView14,
			imageView15, imageView16, imageBack1, imageBack2, imageBack3,
			imageBack4, imageBack5, imageBack6, imageBack7, imageBack8, imageBack9,
			imageBack10, imageBack11, imageBack12, imageBack13, imageBack14,
			imageBack15, imageBack16;

	// Settings button; it ignores taps until the countdown's last step makes it clickable and
	// attaches this activity as its listener.
	private Button mSettings;
	// Centered view whose background steps through countDownImages; it is hidden 1000 ms after the
	// start image appears.
	private ImageView mCountDownText;
	// Banner created in createControls and added last to the layout, so it draws over every other
	// view.
	AdView adView;
	
	// animation1 (alpha1) plays on each reveal and on both tiles of a failed pair; animation
	// (scale) plays on both tiles of a match.
	private Animation animation, animation1;
	// Sixteen pair indices in cell order, each value from 0 to 7 appearing exactly twice;
	// initializeViews4 copies them into the tags, and each restart replaces the array.
	private int[] randomNumbersArray;
	// Backgrounds for the four countdown steps; index 3 is the start image, which countDown shows
	// at a different size.
	private int[] countDownImages = { R.drawable.countdown_3, R.drawable.countdown_2,
			R.drawable.countdown_1, R.drawable.start};
	// Face drawables indexed by tile tag, so a tile tagged 3 shows R.drawable.image_3; the tags
	// from randomNumberGeneration4 run from 0 to 7.
	private int[] images = { R.drawable.image_0, R.drawable.image_1,
			R.drawable.image_2, R.drawable.image_3, R.drawable.image_4,
			R.drawable.image_5, R.drawable.image_6, R.drawable.image_7,
			R.drawable.image_8, R.drawable.image_9, R.drawable.image_10,
			R.drawable.image_11	 };
	// Countdown step index into countDownImages, from 0 to 3; reset to 0 when the start image shows.
	private int countDownIndex = 0;

	// Global Variables
	DisplayMetrics metrics;
	// True while the next tile tap is the first of a pair. onClick toggles it on each accepted
	// tap, and the countdown's last step sets it true.
	boolean isOpened = false;
	// Gate for tile taps: false from the start until the countdown ends, and false again from a
	// second pick until MyHandler has judged the pair.
	boolean click = false;
	boolean settings = false;

	// Fields
	ConstantsMatch mMatchConstants;
	// Completion dialog built in MyHandler at the eighth match; its button rebuilds the round.
	Dialog mDialog;
	EditText nameText;
	// bg is the full-screen background view, created in onCreate and created again on each
	// restart.
	ImageView view, bg, saveBG;
	// First tile of the current turn, set in onClick and read by MyHandler after the pause.
	ImageView mImgBtn1;
	// Second tile of the current turn; onClick leaves it clickable, and MyHandler locks it only on
	// a match.
	ImageView mImgBtn2;
	RelativeLayout topScoresLayout;

	int minutes;
	int seconds;

	// Created while the activity is constructed, so its handleMessage runs on the main thread's
	// looper; processThread's worker thread sends to it to get back onto the UI thread.
	MyHandler mHandler1 = new MyHandler();
	// Pairs matched in the current round; reaching 8 means all sixteen tiles are matched, and the
	// count is then reset to 0.
	int matchCount = 0;

	// Passed to every DisplayNextView, and checked by flipCards and by each applyRotation method
	// before any flip starts.
	private boolean isFirstImage = true;

	// Runnables and handlers for the delayed countdown, flip and dialog steps
	private Runnable showCompletionDialog = null;
	// Holds the most recent countdown Runnable; countDown replaces it at each step, so
	// removeCallbacks inside run targets the runnable that is executing.
	private Runnable countDownStep = null;
	private Runnable hideCountDown = null;
	private Runnable flipCards;
	// Every Handler here is created during construction on the main thread, so each delayed
	// Runnable posted through them runs on the UI thread and may change views.
	private Handler mDialogHandler = new Handler();
	private Handler mCountDownHandler = new Handler();
	private Handler mHideCountDownHandler = new Handler();
	private Handler mFlipHandler = new Handler();

	// Returns the largest power of two that keeps both halved dimensions, divided by it, above the
	// requested size; the result is meant for BitmapFactory.Options.inSampleSize. Example: a
	// 2000x1200 image with a 500x300 request has halves 1000x600. Since 1000/1 > 500 and 600/1 >
	// 300, the value doubles to 2. Then 600/2 = 300 is not above 300, so 2 is returned and the
	// decode comes out at 1000x600.
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		// A bounds-only decode must fill the options first; on fresh Options both sizes are 0, and
		// the method returns 1.
		final int width = options.outWidth;
		int inSampleSize = 1;

		// If only one dimension exceeds its request, the loop can still stop at once because it
		// needs both halves above their targets, and the result stays 1.
		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2
			// and keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}
	// Builds the screen in a fixed order: the scaled background view, then createControls (which
	// also starts the countdown), a fresh shuffle, the views that take their tags from it, and
	// finally the face images and the delayed flip. initializeViews4 adds bg and the controls to
	// mLayout, so both must exist before it runs.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Getting Metrics
		metrics = new DisplayMetrics();
		// Screen size in pixels feeds ConstantsMatch, which supplies every width, height and
		// margin used for the layout.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Initializing Constants Class
		mMatchConstants = new ConstantsMatch(metrics.widthPixels,
				metrics.heightPixels);

		// Create Full Game back layout
		mLayout = new RelativeLayout(this);
		// Full-screen root; every other view is placed inside it using margins and sizes from
		// ConstantsMatch.
		RelativeLayout.LayoutParams mLayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLayout.setLayoutParams(mLayoutP);

		// Creating ANd Adding Back IMAGES
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the bitmap's dimensions and allocates no pixels, so
		// calculateInSampleSize can choose a reduction before the real decode.
		options.inJustDecodeBounds = true;
		options.inTempStorage = new byte[32 * 1024]; // 32K decode buffer
		options.inPurgeable = true;
		BitmapFactory.decodeResource(getResources(),
				R.drawable.gmae_background, options);

		// bbw and bbh from ConstantsMatch are the target size; a returned factor of 2 decodes at
		// half the width and half the height.
		options.inSampleSize = calculateInSampleSize(options,
				mMatchConstants.bbw, mMatchConstants.bbh);
		// The second pass uses the same options and now decodes pixels at the chosen sample size.
		options.inJustDecodeBounds = false;
		Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.gmae_background, options);

		// Built on the application context; FIT_XY stretches the decoded bitmap to fill the screen
		// whatever its aspect ratio.
		bg = new ImageView(getApplicationContext());
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		bg.destroyDrawingCache();
		bg.setScaleType(ScaleType.FIT_XY);
		bg.setImageBitmap(bgBitmap);

		bg.setLayoutParams(bgParams);

		// The countdown posted here reaches its start image at 4800 ms (four steps of 1200 ms),
		// shortly before the flip that showResultImages4 posts for 5000 ms.
		createControls();

		randomNumbersArray = randomNumberGeneration4();

		initializeViews4();

		showResultImages4();

		// The whole view tree is built before setContentView, so it is attached in one step.
		setContentView(mLayout);
		
		// Music Play
				try {
					// The player is shared through Constants across screens; resuming here
					// restarts it and seeks to the position that the last onPause saved.
					if (Constants.player != null) {
						if (Constants.isMusicOn) {
							// Clearing isEasyBack lets this screen's onPause take the branch that
							// sets isPause2 again.
							Constants.isEasyBack = false;
							Constants.player.start();
							Constants.player.seekTo(Constants.length);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
	}

	// Creates the settings button, banner, countdown view and timer label and loads both
	// animations, but adds none of them to mLayout; initializeViews4 attaches them. Because it
	// ends with countDown(), every call, including the one on restart, schedules a new countdown.
	@SuppressLint("DefaultLocale")
	private void createControls() {
		
		// Settings Button
				mSettings = new Button(this);
				RelativeLayout.LayoutParams mSettingsP = new RelativeLayout.LayoutParams(
						mMatchConstants.ESW, mMatchConstants.ESH);
				// Sized ESW by ESH and offset from the top-left corner by ESWP and ESHP.
				mSettingsP.setMargins(mMatchConstants.ESWP,
						mMatchConstants.ESHP, 0, 0);
				mSettings.setBackgroundResource(R.drawable.match_settings_selection);
				mSettings.setLayoutParams(mSettingsP);
				// Stays unclickable until the countdown's last step, so settings cannot be opened
				// while the faces are still showing.
				mSettings.setClickable(false);
				
		// Ads
		adView = new AdView(this, AdSize.SMART_BANNER,
				"YOUR_AD_UNIT_ID");
		AdRequest request = new AdRequest();
		// Marks the emulator as a test device, so ads loaded there are test ads.
		request.addTestDevice(AdRequest.TEST_EMULATOR);
		RelativeLayout.LayoutParams adViewP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adViewP.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Combined with the horizontal centering, this keeps the banner centered along the bottom
		// edge.
		adViewP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Loading starts before the view is attached to the layout.
		adView.loadAd(request);
		adView.setLayoutParams(adViewP);
		
		// Initializing Count Down TextView
		mCountDownText = new ImageView(this);
		RelativeLayout.LayoutParams mCountDownTextP = new RelativeLayout.LayoutParams(
				mMatchConstants.ECIW, mMatchConstants.ECIH);
		// Centered at ECIW by ECIH for the numbered steps; countDown swaps in startW by startH
		// parameters for the start image.
		mCountDownTextP.addRule(RelativeLayout.CENTER_IN_PARENT);
		mCountDownText.setLayoutParams(mCountDownTextP);

		// Timer TextView
		mTextTimer = new TextView(this);
		RelativeLayout.LayoutParams mTextTimerP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mTextTimerP.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mTextTimerP.setMargins(mMatchConstants.ETTWP, mMatchConstants.ETTHP, 0,
				0);
		mTextTimer.setTextColor(Color.WHITE);
		mTextTimer.setTextSize(mMatchConstants.EMI1H1P);
		mTextTimer.setLayoutParams(mTextTimerP);
		mTextTimer.setText("0:00");
		// The timer starts hidden.
		mTextTimer.setVisibility(View.GONE);

		// initializing animations
		animation1 = AnimationUtils.loadAnimation(this, R.anim.alpha1);
		animation = AnimationUtils.loadAnimation(this, R.anim.scale);

		// Calling method for count down
		countDown();
	}

	// Each call creates a new MediaPlayer for the clip and releases it when playback completes, so
	// overlapping calls play independently and each frees its own player.
	private void matchWrongSound() {
		MediaPlayer wrong = MediaPlayer.create(getApplicationContext(),
				R.raw.match_wrong);
		wrong.start();
		wrong.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mp != null) {
					if (mp.isPlaying()) {
						mp.stop();
					}
					// Release frees the player created for this one playback; nothing else keeps a
					// reference to it.
					mp.release();
				}
			}
		});
	}

	// Same pattern as matchWrongSound with the correct-match clip; MyHandler plays it when the two
	// tags are equal.
	private void matchRightSound() {
		MediaPlayer right = MediaPlayer.create(getApplicationContext(),
				R.raw.match_correct);
		right.start();
		right.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mp != null) {
					if (mp.isPlaying()) {
						mp.stop();
					}
					mp.release();
				}
			}
		});
	}

	// Same pattern with the completion clip; MyHandler plays it when the eighth pair is matched.
	private void gameCompleteSound() {
		MediaPlayer complete = MediaPlayer.create(getApplicationContext(),
				R.raw.gmae_complete);
		complete.start();
		complete.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mp != null) {
					if (mp.isPlaying()) {
						mp.stop();
					}
					mp.release();
				}
			}
		});
	}

	// Posts one step every 1200 ms. Steps with countDownIndex 0, 1 and 2 show the three countdown
	// images and schedule the next step. At countDownIndex 3 the start image is shown at its own
	// size, tiles and the settings button are enabled, and countDownIndex is reset to 0 so a
	// restart counts down again.
	private void countDown() {

		countDownStep = new Runnable() {
			@Override
			public void run() {
				// Clears any still-pending post of this same runnable before the step acts.
				mCountDownHandler.removeCallbacks(countDownStep);
				// Trace: the steps posted at 1200, 2400 and 3600 ms show countDownImages 0, 1 and
				// 2 and raise the index to 3, and the step at 4800 ms shows the start image.
				if (countDownIndex == 3) {
					RelativeLayout.LayoutParams startImageP = new RelativeLayout.LayoutParams( mMatchConstants.startW,  mMatchConstants.startH);
					startImageP.addRule(RelativeLayout.CENTER_IN_PARENT);
					// The start image gets its own startW by startH size and stays centered.
					mCountDownText.setLayoutParams(startImageP);
					mCountDownText.destroyDrawingCache();
					mCountDownText.setBackgroundResource(countDownImages[countDownIndex]);
					countDownIndex = 0;
					mSettings.setClickable(true);
					mSettings.setOnClickListener(MatchScreen.this);
					// With isOpened true, the next accepted tile tap counts as the first of a
					// pair.
					isOpened = true;
					click = true;
					hideCountDown = new Runnable() {
						@Override
						public void run() {
							mHideCountDownHandler.removeCallbacks(hideCountDown);
							mCountDownText.setVisibility(View.GONE);
						}
					};
					// The start image stays for 1000 ms, so it disappears about 5800 ms after the
					// countdown began.
					mHideCountDownHandler.postDelayed(hideCountDown, 1000);
				} else {
					mCountDownText.destroyDrawingCache();
					mCountDownText.setBackgroundResource(countDownImages[countDownIndex]);
					countDownIndex++;
					// Each numbered step schedules the next one through a fresh Runnable 1200 ms
					// later.
					countDown();
				}
			}
		};

		mCountDownHandler.postDelayed(countDownStep, 1200);
	}

	// Builds a 4x4 grid with three stacked layers per cell: face views image1 to image16, back
	// views imageBack1 to imageBack16, and tappable views imageView1 to imageView16. Tile n (1 to
	// 16) sits in column (n-1)/4 and row (n-1)%4, counting from 0; for example, image6 is in the
	// second column and second row. The face view and tappable view of a cell share the tag
	// randomNumbersArray[n-1], which onClick and MyHandler compare. randomNumbersArray must be set
	// and createControls() must have run before this.
	private void initializeViews4() {
		image1 = new ImageView(this);
		RelativeLayout.LayoutParams image1P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image1P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H1P, 0,
				0);
		image1.setLayoutParams(image1P);
		// The tag is stored boxed as an Integer; showResultImages4, onClick and the tag comparison
		// cast it back.
		image1.setTag(randomNumbersArray[0]);

		image2 = new ImageView(this);
		RelativeLayout.LayoutParams image2P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image2P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H2P, 0,
				0);
		image2.setLayoutParams(image2P);
		image2.setTag(randomNumbersArray[1]);

		image3 = new ImageView(this);
		RelativeLayout.LayoutParams image3P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image3P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H3P, 0,
				0);
		image3.setLayoutParams(image3P);
		image3.setTag(randomNumbersArray[2]);

		image4 = new ImageView(this);
		RelativeLayout.LayoutParams image4P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image4P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H4P, 0,
				0);
		image4.setLayoutParams(image4P);
		image4.setTag(randomNumbersArray[3]);

		image5 = new ImageView(this);
		RelativeLayout.LayoutParams image5P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image5P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H1P, 0,
				0);
		image5.setLayoutParams(image5P);
		image5.setTag(randomNumbersArray[4]);

		image6 = new ImageView(this);
		RelativeLayout.LayoutParams image6P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image6P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H2P, 0,
				0);
		image6.setLayoutParams(image6P);
		image6.setTag(randomNumbersArray[5]);

		image7 = new ImageView(this);
		RelativeLayout.LayoutParams image7P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image7P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H3P, 0,
				0);
		image7.setLayoutParams(image7P);
		image7.setTag(randomNumbersArray[6]);

		image8 = new ImageView(this);
		RelativeLayout.LayoutParams image8P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image8P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H4P, 0,
				0);
		image8.setLayoutParams(image8P);
		image8.setTag(randomNumbersArray[7]);

		image9 = new ImageView(this);
		RelativeLayout.LayoutParams image9P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image9P.setMargins(mMatchConstants.EMI3WP, mMatchConstants.EMI1H1P, 0,
				0);
		image9.setLayoutParams(image9P);
		image9.setTag(randomNumbersArray[8]);

		image10 = new ImageView(this);
		RelativeLayout.LayoutParams image10P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image10P.setMargins(mMatchConstants.EMI3WP, mMatchConstants.EMI1H2P, 0,
				0);
		image10.setLayoutParams(image10P);
		image10.setTag(randomNumbersArray[9]);

		image11 = new ImageView(this);
		RelativeLayout.LayoutParams image11P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image11P.setMargins(mMatchConstants.EMI3WP, mMatchConstants.EMI1H3P, 0,
				0);
		image11.setLayoutParams(image11P);
		image11.setTag(randomNumbersArray[10]);

		image12 = new ImageView(this);
		RelativeLayout.LayoutParams image12P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image12P.setMargins(mMatchConstants.EMI3WP, mMatchConstants.EMI1H4P, 0,
				0);
		image12.setLayoutParams(image12P);
		image12.setTag(randomNumbersArray[11]);

		image13 = new ImageView(this);
		RelativeLayout.LayoutParams image13P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image13P.setMargins(mMatchConstants.EMI4WP, mMatchConstants.EMI1H1P, 0,
				0);
		image13.setLayoutParams(image13P);
		image13.setTag(randomNumbersArray[12]);

		image14 = new ImageView(this);
		RelativeLayout.LayoutParams image14P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image14P.setMargins(mMatchConstants.EMI4WP, mMatchConstants.EMI1H2P, 0,
				0);
		image14.setLayoutParams(image14P);
		image14.setTag(randomNumbersArray[13]);

		image15 = new ImageView(this);
		RelativeLayout.LayoutParams image15P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image15P.setMargins(mMatchConstants.EMI4WP, mMatchConstants.EMI1H3P, 0,
				0);
		image15.setLayoutParams(image15P);
		image15.setTag(randomNumbersArray[14]);

		image16 = new ImageView(this);
		RelativeLayout.LayoutParams image16P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		image16P.setMargins(mMatchConstants.EMI4WP, mMatchConstants.EMI1H4P, 0,
				0);
		image16.setLayoutParams(image16P);
		image16.setTag(randomNumbersArray[15]);

		// Back views share each face's cell and start gone; showResultImages4 gives them
		// box_button backgrounds.
		imageBack1 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack1P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack1P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H1P, 0,
				0);
		imageBack1.setLayoutParams(imageBack1P);
		imageBack1.setVisibility(View.GONE);

		imageBack2 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack2P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack2P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H2P, 0,
				0);
		imageBack2.setLayoutParams(imageBack2P);
		imageBack2.setVisibility(View.GONE);

		imageBack3 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack3P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack3P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H3P, 0,
				0);
		imageBack3.setLayoutParams(imageBack3P);
		imageBack3.setVisibility(View.GONE);

		imageBack4 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack4P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack4P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H4P, 0,
				0);
		imageBack4.setLayoutParams(imageBack4P);
		imageBack4.setVisibility(View.GONE);

		imageBack5 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack5P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack5P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H1P, 0,
				0);
		imageBack5.setLayoutParams(imageBack5P);
		imageBack5.setVisibility(View.GONE);

		imageBack6 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack6P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack6P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H2P, 0,
				0);
		imageBack6.setLayoutParams(imageBack6P);
		imageBack6.setVisibility(View.GONE);

		imageBack7 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack7P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack7P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H3P, 0,
				0);
		imageBack7.setLayoutParams(imageBack7P);
		imageBack7.setVisibility(View.GONE);

		imageBack8 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack8P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack8P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H4P, 0,
				0);
		imageBack8.setLayoutParams(imageBack8P);
		imageBack8.setVisibility(View.GONE);

		imageBack9 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack9P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack9P.setMargins(mMatchConstants.EMI3WP, mMatchConstants.EMI1H1P, 0,
				0);
		imageBack9.setLayoutParams(imageBack9P);
		imageBack9.setVisibility(View.GONE);

		imageBack10 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack10P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack10P.setMargins(mMatchConstants.EMI3WP, mMatchConstants.EMI1H2P, 0,
				0);
		imageBack10.setLayoutParams(imageBack10P);
		imageBack10.setVisibility(View.GONE);

		imageBack11 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack11P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack11P.setMargins(mMatchConstants.EMI3WP, mMatchConstants.EMI1H3P, 0,
				0);
		imageBack11.setLayoutParams(imageBack11P);
		imageBack11.setVisibility(View.GONE);

		imageBack12 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack12P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack12P.setMargins(mMatchConstants.EMI3WP, mMatchConstants.EMI1H4P, 0,
				0);
		imageBack12.setLayoutParams(imageBack12P);
		imageBack12.setVisibility(View.GONE);

		imageBack13 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack13P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack13P.setMargins(mMatchConstants.EMI4WP, mMatchConstants.EMI1H1P, 0,
				0);
		imageBack13.setLayoutParams(imageBack13P);
		imageBack13.setVisibility(View.GONE);

		imageBack14 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack14P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack14P.setMargins(mMatchConstants.EMI4WP, mMatchConstants.EMI1H2P, 0,
				0);
		imageBack14.setLayoutParams(imageBack14P);
		imageBack14.setVisibility(View.GONE);

		imageBack15 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack15P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack15P.setMargins(mMatchConstants.EMI4WP, mMatchConstants.EMI1H3P, 0,
				0);
		imageBack15.setLayoutParams(imageBack15P);
		imageBack15.setVisibility(View.GONE);

		imageBack16 = new ImageView(this);
		RelativeLayout.LayoutParams imageBack16P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack16P.setMargins(mMatchConstants.EMI4WP, mMatchConstants.EMI1H4P, 0,
				0);
		imageBack16.setLayoutParams(imageBack16P);
		imageBack16.setVisibility(View.GONE);

		imageView1 = new ImageView(this);
		RelativeLayout.LayoutParams imageView1P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView1P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H1P,
				0, 0);
		imageView1.setLayoutParams(imageView1P);
		imageView1.setTag(randomNumbersArray[0]);
		// The tappable tiles start gone, taking no layout space until they are shown.
		imageView1.setVisibility(View.GONE);
		// Each tappable tile reports to this activity's onClick; the face and back views get no
		// listener.
		imageView1.setOnClickListener(this);

		imageView2 = new ImageView(this);
		RelativeLayout.LayoutParams imageView2P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView2P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H2P,
				0, 0);
		imageView2.setLayoutParams(imageView2P);
		imageView2.setTag(randomNumbersArray[1]);
		imageView2.setVisibility(View.GONE);
		imageView2.setOnClickListener(this);

		imageView3 = new ImageView(this);
		RelativeLayout.LayoutParams imageView3P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView3P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H3P,
				0, 0);
		imageView3.setLayoutParams(imageView3P);
		imageView3.setTag(randomNumbersArray[2]);
		imageView3.setVisibility(View.GONE);
		imageView3.setOnClickListener(this);

		imageView4 = new ImageView(this);
		RelativeLayout.LayoutParams imageView4P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView4P.setMargins(mMatchConstants.EMI1WP, mMatchConstants.EMI1H4P,
				0, 0);
		imageView4.setLayoutParams(imageView4P);
		imageView4.setTag(randomNumbersArray[3]);
		imageView4.setVisibility(View.GONE);
		imageView4.setOnClickListener(this);

		imageView5 = new ImageView(this);
		RelativeLayout.LayoutParams imageView5P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView5P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H1P,
				0, 0);
		imageView5.setLayoutParams(imageView5P);
		imageView5.setTag(randomNumbersArray[4]);
		imageView5.setVisibility(View.GONE);
		imageView5.setOnClickListener(this);

		imageView6 = new ImageView(this);
		RelativeLayout.LayoutParams imageView6P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView6P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H2P,
				0, 0);
		imageView6.setLayoutParams(imageView6P);
		imageView6.setTag(randomNumbersArray[5]);
		imageView6.setVisibility(View.GONE);
		imageView6.setOnClickListener(this);

		imageView7 = new ImageView(this);
		RelativeLayout.LayoutParams imageView7P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView7P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H3P,
				0, 0);
		imageView7.setLayoutParams(imageView7P);
		imageView7.setTag(randomNumbersArray[6]);
		imageView7.setVisibility(View.GONE);
		imageView7.setOnClickListener(this);

		imageView8 = new ImageView(this);
		RelativeLayout.LayoutParams imageView8P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView8P.setMargins(mMatchConstants.EMI2WP, mMatchConstants.EMI1H4P,
				0, 0);
		imageView8.setLayoutParams(imageView8P);
		imageView8.setTag(randomNumbersArray[7]);
		imageView8.setVisibility(View.GONE);
		imageView8.setOnClickListener(this);

		imageView9 = new ImageView(this);
		RelativeLayout.LayoutParams imageView9P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView9P.setMargins(mMatchConstants.EMI3WP, mMatchConstants.EMI1H1P,
				0, 0);
		imageView9.setLayoutParams(imageView9P);
		imageView9.setTag(randomNumbersArray[8]);
		imageView9.setVisibility(View.GONE);
		imageView9.setOnClickListener(this);

		imageView10 = new ImageView(this);
		RelativeLayout.LayoutParams imageView10P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView10P.setMargins(mMatchConstants.EMI3WP,
				mMatchConstants.EMI1H2P, 0, 0);
		imageView10.setLayoutParams(imageView10P);
		imageView10.setTag(randomNumbersArray[9]);
		imageView10.setVisibility(View.GONE);
		imageView10.setOnClickListener(this);

		imageView11 = new ImageView(this);
		RelativeLayout.LayoutParams imageView11P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView11P.setMargins(mMatchConstants.EMI3WP,
				mMatchConstants.EMI1H3P, 0, 0);
		imageView11.setLayoutParams(imageView11P);
		imageView11.setTag(randomNumbersArray[10]);
		imageView11.setVisibility(View.GONE);
		imageView11.setOnClickListener(this);

		imageView12 = new ImageView(this);
		RelativeLayout.LayoutParams imageView12P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView12P.setMargins(mMatchConstants.EMI3WP,
				mMatchConstants.EMI1H4P, 0, 0);
		imageView12.setLayoutParams(imageView12P);
		imageView12.setTag(randomNumbersArray[11]);
		imageView12.setVisibility(View.GONE);
		imageView12.setOnClickListener(this);

		imageView13 = new ImageView(this);
		RelativeLayout.LayoutParams imageView13P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView13P.setMargins(mMatchConstants.EMI4WP,
				mMatchConstants.EMI1H1P, 0, 0);
		imageView13.setLayoutParams(imageView13P);
		imageView13.setTag(randomNumbersArray[12]);
		imageView13.setVisibility(View.GONE);
		imageView13.setOnClickListener(this);

		imageView14 = new ImageView(this);
		RelativeLayout.LayoutParams imageView14P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView14P.setMargins(mMatchConstants.EMI4WP,
				mMatchConstants.EMI1H2P, 0, 0);
		imageView14.setLayoutParams(imageView14P);
		imageView14.setTag(randomNumbersArray[13]);
		imageView14.setVisibility(View.GONE);
		imageView14.setOnClickListener(this);

		imageView15 = new ImageView(this);
		RelativeLayout.LayoutParams imageView15P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView15P.setMargins(mMatchConstants.EMI4WP,
				mMatchConstants.EMI1H3P, 0, 0);
		imageView15.setLayoutParams(imageView15P);
		imageView15.setTag(randomNumbersArray[14]);
		imageView15.setVisibility(View.GONE);
		imageView15.setOnClickListener(this);

		imageView16 = new ImageView(this);
		RelativeLayout.LayoutParams imageView16P = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView16P.setMargins(mMatchConstants.EMI4WP,
				mMatchConstants.EMI1H4P, 0, 0);
		imageView16.setLayoutParams(imageView16P);
		imageView16.setTag(randomNumbersArray[15]);
		imageView16.setVisibility(View.GONE);
		imageView16.setOnClickListener(this);

		// Children draw in the order they are added, so later ones sit on top: background,
		// settings, faces, backs, tappable tiles, then the countdown view and the banner over all
		// of them. Moving a group here changes which views cover which.
		mLayout.addView(bg);
		mLayout.addView(mSettings);
		
		mLayout.addView(image1);
		mLayout.addView(image2);
		mLayout.addView(image3);
		mLayout.addView(image4);
		mLayout.addView(image5);
		mLayout.addView(image6);
		mLayout.addView(image7);
		mLayout.addView(image8);
		mLayout.addView(image9);
		mLayout.addView(image10);
		mLayout.addView(image11);
		mLayout.addView(image12);
		mLayout.addView(image13);
		mLayout.addView(image14);
		mLayout.addView(image15);
		mLayout.addView(image16);

		mLayout.addView(imageBack1);
		mLayout.addView(imageBack2);
		mLayout.addView(imageBack3);
		mLayout.addView(imageBack4);
		mLayout.addView(imageBack5);
		mLayout.addView(imageBack6);
		mLayout.addView(imageBack7);
		mLayout.addView(imageBack8);
		mLayout.addView(imageBack9);
		mLayout.addView(imageBack10);
		mLayout.addView(imageBack11);
		mLayout.addView(imageBack12);
		mLayout.addView(imageBack13);
		mLayout.addView(imageBack14);
		mLayout.addView(imageBack15);
		mLayout.addView(imageBack16);

		mLayout.addView(imageView1);
		mLayout.addView(imageView2);
		mLayout.addView(imageView3);
		mLayout.addView(imageView4);
		mLayout.addView(imageView5);
		mLayout.addView(imageView6);
		mLayout.addView(imageView7);
		mLayout.addView(imageView8);
		mLayout.addView(imageView9);
		mLayout.addView(imageView10);
		mLayout.addView(imageView11);
		mLayout.addView(imageView12);
		mLayout.addView(imageView13);
		mLayout.addView(imageView14);
		mLayout.addView(imageView15);
		mLayout.addView(imageView16);

		mLayout.addView(mCountDownText);
		mLayout.addView(adView);
	}

	// Paints each face view from images by its own tag, covers every tappable and back view with
	// box_button, and posts flipCards for 5000 ms later. It reads the tags back from the face
	// views, so initializeViews4 must already have run; for example, a face tagged 5 gets
	// images[5].
	private void showResultImages4() {
		tag_1 = (Integer) image1.getTag();
		image1.setBackgroundResource(images[tag_1]);
		tag_2 = (Integer) image2.getTag();
		image2.setBackgroundResource(images[tag_2]);
		tag_3 = (Integer) image3.getTag();
		image3.setBackgroundResource(images[tag_3]);
		tag_4 = (Integer) image4.getTag();
		image4.setBackgroundResource(images[tag_4]);

		tag_5 = (Integer) image5.getTag();
		image5.setBackgroundResource(images[tag_5]);
		tag_6 = (Integer) image6.getTag();
		image6.setBackgroundResource(images[tag_6]);
		tag_7 = (Integer) image7.getTag();
		image7.setBackgroundResource(images[tag_7]);
		tag_8 = (Integer) image8.getTag();
		image8.setBackgroundResource(images[tag_8]);

		tag_9 = (Integer) image9.getTag();
		image9.setBackgroundResource(images[tag_9]);
		tag_10 = (Integer) image10.getTag();
		image10.setBackgroundResource(images[tag_10]);
		tag_11 = (Integer) image11.getTag();
		image11.setBackgroundResource(images[tag_11]);
		tag_12 = (Integer) image12.getTag();
		image12.setBackgroundResource(images[tag_12]);

		tag_13 = (Integer) image13.getTag();
		image13.setBackgroundResource(images[tag_13]);
		tag_14 = (Integer) image14.getTag();
		image14.setBackgroundResource(images[tag_14]);
		tag_15 = (Integer) image15.getTag();
		image15.setBackgroundResource(images[tag_15]);
		tag_16 = (Integer) image16.getTag();
		image16.setBackgroundResource(images[tag_16]);

		imageView1.destroyDrawingCache();
		imageView2.destroyDrawingCache();
		imageView3.destroyDrawingCache();
		imageView4.destroyDrawingCache();

		imageView5.destroyDrawingCache();
		imageView6.destroyDrawingCache();
		imageView7.destroyDrawingCache();
		imageView8.destroyDrawingCache();

		imageView9.destroyDrawingCache();
		imageView10.destroyDrawingCache();
		imageView11.destroyDrawingCache();
		imageView12.destroyDrawingCache();

		imageView13.destroyDrawingCache();
		imageView14.destroyDrawingCache();
		imageView15.destroyDrawingCache();
		imageView16.destroyDrawingCache();

		// Tappable tiles show box_button until onClick reveals a face by swapping in images[tag];
		// a failed pair sets box_button back.
		imageView1.setBackgroundResource(R.drawable.box_button);
		imageView2.setBackgroundResource(R.drawable.box_button);
		imageView3.setBackgroundResource(R.drawable.box_button);
		imageView4.setBackgroundResource(R.drawable.box_button);

		imageView5.setBackgroundResource(R.drawable.box_button);
		imageView6.setBackgroundResource(R.drawable.box_button);
		imageView7.setBackgroundResource(R.drawable.box_button);
		imageView8.setBackgroundResource(R.drawable.box_button);

		imageView9.setBackgroundResource(R.drawable.box_button);
		imageView10.setBackgroundResource(R.drawable.box_button);
		imageView11.setBackgroundResource(R.drawable.box_button);
		imageView12.setBackgroundResource(R.drawable.box_button);

		imageView13.setBackgroundResource(R.drawable.box_button);
		imageView14.setBackgroundResource(R.drawable.box_button);
		imageView15.setBackgroundResource(R.drawable.box_button);
		imageView16.setBackgroundResource(R.drawable.box_button);

		imageBack1.destroyDrawingCache();
		imageBack2.destroyDrawingCache();
		imageBack3.destroyDrawingCache();
		imageBack4.destroyDrawingCache();

		imageBack5.destroyDrawingCache();
		imageBack6.destroyDrawingCache();
		imageBack7.destroyDrawingCache();
		imageBack8.destroyDrawingCache();

		imageBack9.destroyDrawingCache();
		imageBack10.destroyDrawingCache();
		imageBack11.destroyDrawingCache();
		imageBack12.destroyDrawingCache();

		imageBack13.destroyDrawingCache();
		imageBack14.destroyDrawingCache();
		imageBack15.destroyDrawingCache();
		imageBack16.destroyDrawingCache();

		imageBack1.setBackgroundResource(R.drawable.box_button);
		imageBack2.setBackgroundResource(R.drawable.box_button);
		imageBack3.setBackgroundResource(R.drawable.box_button);
		imageBack4.setBackgroundResource(R.drawable.box_button);

		imageBack5.setBackgroundResource(R.drawable.box_button);
		imageBack6.setBackgroundResource(R.drawable.box_button);
		imageBack7.setBackgroundResource(R.drawable.box_button);
		imageBack8.setBackgroundResource(R.drawable.box_button);

		imageBack9.setBackgroundResource(R.drawable.box_button);
		imageBack10.setBackgroundResource(R.drawable.box_button);
		imageBack11.setBackgroundResource(R.drawable.box_button);
		imageBack12.setBackgroundResource(R.drawable.box_button);

		imageBack13.setBackgroundResource(R.drawable.box_button);
		imageBack14.setBackgroundResource(R.drawable.box_button);
		imageBack15.setBackgroundResource(R.drawable.box_button);
		imageBack16.setBackgroundResource(R.drawable.box_button);

		// flipCards starts all sixteen flips together, each from 0 to 90 degrees, only while
		// isFirstImage is true.
		flipCards = new Runnable() {
			@Override
			public void run() {
				mFlipHandler.removeCallbacks(flipCards);
				if (isFirstImage) {
					applyRotation1(0, 90);
					applyRotation2(0, 90);
					applyRotation3(0, 90);
					applyRotation4(0, 90);
					applyRotation5(0, 90);
					applyRotation6(0, 90);
					applyRotation7(0, 90);
					applyRotation8(0, 90);
					applyRotation9(0, 90);
					applyRotation10(0, 90);
					applyRotation11(0, 90);
					applyRotation12(0, 90);
					applyRotation13(0, 90);
					applyRotation14(0, 90);
					applyRotation15(0, 90);
					applyRotation16(0, 90);
				}
			}
		};
		// Posted on each call, so the restart path schedules a fresh flip for the new faces.
		mFlipHandler.postDelayed(flipCards, 5000);

	}

	// Builds the list 0,0,1,1,...,7,7 and shuffles it, so the result always has 16 entries with
	// each index from 0 to 7 exactly twice: one entry per cell and two cells per pair. For
	// instance, a result starting 3,0,5,3 puts pair 3 in cells 1 and 4. Collections.shuffle uses
	// its default random source, so layouts differ between calls.
	public int[] randomNumberGeneration4() {
		ArrayList<Integer> numbers = new ArrayList<Integer>();
		int i;

		for (i = 0; i < 8; i++) {
			numbers.add(i);
			numbers.add(i);
		}
		Collections.shuffle(numbers); // shuffle the
		// collection....

		// converting arraylist to array....
		int[] ints = new int[numbers.size()];
		for (i = 0; i < ints.length; i++) {
			ints[i] = numbers.get(i);
		}

		return ints;
	}

	// A tap is handled only while click is true, and isOpened decides whether it is the first or
	// the second pick of a turn. The first pick reveals its face and locks that tile. The second
	// reveals its face, clears click so no third tile can open, and starts processThread, whose
	// delayed message lets MyHandler compare the pair. The settings button is checked separately
	// by identity after the tile branches.
	@Override
	public void onClick(View v) {

		if (click) {
			if (isOpened) {
				// A Button is not an ImageView, so the settings button does not enter the reveal
				// steps.
				if (v instanceof ImageView) {
					mImgBtn1 = (ImageView) v;
					// The tag is the pair index from randomNumbersArray, so images[tag1] is this
					// tile's face.
					tag1 = (Integer) mImgBtn1.getTag();
					mImgBtn1.destroyDrawingCache();
					mImgBtn1.setBackgroundResource(images[tag1]);
					mImgBtn1.startAnimation(animation1);
					// Locking the first tile keeps the same tile from being picked again as the
					// second of the pair.
					mImgBtn1.setClickable(false);
					mImgBtn1.setFocusable(false);
				}
				isOpened = false;
			} else {
				if (v instanceof ImageView) {
					mImgBtn2 = (ImageView) v;
					tag2 = (Integer) mImgBtn2.getTag();
					mImgBtn2.destroyDrawingCache();
					mImgBtn2.setBackgroundResource(images[tag2]);
					mImgBtn2.startAnimation(animation1);

					// The comparison is deferred, so both faces stay visible for the 500 ms that
					// processThread sleeps.
					processThread();

				}
				isOpened = true;
				// click stays false until MyHandler sets it back, so taps during the pause are
				// ignored.
				click = false;
			}
		}
		if (v == mSettings) {
			// The flag is set before startActivity, so it is already true when this screen's
			// onPause runs; finish() then closes this screen.
			Constants.easySelection = true;
			startActivity(new Intent(MatchScreen.this, SettingsScreen.class));
			finish();
		}
	}

	// Runs the delay on a new thread so the UI thread is not blocked, then sends a message to
	// mHandler1; handleMessage runs on the main thread and does not read the message's fields.
	private void processThread() {

		Thread thread = new Thread() {
			@Override
			public void run() {
				timeMethod();
				Message msg = new Message();
				msg.arg1 = 0;

				// sendMessage from the worker thread queues the message for the main thread, where
				// MyHandler can change views.
				mHandler1.sendMessage(msg);
			}
		};
		// A new thread starts for each second pick; because click stays false meanwhile, only one
		// is pending at a time.
		thread.start();
	}

	// Blocks the calling thread for 500 ms; in this class only processThread's worker thread calls
	// it. An interrupt ends the wait early and is logged.
	private void timeMethod() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			Log.e("tag", e.getMessage());
		}
	}

	// Judges the pair picked in onClick using tag1, tag2, mImgBtn1 and mImgBtn2, which stay
	// unchanged while click is false. A match locks both tiles and counts toward 8; a mismatch
	// turns both back to box_button. On either branch click is restored at the end, so the next
	// turn can start.
	class MyHandler extends Handler {

		@SuppressWarnings("deprecation")
		@SuppressLint("DefaultLocale")
		@Override
		public void handleMessage(Message msg) {
			// Example: tags 4 and 4 match and raise matchCount, while tags 4 and 6 take the else
			// branch.
			if (tag1 == tag2) {
				matchRightSound();
				matchCount++;
				// tag1 equals tag2 here, so this is the same face that onClick already set.
				mImgBtn2.setBackgroundResource(images[tag1]);
				mImgBtn1.startAnimation(animation);
				mImgBtn2.startAnimation(animation);
				mImgBtn1.setClickable(false);
				mImgBtn1.setFocusable(false);
				// onClick left mImgBtn2 clickable, so the match locks it here.
				mImgBtn2.setClickable(false);
				mImgBtn2.setFocusable(false);
				if (matchCount == 8) {
					gameCompleteSound();
					// Reset before the dialog, so the rebuilt round counts from zero.
					matchCount = 0;
					mDialog = new Dialog(MatchScreen.this);
					mDialog.setContentView(R.layout.custom_dialog);
					mDialog.setTitle("Congratulations!");

					// Not cancelable, so the dialog closes only through its button, which rebuilds
					// the round.
					mDialog.setCancelable(false);

					Button custom = (Button) mDialog
							.findViewById(R.id.custom_btn);
					// custom_btn must exist in R.layout.custom_dialog, because findViewById
					// returns null for an id the layout lacks.
					custom.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							mDialog.dismiss();
							// The rebuild follows the same order as onCreate. bg and
							// createControls() come first because initializeViews4 adds bg,
							// mSettings, mCountDownText and adView. A new shuffle comes before
							// initializeViews4 because the tags are read from it. showResultImages4
							// comes last because it reads the tags back from the tiles.
							mLayout.removeAllViews();

							// Repeats onCreate's two-pass background decode for the new bg view.
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = true;
							options.inTempStorage = new byte[32 * 1024]; // 32K decode buffer
							options.inPurgeable = true;
							BitmapFactory.decodeResource(getResources(),
									R.drawable.gmae_background, options);

							options.inSampleSize = calculateInSampleSize(
									options, mMatchConstants.bbw,
									mMatchConstants.bbh);
							options.inJustDecodeBounds = false;
							Bitmap bgBitmap = BitmapFactory.decodeResource(
									getResources(),
									R.drawable.gmae_background, options);

							bg = new ImageView(getApplicationContext());
							RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT);

							bg.destroyDrawingCache();
							bg.setImageBitmap(bgBitmap);

							bg.setScaleType(ScaleType.FIT_XY);
							bg.setLayoutParams(bgParams);
							// Besides rebuilding the controls, this starts a new countdown from
							// index 0, which the previous countdown's last step reset.
							createControls();

							// Restarting Game
							randomNumbersArray = randomNumberGeneration4();

							initializeViews4();

							showResultImages4();

							// The refilled mLayout is set as the content again.
							setContentView(mLayout);
						}
					});
					showCompletionDialog = new Runnable() {
						@Override
						public void run() {
							mDialogHandler.removeCallbacks(showCompletionDialog);
							// A screen left in the meantime shows no dialog.
							if (!isFinishing())
								mDialog.show();
						}
					};
					// The dialog appears 500 ms after the eighth match is judged.
					mDialogHandler.postDelayed(showCompletionDialog, 500);

				}
			} else {
				matchWrongSound();
				// Both tiles go back to box_button; only mImgBtn1 needs unlocking, because onClick
				// never locked the second tile.
				mImgBtn1.setBackgroundResource(R.drawable.box_button);
				mImgBtn1.startAnimation(animation1);
				mImgBtn2.setBackgroundResource(R.drawable.box_button);
				mImgBtn2.startAnimation(animation1);
				mImgBtn1.setClickable(true);
				mImgBtn1.setFocusable(true);
			}
			// Restored on both branches to reopen tile taps; isOpened was already set true by the
			// second pick.
			click = true;
		}
	}

	// Pivots the rotation on the face view's center, so a width of 120 and a height of 160 give a
	// pivot of (60.0, 80.0). The 500 ms accelerating turn keeps its end state through
	// setFillAfter. DisplayNextView receives the face, back and tappable views of cell 1 together
	// with isFirstImage, and the rotation starts only while isFirstImage is true.
	private void applyRotation1(float start, float end) {
		// calculate the center of the view
		final float centerX = image1.getWidth() / 2.0f;
		final float centerY = image1.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image1,
				imageBack1, imageView1));
		if (isFirstImage) {
			image1.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 2 with imageBack2 and imageView2.
	private void applyRotation2(float start, float end) {
		// calculate the center of the view
		final float centerX = image2.getWidth() / 2.0f;
		final float centerY = image2.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image2,
				imageBack2, imageView2));
		if (isFirstImage) {
			image2.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 3 with imageBack3 and imageView3.
	private void applyRotation3(float start, float end) {
		// calculate the center of the view
		final float centerX = image3.getWidth() / 2.0f;
		final float centerY = image3.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image3,
				imageBack3, imageView3));
		if (isFirstImage) {
			image3.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 4 with imageBack4 and imageView4.
	private void applyRotation4(float start, float end) {
		// calculate the center of the view
		final float centerX = image4.getWidth() / 2.0f;
		final float centerY = image4.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image4,
				imageBack4, imageView4));
		if (isFirstImage) {
			image4.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 5 with imageBack5 and imageView5.
	private void applyRotation5(float start, float end) {
		// calculate the center of the view
		final float centerX = image5.getWidth() / 2.0f;
		final float centerY = image5.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image5,
				imageBack5, imageView5));
		if (isFirstImage) {
			image5.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 6 with imageBack6 and imageView6.
	private void applyRotation6(float start, float end) {
		// calculate the center of the view
		final float centerX = image6.getWidth() / 2.0f;
		final float centerY = image6.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image6,
				imageBack6, imageView6));
		if (isFirstImage) {
			image6.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 7 with imageBack7 and imageView7.
	private void applyRotation7(float start, float end) {
		// calculate the center of the view
		final float centerX = image7.getWidth() / 2.0f;
		final float centerY = image7.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image7,
				imageBack7, imageView7));
		if (isFirstImage) {
			image7.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 8 with imageBack8 and imageView8.
	private void applyRotation8(float start, float end) {
		// calculate the center of the view
		final float centerX = image8.getWidth() / 2.0f;
		final float centerY = image8.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image8,
				imageBack8, imageView8));
		if (isFirstImage) {
			image8.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 9 with imageBack9 and imageView9.
	private void applyRotation9(float start, float end) {
		// calculate the center of the view
		final float centerX = image9.getWidth() / 2.0f;
		final float centerY = image9.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image9,
				imageBack9, imageView9));
		if (isFirstImage) {
			image9.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 10 with imageBack10 and imageView10.
	private void applyRotation10(float start, float end) {
		// calculate the center of the view
		final float centerX = image10.getWidth() / 2.0f;
		final float centerY = image10.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image10,
				imageBack10, imageView10));
		if (isFirstImage) {
			image10.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 11 with imageBack11 and imageView11.
	private void applyRotation11(float start, float end) {
		// calculate the center of the view
		final float centerX = image11.getWidth() / 2.0f;
		final float centerY = image11.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image11,
				imageBack11, imageView11));
		if (isFirstImage) {
			image11.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 12 with imageBack12 and imageView12.
	private void applyRotation12(float start, float end) {
		// calculate the center of the view
		final float centerX = image12.getWidth() / 2.0f;
		final float centerY = image12.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image12,
				imageBack12, imageView12));
		if (isFirstImage) {
			image12.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 13 with imageBack13 and imageView13.
	private void applyRotation13(float start, float end) {
		// calculate the center of the view
		final float centerX = image13.getWidth() / 2.0f;
		final float centerY = image13.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image13,
				imageBack13, imageView13));
		if (isFirstImage) {
			image13.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 14 with imageBack14 and imageView14.
	private void applyRotation14(float start, float end) {
		// calculate the center of the view
		final float centerX = image14.getWidth() / 2.0f;
		final float centerY = image14.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image14,
				imageBack14, imageView14));
		if (isFirstImage) {
			image14.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 15 with imageBack15 and imageView15.
	private void applyRotation15(float start, float end) {
		// calculate the center of the view
		final float centerX = image15.getWidth() / 2.0f;
		final float centerY = image15.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image15,
				imageBack15, imageView15));
		if (isFirstImage) {
			image15.startAnimation(rotation);
		}
	}

	// Same as applyRotation1, for tile 16 with imageBack16 and imageView16.
	private void applyRotation16(float start, float end) {
		// calculate the center of the view
		final float centerX = image16.getWidth() / 2.0f;
		final float centerY = image16.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image16,
				imageBack16, imageView16));
		if (isFirstImage) {
			image16.startAnimation(rotation);
		}
	}

	// Both branches pause the shared player and save its position. Only the first branch sets
	// isPause2, which onWindowFocusChanged checks before resuming. Leaving through settings
	// (easySelection) or back (isEasyBack) skips that flag. Exceptions, including a null player,
	// are logged.
	@Override
		protected void onPause() {
			super.onPause();
			// Music Pause and Play
			try {
				if (Constants.isMusicOn && !Constants.easySelection
						&& !Constants.isEasyBack) {
					Constants.isPause2 = true;
					Constants.player.pause();
					Constants.length = Constants.player.getCurrentPosition();
				} else {
					Constants.player.pause();
					Constants.length = Constants.player.getCurrentPosition();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Resumes music on regaining focus only when onPause here set isPause2, once for each
		// such pause.
		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			super.onWindowFocusChanged(hasFocus);
			if (hasFocus) {
				// Music Pause and Play
				try {
					if (Constants.isPause2) {
						Constants.isPause2 = false;
						Constants.player.start();
						Constants.player.seekTo(Constants.length);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Back marks isEasyBack and clears both pause flags before the default handling. The
		// following onPause then saves the position without setting isPause2, so no focus change
		// on this screen resumes the music.
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	 	Constants.isEasyBack = true;
	    	 	Constants.isPause = false;
	    	 	Constants.isPause2 = false;
			}
			return super.onKeyDown(keyCode, event);
		}
	
}
