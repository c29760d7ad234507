/*
 * A Robolectric test that picks the medium level in the level picker, judges one wrong pair, and
 * plays the whole game through helpers from ScreenTestSupport. It checks that the completion
 * dialog deals a fresh board and that settings leads back to the picker. medium.click is the
 * signal that MyHandler has finished judging, since it sets click back to true after every
 * verdict.
 */
package com.talneza.preschoolfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;

import constants.Constants;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The medium level: 5 x 4 cards, 10 pairs, reached from the level picker. */
@RunWith(RobolectricTestRunner.class)
public class MediumScreenTest extends ScreenTestSupport {

	@Test
	public void mediumIsPickedPlayedThroughAndKeptByTheLevelPicker() throws Exception {
		Constants.easySelection = true;
		SettingsScreen settings = openGame(SettingsScreen.class).get();
		tap(button(settings, 1));
		tap(button(settings, 3));
		assertTrue(settings.isFinishing());
		MediumScreen medium = next(settings, MediumScreen.class).get();

		idlePastTheFlips();
		List<List<ImageView>> pairs = pairs(medium);
		assertEquals(10, pairs.size());
		// a and b are the first cards of two different pairs, so they must mismatch.
		ImageView a = pairs.get(0).get(0), b = pairs.get(1).get(0);
		tap(a);
		tap(b);
		awaitVerdict(() -> medium.click);
		assertEquals(R.drawable.box_button, backgroundOf(a));
		assertEquals(R.drawable.box_button, backgroundOf(b));
		// After the miss, a is clickable again, as MyHandler sets it.
		assertTrue(a.isClickable());

		playWholeGame(medium, () -> medium.click);
		// After the whole game a has been matched, so it stays unclickable.
		assertFalse(a.isClickable());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.custom_btn).performClick();
		idlePastTheFlips();
		// The new deal has 20 fresh covers; a is not among them because dealBoard builds every
		// view again.
		assertEquals(20, covers(medium).size());
		assertFalse(covers(medium).contains(a));

		// Button 0 is settings, which sets mediumSelection and finishes the game screen.
		tap(button(medium, 0));
		assertTrue(Constants.mediumSelection);
		assertTrue(medium.isFinishing());
		settings = next(medium, SettingsScreen.class).get();
		tap(button(settings, 1));
		// Choosing from the picker again now brings the same-level toast.
		assertEquals(PlayTest.SAME_LEVEL, ShadowToast.getTextOfLatestToast());
	}
}
