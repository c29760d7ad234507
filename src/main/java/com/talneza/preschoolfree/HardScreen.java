/*
 * Runs a 24-card memory-match round: twelve picture indices, each placed twice in shuffled order,
 * are laid out on a six-column by four-row grid built in code on a single RelativeLayout.
 * onCreate, and later the completion dialog's button, build the board in one fixed order:
 * createControls, randomNumberGeneration4, initializeViews4, then showResultImages4. That sequence
 * starts a countdown, tags three stacked ImageViews per cell with the same picture index, shows
 * the faces, and after 5 s flips the face views with Flip3dAnimation. Once the countdown sets
 * click and isOpened, onClick turns over a first and a second card, and a worker thread waits 500
 * ms before MyHandler compares tag1 with tag2 on the main thread. A match locks both cards and
 * adds to matchCount, and the twelfth match plays a sound and shows a dialog whose button starts a
 * new round; a mismatch turns both cards back. The lifecycle and back-key methods pause and resume
 * a shared music player through static flags in Constants.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import constants.Constants;
import constants.ConstantsMatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lint's HandlerLeak warning is silenced for the whole class; it concerns MyHandler, an inner
 * Handler subclass that keeps a reference to this activity while a message from processThread is
 * queued.
 */
@SuppressLint("HandlerLeak") 
public class HardScreen extends Activity implements View.OnClickListener {

	/**
	 * Filled in onCreate from the default display; its pixel width and height are the only inputs
	 * given to mMatchConstants.
	 */
	DisplayMetrics metrics;
	/**
	 * Supplies every size and margin used for the background, the controls and the 24 grid cells;
	 * built once in onCreate and reused unchanged when the board is rebuilt after a win.
	 */
	ConstantsMatch mMatchConstants;
	
	/**
	 * Root view for the whole screen. It is created once; a new round empties it with
	 * removeAllViews and refills it, so the order in which initializeViews4 adds children is also
	 * the drawing order.
	 */
	private RelativeLayout mLayout;
	
	/**
	 * countDown treats index 3 as its final step, so the array needs at least four entries for
	 * countDownImages[3] to exist, and any entry past index 3 would never be shown.
	 */
	private int[] countDownImages = {R.drawable.countdown_3,
			R.drawable.countdown_2,
			R.drawable.countdown_1,
			R.drawable.start};
	/**
	 * Card pictures indexed by the values 0 to 11 that randomNumberGeneration4 produces; every tag
	 * is used directly as an index into this array, so it needs at least twelve entries.
	 */
	private int[] images = {R.drawable.image_0,
			R.drawable.image_1,
			R.drawable.image_2,
			R.drawable.image_3,
			R.drawable.image_4,
			R.drawable.image_5,
			R.drawable.image_6,
			R.drawable.image_7,
			R.drawable.image_8,
			R.drawable.image_9,
			R.drawable.image_10,
			R.drawable.image_11};
	/**
	 * Shuffled board of 24 picture indices; element n - 1 becomes the tag of both imageN and
	 * imageViewN, which keeps the face shown in the preview and the value compared after a click
	 * the same.
	 */
	private int[] randomNumbersArray;
	/**
	 * Three views are stacked on each of the 24 cells at identical margins: imageN shows the face
	 * during the preview, imageBackN and imageViewN start GONE with the box_button background, and
	 * only imageViewN has this activity as its click listener.
	 */
	private ImageView image1, image2, image3, image4, image5, image6,
			image7, image8, image9, image10, image11, image12,
			image13, image14, image15, image16, image17, image18,
			image19, image20, image21, image22, image23, image24,
			imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
			imageView7, imageView8, imageView9, imageView10, imageView11, imageView12,
			imageView13, imageView14, imageView15, imageView16, imageView17, imageView18,
			imageView19, imageView20, imageView21, imageView22, imageView23, imageView24,
			imageBack1, imageBack2, imageBack3, imageBack4, imageBack5, imageBack6,
			imageBack7, imageBack8, imageBack9, imageBack10, imageBack11, imageBack12,
			imageBack13, imageBack14, imageBack15, imageBack16, imageBack17, imageBack18,
			imageBack19, imageBack20, imageBack21, imageBack22, imageBack23, imageBack24;
	/**
	 * Written by showResultImages4 as it reads each face view's tag back; the picture set on
	 * imageN is taken from images at this index.
	 */
	private int tag_1, tag_2, tag_3, tag_4, tag_5, tag_6, tag_7, tag_8, tag_9,
			tag_10, tag_11, tag_12, tag_13, tag_14, tag_15, tag_16, tag_17, tag_18, tag_19,
			tag_20, tag_21, tag_22, tag_23, tag_24;
	/**
	 * Centered image that steps through countDownImages and is set to GONE one second after the
	 * last step.
	 */
	private ImageView mCountDownText;
	/**
	 * Completion dialog; a new one is built each time the twelfth pair of a round is matched.
	 */
	Dialog mDialog;
	private TextView mTextTimer;
	/**
	 * animation1 (R.anim.alpha1) plays whenever a card is turned face up or back down; animation
	 * (R.anim.scale) plays on both cards of a matched pair.
	 */
	private Animation animation1, animation;
	/**
	 * countDownIndex indexes countDownImages during the countdown and stays within 0–3.
	 */
	private int countDownIndex = 0;
	/**
	 * Settings button; it is not clickable and has no listener until the countdown reaches its
	 * last image, so a press before then does nothing.
	 */
	private Button mSettings;
	/**
	 * Banner ad created and loaded in createControls and added last by initializeViews4, so it
	 * draws above every other child.
	 */
	AdView adView;
	/**
	 * bg holds the subsampled background bitmap; mImgBtn1 and mImgBtn2 are the first and second
	 * card turned in the current attempt, and MyHandler reads them again 500 ms after the second
	 * tap.
	 */
	ImageView bg, mImgBtn1, mImgBtn2, saveBG, view;
	EditText nameText;
	int minutes, seconds;
	/**
	 * True when the next accepted card tap is the first of a pair. The countdown sets it, the
	 * first card clears it and the second card sets it again.
	 */
	boolean isOpened = false;
	/**
	 * Gate for card taps: false during the countdown and while a pair is being judged, set true
	 * when the countdown ends and again when MyHandler finishes with each pair.
	 */
	boolean click = false;
	/**
	 * Created during field initialization, which runs on the main thread when the activity is
	 * constructed, so its messages are handled on the main thread even though processThread sends
	 * them from a worker thread.
	 */
	MyHandler mHandler1 = new MyHandler();
	/**
	 * Judges the pair held in mImgBtn1 and mImgBtn2 using tag1 and tag2, both set by onClick
	 * before processThread's delay started.
	 */
	class MyHandler extends Handler{
		/**
		 * The message contents are ignored; any message triggers one comparison. Whatever the
		 * outcome, click is set back to true at the end so the next pair can be turned.
		 */
		@Override
		public void handleMessage(Message msg) {
			// Equal tags mean both cards carry the same picture index; randomNumberGeneration4
			// places each index on exactly two cells, and the first card was made unclickable, so
			// two equal tags always come from two different cells.
			if(tag1 == tag2){
				// One correct-match sound per matched pair, played before the count is raised.
				matchRightSound();
				matchCount++;
				// The second card's face is set again here just before the scale animation runs on
				// both cards.
				mImgBtn2.setBackgroundResource(images[tag1]);
				mImgBtn1.startAnimation(animation);
				mImgBtn2.startAnimation(animation);
				// Both matched cards lose clickability and focus so they cannot be turned again
				// for the rest of the round.
				mImgBtn1.setClickable(false);
				mImgBtn1.setFocusable(false);
				mImgBtn2.setClickable(false);
				mImgBtn2.setFocusable(false);
				// Twelve matches means all 24 cells are paired. Example: after the eleventh match
				// matchCount is 11, and this match makes it 12, which opens the completion path.
				if(matchCount == 12){
					gameCompleteSound();
					// Reset before the dialog appears so the rebuilt board starts counting from
					// zero.
					matchCount = 0;
					// setCancelable(false) below means the dialog cannot be dismissed with back,
					// so its button is the only way out.
					mDialog = new Dialog(HardScreen.this);
					mDialog.setContentView(R.layout.custom_dialog);
					mDialog.setTitle("Congratulations!");
					mDialog.setCancelable(false);
					// R.layout.custom_dialog must contain a view with id custom_btn for this
					// lookup to return the button that starts the next round.
					Button custom = (Button) mDialog.findViewById(R.id.custom_btn);
					custom.setOnClickListener(new View.OnClickListener() {
						// Starts a new round in the same activity: the dialog closes, every child
						// of mLayout is removed, and a fresh background and board are built and
						// installed.
						@Override
						public void onClick(View v) {
							mDialog.dismiss();
							// Removing all children drops the old cards, controls and ad view;
							// each is recreated below rather than reused.
							mLayout.removeAllViews();
							// A fresh Options object is used, so inSampleSize starts at its
							// default of 1 for the bounds pass, exactly as in onCreate.
							final BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = true;
							options.inTempStorage = new byte[32*1024];
							options.inPurgeable = true;
							// With inJustDecodeBounds set, this call decodes no pixels and only
							// fills options.outWidth and options.outHeight for
							// calculateInSampleSize.
							BitmapFactory.decodeResource(getResources(), R.drawable.gmae_background,options);
							options.inSampleSize = calculateInSampleSize(options,mMatchConstants.bbw, mMatchConstants.bbh);
							options.inJustDecodeBounds = false;
							// Second pass with the computed power-of-two sample size produces the
							// bitmap actually shown.
							Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gmae_background,options);
							// A new bg view replaces the one removed above; initializeViews4 adds
							// it first, so it lies under every other child.
							bg = new ImageView(getApplicationContext());
							RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
							bg.destroyDrawingCache();
							bg.setImageBitmap(bgBitmap);
							bg.setScaleType(ImageView.ScaleType.FIT_XY);
							bg.setLayoutParams(bgParams);
							// This is the same rebuild sequence as onCreate, in the same order.
							// createControls() creates views that initializeViews4() adds, and a
							// fresh shuffle must exist before the tags are set.
							createControls();
							randomNumbersArray = randomNumberGeneration4();
							initializeViews4();
							showResultImages4();
							// The same mLayout instance is installed again after it has been
							// refilled.
							setContentView(mLayout);
						}
					});
					// Stored in a field so the runnable can name itself when removing its own
					// pending post from mDialogHandler.
					showCompletionDialog = new Runnable() {
						@Override
						public void run() {
							mDialogHandler.removeCallbacks(showCompletionDialog);
							// A screen left in the meantime shows no dialog.
							if (!isFinishing())
								mDialog.show();
						}
					};
					// The dialog appears 500 ms after the last match. The runnable removes itself
					// from mDialogHandler before showing it.
					mDialogHandler.postDelayed(showCompletionDialog, 500);
				}
			}
			else{
				// Mismatch: both cards are shown as box_button again, each with the alpha
				// animation.
				matchWrongSound();
				mImgBtn1.destroyDrawingCache();
				mImgBtn1.setBackgroundResource(R.drawable.box_button);
				mImgBtn1.startAnimation(animation1);
				mImgBtn2.destroyDrawingCache();
				mImgBtn2.setBackgroundResource(R.drawable.box_button);
				mImgBtn2.startAnimation(animation1);
				// Only the first card was made unclickable in onClick, so only it needs
				// re-enabling; onClick never changes the second card's clickability.
				mImgBtn1.setClickable(true);
				mImgBtn1.setFocusable(true);
			}
			// Runs on both branches, including while the completion dialog is still waiting to
			// appear.
			click = true;
		}
	}
	/**
	 * Pairs matched in the current round, from 0 to 12; reset to 0 as soon as it reaches 12.
	 */
	int matchCount = 0;
	
	/**
	 * Builds the first board and resumes shared music. The screen size must be read before
	 * anything else because every size and margin comes from mMatchConstants.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Width and height are passed in pixels exactly as the display reports them.
		mMatchConstants = new ConstantsMatch(metrics.widthPixels, metrics.heightPixels);
		
		mLayout = new RelativeLayout(this);
		// FILL_PARENT on both axes makes the root cover the whole window.
		RelativeLayout.LayoutParams mLayoutP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		mLayout.setLayoutParams(mLayoutP);
		
		final BitmapFactory.Options options = new BitmapFactory.Options();

		// inJustDecodeBounds makes the first decode read only the image size, so the size is known
		// before any pixels are decoded.
		options.inJustDecodeBounds = true;
		// 32 * 1024 = 32768 bytes of scratch storage for the decoder.
		options.inTempStorage = new byte[32*1024];
		options.inPurgeable = true;

		BitmapFactory.decodeResource(getResources(), R.drawable.gmae_background,options);
		// Example: a 2048 x 1536 background with a requested 480 x 320 gives inSampleSize 4, as
		// traced in calculateInSampleSize.
		options.inSampleSize = calculateInSampleSize(options,mMatchConstants.bbw, mMatchConstants.bbh);
		// Must be turned off, or the next call would again return no bitmap.
		options.inJustDecodeBounds = false;

		Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gmae_background,options);
		bg = new ImageView(getApplicationContext());
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		bg.destroyDrawingCache();
		bg.setImageBitmap(bgBitmap);
		// FIT_XY stretches the subsampled bitmap to the full view, ignoring its aspect ratio.
		bg.setScaleType(ImageView.ScaleType.FIT_XY);
		bg.setLayoutParams(bgParams);
		// createControls() must run before initializeViews4(), which adds the settings button,
		// countdown image and ad view that createControls() creates. The shuffle must exist before
		// initializeViews4() copies it into tags, and showResultImages4() reads those tags back, so
		// these four steps cannot be reordered.
		createControls();
		randomNumbersArray = randomNumberGeneration4();
		initializeViews4();
		showResultImages4();
		// mLayout becomes the content view only after all of its children exist.
		setContentView(mLayout);
		
		// Music is resumed only when a shared player exists and music is enabled; isHardBack is
		// cleared so the next onPause can take its first branch again.
		try {
			if (Constants.player != null) {
				if (Constants.isMusicOn == true) {
					Constants.isHardBack = false;
					Constants.player.start();
					// Playback starts and then seeks to Constants.length, a position saved by
					// onPause.
					Constants.player.seekTo(Constants.length);
				}
			}
		} catch (Exception e) {
			// Any failure while resuming music is printed and ignored, so the board still appears.
			e.printStackTrace();
		}
		
	}

	/**
	 * Returns the power of two by which to divide the image so that both sides stay at least the
	 * requested size. Example: outWidth 2048, outHeight 1536, reqWidth 480, reqHeight 320: the
	 * halves are 1024 and 768; 768 > 320 and 1024 > 480 gives 2; 384 > 320 and 512 > 480 gives 4;
	 * 192 > 320 fails, so 4 is returned and the decode is 512 x 384.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Both values come from a bounds-only decode, so options must have been filled by a call
		// with inJustDecodeBounds set.
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// If neither side exceeds its request, the loop is skipped and 1 means a full-size decode.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Both halves must still exceed the request, so the loop stops as soon as one side
			// would drop to its target or below; the result keeps both sides at or above the
			// request, up to integer division.
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				// Doubling keeps the value a power of two: 1, 2, 4, 8 and so on.
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
	/**
	 * Builds the settings button, ad banner, countdown image, timer label and both card
	 * animations, then starts the countdown; it only creates views, and initializeViews4 later
	 * adds the settings button, countdown image and ad banner to mLayout.
	 */
	private void createControls() {
		mSettings = new Button(this);
		RelativeLayout.LayoutParams mSettingsP = new RelativeLayout.LayoutParams(mMatchConstants.ESW, mMatchConstants.ESH);
		// Only left and top margins are set, so ESWP and ESHP place the button relative to the
		// parent's top-left corner.
		mSettingsP.setMargins(mMatchConstants.ESWP, mMatchConstants.ESHP, 0, 0);
		mSettings.setBackgroundResource(R.drawable.match_settings_selection);
		mSettings.setLayoutParams(mSettingsP);
		// Clicks are enabled by countDown when the last countdown image is shown.
		mSettings.setClickable(false);

		adView = new AdView(HardScreen.this, AdSize.SMART_BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The request registers the emulator as a test device before loading.
		AdRequest request = new AdRequest();
		request.addTestDevice(AdRequest.TEST_EMULATOR);
		RelativeLayout.LayoutParams adViewP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Bottom alignment plus horizontal centering puts the banner at the bottom middle of the
		// screen.
		adViewP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adViewP.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.loadAd(request);
		adView.setLayoutParams(adViewP);
		
		
		mCountDownText = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams mCountDownTextP = new RelativeLayout.LayoutParams(mMatchConstants.ECIW, mMatchConstants.ECIH);
		// ECIW by ECIH is the size for the first three countdown images; countDown swaps in startW
		// by startH for the last one.
		mCountDownTextP.addRule(RelativeLayout.CENTER_IN_PARENT);
		mCountDownText.setLayoutParams(mCountDownTextP);
		// countDownIndex is 0 here on both the first start and a restart, so the first countdown
		// image appears at once.
		mCountDownText.setBackgroundResource(countDownImages[countDownIndex]);

		mTextTimer = new TextView(HardScreen.this);
		RelativeLayout.LayoutParams mTextTimerP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mTextTimerP.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mTextTimerP.setMargins(mMatchConstants.ETTWP, mMatchConstants.ETTHP, 0, 0);
		mTextTimer.setTextColor(Color.WHITE);
		mTextTimer.setTextSize(mMatchConstants.EMI1H1P);
		mTextTimer.setLayoutParams(mTextTimerP);
		mTextTimer.setText("0:00");
		mTextTimer.setVisibility(View.GONE);

		
		// Loaded once per board build and shared by all cards; onClick and MyHandler start them on
		// mImgBtn1 and mImgBtn2.
		animation1 = AnimationUtils.loadAnimation(HardScreen.this, R.anim.alpha1);
		animation = AnimationUtils.loadAnimation(HardScreen.this, R.anim.scale);
		// The first step is posted 1200 ms ahead on the main thread, which is busy running this
		// build, so it cannot run before the board is complete.
		countDown();
	}

	
	/**
	 * Creates a new MediaPlayer for each wrong pair and releases it in its own completion
	 * listener, so each play owns and frees its player.
	 */
	private void matchWrongSound() {
		
		MediaPlayer wrong= MediaPlayer.create(getApplicationContext(),
				R.raw.match_wrong);
			
		wrong.start();
		// The listener is attached right after start; on completion the player is stopped only if
		// still playing and then released.
		wrong.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
	/**
	 * Same pattern as matchWrongSound with the match_correct clip; called once per matched pair
	 * from MyHandler.
	 */
	private void matchRightSound() {
		
		MediaPlayer right= MediaPlayer.create(getApplicationContext(),
				R.raw.match_correct);
			
		right.start();
		right.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
	
	
	/**
	 * Played once per round, just after the twelfth match and before the completion dialog is
	 * built.
	 */
	private void gameCompleteSound() {
		
		MediaPlayer complete= MediaPlayer.create(getApplicationContext(),
				R.raw.gmae_complete);
			
		complete.start();
		complete.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
	
	
	/**
	 * Runs countdown steps on the main thread; countDownStep holds the step most recently posted.
	 */
	private Handler mCountDownHandler = new Handler();
	private Runnable countDownStep = null;
	/**
	 * This posts one step every 1200 ms and reposts itself until countDownIndex reaches 3. With
	 * countDownIndex starting at 0: at 1.2 s it shows countDownImages[0], at 2.4 s
	 * countDownImages[1], at 3.6 s countDownImages[2], and at 4.8 s countDownImages[3] and play is
	 * enabled. The countdown image is hidden 1 s later, at 5.8 s.
	 */
	private void countDown() {
		// A new runnable is made for every step, and each removes itself from the handler before
		// acting.
		countDownStep = new Runnable() {
			
			@Override
			public void run() {
				mCountDownHandler.removeCallbacks(countDownStep);
		
				// 3 is the last index of countDownImages, so this check must come before
				// countDownIndex could be used past it.
				if (countDownIndex == 3) {
					// The last image gets its own size, startW by startH, and stays centered.
					RelativeLayout.LayoutParams startImageP = new RelativeLayout.LayoutParams(mMatchConstants.startW, mMatchConstants.startH);
					startImageP.addRule(RelativeLayout.CENTER_IN_PARENT);
					mCountDownText.setLayoutParams(startImageP);
					mCountDownText.setBackgroundResource(countDownImages[countDownIndex]);
					// countDownIndex is reset so that a rebuilt board counts down from the first image again.
					countDownIndex = 0;
					
					// Settings becomes usable only now; onClick recognizes it by comparing the
					// view with mSettings.
					mSettings.setClickable(true);
					mSettings.setOnClickListener(HardScreen.this);
					// isOpened true and click true put onClick in the state where the next card
					// tapped is the first of a pair.
					isOpened = true;
					click = true;
					// The hide step is stored in hideCountDown and posted on a separate handler
					// 1000 ms after the last image appears.
					hideCountDown = new Runnable() {
						@Override
						public void run() {
							mHideCountDownHandler.removeCallbacks(hideCountDown);
							// GONE removes the countdown image from both layout and drawing for
							// the rest of the round.
							mCountDownText.setVisibility(View.GONE);
						}
					};
					mHideCountDownHandler.postDelayed(hideCountDown, 1000);
				} else {
					// Example: countDownIndex 1 shows countDownImages[1], becomes 2, and the next
					// step runs 1200 ms later.
					mCountDownText.setBackgroundResource(countDownImages[countDownIndex]);
					countDownIndex++;
					// The repeat goes through postDelayed rather than a direct call chain, so each
					// countDown call returns at once and the stack does not grow.
					countDown();
				}
			}
		};
		mCountDownHandler.postDelayed(countDownStep, 1200);
	}
	/**
	 * Creates the 72 cell views, three per cell, tags the face and click layers from
	 * randomNumbersArray, then adds everything to mLayout in drawing order. randomNumbersArray
	 * must already hold 24 values and createControls must already have run.
	 */
	private void initializeViews4() {

		// Cells fill each column from top to bottom: cell n uses column (n - 1) / 4 + 1 and row (n
		// - 1) % 4 + 1. Example: image10 gives column 3, row 2, so its margins are HMI3WP and
		// HMI2HP.
		image1 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image1P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image1P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI1HP, 0, 0);
		image1.setLayoutParams(image1P);
		// Face layer tag: imageN gets randomNumbersArray[n - 1], later read back by
		// showResultImages4.
		image1.setTag(randomNumbersArray[0]);

		image2 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image2P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image2P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI2HP, 0, 0);
		image2.setLayoutParams(image2P);
		image2.setTag(randomNumbersArray[1]);

		image3 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image3P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image3P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI3HP, 0, 0);
		image3.setLayoutParams(image3P);
		image3.setTag(randomNumbersArray[2]);

		image4 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image4P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image4P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI4HP, 0, 0);
		image4.setLayoutParams(image4P);
		image4.setTag(randomNumbersArray[3]);

		// Second column begins, and the row margins repeat from HMI1HP.
		image5 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image5P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image5P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI1HP, 0, 0);
		image5.setLayoutParams(image5P);
		image5.setTag(randomNumbersArray[4]);

		image6 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image6P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image6P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI2HP, 0, 0);
		image6.setLayoutParams(image6P);
		image6.setTag(randomNumbersArray[5]);

		image7 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image7P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image7P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI3HP, 0, 0);
		image7.setLayoutParams(image7P);
		image7.setTag(randomNumbersArray[6]);

		image8 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image8P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image8P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI4HP, 0, 0);
		image8.setLayoutParams(image8P);
		image8.setTag(randomNumbersArray[7]);

		// Third column, cells 9 to 12.
		image9 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image9P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image9P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI1HP, 0, 0);
		image9.setLayoutParams(image9P);
		image9.setTag(randomNumbersArray[8]);

		image10 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image10P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image10P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI2HP, 0, 0);
		image10.setLayoutParams(image10P);
		image10.setTag(randomNumbersArray[9]);

		image11 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image11P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image11P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI3HP, 0, 0);
		image11.setLayoutParams(image11P);
		image11.setTag(randomNumbersArray[10]);

		image12 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image12P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image12P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI4HP, 0, 0);
		image12.setLayoutParams(image12P);
		image12.setTag(randomNumbersArray[11]);

		// Fourth column, cells 13 to 16.
		image13 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image13P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image13P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI1HP, 0, 0);
		image13.setLayoutParams(image13P);
		image13.setTag(randomNumbersArray[12]);

		image14 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image14P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image14P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI2HP, 0, 0);
		image14.setLayoutParams(image14P);
		image14.setTag(randomNumbersArray[13]);

		image15 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image15P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image15P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI3HP, 0, 0);
		image15.setLayoutParams(image15P);
		image15.setTag(randomNumbersArray[14]);

		image16 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image16P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image16P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI4HP, 0, 0);
		image16.setLayoutParams(image16P);
		image16.setTag(randomNumbersArray[15]);

		// Fifth column, cells 17 to 20.
		image17 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image17P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image17P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI1HP, 0, 0);
		image17.setLayoutParams(image17P);
		image17.setTag(randomNumbersArray[16]);

		image18 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image18P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image18P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI2HP, 0, 0);
		image18.setLayoutParams(image18P);
		image18.setTag(randomNumbersArray[17]);

		image19 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image19P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image19P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI3HP, 0, 0);
		image19.setLayoutParams(image19P);
		image19.setTag(randomNumbersArray[18]);

		image20 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image20P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image20P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI4HP, 0, 0);
		image20.setLayoutParams(image20P);
		image20.setTag(randomNumbersArray[19]);

		// Sixth and last column, cells 21 to 24.
		image21 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image21P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image21P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI1HP, 0, 0);
		image21.setLayoutParams(image21P);
		image21.setTag(randomNumbersArray[20]);

		image22 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image22P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image22P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI2HP, 0, 0);
		image22.setLayoutParams(image22P);
		image22.setTag(randomNumbersArray[21]);

		image23 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image23P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image23P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI3HP, 0, 0);
		image23.setLayoutParams(image23P);
		image23.setTag(randomNumbersArray[22]);

		image24 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams image24P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		image24P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI4HP, 0, 0);
		image24.setLayoutParams(image24P);
		// image24 takes the last shuffled value, randomNumbersArray[23], so the array needs all 24
		// entries.
		image24.setTag(randomNumbersArray[23]);

		// Back layer: same margins as the face layer, no tag and no listener, and GONE at first;
		// each one is passed with its cell's face and click views to DisplayNextView.
		imageBack1 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack1P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack1P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI1HP, 0, 0);
		imageBack1.setLayoutParams(imageBack1P);
		imageBack1.setVisibility(View.GONE);

		imageBack2 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack2P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack2P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI2HP, 0, 0);
		imageBack2.setLayoutParams(imageBack2P);
		imageBack2.setVisibility(View.GONE);

		imageBack3 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack3P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack3P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI3HP, 0, 0);
		imageBack3.setLayoutParams(imageBack3P);
		imageBack3.setVisibility(View.GONE);

		imageBack4 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack4P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack4P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI4HP, 0, 0);
		imageBack4.setLayoutParams(imageBack4P);
		imageBack4.setVisibility(View.GONE);

		imageBack5 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack5P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack5P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI1HP, 0, 0);
		imageBack5.setLayoutParams(imageBack5P);
		imageBack5.setVisibility(View.GONE);

		imageBack6 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack6P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack6P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI2HP, 0, 0);
		imageBack6.setLayoutParams(imageBack6P);
		imageBack6.setVisibility(View.GONE);

		imageBack7 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack7P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack7P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI3HP, 0, 0);
		imageBack7.setLayoutParams(imageBack7P);
		imageBack7.setVisibility(View.GONE);

		imageBack8 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack8P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack8P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI4HP, 0, 0);
		imageBack8.setLayoutParams(imageBack8P);
		imageBack8.setVisibility(View.GONE);

		imageBack9 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack9P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack9P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI1HP, 0, 0);
		imageBack9.setLayoutParams(imageBack9P);
		imageBack9.setVisibility(View.GONE);

		imageBack10 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack10P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack10P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI2HP, 0, 0);
		imageBack10.setLayoutParams(imageBack10P);
		imageBack10.setVisibility(View.GONE);

		imageBack11 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack11P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack11P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI3HP, 0, 0);
		imageBack11.setLayoutParams(imageBack11P);
		imageBack11.setVisibility(View.GONE);

		imageBack12 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack12P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack12P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI4HP, 0, 0);
		imageBack12.setLayoutParams(imageBack12P);
		imageBack12.setVisibility(View.GONE);

		imageBack13 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack13P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack13P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI1HP, 0, 0);
		imageBack13.setLayoutParams(imageBack13P);
		imageBack13.setVisibility(View.GONE);

		imageBack14 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack14P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack14P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI2HP, 0, 0);
		imageBack14.setLayoutParams(imageBack14P);
		imageBack14.setVisibility(View.GONE);

		imageBack15 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack15P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack15P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI3HP, 0, 0);
		imageBack15.setLayoutParams(imageBack15P);
		imageBack15.setVisibility(View.GONE);

		imageBack16 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack16P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack16P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI4HP, 0, 0);
		imageBack16.setLayoutParams(imageBack16P);
		imageBack16.setVisibility(View.GONE);

		imageBack17 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack17P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack17P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI1HP, 0, 0);
		imageBack17.setLayoutParams(imageBack17P);
		imageBack17.setVisibility(View.GONE);

		imageBack18 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack18P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack18P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI2HP, 0, 0);
		imageBack18.setLayoutParams(imageBack18P);
		imageBack18.setVisibility(View.GONE);

		imageBack19 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack19P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack19P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI3HP, 0, 0);
		imageBack19.setLayoutParams(imageBack19P);
		imageBack19.setVisibility(View.GONE);

		imageBack20 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack20P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack20P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI4HP, 0, 0);
		imageBack20.setLayoutParams(imageBack20P);
		imageBack20.setVisibility(View.GONE);

		imageBack21 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack21P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack21P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI1HP, 0, 0);
		imageBack21.setLayoutParams(imageBack21P);
		imageBack21.setVisibility(View.GONE);

		imageBack22 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack22P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack22P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI2HP, 0, 0);
		imageBack22.setLayoutParams(imageBack22P);
		imageBack22.setVisibility(View.GONE);

		imageBack23 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack23P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack23P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI3HP, 0, 0);
		imageBack23.setLayoutParams(imageBack23P);
		imageBack23.setVisibility(View.GONE);

		imageBack24 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageBack24P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageBack24P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI4HP, 0, 0);
		imageBack24.setLayoutParams(imageBack24P);
		imageBack24.setVisibility(View.GONE);

		// Click layer: each imageViewN copies imageN's tag from the same array slot, starts GONE,
		// and sends clicks to this activity's onClick.
		imageView1 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView1P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView1P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI1HP, 0, 0);
		imageView1.setLayoutParams(imageView1P);
		// The same slot as image1's tag, so the picture turned up on a click matches the picture
		// shown on this cell in the preview.
		imageView1.setTag(randomNumbersArray[0]);
		imageView1.setVisibility(View.GONE);
		imageView1.setOnClickListener(this);

		imageView2 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView2P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView2P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI2HP, 0, 0);
		imageView2.setLayoutParams(imageView2P);
		imageView2.setTag(randomNumbersArray[1]);
		imageView2.setVisibility(View.GONE);
		imageView2.setOnClickListener(this);

		imageView3 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView3P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView3P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI3HP, 0, 0);
		imageView3.setLayoutParams(imageView3P);
		imageView3.setTag(randomNumbersArray[2]);
		imageView3.setVisibility(View.GONE);
		imageView3.setOnClickListener(this);

		imageView4 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView4P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView4P.setMargins(mMatchConstants.HMI1WP, mMatchConstants.HMI4HP, 0, 0);
		imageView4.setLayoutParams(imageView4P);
		imageView4.setTag(randomNumbersArray[3]);
		imageView4.setVisibility(View.GONE);
		imageView4.setOnClickListener(this);

		imageView5 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView5P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView5P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI1HP, 0, 0);
		imageView5.setLayoutParams(imageView5P);
		imageView5.setTag(randomNumbersArray[4]);
		imageView5.setVisibility(View.GONE);
		imageView5.setOnClickListener(this);

		imageView6 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView6P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView6P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI2HP, 0, 0);
		imageView6.setLayoutParams(imageView6P);
		imageView6.setTag(randomNumbersArray[5]);
		imageView6.setVisibility(View.GONE);
		imageView6.setOnClickListener(this);

		imageView7 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView7P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView7P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI3HP, 0, 0);
		imageView7.setLayoutParams(imageView7P);
		imageView7.setTag(randomNumbersArray[6]);
		imageView7.setVisibility(View.GONE);
		imageView7.setOnClickListener(this);

		imageView8 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView8P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView8P.setMargins(mMatchConstants.HMI2WP, mMatchConstants.HMI4HP, 0, 0);
		imageView8.setLayoutParams(imageView8P);
		imageView8.setTag(randomNumbersArray[7]);
		imageView8.setVisibility(View.GONE);
		imageView8.setOnClickListener(this);

		imageView9 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView9P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView9P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI1HP, 0, 0);
		imageView9.setLayoutParams(imageView9P);
		imageView9.setTag(randomNumbersArray[8]);
		imageView9.setVisibility(View.GONE);
		imageView9.setOnClickListener(this);

		imageView10 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView10P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView10P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI2HP, 0, 0);
		imageView10.setLayoutParams(imageView10P);
		imageView10.setTag(randomNumbersArray[9]);
		imageView10.setVisibility(View.GONE);
		imageView10.setOnClickListener(this);

		imageView11 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView11P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView11P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI3HP, 0, 0);
		imageView11.setLayoutParams(imageView11P);
		imageView11.setTag(randomNumbersArray[10]);
		imageView11.setVisibility(View.GONE);
		imageView11.setOnClickListener(this);

		imageView12 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView12P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView12P.setMargins(mMatchConstants.HMI3WP, mMatchConstants.HMI4HP, 0, 0);
		imageView12.setLayoutParams(imageView12P);
		imageView12.setTag(randomNumbersArray[11]);
		imageView12.setVisibility(View.GONE);
		imageView12.setOnClickListener(this);

		imageView13 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView13P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView13P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI1HP, 0, 0);
		imageView13.setLayoutParams(imageView13P);
		imageView13.setTag(randomNumbersArray[12]);
		imageView13.setVisibility(View.GONE);
		imageView13.setOnClickListener(this);

		imageView14 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView14P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView14P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI2HP, 0, 0);
		imageView14.setLayoutParams(imageView14P);
		imageView14.setTag(randomNumbersArray[13]);
		imageView14.setVisibility(View.GONE);
		imageView14.setOnClickListener(this);

		imageView15 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView15P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView15P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI3HP, 0, 0);
		imageView15.setLayoutParams(imageView15P);
		imageView15.setTag(randomNumbersArray[14]);
		imageView15.setVisibility(View.GONE);
		imageView15.setOnClickListener(this);

		imageView16 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView16P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView16P.setMargins(mMatchConstants.HMI4WP, mMatchConstants.HMI4HP, 0, 0);
		imageView16.setLayoutParams(imageView16P);
		imageView16.setTag(randomNumbersArray[15]);
		imageView16.setVisibility(View.GONE);
		imageView16.setOnClickListener(this);

		imageView17 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView17P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView17P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI1HP, 0, 0);
		imageView17.setLayoutParams(imageView17P);
		imageView17.setTag(randomNumbersArray[16]);
		imageView17.setVisibility(View.GONE);
		imageView17.setOnClickListener(this);

		imageView18 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView18P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView18P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI2HP, 0, 0);
		imageView18.setLayoutParams(imageView18P);
		imageView18.setTag(randomNumbersArray[17]);
		imageView18.setVisibility(View.GONE);
		imageView18.setOnClickListener(this);

		imageView19 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView19P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView19P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI3HP, 0, 0);
		imageView19.setLayoutParams(imageView19P);
		imageView19.setTag(randomNumbersArray[18]);
		imageView19.setVisibility(View.GONE);
		imageView19.setOnClickListener(this);

		imageView20 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView20P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView20P.setMargins(mMatchConstants.HMI5WP, mMatchConstants.HMI4HP, 0, 0);
		imageView20.setLayoutParams(imageView20P);
		imageView20.setTag(randomNumbersArray[19]);
		imageView20.setVisibility(View.GONE);
		imageView20.setOnClickListener(this);

		imageView21 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView21P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView21P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI1HP, 0, 0);
		imageView21.setLayoutParams(imageView21P);
		imageView21.setTag(randomNumbersArray[20]);
		imageView21.setVisibility(View.GONE);
		imageView21.setOnClickListener(this);

		imageView22 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView22P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView22P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI2HP, 0, 0);
		imageView22.setLayoutParams(imageView22P);
		imageView22.setTag(randomNumbersArray[21]);
		imageView22.setVisibility(View.GONE);
		imageView22.setOnClickListener(this);

		imageView23 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView23P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView23P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI3HP, 0, 0);
		imageView23.setLayoutParams(imageView23P);
		imageView23.setTag(randomNumbersArray[22]);
		imageView23.setVisibility(View.GONE);
		imageView23.setOnClickListener(this);

		imageView24 = new ImageView(HardScreen.this);
		RelativeLayout.LayoutParams imageView24P = new RelativeLayout.LayoutParams(mMatchConstants.EMIW, mMatchConstants.EMIH);
		imageView24P.setMargins(mMatchConstants.HMI6WP, mMatchConstants.HMI4HP, 0, 0);
		imageView24.setLayoutParams(imageView24P);
		imageView24.setTag(randomNumbersArray[23]);
		imageView24.setVisibility(View.GONE);
		imageView24.setOnClickListener(this);

		// Children are drawn in the order added: background at the bottom, then settings, faces,
		// backs, the click layer, the countdown image, and the ad banner on top. Where cell views
		// overlap, a later layer covers an earlier one whenever both are visible.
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
		mLayout.addView(image17);
		mLayout.addView(image18);
		mLayout.addView(image19);
		mLayout.addView(image20);
		mLayout.addView(image21);
		mLayout.addView(image22);
		mLayout.addView(image23);
		mLayout.addView(image24);

		// Back layer goes above the faces.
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
		mLayout.addView(imageBack17);
		mLayout.addView(imageBack18);
		mLayout.addView(imageBack19);
		mLayout.addView(imageBack20);
		mLayout.addView(imageBack21);
		mLayout.addView(imageBack22);
		mLayout.addView(imageBack23);
		mLayout.addView(imageBack24);

		// Click layer goes above the backs, so a visible imageViewN is the view that receives a
		// tap on its cell.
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
		mLayout.addView(imageView17);
		mLayout.addView(imageView18);
		mLayout.addView(imageView19);
		mLayout.addView(imageView20);
		mLayout.addView(imageView21);
		mLayout.addView(imageView22);
		mLayout.addView(imageView23);
		mLayout.addView(imageView24);
	
		// Added after every card so it draws over the grid center while the countdown runs.
		mLayout.addView(mCountDownText);

		
		// Added last, so the banner draws over anything beneath it at the bottom of the screen.
		mLayout.addView(adView);
	}

	/**
	 * The pending completion-dialog post on mDialogHandler; replaced each time a round is won.
	 */
	private Runnable showCompletionDialog = null;
	private Runnable hideCountDown = null;
	/**
	 * mDialogHandler, mHideCountDownHandler and mFlipHandler are created with the activity on the
	 * main thread, so the runnables posted to them run there and may change views.
	 */
	private Handler mDialogHandler = new Handler();
	private Handler mHideCountDownHandler = new Handler();
	private Handler mFlipHandler = new Handler();
	/**
	 * Posted once per board build by showResultImages4.
	 */
	private Runnable flipCards = null;
	/**
	 * Reads each face view's tag into tag_N and shows images[tag_N] on that face, resets the back
	 * and click layers to box_button, and schedules the flip 5000 ms later. initializeViews4 must
	 * already have created and tagged all 72 views.
	 */
	private void showResultImages4() {
		// setTag stored an Integer, so the cast unboxes it; the value, 0 to 11, indexes images.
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
		tag_17 = (Integer) image17.getTag();
		image17.setBackgroundResource(images[tag_17]);
		tag_18 = (Integer) image18.getTag();
		image18.setBackgroundResource(images[tag_18]);
		tag_19 = (Integer) image19.getTag();
		image19.setBackgroundResource(images[tag_19]);
		tag_20 = (Integer) image20.getTag();
		image20.setBackgroundResource(images[tag_20]);
		tag_21 = (Integer) image21.getTag();
		image21.setBackgroundResource(images[tag_21]);
		tag_22 = (Integer) image22.getTag();
		image22.setBackgroundResource(images[tag_22]);
		tag_23 = (Integer) image23.getTag();
		image23.setBackgroundResource(images[tag_23]);
		tag_24 = (Integer) image24.getTag();
		image24.setBackgroundResource(images[tag_24]);

		// The click layer's drawing caches are discarded before its background is replaced.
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
		imageView17.destroyDrawingCache();
		imageView18.destroyDrawingCache();
		imageView19.destroyDrawingCache();
		imageView20.destroyDrawingCache();
		imageView21.destroyDrawingCache();
		imageView22.destroyDrawingCache();
		imageView23.destroyDrawingCache();
		imageView24.destroyDrawingCache();
		
		// The click layer gets the box_button picture, which onClick replaces with the face when a
		// card is turned.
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
		imageView17.setBackgroundResource(R.drawable.box_button);
		imageView18.setBackgroundResource(R.drawable.box_button);
		imageView19.setBackgroundResource(R.drawable.box_button);
		imageView20.setBackgroundResource(R.drawable.box_button);
		imageView21.setBackgroundResource(R.drawable.box_button);
		imageView22.setBackgroundResource(R.drawable.box_button);
		imageView23.setBackgroundResource(R.drawable.box_button);
		imageView24.setBackgroundResource(R.drawable.box_button);

		// The back layer's caches are discarded the same way before its background is set.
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
		imageBack17.destroyDrawingCache();
		imageBack18.destroyDrawingCache();
		imageBack19.destroyDrawingCache();
		imageBack20.destroyDrawingCache();
		imageBack21.destroyDrawingCache();
		imageBack22.destroyDrawingCache();
		imageBack23.destroyDrawingCache();
		imageBack24.destroyDrawingCache();
		
		// The back layer also shows box_button.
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
		imageBack17.setBackgroundResource(R.drawable.box_button);
		imageBack18.setBackgroundResource(R.drawable.box_button);
		imageBack19.setBackgroundResource(R.drawable.box_button);
		imageBack20.setBackgroundResource(R.drawable.box_button);
		imageBack21.setBackgroundResource(R.drawable.box_button);
		imageBack22.setBackgroundResource(R.drawable.box_button);
		imageBack23.setBackgroundResource(R.drawable.box_button);
		imageBack24.setBackgroundResource(R.drawable.box_button);

		// after a short preview, flip every card face down
		flipCards = new Runnable() {
			@Override
			public void run() {
				
				// The runnable removes itself before starting the 24 flips, each 500 ms long.
				mFlipHandler.removeCallbacks(flipCards);
				// Flips start only while isFirstImage is true; each applyRotationN checks the same
				// flag before starting its animation.
				if (isFirstImage) {
					
					// Every cell turns from 0 to 90 degrees at the same moment; DisplayNextView
					// receives that cell's face, back and click views.
					applyRotation1(0,90);
					applyRotation2(0,90);
					applyRotation3(0,90);
					applyRotation4(0,90);
					applyRotation5(0,90);
					applyRotation6(0,90);
					applyRotation7(0,90);
					applyRotation8(0,90);

					applyRotation9(0,90);
					applyRotation10(0,90);
					applyRotation11(0,90);
					applyRotation12(0,90);

					applyRotation13(0,90);
					applyRotation14(0,90);
					applyRotation15(0,90);
					applyRotation16(0,90);

					applyRotation17(0,90);
					applyRotation18(0,90);
					applyRotation19(0,90);
					applyRotation20(0,90);

					applyRotation21(0,90);
					applyRotation22(0,90);
					applyRotation23(0,90);
					applyRotation24(0,90);
				}

			}
		};
		// Cards stay face up for 5000 ms after the build; the countdown sets click and isOpened at
		// about 4800 ms, 200 ms before the flip begins.
		mFlipHandler.postDelayed(flipCards, 5000);
	}

	/**
	 * Builds the list 0, 0, 1, 1, up to 11, 11, shuffles it with Collections.shuffle, and copies
	 * it into a 24-element int array. Each value 0 to 11 appears exactly twice, which is why
	 * matchCount can reach 12 and no more.
	 */
	public int[] randomNumberGeneration4() {
		List<Integer> arrList = new ArrayList<Integer>();
		// Two adds per index make the pairs; the loop bound 12 has to agree with the 24 cells and
		// with MyHandler's check for 12 matches.
		for (int i = 0; i < 12; i++) {
			arrList.add(i);
			arrList.add(i);
		}
		Collections.shuffle(arrList);
		// Unboxed into an int array because initializeViews4 indexes it directly.
		int[] intArr = new int[arrList.size()];
		for (int i = 0; i < intArr.length; i++) {
			intArr[i] = arrList.get(i);
		}
		return intArr;
	}

	/**
	 * Picture indices of the first and second card of the current attempt, set by onClick and
	 * compared in MyHandler.
	 */
	private int tag1, tag2;

	/**
	 * Handles both card taps and the settings button. A card tap counts only while click is true,
	 * and isOpened decides whether it is the first or the second card.
	 */
	@Override
	public void onClick(View v) {
		if (click) {
			if (isOpened) {
				// First card: its face is shown and it is made unclickable so the same card cannot
				// also be taken as the second.
				if (v instanceof ImageView) {
					mImgBtn1 = (ImageView) v;
					tag1 = (Integer) mImgBtn1.getTag();
					mImgBtn1.destroyDrawingCache();
					mImgBtn1.setBackgroundResource(images[tag1]);
					mImgBtn1.startAnimation(animation1);
					mImgBtn1.setClickable(false);
					mImgBtn1.setFocusable(false);
				}
				// Switches to second-card mode.
				isOpened = false;
			} else {
				// Second card: its face is shown and judging is handed to processThread.
				if (v instanceof ImageView) {
					mImgBtn2 = (ImageView) v;
					tag2 = (Integer) mImgBtn2.getTag();
					mImgBtn2.destroyDrawingCache();
					mImgBtn2.setBackgroundResource(images[tag2]);
					mImgBtn2.startAnimation(animation1);
					processThread();
				}
				// Returns to first-card mode while click false blocks all card taps until
				// MyHandler sets it again, so no third card can be turned while the pair is
				// judged.
				isOpened = true;
				click = false;
			}
		}
		// Settings: hardSelection is set before SettingsScreen starts and this activity finishes,
		// so the onPause that follows takes its second branch.
		if (v == mSettings) {
			Constants.hardSelection = true;
			Intent intent = new Intent(HardScreen.this, SettingsScreen.class);
			startActivity(intent);
			finish();
		}
	}
	/**
	 * Waits on a new worker thread so the second card stays visible for 500 ms without blocking
	 * the UI, then sends an empty message so mHandler1 judges the pair on the main thread. One
	 * thread is started per pair.
	 */
	private void processThread() {
		new Thread(){
			public void run() {
				timeMethod();
				mHandler1.sendEmptyMessage(0);
			};
		}.start();
	}
	/**
	 * Sleeps the calling thread for 500 ms; an interrupt ends the wait early and is only logged.
	 */
	private void timeMethod(){
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			Log.e("tag", e.getMessage());
		}
	}
	/**
	 * Checked by every applyRotationN and passed to each DisplayNextView; it starts true.
	 */
	private boolean isFirstImage = true;
	/**
	 * Builds a 500 ms Flip3dAnimation for cell 1 from start to end degrees, pivoting on the view's
	 * center, and starts it on image1 when isFirstImage is true. The pivot uses measured sizes,
	 * which are zero until the view has been laid out; the 5000 ms delay puts this call well after
	 * setContentView.
	 */
	private void applyRotation1(float start, float end) {
		// Example: a 120 x 90 pixel cell gives centerX 60.0 and centerY 45.0.
		final float centerX = image1.getWidth() / 2.0f;
		final float centerY = image1.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		// setFillAfter keeps the end angle when the animation finishes instead of returning the
		// view to the start angle.
		rotation.setFillAfter(true);
		// AccelerateInterpolator makes the turn start slowly and speed up.
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener gets cell 1's face, back and click views, the three views initializeViews4
		// placed on this cell.
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image1, imageBack1, imageView1));

		// The animation is started only when the flag is set; otherwise the built animation is
		// discarded.
		if (isFirstImage) {
			image1.startAnimation(rotation);
		}
	}
	/**
	 * Cell 2, column 1 row 2: the same flip applied to image2, with imageBack2 and imageView2
	 * passed to the listener.
	 */
	private void applyRotation2(float start, float end) {
		final float centerX = image2.getWidth() / 2.0f;
		final float centerY = image2.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image2, imageBack2, imageView2));

		if (isFirstImage) {
			image2.startAnimation(rotation);
		}
	}
	/**
	 * Cell 3, column 1 row 3: the same flip on image3 with imageBack3 and imageView3.
	 */
	private void applyRotation3(float start, float end) {
		final float centerX = image3.getWidth() / 2.0f;
		final float centerY = image3.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image3, imageBack3, imageView3));

		if (isFirstImage) {
			image3.startAnimation(rotation);
		}
	}
	/**
	 * Cell 4, bottom of column 1: the same flip on image4 with imageBack4 and imageView4.
	 */
	private void applyRotation4(float start, float end) {
		final float centerX = image4.getWidth() / 2.0f;
		final float centerY = image4.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image4, imageBack4, imageView4));

		if (isFirstImage) {
			image4.startAnimation(rotation);
		}
	}
	/**
	 * Cell 5, top of column 2: the same flip on image5 with imageBack5 and imageView5.
	 */
	private void applyRotation5(float start, float end) {
		final float centerX = image5.getWidth() / 2.0f;
		final float centerY = image5.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image5, imageBack5, imageView5));

		if (isFirstImage) {
			image5.startAnimation(rotation);
		}
	}
	/**
	 * Cell 6, column 2 row 2: the same flip on image6 with imageBack6 and imageView6.
	 */
	private void applyRotation6(float start, float end) {
		final float centerX = image6.getWidth() / 2.0f;
		final float centerY = image6.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image6, imageBack6, imageView6));

		if (isFirstImage) {
			image6.startAnimation(rotation);
		}
	}
	/**
	 * Cell 7, column 2 row 3: the same flip on image7 with imageBack7 and imageView7.
	 */
	private void applyRotation7(float start, float end) {
		final float centerX = image7.getWidth() / 2.0f;
		final float centerY = image7.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image7, imageBack7, imageView7));

		if (isFirstImage) {
			image7.startAnimation(rotation);
		}
	}
	/**
	 * Cell 8, bottom of column 2: the same flip on image8 with imageBack8 and imageView8.
	 */
	private void applyRotation8(float start, float end) {
		final float centerX = image8.getWidth() / 2.0f;
		final float centerY = image8.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image8, imageBack8, imageView8));

		if (isFirstImage) {
			image8.startAnimation(rotation);
		}
	}
	/**
	 * Cell 9, top of column 3: the same flip on image9 with imageBack9 and imageView9.
	 */
	private void applyRotation9(float start, float end) {
		final float centerX = image9.getWidth() / 2.0f;
		final float centerY = image9.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image9, imageBack9, imageView9));

		if (isFirstImage) {
			image9.startAnimation(rotation);
		}
	}
	/**
	 * Cell 10, column 3 row 2: the same flip on image10 with imageBack10 and imageView10.
	 */
	private void applyRotation10(float start, float end) {
		final float centerX = image10.getWidth() / 2.0f;
		final float centerY = image10.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image10, imageBack10, imageView10));

		if (isFirstImage) {
			image10.startAnimation(rotation);
		}
	}
	/**
	 * Cell 11, column 3 row 3: the same flip on image11 with imageBack11 and imageView11.
	 */
	private void applyRotation11(float start, float end) {
		final float centerX = image11.getWidth() / 2.0f;
		final float centerY = image11.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image11, imageBack11, imageView11));

		if (isFirstImage) {
			image11.startAnimation(rotation);
		}
	}
	/**
	 * Cell 12, bottom of column 3: the same flip on image12 with imageBack12 and imageView12.
	 */
	private void applyRotation12(float start, float end) {
		final float centerX = image12.getWidth() / 2.0f;
		final float centerY = image12.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image12, imageBack12, imageView12));

		if (isFirstImage) {
			image12.startAnimation(rotation);
		}
	}
	/**
	 * Cell 13, top of column 4: the same flip on image13 with imageBack13 and imageView13.
	 */
	private void applyRotation13(float start, float end) {
		final float centerX = image13.getWidth() / 2.0f;
		final float centerY = image13.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image13, imageBack13, imageView13));

		if (isFirstImage) {
			image13.startAnimation(rotation);
		}
	}
	/**
	 * Cell 14, column 4 row 2: the same flip on image14 with imageBack14 and imageView14.
	 */
	private void applyRotation14(float start, float end) {
		final float centerX = image14.getWidth() / 2.0f;
		final float centerY = image14.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image14, imageBack14, imageView14));

		if (isFirstImage) {
			image14.startAnimation(rotation);
		}
	}
	/**
	 * Cell 15, column 4 row 3: the same flip on image15 with imageBack15 and imageView15.
	 */
	private void applyRotation15(float start, float end) {
		final float centerX = image15.getWidth() / 2.0f;
		final float centerY = image15.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image15, imageBack15, imageView15));

		if (isFirstImage) {
			image15.startAnimation(rotation);
		}
	}
	/**
	 * Cell 17, top of column 5: the same flip on image17 with imageBack17 and imageView17.
	 */
	private void applyRotation17(float start, float end) {
		final float centerX = image17.getWidth() / 2.0f;
		final float centerY = image17.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image17, imageBack17, imageView17));

		if (isFirstImage) {
			image17.startAnimation(rotation);
		}
	}
	/**
	 * Cell 18, column 5 row 2: the same flip on image18 with imageBack18 and imageView18.
	 */
	private void applyRotation18(float start, float end) {
		final float centerX = image18.getWidth() / 2.0f;
		final float centerY = image18.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image18, imageBack18, imageView18));

		if (isFirstImage) {
			image18.startAnimation(rotation);
		}
	}
	/**
	 * Cell 19, column 5 row 3: the same flip on image19 with imageBack19 and imageView19.
	 */
	private void applyRotation19(float start, float end) {
		final float centerX = image19.getWidth() / 2.0f;
		final float centerY = image19.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image19, imageBack19, imageView19));

		if (isFirstImage) {
			image19.startAnimation(rotation);
		}
	}
	/**
	 * Cell 20, bottom of column 5: the same flip on image20 with imageBack20 and imageView20.
	 */
	private void applyRotation20(float start, float end) {
		final float centerX = image20.getWidth() / 2.0f;
		final float centerY = image20.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image20, imageBack20, imageView20));

		if (isFirstImage) {
			image20.startAnimation(rotation);
		}
	}
	/**
	 * Cell 21, top of column 6: the same flip on image21 with imageBack21 and imageView21.
	 */
	private void applyRotation21(float start, float end) {
		final float centerX = image21.getWidth() / 2.0f;
		final float centerY = image21.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image21, imageBack21, imageView21));

		if (isFirstImage) {
			image21.startAnimation(rotation);
		}
	}
	/**
	 * Cell 22, column 6 row 2: the same flip on image22 with imageBack22 and imageView22.
	 */
	private void applyRotation22(float start, float end) {
		final float centerX = image22.getWidth() / 2.0f;
		final float centerY = image22.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image22, imageBack22, imageView22));

		if (isFirstImage) {
			image22.startAnimation(rotation);
		}
	}
	/**
	 * Cell 23, column 6 row 3: the same flip on image23 with imageBack23 and imageView23.
	 */
	private void applyRotation23(float start, float end) {
		final float centerX = image23.getWidth() / 2.0f;
		final float centerY = image23.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image23, imageBack23, imageView23));

		if (isFirstImage) {
			image23.startAnimation(rotation);
		}
	}
	/**
	 * Cell 24, bottom-right corner at column 6 row 4: the same flip on image24 with imageBack24
	 * and imageView24.
	 */
	private void applyRotation24(float start, float end) {
		final float centerX = image24.getWidth() / 2.0f;
		final float centerY = image24.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image24, imageBack24, imageView24));

		if (isFirstImage) {
			image24.startAnimation(rotation);
		}
	}
	/**
	 * Cell 16, bottom of column 4: defined after applyRotation24 but called in numeric order from
	 * flipCards, with image16, imageBack16 and imageView16.
	 */
	private void applyRotation16(float start, float end) {
		final float centerX = image16.getWidth() / 2.0f;
		final float centerY = image16.getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, image16, imageBack16, imageView16));

		if (isFirstImage) {
			image16.startAnimation(rotation);
		}
	}
	
	/**
	 * Pauses the shared player and saves its position in Constants.length in both branches. Only
	 * the first branch, with music on and neither settings nor back chosen, sets isPause2, which
	 * onWindowFocusChanged uses to resume playback.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Exceptions from the shared player, for example when none exists, are printed and
		// ignored.
		try {
			if (Constants.isMusicOn == true && Constants.hardSelection == false && Constants.isHardBack == false) {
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
	/**
	 * Resumes music when the window regains focus after an onPause that set isPause2; the flag is
	 * cleared first so a later focus gain does not restart playback again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus) {
			try {
				// Playback resumes once after onPause went through its first branch. The player
				// starts and then seeks to the saved position.
				if (Constants.isPause2 == true) {
					Constants.isPause2 = false;
					Constants.player.start();
					Constants.player.seekTo(Constants.length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Back sets isHardBack so the onPause that follows takes its second branch, and clears isPause
	 * and isPause2 so no focus change resumes music on the way out; the key is then passed to
	 * super so the default back handling still runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Constants.isHardBack = true;
			Constants.isPause = false;
			Constants.isPause2 = false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
