/*
 * Base class for the Robolectric screen tests. Before each test it installs a media info provider
 * that logs every sound into played, pauses the choreographer, and resets every Constants flag,
 * because statics outlive a test in the same JVM run. Screens are found by position: screen()
 * takes the layout root, children() filters its direct children by type, and button(), covers()
 * and pairs() build on that. Time moves only when a helper idles the main looper, except in
 * awaitVerdict, which also sleeps in real time.
 */
package com.talneza.preschoolfree;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import constants.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the device does for the screen tests: it plays every sound (ShadowMediaPlayer's media
 * info) and records what was played, and the app's process-wide flags start fresh for each test.
 * The helpers drive the screens as a person would: taps, strokes, the back key.
 */
abstract class ScreenTestSupport {
	/**
	 * Worked number: 400 ms is under the 600 ms that playWholeGame idles after the last pair, so
	 * the last sound finishes within it.
	 */
	static final int SOUND_MS = 400;

	/**
	 * JUnit creates a new instance for each test, so the log starts empty; entries repeat when a
	 * sound plays again.
	 */
	final List<DataSource> played = new ArrayList<DataSource>();

	@Before
	public void startDevice() {
		// ShadowMediaPlayer asks this provider for the duration of each data source it meets, so
		// every sound, known or not, gets one here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			// The background music is a long piece; the rest are short sounds.
			boolean music = source.equals(raw(R.raw.background_music));
			// 600000 ms is ten minutes, so the music never completes during a test.
			return new ShadowMediaPlayer.MediaInfo(music ? 600000 : SOUND_MS, 0);
		});
		// The home screen's clouds restart each other forever: frames run only when a test idles
		// for a time.
		ShadowChoreographer.setPaused(true);
		Constants.player = null;
		Constants.length = 0;
		Constants.isMusicOn = true;
		Constants.backgroundOn = true;
		Constants.isMainScreen = false;
		Constants.easySelection = false;
		Constants.mediumSelection = false;
		Constants.hardSelection = false;
		Constants.isPause = false;
		Constants.isPause2 = false;
		Constants.isDoodleBack = false;
		Constants.isListBack = false;
		Constants.isAlphabetsBack = false;
		Constants.isSettingsBack = false;
		Constants.isEasyBack = false;
		Constants.isMediumBack = false;
		Constants.isHardBack = false;
	}

	static DataSource raw(int id) {
		// MediaPlayer.create names a raw sound by its resource address.
		return DataSource.toDataSource("android.resource://com.talneza.preschoolfree/" + id);
	}

	static ViewGroup screen(Activity activity) {
		// The child indexes the tests use count within this root group only.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Opens a screen as the device does: created, shown, and its first frame drawn. */
	static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible; the 50 ms idle
		// runs the work posted for its first frame.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle(50);
		return controller;
	}

	/** Checks that the activity started a screen of the given type, and opens it. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each start is checked once; if
		// nothing was started the intent is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	static void idle(long millis) {
		// Advances the main looper's clock, running every message that falls due within the span.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int backgroundOf(View view) {
		// The resource id the background drawable was built from, which lets tests compare images
		// by id.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static Bitmap bitmapOf(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** A finger put down at the centre of the view, as the screen's root sees it, and lifted. */
	static void tapAt(Activity activity, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Worked example: a view at (100, 40) that is 60 by 20 gives a tap at (130, 50).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View root = activity.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		// Sent through the decor view, so normal hit testing picks the view under the point.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// A person's next tap comes a moment later.
		idle(100);
	}

	/** A stroke on a drawing view from the first point through the others. */
	static void stroke(View view, float... xy) {
		long now = SystemClock.uptimeMillis();
		// Points come as x, y pairs in the view's own space: stroke(v, 0, 0, 10, 10, 20, 0) sends
		// DOWN (0,0), MOVE (10,10), MOVE (20,0) and UP (20,0); an odd count of numbers overruns
		// the array.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
		for (int i = 2; i < xy.length; i += 2) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
		}
		int last = xy.length - 2;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
	}

	/** What a drawing view shows. */
	static Bitmap drawn(View view) {
		// The bitmap is Constants.BW1 by BH1 and the view draws into it.
		Bitmap out = Bitmap.createBitmap(Constants.BW1, Constants.BH1, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(out));
		return out;
	}

	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Every caller expects back to close the screen.
		assertTrue(activity.isFinishing());
	}

	static List<View> children(Activity activity, Class<?> type) {
		List<View> found = new ArrayList<View>();
		ViewGroup screen = screen(activity);
		for (int i = 0; i < screen.getChildCount(); i++) {
			// Only direct children count, in layout order, which is what gives button() and
			// covers() their indexes.
			if (type.isInstance(screen.getChildAt(i))) {
				found.add(screen.getChildAt(i));
			}
		}
		return found;
	}

	/** The game's own buttons: settings, or on the level picker Easy, Medium, Hard and Save. */
	static Button button(Activity activity, int index) {
		return (Button) children(activity, Button.class).get(index);
	}

	/** The cards a player can tap: the covers, shown once the faces have turned away. */
	static List<ImageView> covers(Activity game) {
		List<ImageView> covers = new ArrayList<ImageView>();
		for (View view : children(game, ImageView.class)) {
			// Visibility shuts out cards that are not showing, so right after the countdown this
			// list is empty.
			if (view.hasOnClickListeners() && view.getVisibility() == View.VISIBLE) {
				covers.add((ImageView) view);
			}
		}
		return covers;
	}

	/** The covers grouped in pairs by their tags. */
	static List<List<ImageView>> pairs(Activity game) {
		// LinkedHashMap keeps the order in which tags are first seen, so pairs follow layout
		// order; a tag seen once gives a one-card list, and get(1) would then fail.
		Map<Object, List<ImageView>> byTag = new LinkedHashMap<Object, List<ImageView>>();
		for (ImageView cover : covers(game)) {
			byTag.computeIfAbsent(cover.getTag(), tag -> new ArrayList<ImageView>()).add(cover);
		}
		return new ArrayList<List<ImageView>>(byTag.values());
	}

	/** A finger on a card, as a person taps it: a card that is not clickable takes no tap. */
	static void tap(View card) {
		long now = SystemClock.uptimeMillis();
		// (1, 1) is in the card's own space; the click posted on UP runs during the idle below.
		card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		idle(100);
	}

	/** A game judges a pair half a second of real time after its second card: wait for that. */
	static void awaitVerdict(BooleanSupplier judged) throws InterruptedException {
		// The deadline is ten seconds of real time; each round sleeps, then runs whatever the
		// looper has ready, and the assert fails if the pair is still not judged.
		long end = System.currentTimeMillis() + 10000;
		do {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		} while (!judged.getAsBoolean() && System.currentTimeMillis() < end);
		assertTrue("the pair was judged", judged.getAsBoolean());
	}

	/** Opens every pair of a game after its countdown and flips; the last one brings the dialog. */
	static void playWholeGame(Activity game, BooleanSupplier judged) throws InterruptedException {
		// Pairs are gathered once before play, and each verdict is awaited before the next pair.
		for (List<ImageView> pair : pairs(game)) {
			tap(pair.get(0));
			tap(pair.get(1));
			awaitVerdict(judged);
		}
		idle(600);
	}

	/** A game screen opened on its own, with frames running so that its cards can flip. */
	static <T extends Activity> ActivityController<T> openGame(Class<T> type) {
		// Unpausing lets frames run, so the flip animations advance.
		ShadowChoreographer.setPaused(false);
		return open(type, null);
	}

	/** Past the countdown (4.8 s), the preview (5 s) and the cards' flips. */
	static void idlePastTheFlips() {
		idle(8000);
	}

	/** The home screen's endless clouds would keep frames coming: a test that plays stops them. */
	static void stopAnimations(Activity activity) {
		ViewGroup screen = screen(activity);
		for (int i = 0; i < screen.getChildCount(); i++) {
			// Ending one cloud's leg starts the next, which has not run yet and so ends quietly.
			while (screen.getChildAt(i).getAnimation() != null) {
				screen.getChildAt(i).clearAnimation();
			}
		}
		// Frames resume only once the clouds are gone.
		ShadowChoreographer.setPaused(false);
	}
}
