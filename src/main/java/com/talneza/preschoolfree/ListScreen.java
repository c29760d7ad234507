/*
 * Builds a children's letter-list screen entirely in code, with no layout file: a sky background,
 * six clouds, a sun, a hill, a scrolling one-column table of letter images, a board, a wheel stick
 * and a spinning wheel. The letter entries come from the raw XML resource abc_game, read with SAX
 * through XMLParserClass and taken from its static lettersArray. Each image is decoded at reduced
 * size with calculateInSampleSize, and a tap opens TraceScreen with the letter id in the
 * "id_Letters" extra. Each cloud drifts forever by two methods that start each other from
 * onAnimationEnd. Background music state lives in static Constants fields, read and written by
 * onCreate, onPause, onWindowFocusChanged and onKeyDown in turn.
 */
package com.talneza.preschoolfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import bean.Letter;

import constants.Constants;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import jaldalio.XMLParserClass;

public class ListScreen extends Activity {
	/**
	 * Filled from the default display in onCreate; its widthPixels later sets how far every cloud
	 * animation travels.
	 */
	private DisplayMetrics metrics;
	/** scrollView to set all list of images with letters and digits */
	private ScrollView mScroll;
	/** table layout to place the all the images.*/
	private TableLayout mTable;
	/**
	 * Built from the screen's pixel width and height; supplies every view size and margin used
	 * below, including the letter image size LIW by LIH.
	 */
	private Constants mConstants;
	/**
	 * Raw list whose entries are cast to Letter; onCreate replaces this empty list with the
	 * parser's static list.
	 */
	private ArrayList localLettersArray=new ArrayList();
	/**
	 * Reused for each letter in the loop, so after onCreate it refers only to the last row added.
	 */
	private TableRow tableRow;
	/**
	 * Reused like tableRow; click handling does not read this field, since each listener uses its
	 * own captured id.
	 */
	private ImageView imageView;
	/** root view for adding to Activity main view **/
	private RelativeLayout mLayout;
	/**
	 * Each cloud is moved by its own pair of methods, for example cloud1Animation and
	 * cloud1Animation1.
	 */
	private ImageView mCloud1;
	private ImageView mCloud2;
	private ImageView mCloud3;
	private ImageView mCloud4;
	private ImageView mCloud5;
	private ImageView mCloud6;
	private ImageView mSun;
	private ImageView mHill;
	private ImageView mBgBoard;
	private ImageView mWheelStick;
	private ImageView mWheel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		metrics=new DisplayMetrics();
		// Must run before Constants is built and before any cloud animation, since both read these
		// pixel sizes.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mConstants=new Constants(metrics.widthPixels, metrics.heightPixels);

		mLayout=new RelativeLayout(this);
		RelativeLayout.LayoutParams mLayoutP=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		mLayout.destroyDrawingCache();
		mLayout.setBackgroundResource(R.drawable.sky);
		mLayout.setLayoutParams(mLayoutP);

		mCloud1=new ImageView(this);
		// No margins or rules are set here, so this cloud sits at the layout's top-left corner.
		RelativeLayout.LayoutParams mCloud1P=new RelativeLayout.LayoutParams(mConstants.C1W,mConstants.C1H);

		mCloud1.destroyDrawingCache();
		mCloud1.setBackgroundResource(R.drawable.cloud1);
		mCloud1.setLayoutParams(mCloud1P);
		
		mCloud2=new ImageView(this);
		RelativeLayout.LayoutParams mCloud2P=new RelativeLayout.LayoutParams(mConstants.C2W,mConstants.C2H);
		mCloud2P.setMargins(mConstants.C2WP,mConstants.C2HP , 0, 0);

		mCloud2.destroyDrawingCache();
		mCloud2.setBackgroundResource(R.drawable.cloud4);
		mCloud2.setLayoutParams(mCloud2P);

		mCloud3=new ImageView(this);
		RelativeLayout.LayoutParams mCloud3P=new RelativeLayout.LayoutParams(mConstants.C3W,mConstants.C3H);
		mCloud3P.setMargins(mConstants.C3WP,mConstants.C3HP, 0, 0);

		mCloud3.destroyDrawingCache();
		mCloud3.setBackgroundResource(R.drawable.cloud2);
		mCloud3.setLayoutParams(mCloud3P);
		
		mCloud4=new ImageView(this);
		RelativeLayout.LayoutParams mCloud4P=new RelativeLayout.LayoutParams(mConstants.C4W,mConstants.C4H);
		mCloud4P.setMargins(mConstants.C4WP, mConstants.C4HP, 0, 0);

		mCloud4.destroyDrawingCache();
		mCloud4.setBackgroundResource(R.drawable.cloud2);
		mCloud4.setLayoutParams(mCloud4P);
		
		mCloud5=new ImageView(this);
		RelativeLayout.LayoutParams mCloud5P=new RelativeLayout.LayoutParams(mConstants.C5W,mConstants.C5H);
		mCloud5P.setMargins(mConstants.C5WP, mConstants.C5HP, 0, 0);

		mCloud5.destroyDrawingCache();
		mCloud5.setBackgroundResource(R.drawable.cloud3);
		mCloud5.setLayoutParams(mCloud5P);

		mCloud6=new ImageView(this);
		RelativeLayout.LayoutParams mCloud6P=new RelativeLayout.LayoutParams(mConstants.C6W,mConstants.C6H);
		// Aligning to the right edge and giving a negative right margin pushes part of this cloud
		// past the right side of the screen.
		mCloud6P.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mCloud6P.setMargins(0, mConstants.C6HP, -mConstants.C6WP, 0);

		mCloud6.destroyDrawingCache();
		mCloud6.setBackgroundResource(R.drawable.cloud1);
		mCloud6.setLayoutParams(mCloud6P);
		
		mSun=new ImageView(this);
		RelativeLayout.LayoutParams mSunP=new RelativeLayout.LayoutParams(mConstants.SW,mConstants.SH);
		// Right-aligned with negative top and right margins, so the sun is partly cut off above
		// and to the right.
		mSunP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mSunP.setMargins(0, -mConstants.SHP, -mConstants.SWP, 0);
		
		mSun.destroyDrawingCache();
		mSun.setBackgroundResource(R.drawable.sun);
		mSun.setLayoutParams(mSunP);

		mHill=new ImageView(this);
		// The hill fills the whole layout; being added after the clouds and sun, it is drawn over
		// them.
		RelativeLayout.LayoutParams mHillP=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mHill.destroyDrawingCache();
		mHill.setBackgroundResource(R.drawable.hill);
		mHill.setLayoutParams(mHillP);

		mBgBoard=new ImageView(this);
		RelativeLayout.LayoutParams mBgBoardP=new RelativeLayout.LayoutParams(mConstants.LBW, mConstants.LBH);
		mBgBoardP.setMargins(0,mConstants.LBHP, 0, 0);

		mBgBoard.destroyDrawingCache();
		mBgBoard.setBackgroundResource(R.drawable.list_bg_board);
		mBgBoard.setLayoutParams(mBgBoardP);

		mWheelStick=new ImageView(this);
		RelativeLayout.LayoutParams mWheelStickP=new RelativeLayout.LayoutParams(mConstants.WSW, mConstants.WSH);
		mWheelStickP.setMargins(mConstants.WSWP,mConstants.WSHP, 0, 0);

		mWheelStick.destroyDrawingCache();
		mWheelStick.setBackgroundResource(R.drawable.whel_stick);
		mWheelStick.setLayoutParams(mWheelStickP);

		mWheel=new ImageView(this);
		RelativeLayout.LayoutParams mWheelP=new RelativeLayout.LayoutParams(mConstants.WW, mConstants.WH);
		mWheelP.setMargins(mConstants.WWP,mConstants.WHP, 0, 0);

		mWheel.destroyDrawingCache();
		mWheel.setBackgroundResource(R.drawable.wheel);
		mWheel.setLayoutParams(mWheelP);

		// The wheel spins using the rotate animation resource; the clouds get their motion in code
		// at the end of onCreate.
		Animation animation=AnimationUtils.loadAnimation(this, R.anim.rotate);
		mWheel.startAnimation(animation);
		
		mScroll=new ScrollView(this);
		RelativeLayout.LayoutParams mScrollP=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mScrollP.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mScrollP.setMargins(mConstants.SLWP,mConstants.SLHP,mConstants.SLWP,mConstants.SLHP1);

		mScroll.setScrollbarFadingEnabled(false);
		mScroll.smoothScrollTo(0, 40);
		mScroll.isSmoothScrollingEnabled();
		mScroll.setLayoutParams(mScrollP);
		
		mTable=new TableLayout(this);
		TableLayout.LayoutParams params=new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// With one image per row, stretching and shrinking all columns keeps that single column
		// sized to the table width.
		mTable.setStretchAllColumns(true);
		mTable.setShrinkAllColumns(true);
		mTable.setLayoutParams(params);
		mScroll.addView(mTable);

		// Views are drawn in the order they are added, so the board, wheel stick and wheel cover
		// the scroll list, and the hill covers the clouds and sun.
		mLayout.addView(mCloud1);
		mLayout.addView(mCloud2);
		mLayout.addView(mCloud3);
		mLayout.addView(mCloud4);
		mLayout.addView(mCloud5);
		mLayout.addView(mCloud6);
		mLayout.addView(mSun);
		mLayout.addView(mHill);
		mLayout.addView(mScroll);
		mLayout.addView(mBgBoard);
		mLayout.addView(mWheelStick);
		mLayout.addView(mWheel);
		setContentView(mLayout);
// Resumes music only when a player exists and music is on: it clears isListBack, starts playback
// and seeks to the stored position. Any exception is printed and the screen keeps building.
try{
        if(Constants.player!=null){
        	if(Constants.isMusicOn){
        		Constants.isListBack=false;
        		Constants.player.start();
        		Constants.player.seekTo(Constants.length);
        	}
        }
    } catch(Exception e) {
        e.printStackTrace();
    }
// Try-with-resources closes the raw stream even when parsing throws; a parse error is only
// printed, and the loop below then uses whatever lettersArray holds.
try(InputStream in=getResources().openRawResource(R.raw.abc_game)){
		InputSource is=new InputSource(in);
		SAXParserFactory saxPF=SAXParserFactory.newInstance();
		saxPF.setNamespaceAware(true);
		SAXParser saxP=saxPF.newSAXParser();
		XMLReader xmlR=saxP.getXMLReader();
		XMLParserClass myXMLHandler=new XMLParserClass();

		xmlR.setContentHandler(myXMLHandler);
		xmlR.parse(is);	
}catch (Exception e){
	e.printStackTrace();
}
// This assigns a reference, so this screen and XMLParserClass share one list object.
localLettersArray=XMLParserClass.lettersArray;
		for(int i=0;i<localLettersArray.size();i++){
			Letter aLetter=(Letter)localLettersArray.get(i);

			tableRow=new TableRow(this);
			TableRow.LayoutParams params_Table=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
			tableRow.setLayoutParams(params_Table);
			
			// The drawable is found by the name held in the Letter; getIdentifier returns 0 when
			// no drawable by that name exists in the package.
			int resId=getResources().getIdentifier(aLetter.getlistLetterImage(), 
							"drawable"
							,"com.talneza.preschoolfree");

			// Two-pass decode: the first pass, with inJustDecodeBounds set, only fills outWidth
			// and outHeight without allocating pixels, and those feed calculateInSampleSize.
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inJustDecodeBounds=true;
			options.inPurgeable=true;
			options.inTempStorage=new byte[32 * 1024];
			BitmapFactory.decodeResource(getResources(), resId, options);
			// decode/sample the image to fit it into view...
			options.inSampleSize=calculateInSampleSize(options, mConstants.LIW, mConstants.LIH);
			// Cleared so that the second decode returns a real bitmap at the chosen sample size.
			options.inJustDecodeBounds=false;
			Bitmap letterBitmap=BitmapFactory.decodeResource(getResources(), resId, options);
			
			imageView=new ImageView(this);
			imageView.setLayoutParams(
					new TableRow.LayoutParams(mConstants.LIW, mConstants.LIH));
			imageView.setImageBitmap(letterBitmap);
			// FIT_XY stretches the sampled bitmap to exactly LIW by LIH, so the aspect ratio is
			// not kept.
			imageView.setScaleType(ScaleType.FIT_XY);
			tableRow.addView(imageView);
			mTable.addView(tableRow);
			// Integer.parseInt throws NumberFormatException for a non-numeric id, and nothing here
			// catches it, so the rest of onCreate would not run.
			final int id=Integer.parseInt(aLetter.getletterId());
			// Each loop pass captures its own final id, so every row opens TraceScreen for its own
			// letter.
			imageView.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					Intent traceIntent=new Intent(ListScreen.this,TraceScreen.class);
					Bundle bundle=new Bundle();
					bundle.putInt("id_Letters", id);
					traceIntent.putExtras(bundle);
					startActivity(traceIntent);
					
				}
			});
			
		}
		// The first pass of every cloud starts here; after that each cloud alternates between its
		// two methods with no end.
		cloud1Animation();		
		cloud2Animation();
		cloud3Animation();
		cloud4Animation();
		cloud5Animation();
		cloud6Animation();
	}
	/**
	 * Moves cloud 1 from its layout position to widthPixels to the right over 90 s at constant
	 * speed. For example, at 800 px wide that is about 8.9 px per second, then cloud1Animation1
	 * takes over. TranslateAnimation ABSOLUTE values are pixel offsets from the view's layout
	 * position.
	 */
	private void cloud1Animation(){
		TranslateAnimation anim1=new TranslateAnimation
		(Animation.ABSOLUTE,0,
			Animation.ABSOLUTE,metrics.widthPixels,
			Animation.ABSOLUTE,0,
			Animation.ABSOLUTE,0);
		anim1.setDuration(90000);
		anim1.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud1.startAnimation(anim1);
		anim1.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud1Animation1();
				
			}
		});
	}
	/**
	 * First pass for cloud 2: widthPixels to the right over 80 s, then cloud2Animation1.
	 */
	private void cloud2Animation(){
		TranslateAnimation anim2=new TranslateAnimation
		(Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,metrics.widthPixels,
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,0);
		anim2.setDuration(80000);
		anim2.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud2.startAnimation(anim2);
		anim2.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud2Animation1();
				
			}
		});
	}
	/**
	 * First pass for cloud 3: widthPixels to the right over 70 s, then cloud3Animation1.
	 */
	private void cloud3Animation(){
		TranslateAnimation anim3=new TranslateAnimation
		(Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,metrics.widthPixels,
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,0);
		anim3.setDuration(70000);
		anim3.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud3.startAnimation(anim3);
		anim3.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud3Animation1();
				
			}
		});
	}
	/**
	 * First pass for cloud 4: widthPixels to the right over 50 s, then cloud4Animation1.
	 */
	private void cloud4Animation(){
		TranslateAnimation anim4=new TranslateAnimation
		(Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,metrics.widthPixels,
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,0);
		anim4.setDuration(50000);
		anim4.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud4.startAnimation(anim4);
		anim4.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud4Animation1();
				
			}
		});
	}
	/**
	 * First pass for cloud 5: widthPixels to the right over 60 s, then cloud5Animation1.
	 */
	private void cloud5Animation(){
		TranslateAnimation anim5=new TranslateAnimation
		(Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,metrics.widthPixels,
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,0);
		anim5.setDuration(60000);
		anim5.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud5.startAnimation(anim5);
		anim5.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud5Animation1();
				
			}
		});
	}
	/**
	 * First pass for cloud 6, the fastest first pass: widthPixels to the right over 40 s, then
	 * cloud6Animation1.
	 */
	private void cloud6Animation(){
		TranslateAnimation anim6=new TranslateAnimation
		(Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,metrics.widthPixels,
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,0);
		anim6.setDuration(40000);
		anim6.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud6.startAnimation(anim6);
		anim6.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud6Animation1();
				
			}
		});
	}
	/**
	 * Repeating pass for cloud 1: starts fully off the left edge, one screen width plus its own
	 * width, and ends the same distance to the right. For example, width 800 and C1W 200 give
	 * -1000 to +1000, which is 2000 px over 130 s, about 15.4 px per second. On end it hands back
	 * to cloud1Animation, which starts again from the layout position.
	 */
	private void cloud1Animation1(){
		TranslateAnimation anim1=new TranslateAnimation
		(Animation.ABSOLUTE,-(metrics.widthPixels+mConstants.C1W),
			Animation.ABSOLUTE,metrics.widthPixels+mConstants.C1W,
			Animation.ABSOLUTE,0,
					Animation.ABSOLUTE,0);
		anim1.setDuration(130000);
		anim1.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud1.startAnimation(anim1);
		anim1.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud1Animation();
				
			}
		});
	}
	/**
	 * Repeating pass for cloud 2, from -(width+C2W) to +(width+C2W) over 120 s, then back to
	 * cloud2Animation.
	 */
	private void cloud2Animation1(){
		TranslateAnimation anim2=new TranslateAnimation
		(Animation.ABSOLUTE,-(metrics.widthPixels+mConstants.C2W),
			Animation.ABSOLUTE,metrics.widthPixels+mConstants.C2W,
			Animation.ABSOLUTE,0,
			Animation.ABSOLUTE,0);
		anim2.setDuration(120000);
		anim2.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud2.startAnimation(anim2);
		anim2.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud2Animation();
				
			}
		});
	}
	/**
	 * Repeating pass for cloud 3 over 110 s, using C3W for the off-screen margin, then back to
	 * cloud3Animation.
	 */
	private void cloud3Animation1(){
		TranslateAnimation anim3=new TranslateAnimation
		(Animation.ABSOLUTE,-(metrics.widthPixels+mConstants.C3W),
			Animation.ABSOLUTE,metrics.widthPixels+mConstants.C3W,
			Animation.ABSOLUTE,0,
			        Animation.ABSOLUTE,0);
		anim3.setDuration(110000);
		anim3.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud3.startAnimation(anim3);
		anim3.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud3Animation();
				
			}
		});
	}
	/**
	 * Repeating pass for cloud 4 over 100 s, using C4W, then back to cloud4Animation.
	 */
	private void cloud4Animation1(){
		TranslateAnimation anim4=new TranslateAnimation
		(Animation.ABSOLUTE,-(metrics.widthPixels+mConstants.C4W),
			Animation.ABSOLUTE,metrics.widthPixels+mConstants.C4W,
			Animation.ABSOLUTE,0,
			 Animation.ABSOLUTE,0);
		anim4.setDuration(100000);
		anim4.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud4.startAnimation(anim4);
		anim4.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud4Animation();
				
			}
		});
	}
	/**
	 * Repeating pass for cloud 5 over 90 s, using C5W, then back to cloud5Animation.
	 */
	private void cloud5Animation1(){
		TranslateAnimation anim5=new TranslateAnimation
		(Animation.ABSOLUTE,-(metrics.widthPixels+mConstants.C5W),
					Animation.ABSOLUTE,metrics.widthPixels+mConstants.C5W,
					Animation.ABSOLUTE,0,
			 Animation.ABSOLUTE,0);
		anim5.setDuration(90000);
		anim5.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud5.startAnimation(anim5);
		anim5.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud5Animation();
				
			}
		});
	}
	/**
	 * Repeating pass for cloud 6 over 80 s, using C6W, then back to cloud6Animation.
	 */
	private void cloud6Animation1(){
		TranslateAnimation anim6=new TranslateAnimation
		(Animation.ABSOLUTE,-(metrics.widthPixels+mConstants.C6W),
					Animation.ABSOLUTE,metrics.widthPixels+mConstants.C6W,
					Animation.ABSOLUTE,0,
			 Animation.ABSOLUTE,0);
		anim6.setDuration(80000);
		anim6.setInterpolator(getApplicationContext(), android.R.anim.linear_interpolator);
		mCloud6.startAnimation(anim6);
		anim6.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				cloud6Animation();
				
			}
		});
	}
	/**
	 * Returns a power-of-two divisor for BitmapFactory, and needs outWidth and outHeight from a
	 * bounds-only decode. Worked example: 2000x1000 with a 200x100 request gives halves 1000x500;
	 * the factor goes 1 to 2 to 4 to 8, and stops because 1000/8 = 125 is not above 200. The
	 * result is 8, a decode of about 250x125. If both sides already fit, it returns 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height=options.outHeight;
		final int width=options.outWidth;
		int inSampleSize=1;

		// An image that is not larger than the request on either side is never downsampled.
		if (height>reqHeight || width>reqWidth) {

			final int halfHeight=height/2;
			final int halfWidth=width/2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// half height and half width larger than the requested height and width.
			while ((halfHeight/inSampleSize)>reqHeight
					&& (halfWidth/inSampleSize)>reqWidth) {
				inSampleSize *=2;
			}
		}

		return inSampleSize;
	}
	
	/**
	 * Both branches pause playback and save its position in Constants.length. Only a pause that
	 * did not come from Back here sets isPause2, so that onWindowFocusChanged restarts the music.
	 * An exception, such as a missing player, is printed and ignored.
	 */
	@Override
	protected void onPause() {
			super.onPause();
		try{
			if(Constants.isMusicOn && !Constants.isListBack){
				Constants.isPause2=true;
	    		Constants.player.pause();
	    		Constants.length=Constants.player.getCurrentPosition();
	    	}else{
	    		Constants.player.pause();
	    		Constants.length=Constants.player.getCurrentPosition();
	    	}
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
	}
	/**
	 * Restarts the music from the stored position when focus returns after a pause here, or after
	 * coming back from the alphabet screen, once for each.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
	    super.onWindowFocusChanged(hasFocus);
	    try{
	    	// isPause2 is checked first, so when both flags are set only isPause2 is cleared on
	    	// this focus gain. The player is started before seeking to the saved position.
	    	if (hasFocus && Constants.isPause2){
				Constants.isPause2=false;
				Constants.player.start();
	    		Constants.player.seekTo(Constants.length);
	    	}else if(hasFocus && Constants.isAlphabetsBack){
				Constants.isAlphabetsBack=false;
				Constants.player.start();
	    		Constants.player.seekTo(Constants.length);
	    	}
	    } catch(Exception e) {
	        e.printStackTrace();
	    }

	}
	
	/**
	 * Back sets isListBack so that the onPause that follows skips setting isPause2, and clears
	 * both pause flags. Every key, Back included, still goes on to the default Activity handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
		Constants.isListBack=true;
		Constants.isPause=false;
		Constants.isPause2=false;
		}
			return super.onKeyDown(keyCode, event);		
	}
	}
