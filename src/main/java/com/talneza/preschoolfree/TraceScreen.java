/*
 * Runs a letter-tracing screen. It shows one letter image from the parsed letter list, places a
 * colour palette and control buttons over a white layout, and lets the child finger-paint on a
 * drawing layer beneath the letter. Touches go to MyDrawView, which builds a smoothed Path for
 * each stroke and commits it into a static backing bitmap. It draws with the static mPaint, whose
 * colour the palette buttons change. Two transparent tap areas swap the capital image for one of
 * two small-letter images, and back either swaps it back or closes the screen. Background music
 * held in Constants is resumed, paused and restarted across onCreate, onPause and focus changes,
 * with flags shared through Constants deciding which path runs.
 */
package com.talneza.preschoolfree;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bean.Letter;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import constants.Constants;

import java.util.ArrayList;

import jaldalio.XMLParserClass;

/**
 * Owns every view on the screen and handles all of their clicks in one onClick, which compares the
 * clicked view by reference against each field.
 */
public class TraceScreen extends Activity implements View.OnClickListener {
	/**
	 * Replaced in onCreate by the parser's list; the intent's id_Letters index picks aLetter from
	 * it.
	 */
	ArrayList localLettersArray = new ArrayList();
	Letter aLetter;	
	private int id;
	/**
	 * Drawable ids for the capital image and the two small-letter images, looked up by name from
	 * aLetter; getIdentifier yields 0 when no resource has that name.
	 */
	private int mResID1;
	private int mResID2;
	private int mResID3;
	private MyDrawView mView;
	private RelativeLayout mLayout;
	private ImageView borderImage;
	AdView adView;
	private Button mBack;
	private Button mRed;
	private	Button mOrange;
	private	Button mBrown;
	private	Button mYellow;
	private	Button mLightGreen;
	private	Button mGreen;
	private	Button mGreen2;
	private	Button mSkyBlue;
	private	Button mBlue;
	private	Button mDarkBlue;
	private	Button mPurple;
	private	Button mPink;
	private	Button mPink2;
	private	Button mBlack;
	private	Button mWhite;
	private Button mDoodleReset;
	private Button change1,change2;
	/**
	 * Size of the drawing bitmap; static because the static nested MyDrawView reads them in its
	 * constructor.
	 */
	private static int bitmapWidth;
	private static int bitmapHeight; 
	/**
	 * Stroke paint shared by the activity and MyDrawView; recolouring it affects the stroke in
	 * progress and every later stroke, but not strokes already committed to the bitmap.
	 */
	private static Paint   mPaint;
	private ImageView trace_Image;
	private  Button letterSound;
	/**
	 * Screen size in pixels, also read by the static calculateInSampleSize, so these must be set
	 * before any bitmap is decoded.
	 */
	private static int screenWidth,screenHeight;
	DisplayMetrics metrics;
	/**
	 * Kept across activity instances: prepareBitmap creates it only when null, so a later
	 * TraceScreen reuses and clears the same bitmap.
	 */
	private static Bitmap  mBitmap = null;
	/**
	 * True while the capital image is traced; it decides whether back restores the capital or
	 * finishes, and whether the tap areas may switch images.
	 */
	private boolean isCapitalShown=true;
	private Bitmap traceBitmap=null,backgroundBitmap=null;
	private Bitmap resetTraceBitmap=null;
	private Bitmap smallLetterBitmap = null;
	private Bitmap smallLetterBitmap1 = null;
	private Constants mConstants;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen metrics feed Constants, whose fields size and place every view below.
		metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mConstants=new Constants(metrics.widthPixels,metrics.heightPixels);
		screenWidth=metrics.widthPixels;
		screenHeight=metrics.heightPixels;
		// Must come before new MyDrawView, whose constructor sizes the bitmap from these two
		// fields.
		bitmapWidth=Constants.BW1;
		bitmapHeight=Constants.BH1;
		mView  = new MyDrawView(this);
		mLayout = new RelativeLayout(TraceScreen.this);
		RelativeLayout.LayoutParams mLayoutP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		mLayout.setBackgroundColor(Color.WHITE);	
		mLayout.setLayoutParams(mLayoutP);
		/***********Admob Ad********************/
		adView = new AdView(this, AdSize.SMART_BANNER,"ca-app-pub-0000000000000000/0000000000");		
		// Banner ad anchored to the bottom of the layout; the request also allows test ads on the
		// emulator.
		AdRequest request = new AdRequest();
		request.addTestDevice(AdRequest.TEST_EMULATOR);// For Emulator Testing
		RelativeLayout.LayoutParams adViewP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		adViewP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
		adView.loadAd(request);
		adView.setLayoutParams(adViewP);
		/****************Background Image***************************/
		borderImage = new ImageView(getApplicationContext());
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		borderImage.setScaleType(ImageView.ScaleType.FIT_XY);
		borderImage.destroyDrawingCache();
		if(backgroundBitmap!=null){backgroundBitmap=null;}
		// Decoded at screen size and stretched by FIT_XY over the whole layout.
		this.backgroundBitmap=decodeSampledBitmapFromResource(getResources(), R.drawable.doodlebackground, metrics.widthPixels,metrics.heightPixels);
		borderImage.setImageBitmap(backgroundBitmap);
		borderImage.setLayoutParams(params1);
		/**********************Colors Selection**********************************/
		mBack = new Button(getApplicationContext());
		// The back button is placed by margins, and its id 1 anchors the colour column. Each later
		// button sits BELOW the previous one through ids 2 to 16, ending with reset at 17.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(mConstants.BW,mConstants.BH);	
		params2.setMargins(mConstants.BWP, mConstants.BHP, 0, 0);
		mBack.destroyDrawingCache();
		mBack.setBackgroundResource(R.drawable.back_selection);
		mBack.setLayoutParams(params2);
		mBack.setId(1);
		mBack.setOnClickListener(this);
		mRed = new Button(getApplicationContext());
		// Only red carries a top margin; the buttons after it stack directly beneath.
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(mConstants.R1W,mConstants.R1H);
		params3.addRule(RelativeLayout.BELOW, mBack.getId());
		params3.setMargins(0, mConstants.R1HP, 0, 0);
		mRed.destroyDrawingCache();
		mRed.setBackgroundResource(R.drawable.red);
		mRed.setLayoutParams(params3);
		mRed.setId(2);
		mRed.setOnClickListener(this);
		mOrange = new Button(this);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params4.addRule(RelativeLayout.BELOW, mRed.getId());		
		mOrange.destroyDrawingCache();
		mOrange.setBackgroundResource(R.drawable.orange);	
		mOrange.setId(3);
		mOrange.setLayoutParams(params4);
		mOrange.setOnClickListener(this);
		mBrown = new Button(this);
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params5.addRule(RelativeLayout.BELOW, mOrange.getId());		
		mBrown.destroyDrawingCache();
		mBrown.setBackgroundResource(R.drawable.brown);	
		mBrown.setId(4);
		mBrown.setLayoutParams(params5);
		mBrown.setOnClickListener(this);
		mYellow = new Button(this);
		RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params6.addRule(RelativeLayout.BELOW, mBrown.getId());		
		mYellow.destroyDrawingCache();
		mYellow.setBackgroundResource(R.drawable.yellow);
		mYellow.setId(5);
		mYellow.setLayoutParams(params6);
		mYellow.setOnClickListener(this);
		mLightGreen = new Button(this);
		RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params7.addRule(RelativeLayout.BELOW, mYellow.getId());			
		mLightGreen.destroyDrawingCache();
		mLightGreen.setBackgroundResource(R.drawable.lightgreen);
		mLightGreen.setId(6);
		mLightGreen.setLayoutParams(params7);
		mLightGreen.setOnClickListener(this);
		mGreen = new Button(this);
		RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params8.addRule(RelativeLayout.BELOW, mLightGreen.getId());			
		mGreen.destroyDrawingCache();
		mGreen.setBackgroundResource(R.drawable.green);
		mGreen.setId(7);
		mGreen.setLayoutParams(params8);
		mGreen.setOnClickListener(this);
		mGreen2 = new Button(this);
		RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params9.addRule(RelativeLayout.BELOW, mGreen.getId());			
		mGreen2.destroyDrawingCache();
		mGreen2.setBackgroundResource(R.drawable.green2);
		mGreen2.setId(8);
		mGreen2.setLayoutParams(params9);
		mGreen2.setOnClickListener(this);
		mSkyBlue = new Button(this);
		RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params10.addRule(RelativeLayout.BELOW, mGreen2.getId());				
		mSkyBlue.destroyDrawingCache();
		mSkyBlue.setBackgroundResource(R.drawable.skyblue);
		mSkyBlue.setId(9);
		mSkyBlue.setLayoutParams(params10);
		mSkyBlue.setOnClickListener(this);		
		mBlue = new Button(this);
		RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params11.addRule(RelativeLayout.BELOW, mSkyBlue.getId());				
		mBlue.destroyDrawingCache();
		mBlue.setBackgroundResource(R.drawable.blue);
		mBlue.setId(10);
		mBlue.setLayoutParams(params11);
		mBlue.setOnClickListener(this);
		mDarkBlue = new Button(this);
		RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params12.addRule(RelativeLayout.BELOW, mBlue.getId());				
		mDarkBlue.destroyDrawingCache();
		mDarkBlue.setBackgroundResource(R.drawable.darkblue);
		mDarkBlue.setId(11);
		mDarkBlue.setLayoutParams(params12);
		mDarkBlue.setOnClickListener(this);
		mPurple = new Button(this);
		RelativeLayout.LayoutParams params13= new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params13.addRule(RelativeLayout.BELOW, mDarkBlue.getId());				
		mPurple.destroyDrawingCache();
		mPurple.setBackgroundResource(R.drawable.purple);
		mPurple.setId(12);
		mPurple.setLayoutParams(params13);
		mPurple.setOnClickListener(this);
		mPink = new Button(this);
		RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params14.addRule(RelativeLayout.BELOW, mPurple.getId());				
		mPink.destroyDrawingCache();
		mPink.setBackgroundResource(R.drawable.pink);
		mPink.setId(13);
		mPink.setLayoutParams(params14);
		mPink.setOnClickListener(this);
		mPink2 = new Button(this);
		RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params15.addRule(RelativeLayout.BELOW, mPink.getId());				
		mPink2.destroyDrawingCache();
		mPink2.setBackgroundResource(R.drawable.pink2);
		mPink2.setId(14);
		mPink2.setLayoutParams(params15);
		mPink2.setOnClickListener(this);		
		mBlack = new Button(this);
		RelativeLayout.LayoutParams params16 = new RelativeLayout.LayoutParams(mConstants.O1W,mConstants.O1H);
		params16.addRule(RelativeLayout.BELOW, mPink2.getId());				
		mBlack.destroyDrawingCache();
		mBlack.setBackgroundResource(R.drawable.black);
		mBlack.setId(15);
		mBlack.setLayoutParams(params16);
		mBlack.setOnClickListener(this);
		mWhite = new Button(this);
		// White and reset use their own sizes from Constants instead of the shared O1W and O1H.
		RelativeLayout.LayoutParams params17 = new RelativeLayout.LayoutParams(mConstants.W1TW,mConstants.W1TH);
		params17.addRule(RelativeLayout.BELOW, mBlack.getId());		
		mWhite.destroyDrawingCache();
		mWhite.setBackgroundResource(R.drawable.white);
		mWhite.setId(16);
		mWhite.setLayoutParams(params17);
		mWhite.setOnClickListener(this);
		//********************Reset Button**************************
		mDoodleReset= new Button(this);
		RelativeLayout.LayoutParams params18 = new RelativeLayout.LayoutParams(mConstants.D1RW,mConstants.D1RH);
		params18.setMargins(mConstants.D1RWP, mConstants.D1RHP, 0, 0);
		params18.addRule(RelativeLayout.BELOW, mWhite.getId());						
		mDoodleReset.destroyDrawingCache();
		mDoodleReset.setBackgroundResource(R.drawable.reset_selection);
		mDoodleReset.setId(17);
		mDoodleReset.setLayoutParams(params18);
		mDoodleReset.setOnClickListener(this);
		/********************Change Button**************************/
		change1= new Button(getApplicationContext());
		// Invisible tap area with no id, placed only by margins; together with change2 it switches
		// the traced image to a small letter form.
		RelativeLayout.LayoutParams params19 = new RelativeLayout.LayoutParams(mConstants.TC1W,mConstants.TC1H);
		params19.setMargins(mConstants.TC1WP, mConstants.TC1HP, 0, 0);
		change1.setLayoutParams(params19);
		change1.setBackgroundColor(Color.TRANSPARENT);
		change1.setOnClickListener(this);
		/********************Change Button**************************/
		change2= new Button(getApplicationContext());
		RelativeLayout.LayoutParams params20 = new RelativeLayout.LayoutParams(mConstants.TC2W,mConstants.TC2H);
		params20.setMargins(mConstants.TC2WP, mConstants.TC2HP, 0, 0);
		change2.setLayoutParams(params20);
		change2.setBackgroundColor(Color.TRANSPARENT);
		change2.setOnClickListener(this);
		/************************Letter Sound Button*******************/		
		letterSound= new Button(getApplicationContext());
		// Plays the letter's audio, and is hidden whenever a small letter form is shown.
		RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams(mConstants.TLSW,mConstants.TLSH);
		params21.setMargins(mConstants.TLSWP, mConstants.TLSHP, 0, 0);
		letterSound.setBackgroundResource(R.drawable.trace_sound);
		letterSound.setLayoutParams(params21);
		letterSound.setOnClickListener(this);	
		// Requires the parser to have filled lettersArray and the launching intent to carry
		// id_Letters as a valid index into it.
		localLettersArray=XMLParserClass.lettersArray;
		Bundle extras = getIntent().getExtras();
		id=extras.getInt("id_Letters");
		aLetter=(Letter)localLettersArray.get(id);
		mResID1 = getResources().getIdentifier(aLetter.getcapitalLetterImage() , "drawable", "com.talneza.preschoolfree");
		mResID2 = getResources().getIdentifier(aLetter.getsmallLetterImage() , "drawable", "com.talneza.preschoolfree");
		mResID3 = getResources().getIdentifier(aLetter.getSmallLetterImage1(), "drawable","com.talneza.preschoolfree");
		trace_Image = new ImageView(this);
		// Letter image box; every later image swap decodes into this same TIW by TIH size.
		RelativeLayout.LayoutParams trace_Params = new RelativeLayout.LayoutParams(mConstants.TIW, mConstants.TIH);	
		trace_Params.setMargins(mConstants.TIWP, mConstants.TIHP, 0, 0);
		trace_Image.setScaleType(ImageView.ScaleType.FIT_XY);	
		if(traceBitmap!=null){traceBitmap=null;}
		traceBitmap = decodeSampledBitmapFromResource(getResources(),mResID1,mConstants.TIW,mConstants.TIH);
		trace_Image.destroyDrawingCache();
		trace_Image.setImageBitmap(traceBitmap);
		trace_Image.setLayoutParams(trace_Params);
		//*************Add Views To RelativeLayout***********************************
		mLayout.addView(mView);		
		mLayout.addView(trace_Image);		
		mLayout.addView(borderImage);		
		mLayout.addView(mBack);
		mLayout.addView(mRed);
		mLayout.addView(mOrange);
		mLayout.addView(mBrown);
		mLayout.addView(mYellow);
		mLayout.addView(mLightGreen);
		mLayout.addView(mGreen);
		mLayout.addView(mGreen2);
		mLayout.addView(mSkyBlue);
		mLayout.addView(mBlue);
		mLayout.addView(mDarkBlue);
		mLayout.addView(mPurple);
		mLayout.addView(mPink);
		mLayout.addView(mPink2);
		mLayout.addView(mBlack);
		mLayout.addView(mWhite);
		mLayout.addView(mDoodleReset);
		// Only letters with index below 26 get the two tap areas; for the rest isCapitalShown
		// stays true and back always finishes.
		if(id<26)
		{
		mLayout.addView(change1);
		mLayout.addView(change2);
		}
		mLayout.addView(letterSound);					
		mLayout.addView(adView);		
		setContentView(mLayout);
		// Resumes the shared music from the position saved by onPause. Clearing isAlphabetsBack
		// makes a later pause take the branch that sets isPause2. Any exception is only printed.
		try {
			if(Constants.player!=null)
			{
				 if(Constants.isMusicOn)
				   {
					 Constants.isAlphabetsBack=false;
					 Constants.player.start();
					 Constants.player.seekTo(Constants.length);
				   }
			}
		} catch (Exception e) { e.printStackTrace();}
		// Created after mView but before the first draw pass, which is when onDraw and touches
		// first need it. The first stroke is red and 20 px wide, with round joins and caps.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(20);
	}
	/**
	 * Decodes in two passes. The first only reads the image's size into options, and the second
	 * decodes with the sample size computed from it, so large drawables are shrunk while loading.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable=true;
		options.inTempStorage=new byte[32 * 1024];
		BitmapFactory.decodeResource(res, resId, options);	
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
	/**
	 * Starts at 1 on screens at least 1024 by 600 and at 8 otherwise. If the image exceeds the
	 * requested size in either dimension, that default is replaced by the smaller of the two
	 * rounded ratios. Example: an 800 by 600 image requested at 400 by 200 gives heightRatio 3 and
	 * widthRatio 2, so 2 is returned. A ratio can round to 0, which BitmapFactory treats as 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if(screenWidth>=1024 && screenHeight>=600)
		{
			inSampleSize = 1;				
		}
		else 
		{
			inSampleSize = 8;
		}
		if (height > reqHeight || width > reqWidth) 
		{
			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round((float) height/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// Choose the smallest ratio as inSampleSize value
			inSampleSize = heightRatio < widthRatio ?  heightRatio : widthRatio;
		}	
		return inSampleSize;
	}
	/**
	 * Changes only the paint; the live path and later strokes take the new colour.
	 */
	public void colorChanged(int color) {
		mPaint.setColor(color);
	}
	//****************** Button Click Sound **********************************/
	private void playSound()
	{
		// A fresh player is created per click and released in its own completion listener, so
		// quick clicks each play separately.
		MediaPlayer mp1=MediaPlayer.create(getApplicationContext(), R.raw.button_click);
		mp1.start();
		mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mp) 
			{
				if(mp!=null)
				{
					if(mp.isPlaying())
						mp.stop();	
					mp.release();
				}
			}
		});
	}
	//************************* onClick Event of Buttons ******************************/
	public void onClick(View v) 
	{
		// Each branch compares by reference; the ifs are not chained, but any view matches at most
		// one of them.
		if(v==mBack)
		{
			playSound();
			// Back first returns from a small letter form to the capital image, clearing the
			// drawing and showing the sound button again. Only when the capital is already shown
			// does it leave the screen.
			if(!isCapitalShown)
			{
				mView.clearCanvas();
				letterSound.setVisibility(View.VISIBLE);
				trace_Image.destroyDrawingCache();
				traceBitmap=null;				
				backgroundBitmap=null;
				resetTraceBitmap=null;
				this.resetTraceBitmap = decodeSampledBitmapFromResource(getResources(), mResID1,	mConstants.TIW, mConstants.TIH);
				trace_Image.setImageBitmap(resetTraceBitmap);
				isCapitalShown=true;	
			}
			else
			{
				// These flags tell onPause that the user is leaving, so it does not set isPause2
				// for a later restart.
				Constants.isAlphabetsBack=true;
				Constants.isPause = false;
				Constants.isPause2 = false;
				finish();
			}
		}
		if(v==mDoodleReset)
		{
			playSound();
			// Wipes committed strokes; the chosen colour stays.
			mView.clearCanvas();
		}
		if(v==mRed)
		{
			playSound();
			// Each palette button maps to one fixed RGB value and changes nothing but the paint
			// colour.
			int	color = Color.rgb(255,0,0);
			colorChanged(color);
		}
		if(v==mOrange)
		{
			playSound();
			int	color = Color.rgb(255,69,0);
			colorChanged(color);
		}
		if(v==mBrown)
		{
			playSound();
			int	color = Color.rgb(255,165,0);
			colorChanged(color);
		}
		if(v==mYellow)
		{
			playSound();
			int	color = Color.rgb(255,255,0);
			colorChanged(color);
		}
		if(v==mLightGreen)
		{
			playSound();
			int	color = Color.rgb(155,204,50);
			colorChanged(color);
		}
		if(v==mGreen)
		{
			playSound();
			int	color = Color.rgb(173,255,47);
			colorChanged(color);
		}
		if(v==mGreen2)
		{
			playSound();
			int	color = Color.rgb(152,251,152);
			colorChanged(color);
		}
		if(v==mSkyBlue)
		{
			playSound();
			int	color = Color.rgb(0,255,255);
			colorChanged(color);
		}
		if(v==mBlue)
		{
			playSound();
			int	color = Color.rgb(30,144,255);
			colorChanged(color);
		}
		if(v==mDarkBlue)
		{
			playSound();
			int	color = Color.rgb(0,0,205);
			colorChanged(color);
		}
		if(v==mPurple)
		{
			playSound();
			int	color = Color.rgb(138,43,226);
			colorChanged(color);
		}
		if(v==mPink)
		{
			playSound();
			int	color = Color.rgb(238,130,238);
			colorChanged(color);
		}
		if(v==mPink2)
		{
			playSound();
			int	color = Color.rgb(255,20,147);
			colorChanged(color);
		}
		if(v==mBlack)
		{
			playSound();
			int	color = Color.rgb(0,0,0);
			colorChanged(color);
		}
		if(v==mWhite)
		{
			playSound();
			int	color = Color.rgb(255,255,255);
			colorChanged(color);
		}
		// Acts only while the capital is shown, so tapping again on a small form does nothing
		// until back restores the capital. The drawing is cleared on every swap.
		if(v==change1 && isCapitalShown)
		{
			mView.clearCanvas();
			letterSound.setVisibility(View.GONE);
			trace_Image.destroyDrawingCache();
			traceBitmap=null;
			backgroundBitmap=null;
			resetTraceBitmap=null;
			smallLetterBitmap = null;
			this.smallLetterBitmap = decodeSampledBitmapFromResource(getResources(), mResID2,	mConstants.TIW, mConstants.TIH);
			trace_Image.setImageBitmap(smallLetterBitmap);
			isCapitalShown=false;	
		}
		// Same steps as change1, but shows the second small-letter image from mResID3.
		if(v==change2 && isCapitalShown)
		{
			mView.clearCanvas();
			letterSound.setVisibility(View.GONE);
			trace_Image.destroyDrawingCache();
			traceBitmap=null;
			backgroundBitmap=null;
			resetTraceBitmap=null;
			smallLetterBitmap = null;
			smallLetterBitmap1 = null;
			smallLetterBitmap1 = decodeSampledBitmapFromResource(getResources(), mResID3,	mConstants.TIW, mConstants.TIH);
			trace_Image.setImageBitmap(smallLetterBitmap1);
			isCapitalShown=false;	
		}
		if(v==letterSound)
		{
			// Disabled until playback completes so the sound cannot be restarted while playing;
			// the listener re-enables it after releasing the player.
			letterSound.setEnabled(false);
			// Audio resource looked up in raw by the name stored in aLetter.
			int resid = getResources().getIdentifier(aLetter.getletterAudio(), "raw", "com.talneza.preschoolfree");
			MediaPlayer letterPlayer = MediaPlayer.create(this,  resid);
			letterPlayer.start();
			letterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion(MediaPlayer mp) 
				{
					if(mp!=null)
					{
						if(mp.isPlaying())
							mp.stop();	
						mp.release();
						letterSound.setEnabled(true);
					}

				}
			});
		}
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		try 
		{		
			// When music is on and the user is not leaving via back, isPause2 marks that
			// onWindowFocusChanged should restart it. Both branches pause and store the position
			// in Constants.length. A null player only prints the exception.
			if(Constants.isMusicOn && !Constants.isAlphabetsBack)
			{
				Constants.isPause2=true;
			    Constants.player.pause();
			    Constants.length = Constants.player.getCurrentPosition();
			}
			else
			{
				Constants.player.pause();
				Constants.length = Constants.player.getCurrentPosition();				
			}
		} catch (Exception e) { e.printStackTrace();}
	}
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus)
		{
			try {
				  // Restarts the music once after a pause that set isPause2, seeking to the
				  // position saved in onPause.
				  if(Constants.isPause2)
				  {
					 Constants.isPause2=false;
					 Constants.player.start();				  
					 Constants.player.seekTo(Constants.length);
				  }
				} 
			catch (Exception e) { e.printStackTrace();}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Sets the same leaving flags as the on-screen back button before the default handling
		// runs, so onPause takes the branch that does not arm a restart.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			Constants.isAlphabetsBack=true;
			Constants.isPause = false;
			Constants.isPause2 = false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/*************************Custom Class for Drawing**********************************************/
	public static class MyDrawView extends View {
		static final float MINP = 0.25f;
		static final float MAXP = 0.75f;
		/**
		 * Static like mBitmap, so each new view replaces the canvas, path and paint that all code
		 * here uses.
		 */
		private static Paint    mBitmapPaint;
		private static Canvas   mCanvas;
		private static Path     mPath;
		private float mX,mY;
		/**
		 * Minimum movement in pixels along either axis before a move extends the path.
		 */
		private static final float TOUCH_TOLERANCE = 4;
		/**
		 * Calls prepareBitmap before building the canvas. For the first view it creates the
		 * bitmap; for later views it clears the reused bitmap through the previous canvas, then a
		 * fresh canvas wraps it.
		 */
		public MyDrawView(Context c) {
			super(c);
			prepareBitmap();
			mCanvas = new Canvas(mBitmap);
			mPath = new Path();
			mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		}
		@Override
		protected void onDraw(Canvas canvas) {
			/*****************Path***************************/
			canvas.drawBitmap( mBitmap, 0, 0, mBitmapPaint);
			// Committed strokes first, then the stroke still in progress on top.
			canvas.drawPath( mPath,  mPaint);
		}
		/***************For Touch Event*******************/
		private void touch_start(float x, float y) {
			// Each touch-down starts a fresh path; earlier strokes already live in the bitmap.
			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
		}
		private void touch_move(float x, float y) {
			final float dx = Math.abs(x - mX);
			final float dy = Math.abs(y - mY);
			// Example: from anchor (10,10), a move to (12,13) is ignored because neither 2 nor 3
			// reaches 4. A move to (10,16) adds a curve with control point (10,10) ending at the
			// midpoint (10,13), and (10,16) becomes the new anchor.
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {			
				mPath.quadTo(mX, mY, (x+mX)/2, (y+mY)/2);				
				mX = x;
				mY = y;
			}
		}
		private void touch_up() {
			// Extends to the last anchor, burns the stroke into the bitmap, then empties the path
			// so onDraw does not paint it again.
			mPath.lineTo(mX, mY);
			mCanvas.drawPath(mPath, mPaint);
			mPath.reset();
		}
		/**************Method for Resources*************/
		public Bitmap prepareBitmap()		
		{
			// When the static bitmap already exists, mCanvas from the earlier view still wraps it
			// and is used to clear it.
			if (mBitmap == null)
			{
				mBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
						Bitmap.Config.ARGB_8888); 	
			}
			else
			{
				// CLEAR sets every pixel to transparent whatever colour is given, letting the
				// white layout show through.
				mCanvas.drawColor(Color.WHITE,PorterDuff.Mode.CLEAR);
				invalidate();
			}		
			return mBitmap;
		}
		/**
		 * Wipes committed strokes only; a path in progress is left as it is.
		 */
		public void clearCanvas() {
			mCanvas.drawColor(Color.WHITE,PorterDuff.Mode.CLEAR);
			invalidate();
		}
		/**
		 * Returns true for every event so the view keeps receiving the move and up events of a
		 * gesture; each handled step triggers a redraw.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touch_start(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				touch_move(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				touch_up();
				invalidate();
				break;
			}
			return true;
		}
	}
}
