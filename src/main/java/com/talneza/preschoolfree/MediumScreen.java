/*
 * Runs one round of a pairs-matching game on a layout built in code. onCreate sizes everything
 * from the display, then dealBoard builds the background, the controls, a shuffled deal and the
 * grid. Main-thread handlers drive the countdown, the preview and the turn-over of the cards. A
 * tap on a card goes through onClick in two halves; the second half starts a short sleeping thread
 * whose message lets MyHandler judge the pair. The fields click, isOpened, tag1, tag2 and
 * matchCount carry state between these steps, and the shared music player in Constants is paused,
 * flagged and resumed across the lifecycle callbacks.
 */
package com.talneza.preschoolfree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import constants.Constants;
import constants.ConstantsMatch;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The medium level of the memory game: 20 cards in 5 columns and 4 rows, 10 pairs. It plays as
 * MatchScreen (easy) and HardScreen (hard) do; its cards are kept in arrays instead of one field
 * each.
 */
@SuppressLint("HandlerLeak")
public class MediumScreen extends Activity implements OnClickListener {

	/**
	 * Must be even, because half of it is the number of pairs dealt and the match count that ends
	 * a game; the arrays and the 5 x 4 margin tables are sized for exactly 20.
	 */
	private static final int CARDS = 20;

	private RelativeLayout mLayout;
	// Card n (0 to 19) sits in column n / 4 and row n % 4. Each cell stacks a face, a face-down
	// copy that shows during the flip, and the tappable cover; face and cover share one tag.
	private ImageView[] imageFace = new ImageView[CARDS];
	private ImageView[] imageBack = new ImageView[CARDS];
	private ImageView[] imageView = new ImageView[CARDS];
	/**
	 * Tags of the first and second card of the pair under judgement; MyHandler compares them.
	 */
	private int tag1, tag2;

	private Button mSettings;
	private ImageView mCountDownText;
	AdView adView;

	/**
	 * animation (scale) plays on a matched pair; animation1 (alpha) plays on every card turned up
	 * or turned back.
	 */
	private Animation animation, animation1;
	private int[] randomNumbersArray;
	private int[] countDownImages = { R.drawable.countdown_3, R.drawable.countdown_2,
			R.drawable.countdown_1, R.drawable.start };
	// Card tags index this array; entries 0 to 9 are reached.
	private int[] images = { R.drawable.image_0, R.drawable.image_1,
			R.drawable.image_2, R.drawable.image_3, R.drawable.image_4,
			R.drawable.image_5, R.drawable.image_6, R.drawable.image_7,
			R.drawable.image_8, R.drawable.image_9, R.drawable.image_10,
			R.drawable.image_11 };
	// Countdown step index into countDownImages, from 0 to 3.
	private int countDownIndex = 0;

	DisplayMetrics metrics;
	// True when the next card tap opens the first card of a pair.
	boolean isOpened = false;
	// Gates all card taps: false during the countdown and while a pair is being judged.
	boolean click = false;

	ConstantsMatch mMatchConstants;
	Dialog mDialog;
	ImageView bg, mImgBtn1, mImgBtn2;

	/**
	 * Created along with the activity on the main thread, so handleMessage runs there even though
	 * processThread sends from a worker thread.
	 */
	MyHandler mHandler1 = new MyHandler();
	// Number of matched pairs; 10 ends the game.
	int matchCount = 0;

	/**
	 * Never changed in the shown code, so every deal's preview flips.
	 */
	private boolean isFirstImage = true;

	private Runnable showCompletionDialog = null;
	private Runnable countDownStep = null;
	private Runnable hideCountDown = null;
	private Runnable flipCards;
	/**
	 * Each runnable has its own handler, so each removeCallbacks call drops only that runnable's
	 * pending posts.
	 */
	private Handler mDialogHandler = new Handler();
	private Handler mCountDownHandler = new Handler();
	private Handler mHideCountDownHandler = new Handler();
	private Handler mFlipHandler = new Handler();

	// The same power-of-two sampling as the other game screens.
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example: a 2000 x 1200 image for a 500 x 300 target has halves of 1000 x 600; at 1 both
		// exceed the target, so the size doubles to 2; at 2, 600 / 2 = 300 is not above 300, so 2
		// is returned and the image decodes at 1000 x 600, still no smaller than the target.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ConstantsMatch derives every card, button and margin size from the screen's pixel size,
		// so it must exist before dealBoard.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mMatchConstants = new ConstantsMatch(metrics.widthPixels,
				metrics.heightPixels);

		mLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams mLayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLayout.setLayoutParams(mLayoutP);

		dealBoard();

		try {
			if (Constants.player != null) {
				// The music resumes only when a shared player exists and music is on; start and
				// then seekTo continue from the position the last screen saved in
				// Constants.length.
				if (Constants.isMusicOn) {
					// Clearing this flag means a later pause is judged afresh instead of as a back
					// exit.
					Constants.isMediumBack = false;
					Constants.player.start();
					Constants.player.seekTo(Constants.length);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The same order as its siblings: background and createControls() first, then the shuffle
	// that initializeViews4 turns into tags, then showResultImages4, which reads the tags back.
	private void dealBoard() {
		background();
		createControls();
		randomNumbersArray = randomNumberGeneration4();
		initializeViews4();
		showResultImages4();
		// Runs on every deal; the restart path empties mLayout first, then refills it and sets it
		// again.
		setContentView(mLayout);
	}

	// Two-pass decode of the game background into bg.
	private void background() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size into outWidth and outHeight, so the sample size is
		// chosen before any pixels are decoded.
		options.inJustDecodeBounds = true;
		options.inTempStorage = new byte[32 * 1024];
		options.inPurgeable = true;
		BitmapFactory.decodeResource(getResources(),
				R.drawable.gmae_background, options);
		options.inSampleSize = calculateInSampleSize(options,
				mMatchConstants.bbw, mMatchConstants.bbh);
		options.inJustDecodeBounds = false;
		Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.gmae_background, options);

		bg = new ImageView(getApplicationContext());
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bg.destroyDrawingCache();
		bg.setScaleType(ScaleType.FIT_XY);
		bg.setImageBitmap(bgBitmap);
		bg.setLayoutParams(bgParams);
	}

	private void createControls() {
		mSettings = new Button(this);
		RelativeLayout.LayoutParams mSettingsP = new RelativeLayout.LayoutParams(
				mMatchConstants.ESW, mMatchConstants.ESH);
		mSettingsP.setMargins(mMatchConstants.ESWP, mMatchConstants.ESHP, 0, 0);
		mSettings.setBackgroundResource(R.drawable.match_settings_selection);
		mSettings.setLayoutParams(mSettingsP);
		// Stays unclickable until the countdown reaches its start image.
		mSettings.setClickable(false);

		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		AdRequest request = new AdRequest();
		request.addTestDevice(AdRequest.TEST_EMULATOR);
		RelativeLayout.LayoutParams adViewP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adViewP.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adViewP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adView.loadAd(request);
		adView.setLayoutParams(adViewP);

		mCountDownText = new ImageView(this);
		RelativeLayout.LayoutParams mCountDownTextP = new RelativeLayout.LayoutParams(
				mMatchConstants.ECIW, mMatchConstants.ECIH);
		mCountDownTextP.addRule(RelativeLayout.CENTER_IN_PARENT);
		mCountDownText.setLayoutParams(mCountDownTextP);

		animation1 = AnimationUtils.loadAnimation(this, R.anim.alpha1);
		animation = AnimationUtils.loadAnimation(this, R.anim.scale);

		// Every deal, a restart included, starts a new countdown from the index that the last step
		// reset to 0.
		countDown();
	}

	/**
	 * Each sound gets its own player, which stops and releases itself when the clip ends, so
	 * overlapping sounds share no player.
	 */
	private void playSound(int resId) {
		MediaPlayer player = MediaPlayer.create(getApplicationContext(), resId);
		player.start();
		player.setOnCompletionListener(new OnCompletionListener() {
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

	// One step every 1200 ms: the three countdown images, then the start image, which enables
	// the cards and the settings button and hides itself a second later.
	private void countDown() {
		countDownStep = new Runnable() {
			@Override
			public void run() {
				mCountDownHandler.removeCallbacks(countDownStep);
				// Timeline: indices 0, 1 and 2 show the three countdown images at 1.2, 2.4 and 3.6
				// s; index 3 shows the start image at 4.8 s and hides it at 5.8 s.
				if (countDownIndex == 3) {
					// The start image has its own size, so new layout params replace the countdown
					// size.
					RelativeLayout.LayoutParams startImageP = new RelativeLayout.LayoutParams(
							mMatchConstants.startW, mMatchConstants.startH);
					startImageP.addRule(RelativeLayout.CENTER_IN_PARENT);
					mCountDownText.setLayoutParams(startImageP);
					mCountDownText.destroyDrawingCache();
					mCountDownText.setBackgroundResource(countDownImages[countDownIndex]);
					countDownIndex = 0;
					mSettings.setClickable(true);
					mSettings.setOnClickListener(MediumScreen.this);
					// The first card tap after the countdown opens the first card of a pair.
					isOpened = true;
					click = true;
					hideCountDown = new Runnable() {
						@Override
						public void run() {
							mHideCountDownHandler.removeCallbacks(hideCountDown);
							mCountDownText.setVisibility(View.GONE);
						}
					};
					mHideCountDownHandler.postDelayed(hideCountDown, 1000);
				} else {
					mCountDownText.destroyDrawingCache();
					mCountDownText.setBackgroundResource(countDownImages[countDownIndex]);
					countDownIndex++;
					// Each step builds and posts a new runnable, which reads countDownIndex again
					// when it runs.
					countDown();
				}
			}
		};
		mCountDownHandler.postDelayed(countDownStep, 1200);
	}

	// Builds the 5 x 4 grid from the MMI column and EMI row margins; faces and covers take their
	// tags from randomNumbersArray, which must be set first.
	private void initializeViews4() {
		int[] columns = { mMatchConstants.MMI1WP, mMatchConstants.MMI2WP,
				mMatchConstants.MMI3WP, mMatchConstants.MMI4WP,
				mMatchConstants.MMI5WP };
		int[] rows = { mMatchConstants.EMI1H1P, mMatchConstants.EMI1H2P,
				mMatchConstants.EMI1H3P, mMatchConstants.EMI1H4P };

		mLayout.addView(bg);
		mLayout.addView(mSettings);
		for (int i = 0; i < CARDS; i++) {
			// For i = 6 the column is 6 / 4 = 1 and the row is 6 % 4 = 2, so the deal fills the
			// grid one column at a time.
			imageFace[i] = card(columns[i / 4], rows[i % 4]);
			imageFace[i].setTag(randomNumbersArray[i]);
			imageBack[i] = card(columns[i / 4], rows[i % 4]);
			// Copies and covers start hidden, so only the faces show during the preview.
			imageBack[i].setVisibility(View.GONE);
			imageView[i] = card(columns[i / 4], rows[i % 4]);
			// The cover carries its face's tag, so onClick can find the picture from the tapped
			// cover alone.
			imageView[i].setTag(randomNumbersArray[i]);
			imageView[i].setVisibility(View.GONE);
			imageView[i].setOnClickListener(this);
		}
		// Added in layers, as its siblings do: faces, then face-down copies, then covers, with
		// the countdown image and the banner on top.
		for (ImageView[] layer : new ImageView[][] { imageFace, imageBack, imageView }) {
			for (ImageView card : layer) {
				mLayout.addView(card);
			}
		}
		mLayout.addView(mCountDownText);
		mLayout.addView(adView);
	}

	private ImageView card(int leftMargin, int topMargin) {
		ImageView card = new ImageView(this);
		RelativeLayout.LayoutParams cardP = new RelativeLayout.LayoutParams(
				mMatchConstants.EMIW, mMatchConstants.EMIH);
		cardP.setMargins(leftMargin, topMargin, 0, 0);
		card.setLayoutParams(cardP);
		return card;
	}

	// Faces show their pictures for the preview; copies and covers show the box face. After
	// 5000 ms every face turns edge-on and hands over to its cover.
	private void showResultImages4() {
		for (int i = 0; i < CARDS; i++) {
			// The tag is an Integer taken from randomNumbersArray and indexes images directly.
			imageFace[i].setBackgroundResource(images[(Integer) imageFace[i].getTag()]);
			imageView[i].destroyDrawingCache();
			imageView[i].setBackgroundResource(R.drawable.box_button);
			imageBack[i].destroyDrawingCache();
			imageBack[i].setBackgroundResource(R.drawable.box_button);
		}

		flipCards = new Runnable() {
			@Override
			public void run() {
				mFlipHandler.removeCallbacks(flipCards);
				if (isFirstImage) {
					for (int i = 0; i < CARDS; i++) {
						// Every card flips at once, each about its own centre.
						applyRotation(i, 0, 90);
					}
				}
			}
		};
		// Both delays are posted while the deal is built, so the flip at 5.0 s comes just after
		// the start image at 4.8 s; the covers take over once the 500 ms flip ends.
		mFlipHandler.postDelayed(flipCards, 5000);
	}

	// Returns 20 shuffled tags in which each value 0 to 9 appears exactly twice.
	public int[] randomNumberGeneration4() {
		ArrayList<Integer> numbers = new ArrayList<Integer>();
		int i;

		// The loop gives 10 values, each added twice, so the list has 20 entries before the
		// shuffle.
		for (i = 0; i < CARDS / 2; i++) {
			numbers.add(i);
			numbers.add(i);
		}
		// Collections.shuffle uses its own default random source, so each deal comes out in a
		// different order.
		Collections.shuffle(numbers);

		int[] ints = new int[numbers.size()];
		for (i = 0; i < ints.length; i++) {
			ints[i] = numbers.get(i);
		}
		return ints;
	}

	@Override
	public void onClick(View v) {
		if (click) {
			if (isOpened) {
				// Button is not an ImageView subclass, so a tap on settings skips this block.
				if (v instanceof ImageView) {
					mImgBtn1 = (ImageView) v;
					// The tag read back is the one initializeViews4 copied from the deal.
					tag1 = (Integer) mImgBtn1.getTag();
					mImgBtn1.destroyDrawingCache();
					mImgBtn1.setBackgroundResource(images[tag1]);
					mImgBtn1.startAnimation(animation1);
					// Stops the same card from also being taken as the second card of the pair.
					mImgBtn1.setClickable(false);
					mImgBtn1.setFocusable(false);
				}
				// The next card tap is taken as the second card.
				isOpened = false;
			} else {
				if (v instanceof ImageView) {
					mImgBtn2 = (ImageView) v;
					tag2 = (Integer) mImgBtn2.getTag();
					mImgBtn2.destroyDrawingCache();
					mImgBtn2.setBackgroundResource(images[tag2]);
					mImgBtn2.startAnimation(animation1);
					// click stays false until MyHandler has judged this pair.
					processThread();
				}
				// After this pair the next tap opens a new pair, but every tap is ignored until
				// MyHandler sets click back to true.
				isOpened = true;
				click = false;
			}
		}
		// Checked outside the click gate, so settings responds whenever its listener is set, which
		// happens once the countdown ends.
		if (v == mSettings) {
			// With mediumSelection set, onPause does not arm the music resume.
			Constants.mediumSelection = true;
			startActivity(new Intent(MediumScreen.this, SettingsScreen.class));
			finish();
		}
	}

	// Keeps the second card open for 500 ms off the main thread before the pair is judged.
	private void processThread() {
		// The sleep runs off the main thread, so the second card can draw while the pair waits 500
		// ms; the message then brings the verdict back to the main thread.
		new Thread() {
			@Override
			public void run() {
				timeMethod();
				mHandler1.sendEmptyMessage(0);
			}
		}.start();
	}

	private void timeMethod() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			Log.e("tag", e.getMessage());
		}
	}

	// Runs on the main thread. A match stays open and counts; the tenth match brings the
	// "Congratulations!" dialog, whose button deals a new board. A miss turns both cards back.
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Two covers match when their tags are equal; the first card was made unclickable, so
			// the same cover cannot be both cards.
			if (tag1 == tag2) {
				playSound(R.raw.match_correct);
				matchCount++;
				mImgBtn2.setBackgroundResource(images[tag1]);
				mImgBtn1.startAnimation(animation);
				mImgBtn2.startAnimation(animation);
				mImgBtn1.setClickable(false);
				mImgBtn1.setFocusable(false);
				mImgBtn2.setClickable(false);
				mImgBtn2.setFocusable(false);
				// The tenth match of a 20-card deal reaches CARDS / 2 and ends the game.
				if (matchCount == CARDS / 2) {
					playSound(R.raw.gmae_complete);
					// Reset before the dialog, so the next deal counts from 0.
					matchCount = 0;
					mDialog = new Dialog(MediumScreen.this);
					mDialog.setContentView(R.layout.custom_dialog);
					mDialog.setTitle("Congratulations!");
					// Not cancelable, so the only way out is its button, and that always deals a
					// new board.
					mDialog.setCancelable(false);

					Button custom = (Button) mDialog.findViewById(R.id.custom_btn);
					custom.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mDialog.dismiss();
							// Restarting Game
							mLayout.removeAllViews();
							dealBoard();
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
					// The dialog shows 500 ms after the last pair is judged.
					mDialogHandler.postDelayed(showCompletionDialog, 500);
				}
			} else {
				playSound(R.raw.match_wrong);
				// On a miss both cards turn back to the box face.
				mImgBtn1.setBackgroundResource(R.drawable.box_button);
				mImgBtn1.startAnimation(animation1);
				mImgBtn2.setBackgroundResource(R.drawable.box_button);
				mImgBtn2.startAnimation(animation1);
				// Only the first card was made unclickable.
				mImgBtn1.setClickable(true);
				mImgBtn1.setFocusable(true);
			}
			// Both verdicts set click here, and isOpened is already true from onClick, so the next
			// tap starts a new pair.
			click = true;
		}
	}

	// Turns face i edge-on about its centre over 500 ms; DisplayNextView then swaps in its
	// face-down copy and, at the end, its cover. Runs after layout, so the sizes are real.
	private void applyRotation(int i, float start, float end) {
		// Example: a 120 x 160 px card pivots at (60, 80).
		final float centerX = imageFace[i].getWidth() / 2.0f;
		final float centerY = imageFace[i].getHeight() / 2.0f;

		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		// fillAfter keeps the face edge-on after the 500 ms run, so it stays unseen once the cover
		// takes over.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, imageFace[i],
				imageBack[i], imageView[i]));
		if (isFirstImage) {
			imageFace[i].startAnimation(rotation);
		}
	}

	// A pause that is neither a settings exit (mediumSelection) nor a back exit (isMediumBack)
	// arms the resume on regaining focus.
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Only a pause with music on that is neither a settings nor a back exit sets isPause2;
			// either way the player is paused and its position saved in Constants.length.
			if (Constants.isMusicOn && !Constants.mediumSelection
					&& !Constants.isMediumBack) {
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

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			try {
				// The flag is cleared as it is read, so one pause yields one resume.
				if (Constants.isPause2) {
					Constants.isPause2 = false;
					// Starting and then seeking continues from the position that onPause saved.
					Constants.player.start();
					Constants.player.seekTo(Constants.length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Set before the pause that follows the back exit, so that onPause does not arm the
			// resume; clearing both resume flags keeps a stale one from restarting the music.
			Constants.isMediumBack = true;
			Constants.isPause = false;
			Constants.isPause2 = false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
