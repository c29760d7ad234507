/*
 * Builds a finger-painting screen in code: a full-screen drawing view, a border image over it, a
 * column of color buttons, back and reset buttons, and an ad banner, all in one RelativeLayout.
 * Color taps recolor a static Paint that the nested MyDrawView uses both for the stroke in
 * progress and for strokes committed to a static off-screen bitmap. Background music lives in
 * static Constants fields: onCreate resumes it, onPause pauses it and saves the position, and
 * onWindowFocusChanged resumes it once after a background pause. Back exits set flags so the music
 * is not resumed. Every button tap also plays a click sound through its own short-lived
 * MediaPlayer.
 */
package com.talneza.preschoolfree;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RelativeLayout.LayoutParams;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import constants.Constants;

public class DoodleScreen extends Activity implements View.OnClickListener {

    /**
     * Holds every committed stroke and is shared by all MyDrawView instances. It is allocated
     * once, at the bitmapWidth × bitmapHeight in effect at that moment, and later instances reuse
     * and clear it instead of resizing it.
     */
    private static Bitmap mBitmap = null;

    AdView adView;
    /**
     * Static so the static nested view can read it in onDraw and touch_up. Each onCreate replaces
     * it with a new red paint, so a reopened screen always starts in red.
     */
    private static Paint mPaint;
    private Button mBack, mDoodleReset, mBlack, mWhite, mBrown, mBlue, mDarkBlue, mGreen, mGreen2, mOrange, mPink,
            mPink2, mPurple, mRed, mSkyBlue, mYellow, mLightGreen;

    private MyDrawView mView;
    private RelativeLayout mLayout;
    /**
     * Static copies of the bitmap size that prepareBitmap reads. They must be set before the first
     * MyDrawView is constructed, or the bitmap would be created at 0 × 0.
     */
    private static int bitmapWidth, bitmapHeight;
    private Constants mConstants;
    private ImageView borderImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // for resolution declaration of object and value
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The Constants instance is built from the screen's pixel size, and its fields supply
        // every button size and margin used below.
        mConstants = new Constants(metrics.widthPixels, metrics.heightPixels);

        // These assignments must come before new MyDrawView, because its constructor allocates the
        // bitmap from them.
        bitmapWidth = Constants.BW1;
        bitmapHeight = Constants.BH1;

        mView = new MyDrawView(this);

        RelativeLayout.LayoutParams mLayoutP;

        mLayout = new RelativeLayout(this);
        mLayoutP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        mLayout.setBackgroundColor(Color.WHITE);
        mLayout.setLayoutParams(mLayoutP);

        // ################## Adview Set Up ####################
        adView = new AdView(this, AdSize.SMART_BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest request = new AdRequest();
        request.addTestDevice(AdRequest.TEST_EMULATOR);
        RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.loadAd(request);
        adView.setLayoutParams(adsParams);

        // ############# Adview Complete ########################
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This is the first pass of a two-pass decode. With inJustDecodeBounds set, only outWidth
        // and outHeight are filled and no pixels are allocated, so the sample size can be chosen
        // before the real decode.
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inTempStorage = new byte[32 * 1024];
        BitmapFactory.decodeResource(getResources(),
                R.drawable.doodlebackground, options);
        options.inSampleSize = calculateInSampleSize(options, mConstants.LIW,
                mConstants.LIH);
        // The second pass decodes the pixels at the reduced inSampleSize chosen from the bounds.
        options.inJustDecodeBounds = false;
        Bitmap borderBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.doodlebackground, options);
        borderImage = new ImageView(getApplicationContext());
        LayoutParams params1 = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        borderImage.setScaleType(ImageView.ScaleType.FIT_XY);
        borderImage.destroyDrawingCache();

        borderImage.setImageBitmap(borderBitmap);

        borderImage.setLayoutParams(params1);

        mBack = new Button(getApplicationContext());
        LayoutParams params2 = new LayoutParams(mConstants.BW, mConstants.BH);
        params2.setMargins(mConstants.BWP, mConstants.BHP, 0, 0);
        mBack.destroyDrawingCache();
        mBack.setBackgroundResource(R.drawable.back_selection);
        mBack.setLayoutParams(params2);
        // Ids 1 to 17 give the layout rules something to refer to: RIGHT_OF and BELOW name a
        // sibling by id, so each id must be unique within mLayout.
        mBack.setId(1);
        mBack.setOnClickListener(this);

        mRed = new Button(getApplicationContext());
        LayoutParams params3 = new LayoutParams(mConstants.RW, mConstants.RH);
        params3.setMargins(0, mConstants.BHP, 0, 0);
        mRed.destroyDrawingCache();
        mRed.setBackgroundResource(R.drawable.red);
        mRed.setLayoutParams(params3);
        mRed.setId(2);
        mRed.setOnClickListener(this);
        // The palette starts at the top left, so back sits to the right of red.
        params2.addRule(RelativeLayout.RIGHT_OF, mRed.getId());

        // Each color button is placed BELOW the previous one, so the palette forms a single column
        // hanging from red at the top left. Moving one button in the chain moves every button
        // after it.
        mOrange = new Button(this);
        LayoutParams orangeParams = new LayoutParams(mConstants.OW,
                mConstants.OH);
        orangeParams.addRule(RelativeLayout.BELOW, mRed.getId());
        mOrange.destroyDrawingCache();
        mOrange.setBackgroundResource(R.drawable.orange);
        mOrange.setId(3);
        mOrange.setLayoutParams(orangeParams);
        mOrange.setOnClickListener(this);

        mBrown = new Button(this);
        LayoutParams brownParams = new LayoutParams(mConstants.OW,
                mConstants.OH);
        brownParams.addRule(RelativeLayout.BELOW, mOrange.getId());
        mBrown.destroyDrawingCache();
        mBrown.setBackgroundResource(R.drawable.brown);
        mBrown.setId(4);
        mBrown.setLayoutParams(brownParams);
        mBrown.setOnClickListener(this);

        mYellow = new Button(this);
        LayoutParams yellowParams = new LayoutParams(mConstants.OW,
                mConstants.OH);
        yellowParams.addRule(RelativeLayout.BELOW, mBrown.getId());
        mYellow.destroyDrawingCache();
        mYellow.setBackgroundResource(R.drawable.yellow);
        mYellow.setId(5);
        mYellow.setLayoutParams(yellowParams);
        mYellow.setOnClickListener(this);

        mLightGreen = new Button(this);
        LayoutParams lightGreenParams = new LayoutParams(mConstants.OW,
                mConstants.OH);
        lightGreenParams.addRule(RelativeLayout.BELOW, mYellow.getId());
        mLightGreen.destroyDrawingCache();
        mLightGreen.setBackgroundResource(R.drawable.lightgreen);
        mLightGreen.setId(6);
        mLightGreen.setLayoutParams(lightGreenParams);
        mLightGreen.setOnClickListener(this);

        mGreen = new Button(this);
        LayoutParams greenParams = new LayoutParams(mConstants.OW,
                mConstants.OH);
        greenParams.addRule(RelativeLayout.BELOW, mLightGreen.getId());
        mGreen.destroyDrawingCache();
        mGreen.setBackgroundResource(R.drawable.green);
        mGreen.setId(7);
        mGreen.setLayoutParams(greenParams);
        mGreen.setOnClickListener(this);

        mGreen2 = new Button(this);
        LayoutParams green2Params = new LayoutParams(mConstants.OW,
                mConstants.OH);
        green2Params.addRule(RelativeLayout.BELOW, mGreen.getId());
        mGreen2.destroyDrawingCache();
        mGreen2.setBackgroundResource(R.drawable.green2);
        mGreen2.setId(8);
        mGreen2.setLayoutParams(green2Params);
        mGreen2.setOnClickListener(this);

        mSkyBlue = new Button(this);
        LayoutParams skyblueParams = new LayoutParams(mConstants.OW,
                mConstants.OH);
        skyblueParams.addRule(RelativeLayout.BELOW, mGreen2.getId());
        mSkyBlue.destroyDrawingCache();
        mSkyBlue.setBackgroundResource(R.drawable.skyblue);
        mSkyBlue.setId(9);
        mSkyBlue.setLayoutParams(skyblueParams);
        mSkyBlue.setOnClickListener(this);

        mBlue = new Button(this);
        LayoutParams blueParams = new LayoutParams(mConstants.OW,
                mConstants.OH);
        blueParams.addRule(RelativeLayout.BELOW, mSkyBlue.getId());
        mBlue.destroyDrawingCache();
        mBlue.setBackgroundResource(R.drawable.blue);
        mBlue.setId(10);
        mBlue.setLayoutParams(blueParams);
        mBlue.setOnClickListener(this);

        mDarkBlue = new Button(this);
        LayoutParams darkblueParams = new LayoutParams(mConstants.OW,
                mConstants.OH);
        darkblueParams.addRule(RelativeLayout.BELOW, mBlue.getId());
        mDarkBlue.destroyDrawingCache();
        mDarkBlue.setBackgroundResource(R.drawable.darkblue);
        mDarkBlue.setId(11);
        mDarkBlue.setLayoutParams(darkblueParams);
        mDarkBlue.setOnClickListener(this);

        mPurple = new Button(this);
        LayoutParams purpleParams = new LayoutParams(mConstants.OW,
                mConstants.OH);
        purpleParams.addRule(RelativeLayout.BELOW, mDarkBlue.getId());
        mPurple.destroyDrawingCache();
        mPurple.setBackgroundResource(R.drawable.purple);
        mPurple.setId(12);
        mPurple.setLayoutParams(purpleParams);
        mPurple.setOnClickListener(this);

        mPink = new Button(this);
        LayoutParams pinkParams = new LayoutParams(mConstants.OW,
                mConstants.OH);
        pinkParams.addRule(RelativeLayout.BELOW, mPurple.getId());
        mPink.destroyDrawingCache();
        mPink.setBackgroundResource(R.drawable.pink);
        mPink.setId(13);
        mPink.setLayoutParams(pinkParams);
        mPink.setOnClickListener(this);

        mPink2 = new Button(this);
        LayoutParams pink2Params = new LayoutParams(mConstants.OW,
                mConstants.OH);
        pink2Params.addRule(RelativeLayout.BELOW, mPink.getId());
        mPink2.setBackgroundResource(R.drawable.pink2);
        mPink2.setId(14);
        mPink2.setLayoutParams(pink2Params);
        mPink2.setOnClickListener(this);

        mBlack = new Button(this);
        // Black and white take their own sizes (BLW/BLH and WTW/WTH) rather than the OW/OH used by
        // the other colors.
        LayoutParams blackParams = new LayoutParams(mConstants.BLW,
                mConstants.BLH);
        blackParams.addRule(RelativeLayout.BELOW, mPink2.getId());
        mBlack.destroyDrawingCache();
        mBlack.setBackgroundResource(R.drawable.black);
        mBlack.setId(15);
        mBlack.setLayoutParams(blackParams);
        mBlack.setOnClickListener(this);

        mWhite = new Button(this);
        LayoutParams whiteParams = new LayoutParams(mConstants.WTW,
                mConstants.WTH);
        whiteParams.addRule(RelativeLayout.BELOW, mBlack.getId());
        mWhite.destroyDrawingCache();
        mWhite.setBackgroundResource(R.drawable.white);
        mWhite.setId(16);
        mWhite.setLayoutParams(whiteParams);
        mWhite.setOnClickListener(this);

        mDoodleReset = new Button(this);
        // Reset continues the column below white and adds its own DRWP/DRHP offset.
        LayoutParams doodleResetParams = new LayoutParams(mConstants.DRW, mConstants.DRH);
        doodleResetParams.setMargins(mConstants.DRWP, mConstants.DRHP, 0, 0);
        doodleResetParams.addRule(RelativeLayout.BELOW, mWhite.getId());
        mDoodleReset.destroyDrawingCache();
        mDoodleReset.setBackgroundResource(R.drawable.reset_selection);
        mDoodleReset.setId(17);
        mDoodleReset.setLayoutParams(doodleResetParams);
        mDoodleReset.setOnClickListener(this);

        // Children added later are drawn on top, so the drawing view goes first and the border,
        // buttons and ad are painted over it.
        mLayout.addView(mView);
        mLayout.addView(borderImage);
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
        mLayout.addView(mBack);
        mLayout.addView(adView);
        setContentView(mLayout);

        // music play
        try {
            // Music resumes only if a shared player exists and music is on. Clearing isDoodleBack
            // here means a later onPause takes the branch that marks the music for resumption.
            if (Constants.player != null && Constants.isMusicOn) {
                Constants.isDoodleBack = false;
                Constants.player.start();
                Constants.player.seekTo(Constants.length);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The paint is created after setContentView but still inside onCreate, so it exists before
        // the first draw or touch reaches MyDrawView. Strokes are 12 px wide with round joins and
        // caps.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(12);

    }

    /**
     * Returns the largest power of two that keeps both halved dimensions above the requested size.
     * For a 2000×1000 image and a 400×300 request, the halves are 1000×500. At 1 both halves
     * exceed the request, so the size becomes 2. At 2, 250 is not above 300, so the loop stops and
     * 2 is returned, giving a 1000×500 decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // If the image is no larger than the request in both directions, no downsampling is needed
        // and 1 is returned.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    // Sets the stroke color of the drawing paint
    public void colorChanged(int color) {
        // Because mPaint is shared, a new color applies to the stroke in progress as well as to
        // all later strokes. Strokes already committed to the bitmap keep their color.
        mPaint.setColor(color);
    }

    // listener for image and define its meaning.
    @Override
    public void onClick(View v) {

        // The checks are separate ifs rather than else-if, but v is one button, so at most one
        // branch runs. Back sets isDoodleBack before finish so the coming onPause pauses the music
        // without setting isPause2. It also clears both pause flags.
        if (v == mBack) {
            Constants.isDoodleBack = true;
            playSound();
            Constants.isPause = false;
            Constants.isPause2 = false;
            finish();

        }
        if (v == mDoodleReset) {
            playSound();
            // Reset wipes only the committed bitmap. A stroke still in progress stays in mPath
            // until the finger lifts.
            mView.clearCanvas();
        }
        if (v == mRed) {
            playSound();
            int color = Color.rgb(255, 0, 0);
            colorChanged(color);
        }
        if (v == mOrange) {
            playSound();
            int color = Color.rgb(255, 69, 0);
            colorChanged(color);
        }
        if (v == mBrown) {
            playSound();
            int color = Color.rgb(255, 165, 0);
            colorChanged(color);
        }
        if (v == mYellow) {
            playSound();
            int color = Color.rgb(255, 255, 0);
            colorChanged(color);
        }
        if (v == mLightGreen) {
            playSound();
            int color = Color.rgb(155, 204, 50);
            colorChanged(color);
        }

        if (v == mGreen) {
            playSound();
            int color = Color.rgb(173, 255, 47);
            colorChanged(color);
        }
        if (v == mGreen2) {
            playSound();
            int color = Color.rgb(152, 251, 152);
            colorChanged(color);
        }
        if (v == mSkyBlue) {
            playSound();
            int color = Color.rgb(0, 255, 255);
            colorChanged(color);
        }
        if (v == mBlue) {
            playSound();
            int color = Color.rgb(30, 144, 255);
            colorChanged(color);
        }
        if (v == mDarkBlue) {
            playSound();
            int color = Color.rgb(0, 0, 205);
            colorChanged(color);
        }
        if (v == mPurple) {
            playSound();
            int color = Color.rgb(138, 43, 226);
            colorChanged(color);
        }
        if (v == mPink) {
            playSound();
            int color = Color.rgb(238, 130, 238);
            colorChanged(color);
        }
        if (v == mPink2) {
            playSound();
            int color = Color.rgb(255, 20, 147);
            colorChanged(color);
        }
        if (v == mBlack) {
            playSound();
            int color = Color.rgb(0, 0, 0);
            colorChanged(color);
        }
        if (v == mWhite) {
            playSound();
            int color = Color.rgb(255, 255, 255);
            colorChanged(color);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            // Both branches pause the music and save its position. Only a pause that is not a back
            // exit sets isPause2, which is what lets onWindowFocusChanged restart the music later.
            // Any exception, for example from a null player, is caught and printed.
            if (Constants.isMusicOn && !Constants.isDoodleBack) {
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

    // ##################### For Sound on each button Pressing
    private void playSound() {
        // Each tap creates its own player so clicks can overlap. The completion listener stops it
        // if needed and releases it once the sound ends.
        MediaPlayer mp = MediaPlayer.create(this, R.raw.button_click);

        // start sound
        mp.start();
        // clean up on completion of sound
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    if (mp.isPlaying())
                        mp.stop();
                    mp.release();
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus can resume music. Losing focus does nothing here, because pausing is
        // handled in onPause.
        if (hasFocus) {
            try {
                // Resume once after a background pause. Back exits clear isPause2, so the music
                // does not restart on the way out.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key sets the same flags as the on-screen back button but plays no
        // click. super.onKeyDown then performs the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Constants.isDoodleBack = true;
            Constants.isPause = false;
            Constants.isPause2 = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ####### View for drawing on screen via finger
    public static class MyDrawView extends View {
        /**
         * Holds the stroke currently under the finger. It is empty between strokes, because
         * touch_start and touch_up both reset it.
         */
        private static Path mPath;
        private float mX, mY;
        /**
         * A move shorter than 4 px on both axes is ignored, which keeps tiny jitters from adding
         * path segments.
         */
        private static final float TOUCH_TOLERANCE = 4;
        private static Canvas mCanvas;
        private boolean isClearCanvas;
        static final float MINP = 0.25f;
        static final float MAXP = 0.75f;
        private static Paint mBitmapPaint;

        public MyDrawView(Context c) {
            super(c);
            // prepareBitmap must run before the Canvas is built. On the first instance it
            // allocates mBitmap. On later instances it clears the old bitmap through the previous
            // mCanvas, which is then replaced by a new Canvas over the same bitmap.
            prepareBitmap();
            mCanvas = new Canvas(mBitmap);
            mPath = new Path();
            mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The committed strokes are drawn first and the live path on top, so the stroke being
            // drawn shows before it is committed.
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);

        }

        private void touch_start(float x, float y) {
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
        }

        private void touch_move(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                // Smooths the stroke by using the previous accepted point as the control point and
                // ending at the midpoint. From (10,10) to (20,16), dx is 10, so a curve ends at
                // (15,13). A move to (12,12) gives dx = dy = 2, which is under 4, so it is skipped
                // and (10,10) stays the anchor.
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }
        }

        private void touch_up() {
            // Finishes the path at the last accepted point and then draws it into the bitmap with
            // the paint as it is at release time. Resetting the path afterwards stops onDraw from
            // drawing the stroke a second time over its committed copy.
            mPath.lineTo(mX, mY);
            // commit the path to our offscreen
            mCanvas.drawPath(mPath, mPaint);
            // kill this path so we don't duplicate it
            mPath.reset();
        }

        public Bitmap prepareBitmap() {
            if (mBitmap == null) {
                mBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                        Bitmap.Config.ARGB_8888);
            } else {
                // CLEAR mode makes every pixel transparent, so the layout's white background shows
                // through. invalidate then redraws the now-empty bitmap.
                mCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                invalidate();
            }
            return mBitmap;
        }

        public void clearCanvas() {
            mCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            // The raw getAction value is compared, so extra-finger actions such as pointer down or
            // up match no case and are ignored.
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
            // Returning true for every event, including ACTION_DOWN, keeps this view receiving the
            // following MOVE and UP events of the gesture.
            return true;
        }
    }
}
