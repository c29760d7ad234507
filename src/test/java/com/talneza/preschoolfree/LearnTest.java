/*
 * Robolectric tests for the letter list, the tracing screen and the XML parser that fills the
 * static letter list. The first test goes from home into the list, checks all 36 row images, opens
 * the third row and drives drawing, colours, reset, sound and the three letter views by child
 * index. The second opens a number directly, and the third feeds hand-written XML to
 * XMLParserClass and reads its static lettersArray. traced() decodes a letter with TraceScreen's
 * own decoder, so the bitmap on screen can be compared pixel for pixel.
 */
package com.talneza.preschoolfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;

import bean.Letter;

import constants.Constants;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import jaldalio.XMLParserClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** Learn: the letter list, and tracing a letter or a number. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearnTest extends ScreenTestSupport {
	// TraceScreen's children in the order it adds them.
	static final int DRAWING = 0, LETTER = 1, BACK = 3, DARK_BLUE = 13, PURPLE = 14, RESET = 19,
			CHANGE1 = 20, CHANGE2 = 21, SOUND = 22;

	static Bitmap traced(Resources res, int drawable) {
		// TIW and TIH come from Constants built for this display's pixel size, which gives the
		// size the expected bitmap is decoded at.
		Constants sizes = new Constants(res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels);
		return TraceScreen.decodeSampledBitmapFromResource(res, drawable, sizes.TIW, sizes.TIH);
	}

	@Test
	public void learnListsTheLettersAndTracesOne() {
		MainScreen home = open(MainScreen.class, null).get();
		button(home, 1).performClick();
		ListScreen list = next(home, ListScreen.class).get();

		Resources res = list.getResources();
		// Child 8 of the list screen is a ScrollView whose only child is the table of rows.
		ViewGroup table = (ViewGroup) ((ScrollView) screen(list).getChildAt(8)).getChildAt(0);
		// 26 letters then 1 to 10 give 36 names, one per row, and row i must show the list_ image
		// of name i.
		String[] names = "a b c d e f g h i j k l m n o p q r s t u v w x y z 1 2 3 4 5 6 7 8 9 10".split(" ");
		assertEquals(36, table.getChildCount());
		for (int i = 0; i < names.length; i++) {
			ImageView row = (ImageView) ((TableRow) table.getChildAt(i)).getChildAt(0);
			// The expected image is looked up by name, so a row and its drawable must share the
			// list_ naming.
			int image = res.getIdentifier("list_" + names[i], "drawable", "com.talneza.preschoolfree");
			assertTrue(names[i], bitmapOf(row).sameAs(BitmapFactory.decodeResource(res, image)));
		}

		((TableRow) table.getChildAt(2)).getChildAt(0).performClick();
		Intent intent = shadowOf(list).peekNextStartedActivity();
		assertEquals(2, intent.getIntExtra("id_Letters", -1));
		TraceScreen trace = next(list, TraceScreen.class).get();
		ViewGroup screen = screen(trace);
		ImageView letter = (ImageView) screen.getChildAt(LETTER);
		// The capital form shows first.
		assertTrue(bitmapOf(letter).sameAs(traced(res, R.drawable.capital_c)));

		View drawing = screen.getChildAt(DRAWING);
		stroke(drawing, 40, 40, 60, 60, 80, 80);
		assertEquals(Color.RED, drawn(drawing).getPixel(60, 60));

		// Purple lies below dark blue, so a finger on dark blue picks dark blue.
		tapAt(trace, screen.getChildAt(DARK_BLUE));
		stroke(drawing, 40, 120, 80, 120);
		assertEquals(Color.rgb(0, 0, 205), drawn(drawing).getPixel(60, 120));
		tapAt(trace, screen.getChildAt(PURPLE));
		stroke(drawing, 40, 160, 80, 160);
		assertEquals(Color.rgb(138, 43, 226), drawn(drawing).getPixel(60, 160));

		// Reset clears the red stroke as well.
		screen.getChildAt(RESET).performClick();
		assertEquals(Color.TRANSPARENT, drawn(drawing).getPixel(60, 60));

		View sound = screen.getChildAt(SOUND);
		// The sound button plays its clip and stays disabled until SOUND_MS has passed; idling 100
		// ms beyond that enables it again.
		sound.performClick();
		assertTrue(played.contains(raw(R.raw.sound_12)));
		assertFalse(sound.isEnabled());
		idle(SOUND_MS + 100);
		assertTrue(sound.isEnabled());

		// CHANGE1 shows the small form and hides the sound button; BACK returns to the capital
		// form and shows it again.
		screen.getChildAt(CHANGE1).performClick();
		assertTrue(bitmapOf(letter).sameAs(traced(res, R.drawable.small_c)));
		assertEquals(View.GONE, sound.getVisibility());
		screen.getChildAt(BACK).performClick();
		assertTrue(bitmapOf(letter).sameAs(traced(res, R.drawable.capital_c)));
		assertEquals(View.VISIBLE, sound.getVisibility());
		// CHANGE2 shows the second small form; BACK from there returns to the capital form and a
		// second BACK leaves the screen.
		screen.getChildAt(CHANGE2).performClick();
		assertTrue(bitmapOf(letter).sameAs(traced(res, R.drawable.small_c1)));
		screen.getChildAt(BACK).performClick();
		assertFalse(trace.isFinishing());
		screen.getChildAt(BACK).performClick();
		assertTrue(trace.isFinishing());
		// Leaving by back sets isAlphabetsBack.
		assertTrue(Constants.isAlphabetsBack);
	}

	@Test
	public void aNumberHasNoSmallLettersAndStillSounds() {
		open(ListScreen.class, null);
		// Index 27 is the second entry after the 26 letters, which is the number 2 and shows
		// capital_2.
		Intent intent = new Intent().putExtra("id_Letters", 27);
		TraceScreen trace = open(TraceScreen.class, intent).get();

		ViewGroup screen = screen(trace);
		// There are 22 children because CHANGE1 and CHANGE2 are absent, so RESET + 1 = 20 is the
		// sound button.
		assertEquals(22, screen.getChildCount());
		assertTrue(bitmapOf((ImageView) screen.getChildAt(LETTER)).sameAs(traced(trace.getResources(), R.drawable.capital_2)));
		// With no touch areas the sound button comes straight after reset.
		screen.getChildAt(RESET + 1).performClick();
		assertTrue(played.contains(raw(R.raw.sound_37)));
		pressBack(trace);
	}

	/**
	 * A namespace-aware SAX reader with XMLParserClass as its content handler; parse is
	 * synchronous, so lettersArray is filled when it returns.
	 */
	static void parse(String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(new XMLParserClass());
		reader.parse(new InputSource(new StringReader(xml)));
	}

	@Test
	public void theParserKeepsLettersInOrderWithTheirFields() throws Exception {
		// Three letters: one with every field, one with two fields, and one with an entity in its
		// name and an empty audio element.
		parse("<Letters><Letter><letterId>0</letterId><letterName>A</letterName>"
				+ "<listLetterImage>list_a</listLetterImage><capitalLetterImage>capital_a</capitalLetterImage>"
				+ "<smallLetterImage>small_a</smallLetterImage><smallLetterImage1>small_a1</smallLetterImage1>"
				+ "<letterAudio>sound_10</letterAudio></Letter>"
				+ "<Letter><letterId>1</letterId><letterName>B</letterName></Letter>"
				+ "<Letter><letterId>2</letterId><letterName>C&amp;c</letterName><letterAudio></letterAudio></Letter></Letters>");

		assertEquals(3, XMLParserClass.lettersArray.size());
		Letter a = (Letter) XMLParserClass.lettersArray.get(0);
		assertEquals("0", a.getletterId());
		assertEquals("A", a.getletterName());
		assertEquals("list_a", a.getlistLetterImage());
		assertEquals("capital_a", a.getcapitalLetterImage());
		assertEquals("small_a", a.getsmallLetterImage());
		assertEquals("small_a1", a.getSmallLetterImage1());
		assertEquals("sound_10", a.getletterAudio());
		Letter b = (Letter) XMLParserClass.lettersArray.get(1);
		assertEquals("B", b.getletterName());
		// An element that is absent leaves its field null.
		assertNull(b.getletterAudio());
		// A text in several pieces is kept whole; an empty field is empty.
		Letter c = (Letter) XMLParserClass.lettersArray.get(2);
		assertEquals("C&c", c.getletterName());
		assertEquals("", c.getletterAudio());

		// Parsing again leaves only the new document's letters, so an empty document gives an
		// empty list.
		parse("<Letters></Letters>");
		assertTrue(XMLParserClass.lettersArray.isEmpty());
	}
}
