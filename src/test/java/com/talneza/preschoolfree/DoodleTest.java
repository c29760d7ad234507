/*
 * Robolectric tests of the drawing screen. They reach it from home, draw strokes and read the
 * pixels back from the drawing view, switch colour, clear, and leave by back, checking the shared
 * music player and the back and pause flags in Constants on the way. Native graphics mode renders
 * real pixels to compare against. The helpers open, next, stroke, drawn and tapAt are inherited
 * from ScreenTestSupport.
 */
package com.talneza.preschoolfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Doodle: free drawing from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleTest extends ScreenTestSupport {
	// DoodleScreen's back button, added after reset.
	static final int BACK = 18;

	@Test
	public void doodleDrawsInTheChosenColourResetsAndLeavesWithBack() {
		ActivityController<MainScreen> homeScreen = open(MainScreen.class, null);
		MainScreen home = homeScreen.get();
		// Home's button 3 opens the doodle screen.
		button(home, 3).performClick();
		// Pausing home on the way out sets isPause and stops the music.
		homeScreen.pause();
		assertTrue(Constants.isPause);
		assertFalse(Constants.player.isPlaying());
		ActivityController<DoodleScreen> controller = next(home, DoodleScreen.class);
		DoodleScreen doodle = controller.get();

		// The drawing view, the border, 15 colour buttons, reset, back and the banner.
		ViewGroup screen = screen(doodle);
		assertEquals(20, screen.getChildCount());
		// The doodle screen starts the music again when it opens.
		assertTrue(Constants.player.isPlaying());
		View drawing = screen.getChildAt(0);
		// The stroke passes through (60, 60), which takes the starting colour, red.
		stroke(drawing, 40, 40, 60, 60, 80, 80);
		assertEquals(Color.RED, drawn(drawing).getPixel(60, 60));

		played.clear();
		// Child 11 is a colour button; tapping it plays the click sound, and later strokes are
		// drawn in rgb(0, 0, 205).
		tapAt(doodle, screen.getChildAt(11));
		assertTrue(played.contains(raw(R.raw.button_click)));
		stroke(drawing, 40, 120, 80, 120);
		assertEquals(Color.rgb(0, 0, 205), drawn(drawing).getPixel(60, 120));
		// The earlier stroke keeps its colour after the switch.
		assertEquals(Color.RED, drawn(drawing).getPixel(60, 60));

		// Child 17 is reset, which clears both strokes to transparent.
		tapAt(doodle, screen.getChildAt(17));
		assertEquals(Color.TRANSPARENT, drawn(drawing).getPixel(60, 60));
		assertEquals(Color.TRANSPARENT, drawn(drawing).getPixel(60, 120));

		// Leaving with back pauses the music and does not arm its resume.
		pressBack(doodle);
		controller.pause();
		assertTrue(Constants.isDoodleBack);
		assertFalse(Constants.isPause);
		assertFalse(Constants.isPause2);
		assertFalse(Constants.player.isPlaying());
	}

	@Test
	public void theBackButtonShowsAndLeaves() {
		// Opened directly, without home in between.
		DoodleScreen doodle = open(DoodleScreen.class, null).get();
		tapAt(doodle, screen(doodle).getChildAt(BACK));
		assertTrue(doodle.isFinishing());
		assertTrue(Constants.isDoodleBack);
		assertFalse(Constants.isPause2);
	}
}
