/*
 * Robolectric tests of the home screen and the shared background player in Constants. The player
 * must be playing and looping after home opens. Button 0 must pause it, saving the position, and
 * resume it from that position; buttons 1 to 3 open the list, game and doodle screens. Music
 * switched off must stay off through focus changes and a rebuilt home screen.
 */
package com.talneza.preschoolfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the home screen, its background music and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ScreenTestSupport {

	@Test
	public void homeStartsTheMusicTogglesItAndOpensEachScreen() {
		MainScreen home = open(MainScreen.class, null).get();

		assertEquals(12, screen(home).getChildCount());
		MediaPlayer music = Constants.player;
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		assertTrue(played.contains(raw(R.raw.background_music)));

		// Idling lets the player advance before it is paused, so the saved position means
		// something.
		idle(250);
		button(home, 0).performClick();
		assertFalse(music.isPlaying());
		// The position at the moment of pausing is saved in Constants.length.
		assertEquals(music.getCurrentPosition(), Constants.length);
		int kept = Constants.length;
		idle(250);
		button(home, 0).performClick();
		assertTrue(music.isPlaying());
		// The music resumes exactly at the saved position.
		assertEquals(kept, music.getCurrentPosition());

		button(home, 1).performClick();
		next(home, ListScreen.class);
		button(home, 2).performClick();
		next(home, MatchScreen.class);
		button(home, 3).performClick();
		next(home, DoodleScreen.class);
		assertTrue(played.contains(raw(R.raw.button_click)));
	}

	@Test
	public void musicSwitchedOffStaysOffThroughFocusAndRotation() {
		ActivityController<MainScreen> homeScreen = open(MainScreen.class, null);
		// With music on, losing and regaining focus across a pause and resume leaves it playing.
		homeScreen.windowFocusChanged(false).pause().resume().windowFocusChanged(true);
		idle(50);
		assertTrue(Constants.player.isPlaying());
		button(homeScreen.get(), 0).performClick();
		homeScreen.windowFocusChanged(false).windowFocusChanged(true);
		idle(50);
		assertFalse(Constants.player.isPlaying());

		// Turning the device builds the home screen anew.
		homeScreen.pause().stop().destroy();
		MainScreen turned = open(MainScreen.class, null).get();
		// The new home screen sees music switched off and leaves it off until button 0 is tapped.
		assertFalse(Constants.player.isPlaying());
		button(turned, 0).performClick();
		assertTrue(Constants.player.isPlaying());
	}
}
