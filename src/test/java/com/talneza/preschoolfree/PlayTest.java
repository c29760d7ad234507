/*
 * Drives the memory games through Robolectric as a player would: the home screen opens the easy
 * game, the test waits out the countdown and the card flips, opens every pair, and then picks the
 * next level on the settings screen. Each test starts from the fresh flags and empty sound log
 * that ScreenTestSupport sets up before it. The test reads the app's state through Constants and
 * the screens' public fields click and matchCount. Time moves only when the main looper is idled,
 * except for the pair verdict, which awaitVerdict waits for in real time.
 */
package com.talneza.preschoolfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import constants.Constants;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Play: the easy and hard memory games and the level picker. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends ScreenTestSupport {
	/**
	 * Compared with equals against the latest toast, so it must match the picker's text exactly.
	 */
	static final String SAME_LEVEL = "Oops! Currently you are in this level. Please choose other level.";
	// MatchScreen's countdown image comes after the background, settings and 3 x 16 cards.
	static final int COUNTDOWN = 50;

	@Test
	public void playAWholeEasyGameThenPickTheHardLevel() throws Exception {
		ActivityController<MainScreen> homeScreen = open(MainScreen.class, null);
		MainScreen home = homeScreen.get();
		// Pausing home after the click mirrors the device covering it with the game;
		// stopAnimations then unpauses frames for the game.
		button(home, 2).performClick();
		homeScreen.pause();
		stopAnimations(home);
		MatchScreen easy = next(home, MatchScreen.class).get();
		assertTrue(Constants.player.isPlaying());

		View countdown = screen(easy).getChildAt(COUNTDOWN);
		int[] steps = { R.drawable.countdown_3, R.drawable.countdown_2, R.drawable.countdown_1, R.drawable.start };
		// Each of the four images must appear after a further 1.2 s while click stays false, so
		// taps are refused until start shows: 4 × 1.2 s = 4.8 s.
		for (int step : steps) {
			assertFalse(easy.click);
			idle(1200);
			assertEquals(step, backgroundOf(countdown));
		}
		assertTrue(easy.click);
		assertTrue(button(easy, 0).isClickable());
		// Right after the countdown no card is a visible clickable cover yet; after the preview
		// and flips all 16 are.
		assertTrue(covers(easy).isEmpty());
		idlePastTheFlips();
		assertEquals(16, covers(easy).size());
		assertEquals(View.GONE, screen(easy).getChildAt(2).getVisibility());

		// Kept from before play so these exact views can be checked once the dialog is up.
		List<ImageView> first = pairs(easy).get(0);
		playWholeGame(easy, () -> easy.click);
		// Eight pairs in 16 cards give exactly eight match_correct sounds; played keeps repeats,
		// which makes this count possible.
		assertEquals(8, played.stream().filter(raw(R.raw.match_correct)::equals).count());
		assertTrue(played.contains(raw(R.raw.gmae_complete)));
		assertFalse(first.get(0).isClickable());
		assertEquals(backgroundOf(first.get(0)), backgroundOf(first.get(1)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Congratulations!", shadowOf(dialog).getTitle());
		// The dialog is not cancelable, so only its button closes it.
		assertFalse(shadowOf(dialog).isCancelable());

		// The button starts a fresh round: new card views at the same indexes, flips again, and
		// matchCount back to 0.
		dialog.findViewById(R.id.custom_btn).performClick();
		assertFalse(dialog.isShowing());
		assertNotSame(first.get(0), screen(easy).getChildAt(34));
		idlePastTheFlips();
		assertEquals(16, covers(easy).size());
		assertEquals(0, easy.matchCount);

		// Button 0 in the game is settings; it sets easySelection and finishes the game.
		tap(button(easy, 0));
		assertTrue(Constants.easySelection);
		assertTrue(easy.isFinishing());
		ActivityController<SettingsScreen> settingsScreen = next(easy, SettingsScreen.class);
		SettingsScreen settings = settingsScreen.get();
		tap(button(settings, 2));
		// Leaving the picker for a while with Hard picked: the music resumes on coming back.
		settingsScreen.pause();
		assertFalse(Constants.player.isPlaying());
		settingsScreen.resume().windowFocusChanged(true);
		assertTrue(Constants.player.isPlaying());
		// Save (button 3) finishes the picker and starts HardScreen, and hardSelection already
		// reads false when the hard game opens.
		tap(button(settings, 3));
		assertTrue(settings.isFinishing());
		assertFalse(Constants.hardSelection);
		HardScreen hard = next(settings, HardScreen.class).get();
		idlePastTheFlips();
		// The hard game has 24 covers, that is 12 pairs, and its dialog must be a new one.
		assertEquals(24, covers(hard).size());
		playWholeGame(hard, () -> hard.click);
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aMissTurnsBothCardsBackAndTapsOutOfTurnDoNothing() throws Exception {
		// openGame runs frames with no home screen behind it, so the cards can flip.
		MatchScreen easy = openGame(MatchScreen.class).get();
		ImageView early = (ImageView) screen(easy).getChildAt(34);
		// onClick called straight on a card during the countdown must leave its background on
		// box_button.
		easy.onClick(early);
		assertEquals(R.drawable.box_button, backgroundOf(early));

		idlePastTheFlips();
		List<List<ImageView>> pairs = pairs(easy);
		// a, b and c come from three different pairs, so a and b are a miss.
		ImageView a = pairs.get(0).get(0), b = pairs.get(1).get(0), c = pairs.get(2).get(0);
		tap(a);
		tap(b);
		assertNotEquals(R.drawable.box_button, backgroundOf(b));
		// A third card tapped while the pair waits for its verdict stays covered.
		tap(c);
		assertEquals(R.drawable.box_button, backgroundOf(c));
		// After the verdict both cards are covered again and a takes a new tap.
		awaitVerdict(() -> easy.click);
		assertTrue(played.contains(raw(R.raw.match_wrong)));
		assertEquals(R.drawable.box_button, backgroundOf(a));
		assertEquals(R.drawable.box_button, backgroundOf(b));
		assertTrue(a.isClickable());
		tap(a);
		assertNotEquals(R.drawable.box_button, backgroundOf(a));
	}

	@Test
	public void aFlipBackToTheFirstFaceTurnsItThenShowsTheLastImage() {
		ImageView first = new ImageView(RuntimeEnvironment.getApplication());
		ImageView second = new ImageView(RuntimeEnvironment.getApplication());
		ImageView last = new ImageView(RuntimeEnvironment.getApplication());
		first.setVisibility(View.GONE);
		last.setVisibility(View.GONE);
		// Run by hand on loose views: first must become visible and carry a Flip3dAnimation while
		// second is hidden.
		new SwapViews(false, first, second, last).run();
		assertEquals(View.VISIBLE, first.getVisibility());
		assertEquals(View.GONE, second.getVisibility());
		assertTrue(first.getAnimation() instanceof Flip3dAnimation);
		// These cards lie on no screen, so nothing draws the turn.
		first.clearAnimation();
		// After 1.5 s, posted work has hidden first and shown last, even with the animation
		// cleared.
		idle(1500);
		assertEquals(View.GONE, first.getVisibility());
		assertEquals(View.VISIBLE, last.getVisibility());
	}

	@Test
	public void theHardLevelsSettingsKeepTheHardLevel() {
		stopAnimations(open(MainScreen.class, null).get());
		ActivityController<HardScreen> hardScreen = open(HardScreen.class, null);
		HardScreen hard = hardScreen.get();
		// Five seconds lets the hard screen's timed work run before its settings button is tapped.
		idle(5000);
		tap(button(hard, 0));
		hardScreen.pause();
		// Leaving the hard game for settings sets hardSelection only and leaves isPause2 false.
		assertTrue(Constants.hardSelection);
		assertFalse(Constants.easySelection);
		assertFalse(Constants.isPause2);

		SettingsScreen settings = next(hard, SettingsScreen.class).get();
		tap(button(settings, 2));
		// Picking Hard while already in Hard shows SAME_LEVEL and keeps hardSelection.
		assertEquals(SAME_LEVEL, ShadowToast.getTextOfLatestToast());
		assertTrue(Constants.hardSelection);
		// Save with no other level picked opens nothing.
		tap(button(settings, 3));
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertFalse(settings.isFinishing());
		// pressBack asserts that the picker finishes.
		pressBack(settings);
	}

	@Test
	public void backLeavesTheEasyGameWithoutArmingTheMusic() {
		ActivityController<MainScreen> homeScreen = open(MainScreen.class, null);
		button(homeScreen.get(), 2).performClick();
		homeScreen.pause();
		stopAnimations(homeScreen.get());
		ActivityController<MatchScreen> easyScreen = next(homeScreen.get(), MatchScreen.class);
		assertTrue(Constants.player.isPlaying());

		// Pausing for anything but back arms the resume on regaining focus.
		easyScreen.windowFocusChanged(false).pause();
		assertTrue(Constants.isPause2);
		assertFalse(Constants.player.isPlaying());
		easyScreen.resume().windowFocusChanged(true);
		assertTrue(Constants.player.isPlaying());

		// Back sets isEasyBack, and then the pause leaves isPause2 false and the music off.
		pressBack(easyScreen.get());
		easyScreen.pause();
		assertTrue(Constants.isEasyBack);
		assertFalse(Constants.isPause2);
		assertFalse(Constants.player.isPlaying());
	}
}
