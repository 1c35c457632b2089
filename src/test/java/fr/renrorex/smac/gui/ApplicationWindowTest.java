/*
 * Drives the entry points that open real windows: the applet start in a frame, each curve demo's
 * main, and the encoding tab's text window and error dialog. Each test finds its parts by
 * searching visible frames or dialogs, acts on them, and disposes what it opened.
 */
package fr.renrorex.smac.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

/** The starts and parts that open a window of their own: they need a display. */
public class ApplicationWindowTest {

	/**
	 * Depth-first search of each visible JFrame's content pane for the first component of the
	 * type; null when none is showing.
	 */
	private static <T extends Component> T inNewFrame(Class<T> type) {
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f instanceof JFrame) {
				T t = Program.find(((JFrame) f).getContentPane(), type, c -> true);
				if (t != null)
					return t;
			}
		return null;
	}

	@Test
	public void appletInitBuildsThePanelInAppletMode() {
		JFrame frame = new JFrame();
		GUIApplet applet = new GUIApplet();
		frame.add(applet);
		frame.setSize(GUIApplet.WIDTH, GUIApplet.HEIGHT);
		Locale saved = Locale.getDefault();
		// CANADA is set only around init, so the labels load in English by language rather than
		// country, and the default is restored before the asserts.
		Locale.setDefault(Locale.CANADA);
		applet.init();
		Locale.setDefault(saved);
		frame.setVisible(true);
		try {
			assertEquals(61, GUIApplet.dico.size());
			assertEquals("Parameters", GUIApplet.dico.get(18));
			assertSame(GUIApplet.panel, applet.getContentPane().getComponent(0));
			assertEquals(Color.WHITE, GUIApplet.panel.getBackground());
			// Applet mode has no language buttons, and the transformation list is not wrapped in a
			// scroll pane.
			assertNull(Program.find(GUIApplet.panel, JRadioButton.class, b -> "UK".equals(b.getText())));
			JList<?> list = Program.find(GUIApplet.panel.getParamPanel(), JList.class, l -> true);
			assertFalse(list.getParent() instanceof JViewport);
			// Selecting label 14 must show it in brackets in the info bar, so the list drives the
			// panel in this mode too.
			list.setSelectedValue(GUIApplet.dico.get(14), false);
			assertTrue(Program.labels(GUIApplet.panel.getInfoBar_SA()).contains("[" + GUIApplet.dico.get(14) + "]"));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void eachCurveWindowDrawsItsCurve() throws Exception {
		for (Class<? extends JPanel> curve : Arrays.asList(fr.renrorex.smac.Hilbert.class, fr.renrorex.smac.MonMien.class,
				fr.renrorex.smac.MonLebesgue.class, fr.renrorex.smac.Moore.class, fr.renrorex.smac.Peano.class)) {
			curve.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			JPanel panel = inNewFrame(curve);
			assertNotNull(curve.getName(), panel);
			// The size comes from the laid-out frame; a zero width or height would make
			// BufferedImage throw.
			BufferedImage drawn = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_ARGB);
			// On the event thread, so this paint does not run beside the window's own.
			SwingUtilities.invokeAndWait(() -> panel.paint(drawn.createGraphics()));
			((JFrame) panel.getTopLevelAncestor()).dispose();
			// The buffer starts all zero, so every non-zero pixel was drawn by the curve's paint;
			// more than 20 rules out an empty drawing.
			int ink = 0;
			for (int p : Program.pixels(drawn))
				if (p != 0)
					ink++;
			assertTrue(curve.getName(), ink > 20);
		}
	}

	@Test
	public void textWrittenInItsWindowLandsOnTheEncodedImage() throws Exception {
		Program p = new Program();
		p.open(Program.image(200, 100));
		int[] before = Program.pixels(p.model.getImgCrypt());
		p.button(p.crypto(), "Ecrire").doClick();
		JTextArea text = inNewFrame(JTextArea.class);
		text.setText("MM");
		inNewFrame(JSpinner.class).setValue(40);
		p.button((JFrame) text.getTopLevelAncestor(), "Valider").doClick();
		assertFalse(text.isShowing());
		int[] after = Program.pixels(p.model.getImgCrypt());
		assertFalse(Arrays.equals(before, after));
		// The text, at the size chosen, is centred on the image.
		int left = 200, right = 0;
		for (int i = 0; i < after.length; i++)
			if (after[i] != before[i]) {
				left = Math.min(left, i % 200);
				right = Math.max(right, i % 200);
			}
		assertEquals(100, (left + right) / 2, 3);
	}

	@Test
	public void badKeyEntryShowsItsErrorAndIsSkipped() throws Exception {
		Program p = new Program();
		p.open(Program.image(64, 64));
		int[] before = Program.pixels(p.model.getImgCrypt());
		List<Object> shown = new ArrayList<Object>();
		// The key press shows a modal message that blocks this thread. The Swing timer runs on the
		// event thread every 100 ms, closes that message and records its text.
		Timer closer = new Timer(100, e -> shown.addAll(Program.closeDialogs()));
		closer.start();
		p.key("ZZ5;DR5", "Coder");
		closer.stop();
		assertEquals(List.of("Erreur a : ZZ5"), shown);
		// The bad entry is reported and skipped, and the valid DR5 after it still encodes the
		// image.
		assertFalse(Arrays.equals(before, Program.pixels(p.model.getImgCrypt())));
	}
}
