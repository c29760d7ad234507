/*
 * Builds a settings screen in code and lets the player pick a game level, then opens that level's
 * screen. Screen pixels feed ConstantsMatch, whose fields give the background's target size and
 * each button's size and margins. The level buttons set the shared static flags in Constants and
 * matching local flags. Save opens a screen only for a level picked during this visit. Background
 * music lives in the shared Constants.player: onCreate resumes it, onPause pauses it and stores
 * the position, and onWindowFocusChanged restarts it when onPause asked for that.
 */
package com.talneza.preschoolfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import constants.Constants;
import constants.ConstantsMatch;

public class SettingsScreen extends Activity implements View.OnClickListener{
	private RelativeLayout mLayout;
	private Button mEasy;
	private Button mMedium;
	private Button mHard;
	private Button mSave;
	ImageView bg;
	ConstantsMatch mMatchConstants;
	private boolean easy = false;
	private boolean hard = false;
	private boolean medium = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// All sizes and margins below come from this object, so they scale with the display rather
		// than using fixed pixels.
		mMatchConstants = new ConstantsMatch(metrics.widthPixels,metrics.heightPixels);
		mLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams mLayoutP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		mLayout.setLayoutParams(mLayoutP);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inTempStorage = new byte[32 * 1024];
		options.inPurgeable = true; // inPurgeable is used to free up memory
		BitmapFactory.decodeResource(getResources(),R.drawable.gmae_background, options);
		options.inSampleSize=calculateInSampleSize(options,mMatchConstants.bbw,mMatchConstants.bbh);
		options.inJustDecodeBounds = false;
		Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gmae_background, options);
		// adding background
		bg = new ImageView(getApplicationContext());
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		bg.destroyDrawingCache();
		bg.setImageBitmap(bgBitmap);
		bg.setScaleType(ImageView.ScaleType.FIT_XY);
		bg.setLayoutParams(bgParams);

		//EASY Button
		mEasy = new Button(this);
		RelativeLayout.LayoutParams mEasyP = new RelativeLayout.LayoutParams(mMatchConstants.SEW,mMatchConstants.SEH);
		mEasyP.setMargins(mMatchConstants.SEWP,mMatchConstants.SEHP,0,0);
		mEasy.destroyDrawingCache();
		mEasy.setBackgroundResource(R.drawable.easy_level_selection);
		mEasy.setLayoutParams(mEasyP);
		mEasy.setOnClickListener(this);
		
		//MEDIUM Button
		mMedium = new Button(this);
		RelativeLayout.LayoutParams mMediumP = new RelativeLayout.LayoutParams(mMatchConstants.SMW,mMatchConstants.SMH);
		mMediumP.setMargins(mMatchConstants.SMWP,mMatchConstants.SMHP,0,0);
		mMedium.destroyDrawingCache();
		mMedium.setBackgroundResource(R.drawable.medium_level_selection);
		mMedium.setLayoutParams(mMediumP);
		mMedium.setOnClickListener(this);

		//HARD Button
		mHard = new Button(this);
		RelativeLayout.LayoutParams mHardP = new RelativeLayout.LayoutParams(mMatchConstants.SHW,mMatchConstants.SHH);
		mHardP.setMargins(mMatchConstants.SHWP,mMatchConstants.SHHP,0,0);
		mHard.destroyDrawingCache();
		mHard.setBackgroundResource(R.drawable.hard_level_selection);
		mHard.setLayoutParams(mHardP);
		mHard.setOnClickListener(this);

		//SAVE Button
		mSave = new Button(this);
		RelativeLayout.LayoutParams mSaveP = new RelativeLayout.LayoutParams(mMatchConstants.SW,mMatchConstants.SH);
		mSaveP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mSaveP.setMargins(0,mMatchConstants.SHP,mMatchConstants.SWP,0);
		mSave.destroyDrawingCache();
		mSave.setBackgroundResource(R.drawable.match_done_selection);
		mSave.setLayoutParams(mSaveP);
		mSave.setOnClickListener(this);

		// The background is added first so it is drawn beneath the buttons that follow.
		mLayout.addView(bg);
		mLayout.addView(mEasy);
		mLayout.addView(mMedium);
		mLayout.addView(mHard);
		mLayout.addView(mSave);
		setContentView(mLayout);
		// Resumes shared music from the stored position when music is on. It also clears
		// isSettingsBack, so a later onPause on this screen asks for a restart. Any exception from
		// the player is printed rather than thrown.
		try {
			if(Constants.player != null){
				if(Constants.isMusicOn){
					Constants.isSettingsBack=false;
					Constants.player.start();
					Constants.player.seekTo(Constants.length);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void sound(){
		// Each click creates its own player, which the completion listener releases once the click
		// sound ends.
		MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.settings_click);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
	
	/**
	 * @return calculateInSampleSize(for image memory management)
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Doubles the factor while both halved dimensions, divided by it, still exceed the
		// request, so the decoded image stays at least as large as requested. Example: 1200x2000
		// against 300x400 gives halves 600x1000; factor 1 passes, factor 2 fails on 300>300, so
		// the result is 2. An image no larger than the request in either dimension returns 1.
		int inSampleSize = 1;
		final int height = options.outHeight;
		final int width = options.outWidth;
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
	public void onClick(View v) {
		// Save opens a level only if it was chosen on this visit, checked by the local flag, and
		// is still set in Constants. That shared flag is cleared before the new screen starts. At
		// most one branch can run because the click handlers keep the local flags exclusive. If no
		// level was picked, Save only resets the pause flags and stays on this screen.
		if(v == mSave){
			Constants.isSettingsBack = true;
			Constants.isPause = false;
			Constants.isPause2 = false;
			if(Constants.easySelection == true && easy==true){
				Constants.easySelection=false;
				startActivity(new Intent(SettingsScreen.this,MatchScreen.class));
				finish();
			}
			if(Constants.mediumSelection == true && medium == true){
				Constants.mediumSelection=false;
				startActivity(new Intent(SettingsScreen.this,MediumScreen.class));
				finish();
			}
			if(Constants.hardSelection==true && hard == true){
				Constants.hardSelection=false;
				startActivity(new Intent(SettingsScreen.this,HardScreen.class));
				finish();
			}
		}
		
		// Tapping the level already marked in Constants only shows the toast and changes no flags.
		// Otherwise the tapped level becomes the only one set, both in Constants and in the local
		// flags that Save checks.
		if(v == mHard){
			sound();
			if(Constants.hardSelection==true){
				Toast.makeText(getApplicationContext(), "Oops! Currently you are in this level. Please choose other level.", Toast.LENGTH_LONG).show();
			}else{
				Constants.easySelection=false;
				Constants.mediumSelection=false;
				Constants.hardSelection=true;
				hard=true;
				medium=false;
				easy=false;
			}
		}
		// Same rule as the hard button, applied to the easy level.
		if(v==mEasy){
			sound();
			if(Constants.easySelection==true){
				Toast.makeText(getApplicationContext(), "Oops! Currently you are in this level. Please choose other level.", Toast.LENGTH_LONG).show();
			}
			else{
				Constants.easySelection=true;
				Constants.mediumSelection=false;
				Constants.hardSelection=false;
				easy=true;
				hard=false;
				medium=false;
			}
		}
		// Same rule again, for the medium level.
		if(v==mMedium){
			sound();
			if(Constants.mediumSelection){
				Toast.makeText(getApplicationContext(), "Oops! Currently you are in this level. Please choose other level.", Toast.LENGTH_LONG).show();
			}else{
				Constants.easySelection=false;
				Constants.mediumSelection=true;
				Constants.hardSelection=false;
				medium=true;
				hard=false;
				easy=false;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Both branches pause the music and store its position. Only the first sets isPause2,
			// which tells onWindowFocusChanged to restart playback: any pause but Save or Back,
			// whichever level is picked, if any.
			if(Constants.isMusicOn==true && (easy==true || medium==true || hard==true || hard==false) && Constants.isSettingsBack==false){
				Constants.isPause2=true;
				Constants.player.pause();
				Constants.length = Constants.player.getCurrentPosition();
			}
			else{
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
				// Playback restarts on regaining focus only when onPause flagged it, once.
				if(Constants.isPause2==true){
					Constants.isPause2=false;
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
		// Setting isSettingsBack before finish makes the onPause that follows only store the music
		// position, without flagging a restart. The key still goes to super, and its return value
		// is passed back.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Constants.isSettingsBack = true;
			Constants.isPause = false;
			Constants.isPause2 = false;
			
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
