/*
 * Checks the encoding tab on a fresh 64x64 image for each test. A key typed and applied with Coder
 * or Decoder changes the model's encoded image, and the same key decodes it back. Reset restores
 * the original and step 0, and encoding leaves the transformation list usable.
 */
package fr.renrorex.smac.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.renrorex.smac.core.transfo.Spirale;

import java.util.Arrays;


import org.junit.Before;
import org.junit.Test;

public class CryptoPanelTest {

	private Program p;
	private GUICryptoPanel crypto;
	private int[] original;

	@Before
	public void openImage() throws Exception {
		p = new Program();
		p.open(Program.image(64, 64));
		crypto = p.crypto();
		original = Program.pixels(p.model.getImgBase());
	}

	private int[] encoded() {
		return Program.pixels(p.model.getImgCrypt());
	}

	@Test
	public void keyEncodesTheImageShownInTheTab() throws Exception {
		p.key("DR5;MO8;SP-50", "Coder");
		assertFalse(Arrays.equals(original, encoded()));
		// The tab shows the model's encoded image object itself, not a copy.
		assertSame(p.model.getImgCrypt(), crypto.getImage().getImage());

		// The key is kept and applied to the next image opened.
		p.open(Program.image(32, 32));
		int[] opened = Program.pixels(p.model.getImgBase());
		assertFalse(Arrays.equals(opened, encoded()));
		p.key("DR5;MO8;SP-50", "Decoder");
		assertArrayEquals(opened, encoded());
	}

	@Test
	public void sameKeyDecodesBackToTheOriginal() {
		p.key("DR5;MO8;SP-50", "Coder");
		p.key("DR5;MO8;SP-50", "Decoder");
		assertArrayEquals(original, encoded());
	}

	@Test
	public void resetGivesTheOriginalBack() {
		// A lower-case key encodes like an upper-case one.
		p.key("dr5;pe3", "Coder");
		assertFalse(Arrays.equals(original, encoded()));
		p.button(crypto, "Reset").doClick();
		assertArrayEquals(original, encoded());

		// Reset also takes the transformed image back to its step 0, each time.
		int[] start = Program.pixels(p.model.getImgTrans());
		// Done twice, so a second Reset after more steps still returns to step 0.
		for (int i = 0; i < 2; i++) {
			p.model.avancer(5);
			p.button(crypto, "Reset").doClick();
			assertArrayEquals(start, Program.pixels(p.model.getImgTrans()));
		}
	}

	@Test
	public void encodingLeavesTheChoiceOfTheSameTransformationFree() {
		// Encoding with the spiral must not block choosing that same transformation in the list.
		p.key("SP-50", "Coder");
		p.choose(14);
		assertTrue(p.model.getTransfo() instanceof Spirale);
	}
}
