/*
 * Drives the next-step toolbar of a transformed tab through its Swing components and checks the
 * model's step counter and pixels, on a 64 by 48 image with transformation 14 chosen. Each test
 * gets a fresh Program from openSpiral. The start field holds the pixels at step 0, so a play that
 * wraps round, or a step back, can be compared against them. The info bar test shows that the
 * period is 3072, which is 64 times 48.
 */
package fr.renrorex.smac.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.renrorex.smac.core.transfo.Transfo;
import fr.renrorex.smac.gui.toolbar.GUINextBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;

public class TransformedTabTest {

	private Program p;
	private GUINextBar bar;
	private int[] start;

	@Before
	public void openSpiral() throws Exception {
		p = new Program();
		p.open(Program.image(64, 48));
		p.choose(14);
		bar = p.panel.getNextBar();
		start = Program.pixels(p.model.getImgTrans());
	}

	private int etape() {
		return p.model.getTransfo().getEtape();
	}

	/**
	 * Records the step seen at each model notification, clicks play, then polls every 10 ms for up
	 * to about 30 seconds until the model stops running.
	 */
	private List<Integer> play(String step) throws InterruptedException {
		List<Integer> seen = new ArrayList<Integer>();
		p.model.addObserver((o, arg) -> seen.add(etape()));
		bar.getPas().setText(step);
		bar.getPlay().doClick();
		for (int i = 0; i < 3000 && p.model.isRunning(); i++)
			Thread.sleep(10);
		assertFalse(p.model.isRunning());
		return seen;
	}

	@Test
	public void stepsForwardByButtonAndBackByEnter() {
		bar.getPas().setText("5");
		bar.getNext1().doClick();
		assertEquals(5, etape());
		assertFalse(Arrays.equals(start, Program.pixels(p.model.getImgTrans())));
		bar.getPas().setText("-5");
		bar.getPas().postActionEvent();
		assertEquals(0, etape());
		assertArrayEquals(start, Program.pixels(p.model.getImgTrans()));
	}

	@Test
	public void playsForwardToTheEndOfThePeriod() throws Exception {
		List<Integer> seen = play("700");
		// The first notification comes after one stride of 700; the play then wraps at 3072 and
		// halts back on step 0.
		assertEquals(700, (int) seen.get(0));
		assertEquals(0, etape());
		assertArrayEquals(start, Program.pixels(p.model.getImgTrans()));
	}

	@Test
	public void playsBackwardFromTheLastStep() throws Exception {
		List<Integer> seen = play("-700");
		// A backward play starts from the last step, 3071, so the next step is 3071 minus 700,
		// which is 2371.
		assertEquals(3071, (int) seen.get(0));
		assertEquals(2371, (int) seen.get(1));
		assertEquals(0, etape());
		assertArrayEquals(start, Program.pixels(p.model.getImgTrans()));
	}

	@Test(timeout = 60000)
	public void stopEndsThePlayMidway() throws Exception {
		bar.getPas().setText("1");
		bar.getPlay().doClick();
		// Waits for the first step so that stop lands mid-play; the 50 ms pause then shows that no
		// step arrives after stop returns.
		while (etape() == 0)
			Thread.sleep(1);
		bar.getArret().doClick();
		assertFalse(p.model.isRunning());
		int stopped = etape();
		Thread.sleep(50);
		assertEquals(stopped, etape());
		assertTrue(stopped > 0 && stopped < 3072);
	}

	@Test(timeout = 60000)
	public void choosingAnotherTransformationWaitsForThePlayToEnd() throws Exception {
		Transfo playing = p.model.getTransfo();
		List<Transfo> stepped = new ArrayList<Transfo>();
		CountDownLatch stepping = new CountDownLatch(1);
		// A slow repaint: each step of the play takes 300 ms.
		p.model.addObserver((o, arg) -> {
			if ("transfo".equals(arg)) {
				stepping.countDown();
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				stepped.add(p.model.getTransfo());
			}
		});
		bar.getPas().setText("1");
		bar.getPlay().doClick();
		// The latch makes sure the play is inside a slow step before choose(2) is called. Since
		// stepped holds only the old transformation, the switch happened after the play ended.
		stepping.await();
		p.choose(2);
		assertFalse(p.model.isRunning());
		assertEquals(List.of(playing), stepped);
	}

	@Test
	public void goToCountsNegativeStepsBackFromTheTotal() {
		bar.getTextField().setText("9");
		bar.getTextField().postActionEvent();
		assertEquals(9, etape());
		bar.getTextField().setText("-3");
		bar.getTextField().postActionEvent();
		// A negative value counts back from the total: 3072 minus 3 gives 3069.
		assertEquals(3069, etape());
	}

	@Test
	public void infoBarShowsSizeAndStepOverTotal() {
		bar.getTextField().setText("9");
		bar.getTextField().postActionEvent();
		// Indices 2 to 4 hold the image size, and 6 to 8 hold the step over the total.
		List<String> info = Program.labels(p.panel.getInfoBar_SA());
		assertEquals(List.of("64", " * ", "48"), info.subList(2, 5));
		assertEquals(List.of("9", " / ", "3072"), info.subList(6, 9));
	}
}
