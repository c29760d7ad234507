/*
 * Builds a home screen in code and runs its looping background music. onCreate sizes a sky layout
 * from the screen's pixel size, stacks six clouds, a sun, a hill and four buttons on it, and
 * starts the music on the player held in the static Constants.player. Each cloud then drifts
 * forever through two horizontal animations whose end listeners start each other. Clicks play a
 * short click sound and open another screen, or toggle the music. The lifecycle methods pause,
 * resume and release that one shared player, with Constants.isMusicOn, isPause and length carrying
 * state between them.
 */
package com.talneza.preschoolfree;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import constants.Constants;

/**
 * Serves as its own click listener, so one onClick routes all four buttons by comparing the
 * clicked view with each button field.
 */
public class MainScreen extends Activity implements OnClickListener {

	private RelativeLayout mLayout;

	private ImageView mSun;
	private ImageView mHill;
	private ImageView mCloud1;
	private ImageView mCloud2;
	private ImageView mCloud3;
	private ImageView mCloud4;
	private ImageView mCloud5;
	private ImageView mCloud6;

	private Button mLearn;
	private Button mDoodle;
	private Button mPlay;
	private Button mSound;

	/**
	 * Kept as a field because every cloud animation reads widthPixels again each time it builds
	 * its next animation.
	 */
	private DisplayMetrics metrics;
	private Constants mConstants;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The display metrics must be read before Constants is built, because every size and
		// margin used below comes from that object, which is created from the width and height in
		// pixels.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mConstants = new Constants(metrics.widthPixels, metrics.heightPixels);
		// No XML layout is used. RelativeLayout draws its children in the order they are added, so
		// the addView order further down sets which images cover which.
		mLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams mLayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mLayout.setBackgroundResource(R.drawable.sky);
		mLayout.setLayoutParams(mLayoutP);
		// cloud1
		mCloud1 = new ImageView(MainScreen.this);
		// Cloud1 gets no margins and no alignment rules, so it sits at the layout's top-left
		// corner.
		RelativeLayout.LayoutParams mCloud1P = new RelativeLayout.LayoutParams(mConstants.C1W,
				mConstants.C1H);
		mCloud1.destroyDrawingCache();
		mCloud1.setBackgroundResource(R.drawable.cloud1);
		mCloud1.setLayoutParams(mCloud1P);
		// cloud2
		mCloud2 = new ImageView(MainScreen.this);
		RelativeLayout.LayoutParams mCloud2P = new RelativeLayout.LayoutParams(mConstants.C2W,
				mConstants.C2H);
		mCloud2P.setMargins(mConstants.C2WP, mConstants.C2HP, 0, 0);
		mCloud2.destroyDrawingCache();
		mCloud2.setBackgroundResource(R.drawable.cloud4);
		mCloud2.setLayoutParams(mCloud2P);
		// cloud3
		mCloud3 = new ImageView(MainScreen.this);
		RelativeLayout.LayoutParams mCloud3P = new RelativeLayout.LayoutParams(mConstants.C3W,
				mConstants.C3H);
		mCloud3P.setMargins(mConstants.C3WP, mConstants.C3HP, 0, 0);
		mCloud3.destroyDrawingCache();
		mCloud3.setBackgroundResource(R.drawable.cloud2);
		mCloud3.setLayoutParams(mCloud3P);
		// cloud4
		mCloud4 = new ImageView(MainScreen.this);
		RelativeLayout.LayoutParams mCloud4P = new RelativeLayout.LayoutParams(mConstants.C4W,
				mConstants.C4H);
		mCloud4P.setMargins(mConstants.C4WP, mConstants.C4HP, 0, 0);
		mCloud4.destroyDrawingCache();
		mCloud4.setBackgroundResource(R.drawable.cloud2);
		mCloud4.setLayoutParams(mCloud4P);
		// cloud5
		mCloud5 = new ImageView(MainScreen.this);
		RelativeLayout.LayoutParams mCloud5P = new RelativeLayout.LayoutParams(mConstants.C5W,
				mConstants.C5H);
		mCloud5P.setMargins(mConstants.C5WP, mConstants.C5HP, 0, 0);
		mCloud5.destroyDrawingCache();
		mCloud5.setBackgroundResource(R.drawable.cloud3);
		mCloud5.setLayoutParams(mCloud5P);
		// cloud6
		mCloud6 = new ImageView(MainScreen.this);
		RelativeLayout.LayoutParams mCloud6P = new RelativeLayout.LayoutParams(mConstants.C6W,
				mConstants.C6H);
		// Aligned to the parent's right edge. The negated margin on the right pushes the cloud
		// past that edge by C6WP pixels, so part of it starts off-screen.
		mCloud6P.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mCloud6P.setMargins(0, mConstants.C6HP, -(mConstants.C6WP), 0);
		mCloud6.destroyDrawingCache();
		mCloud6.setBackgroundResource(R.drawable.cloud1);
		mCloud6.setLayoutParams(mCloud6P);
		// Sun
		mSun = new ImageView(MainScreen.this);
		RelativeLayout.LayoutParams mSunP = new RelativeLayout.LayoutParams(mConstants.SW, mConstants.SH);
		mSunP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Both margins are negated, so the sun is pushed up past the top edge and right past the
		// right edge and is cut off at the top-right corner.
		mSunP.setMargins(0, -(mConstants.SHP), -(mConstants.SWP), 0);
		mSun.destroyDrawingCache();
		mSun.setBackgroundResource(R.drawable.sun);
		mSun.setLayoutParams(mSunP);
		//hill
		mHill = new ImageView(MainScreen.this);
		// The hill fills the whole layout and its drawable is stretched over it as a background.
		// Because it is added after the clouds and sun, its opaque areas cover them.
		RelativeLayout.LayoutParams mHillP = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		mHill.destroyDrawingCache();
		mHill.setBackgroundResource(R.drawable.hill);
		mHill.setLayoutParams(mHillP);
		// Sound
		mSound = new Button(MainScreen.this);
		RelativeLayout.LayoutParams mSoundP = new RelativeLayout.LayoutParams(mConstants.SDW, mConstants.SDH);
		mSoundP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Unlike the sun and cloud6, the right margin here is positive, so the sound button stays
		// inset from the right edge.
		mSoundP.setMargins(0, mConstants.SDHP, mConstants.SDWP, 0);
		mSound.destroyDrawingCache();
		mSound.setBackgroundResource(R.drawable.sound_click);
		mSound.setLayoutParams(mSoundP);
		mSound.setOnClickListener(MainScreen.this);
		// learn Button
		mLearn = new Button(MainScreen.this);
		RelativeLayout.LayoutParams mLearnP = new RelativeLayout.LayoutParams(mConstants.LW, mConstants.LH);
		mLearnP.setMargins(mConstants.LWP, mConstants.LHP, 0, 0);
		mLearn.destroyDrawingCache();
		mLearn.setBackgroundResource(R.drawable.learn);
		mLearn.setLayoutParams(mLearnP);
		mLearn.setId(1);
		mLearn.setOnClickListener(MainScreen.this);
		// play button
		mPlay = new Button(MainScreen.this);
		RelativeLayout.LayoutParams mPlayP = new RelativeLayout.LayoutParams(mConstants.PW, mConstants.PH);
		mPlayP.addRule(RelativeLayout.RIGHT_OF, mLearn.getId());
		// Because of the RIGHT_OF rule, the left margin here is measured from the learn button's
		// right edge, not from the layout's edge.
		mPlayP.setMargins(mConstants.PWP, mConstants.PHP, 0, 0);
		mPlay.destroyDrawingCache();
		mPlay.setBackgroundResource(R.drawable.match);
		mPlay.setLayoutParams(mPlayP);
		mPlay.setOnClickListener(MainScreen.this);
		// doodle button
		mDoodle = new Button(MainScreen.this);
		RelativeLayout.LayoutParams mDoodleP = new RelativeLayout.LayoutParams(mConstants.DW, mConstants.DH);
		mDoodleP.setMargins(mConstants.DWP, mConstants.DHP, 0, 0);
		mDoodle.destroyDrawingCache();
		mDoodle.setBackgroundResource(R.drawable.doodle);
		mDoodle.setLayoutParams(mDoodleP);
		mDoodle.setOnClickListener(MainScreen.this);

		// Order of addition is drawing order: clouds, then sun, then hill over them, then the four
		// buttons on top so they stay visible and clickable.
		mLayout.addView(mCloud1);
		mLayout.addView(mCloud2);
		mLayout.addView(mCloud3);
		mLayout.addView(mCloud4);
		mLayout.addView(mCloud5);
		mLayout.addView(mCloud6);
		mLayout.addView(mSun);
		mLayout.addView(mHill);
		mLayout.addView(mSound);
		mLayout.addView(mLearn);
		mLayout.addView(mPlay);
		mLayout.addView(mDoodle);
		setContentView(mLayout);
		
		try
		{
			// The player is shared through Constants so other screens and the lifecycle methods
			// below control the same instance. If create fails and returns null, the next call
			// throws, the catch logs it, and Constants.player stays null. It plays only while the
			// music is on, as when the screen is recreated after the sound button turned it off.
			Constants.player = MediaPlayer.create(MainScreen.this, R.raw.background_music);
			if(Constants.isMusicOn)
				Constants.player.start();
			// setVolume takes the left and right channel volumes, so the music plays silent on the
			// left and at half volume on the right.
			Constants.player.setLooping(true);
			Constants.player.setVolume(0, 0.5f);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Each call starts an independent endless chain for one cloud. The chains share no state
		// except metrics and mConstants.
		cloud1Animation();
		cloud2Animation();
		cloud3Animation();
		cloud4Animation();
		cloud5Animation();
		cloud6Animation();
	}
	
	/*
	 * play audio
	 */
	private void playMusic() 
	{
		// A new player is created for every click and uses the application context, so it is not
		// tied to this activity as the next screen opens.
		MediaPlayer player = MediaPlayer.create(getApplicationContext(),
				R.raw.button_click);
		player.start();
		player.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mp != null) 
				{
					if (mp.isPlaying()) 
					{
						mp.stop();
					}
					// Releasing on completion frees each click's player. Without it every tap
					// would leave another MediaPlayer holding resources.
					mp.release();
				}
			}
		});
	}

	/*
	 * Cloud1 Animataion 1
	 */
	private void cloud1Animation() {
		// First phase: moves the cloud from its layout position to one full screen width to the
		// right, off the right edge. It moves at constant speed because of the linear
		// interpolator. For example, a width of 800 px over 90000 ms is about 8.9 px per second.
		TranslateAnimation anim1 = new TranslateAnimation(0, metrics.widthPixels, 0, 0);
		anim1.setDuration(90000);
		anim1.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud1.startAnimation(anim1);

		// The listener is attached after startAnimation and still receives the end callback,
		// because the animation only advances while the view is drawn on later frames.
		anim1.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hands off to the second phase. Together the two methods call each other forever,
				// so the cloud never stops moving while the activity lives.
				cloud1Animation1();
			}
		});
	}

	/*
	 * Cloud 2 Animation 1
	 */
	private void cloud2Animation() {
		TranslateAnimation anim2 = new TranslateAnimation(0, metrics.widthPixels, 0, 0);
		// Each cloud has its own pair of durations, so the clouds drift at different speeds.
		// Cloud2 uses 80 s here and 120 s in its second phase.
		anim2.setDuration(80000);
		anim2.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud2.startAnimation(anim2);

		anim2.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloud2Animation1();

			}
		});

	}

	/*
	 * Cloud 3 Animation 1
	 */
	private void cloud3Animation() {
		TranslateAnimation anim3 = new TranslateAnimation(0, metrics.widthPixels, 0, 0);
		anim3.setDuration(70000);
		anim3.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud3.startAnimation(anim3);

		anim3.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloud3Animation1();

			}
		});

	}

	/*
	 * Cloud 4 Animation 1
	 */
	private void cloud4Animation() {

		TranslateAnimation anim4 = new TranslateAnimation(0, metrics.widthPixels, 0, 0);
		// Cloud4 takes 50 s for the same one-screen distance, so it moves faster than clouds 1 to
		// 3.
		anim4.setDuration(50000);
		anim4.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud4.startAnimation(anim4);

		anim4.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloud4Animation1();

			}
		});

	}

	/*
	 * Cloud 5 Animation 1
	 */
	private void cloud5Animation() {

		TranslateAnimation anim5 = new TranslateAnimation(0, metrics.widthPixels, 0, 0);
		anim5.setDuration(60000);
		anim5.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud5.startAnimation(anim5);

		anim5.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloud5Animation1();

			}
		});

	}

	/*
	 * Cloud 6 Animation 1
	 */
	private void cloud6Animation() {

		TranslateAnimation anim6 = new TranslateAnimation(0, metrics.widthPixels, 0, 0);
		// Cloud6 starts from a spot right-aligned and pushed past the right edge, so this first
		// phase moves it almost entirely off-screen. At 40 s it is the fastest of the six.
		anim6.setDuration(40000);
		anim6.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud6.startAnimation(anim6);

		anim6.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloud6Animation1();

			}
		});

	}

	/*
	 * Cloud1 Animataion 2
	 */
	private void cloud1Animation1() {
		// Second phase: starts one screen width plus the cloud's width left of its layout spot,
		// which is fully off-screen, and ends the same distance to the right. With a width of 800
		// and C1W of 200, it runs from -1000 to +1000, that is 2000 px in 130 s.
		TranslateAnimation anim1 = new TranslateAnimation(-(metrics.widthPixels + mConstants.C1W),
				metrics.widthPixels + mConstants.C1W, 0, 0);
		anim1.setDuration(130000);
		anim1.setInterpolator(getApplicationContext(),
				android.R.anim.linear_interpolator);
		mCloud1.startAnimation(anim1);

		anim1.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The next first phase starts again from the layout position. The cloud therefore
				// jumps from off the right edge back to its home spot at the start of each cycle.
				cloud1Animation();
			}
		});

	}

	/*
	 * Cloud 2 Animation 2
	 */
	private void cloud2Animation1() {
		TranslateAnimation anim2 = new TranslateAnimation(-(metrics.widthPixels + mConstants.C2W),
				metrics.widthPixels + mConstants.C2W, 0, 0);
		anim2.setDuration(120000);
		anim2.setInterpolator(getApplicationContext(),
				android.R.anim.linear_interpolator);
		mCloud2.startAnimation(anim2);

		anim2.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloud2Animation();

			}
		});

	}

	/*
	 * Cloud 3 Animation 2
	 */
	private void cloud3Animation1() {
		TranslateAnimation anim3 = new TranslateAnimation(-(metrics.widthPixels + mConstants.C3W),
				metrics.widthPixels + mConstants.C3W, 0, 0);
		anim3.setDuration(110000);
		anim3.setInterpolator(getApplicationContext(),
				android.R.anim.linear_interpolator);
		mCloud3.startAnimation(anim3);

		anim3.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloud3Animation();

			}
		});

	}

	/*
	 * Cloud 4 Animation 2
	 */
	private void cloud4Animation1() {

		// Same off-screen-to-off-screen sweep using cloud4's width. Its 100 s second phase is
		// twice the length of its 50 s first phase.
		TranslateAnimation anim4 = new TranslateAnimation(-(metrics.widthPixels + mConstants.C4W),
				metrics.widthPixels + mConstants.C4W, 0, 0);
		anim4.setDuration(100000);
		anim4.setInterpolator(getApplicationContext(),
				android.R.anim.linear_interpolator);
		mCloud4.startAnimation(anim4);

		anim4.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloud4Animation();

			}
		});

	}

	/*
	 * Cloud 5 Animation 2
	 */
	private void cloud5Animation1() {

		TranslateAnimation anim5 = new TranslateAnimation(-(metrics.widthPixels + mConstants.C5W),
				(metrics.widthPixels + mConstants.C5W), 0, 0);
		anim5.setDuration(90000);
		anim5.setInterpolator(getApplicationContext(),
				android.R.anim.linear_interpolator);
		mCloud5.startAnimation(anim5);

		anim5.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloud5Animation();

			}
		});

	}

	/*
	 * Cloud 6 Animation 2
	 */
	private void cloud6Animation1() {

		// Cloud6's sweep is measured from its right-aligned layout spot. The start at -(width +
		// C6W) therefore puts it far off the left edge.
		TranslateAnimation anim6 = new TranslateAnimation(-(metrics.widthPixels + mConstants.C6W),
				metrics.widthPixels + mConstants.C6W, 0, 0);
		anim6.setDuration(80000);
		anim6.setInterpolator(getApplicationContext(),
				android.R.anim.linear_interpolator);
		mCloud6.startAnimation(anim6);

		anim6.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cloud6Animation();

			}
		});

	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs, not else-ifs. Each clicked view equals at most one button
		// field, so only one branch runs per click.
		if (v == mLearn) 
		{
			playMusic();
			Intent intent = new Intent(MainScreen.this, ListScreen.class);
			startActivity(intent);
		}
		if(v==mDoodle)
		{
			playMusic();
			Intent intent = new Intent(MainScreen.this, DoodleScreen.class);
			startActivity(intent);
		}
		if (v == mPlay) 
		{
			// Sets the shared soundOption flag to true on every entry to the match screen. Only
			// this button sets it before starting its screen.
			Constants.soundOption=true;
			playMusic();
			Intent intent = new Intent(MainScreen.this, MatchScreen.class);
			startActivity(intent);
		}
		 if (v == mSound) 
		 {
			 // backgroundOn picks the branch, and isMusicOn is set to the same value so the
			 // lifecycle methods agree with the toggle.
			 if(Constants.backgroundOn)
			 {
				 Constants.backgroundOn=false;
					Constants.isMusicOn=false;
					Constants.player.pause();
					// The position is read after pausing and stored in Constants.length. The else
					// branch and the resume paths seek back to it.
					Constants.length=Constants.player.getCurrentPosition();
			 }
			 else
			 {
				 Constants.backgroundOn=true;
					Constants.isMusicOn=true;
					Constants.player.start();
					// Playback is started first and then moved to the saved position, so the music
					// continues where it was paused rather than from the start.
					Constants.player.seekTo(Constants.length);
			 }
		}
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		try
		{
			// Both branches pause the player and save its position. The only difference is that
			// isPause is raised when music is on and Constants.isMainScreen is false, which makes
			// the focus handler, not onResume, restart playback.
			if(Constants.isMusicOn && !Constants.isMainScreen)
			{
				Constants.isPause=true;
				Constants.player.pause();
				Constants.length=Constants.player.getCurrentPosition();
			}
			else
			{
				Constants.player.pause();
				Constants.length=Constants.player.getCurrentPosition();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		try
		{
			// Restarts here only when no pause raised isPause. When isPause is set, onResume does
			// nothing and onWindowFocusChanged resumes once the window regains focus.
			if(!Constants.isPause && Constants.isMusicOn)
			{
				Constants.isPause=false;
				Constants.player.start();
				Constants.player.seekTo(Constants.length);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		// Only gaining focus matters here. Losing focus is handled by onPause.
		if(hasFocus)
		{
			try
			{
				// Resumes once after a pause that raised isPause, and only while the music is on.
				if(Constants.isPause && Constants.isMusicOn)
				{
					Constants.isPause=false;
					Constants.player.start();
					Constants.player.seekTo(Constants.length);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		try
		{
			// The null check skips a second release. Setting the field to null lets the next
			// onCreate install a fresh player in the same shared field.
			if(Constants.player!=null)
			{
				Constants.player.release();
				Constants.player=null;
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
