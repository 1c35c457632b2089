/*
 * Checks on a Model that each listed transformation undoes 7 forward steps with 7 backward steps.
 * When its period is at most 2000 steps, it must also return to its starting image after exactly
 * that many single steps. It also checks that an image a transformation cannot take is cropped for
 * it, while the base image stays whole. All test pixels are distinct, so any misplaced pixel
 * changes the compared arrays.
 */
package fr.renrorex.smac.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import fr.renrorex.smac.gui.GUIApplet;
import fr.renrorex.smac.gui.Program;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

public class TransfoRulesTest {

	/** The codes of the 22 transformations of the parameters tab's list. */
	private static final int[] LISTED = { 2, 5, 7, 8, 9, 10, 11, 56, 12, 13, 14, 55, 6, 57, 58, 54, 15, 50, 52, 59, 16, 17 };

	@BeforeClass
	public static void labels() {
		GUIApplet.dico = new ArrayList<String>(Collections.nCopies(61, "label"));
	}

	@Test
	public void everyListedTransformationGoesBackAndClosesOverItsTotal() throws Exception {
		Model m = new Model(Program.image(32, 32).getPath());
		for (int code : LISTED) {
			m.setTransfo(code);
			int[] start = Program.pixels(m.getImgTrans());
			m.avancer(7);
			m.reculer(7);
			assertArrayEquals("code " + code, start, Program.pixels(m.getImgTrans()));
			long total = m.getTransfo().getTotal();
			if (total <= 2000) {
				for (long i = 0; i < total; i++)
					m.avancer(1);
				assertArrayEquals("code " + code, start, Program.pixels(m.getImgTrans()));
			}
		}
	}

	@Test
	public void imageATransformationCannotTakeIsCroppedToOneItCan() throws Exception {
		Model m = new Model(Program.image(101, 77).getPath());
		// Each row is code, expected width and expected height of the transformed image for a
		// 101x77 base.
		int[][] expected = { { 6, 100, 76 }, { 9, 101, 75 }, { 53, 76, 76 }, { 15, 64, 64 }, { 59, 27, 27 } };
		for (int[] e : expected) {
			m.setTransfo(e[0]);
			assertEquals("code " + e[0], e[1] + "x" + e[2], m.getImgTrans().getWidth() + "x" + m.getImgTrans().getHeight());
		}
		assertEquals(101, m.getImgBase().getWidth());
	}
}
