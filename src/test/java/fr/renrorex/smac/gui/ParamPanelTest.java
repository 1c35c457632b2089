/*
 * Checks the parameters tab of the standalone panel. It covers the default window, language choice
 * by locale and by button, and the built-in and on-disk image sources. It also covers the
 * transformation list and the dialog for a transformation with no usable period. Each test builds
 * its own Program, which reloads GUIApplet's static label list and replaces its panel.
 */
package fr.renrorex.smac.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.renrorex.smac.core.transfo.NCycle;
import fr.renrorex.smac.core.transfo.Photomaton;
import fr.renrorex.smac.core.transfo.Spirale;
import fr.renrorex.smac.gui.toolbar.GUIOpenBarApplet;
import fr.renrorex.smac.gui.toolbar.GUIOpenBar_SA;

import java.awt.HeadlessException;
import java.io.File;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.filechooser.FileFilter;

import org.junit.Test;

public class ParamPanelTest {

	@Test
	public void mainWindowOpensOnTheDefaultImageWithFourTabs() {
		Program p = new Program();
		assertEquals(61, GUIApplet.dico.size());
		JTabbedPane tabs = p.panel.getTabbedPane();
		assertEquals(4, tabs.getTabCount());
		assertEquals(GUIApplet.dico.get(18), tabs.getTitleAt(0));
		assertEquals(GUIApplet.dico.get(60), tabs.getTitleAt(3));
		assertTrue(p.model.getTransfo() instanceof Photomaton);
		assertEquals(256, p.model.getImgBase().getWidth());
		assertNotNull(GUIApplet.class.getResource("/ico/info.png"));

		// The language file follows the locale's language, not its country.
		Locale saved = Locale.getDefault();
		try {
			// CANADA and ENGLISH must both give the English label, and CANADA_FRENCH the French
			// one.
			for (Locale l : new Locale[] { Locale.CANADA, Locale.ENGLISH, Locale.CANADA_FRENCH }) {
				Locale.setDefault(l);
				GUIApplet.chargerLangue();
				assertEquals(l.toString(), l == Locale.CANADA_FRENCH ? "Parametres" : "Parameters", GUIApplet.dico.get(18));
			}
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void eachBuiltInImageLoadsAtTheSizeItsLabelNames() {
		Program p = new Program();
		GUIOpenBarApplet bar = Program.find(p.panel, GUIOpenBarApplet.class, b -> true);
		// This button must show the applet open bar with its built-in images.
		p.button(p.panel.getParamPanel(), "Du logiciel").doClick();
		assertTrue(bar.getParent().isVisible());
		JComboBox<?> images = Program.find(bar, JComboBox.class, c -> true);
		assertEquals(9, images.getItemCount());
		for (int i = 0; i < 9; i++) {
			images.setSelectedIndex(i);
			// The greedy pattern removes everything up to the last space, leaving the W*H size
			// that ends the label, e.g. 256*256.
			String size = images.getItemAt(i).toString().replaceAll(".* ", "");
			assertEquals(size, p.model.getImgBase().getWidth() + "*" + p.model.getImgBase().getHeight());
		}
	}

	@Test
	public void imageFromDiskGoesThroughTheImageFilterIntoTheModel() throws Exception {
		Program p = new Program();
		FileFilter images = new GUIFileChooser().getFileFilter();
		assertTrue(images.accept(new File("a.PNG")));
		assertTrue(images.accept(new File("b.jpeg")));
		// A directory must pass so the chooser can browse into it.
		assertTrue(images.accept(new File(System.getProperty("java.io.tmpdir"))));
		assertFalse(images.accept(new File("c.txt")));
		// Clicked twice: the disk open bar must still be visible, so a second click does not hide
		// it.
		for (int i = 0; i < 2; i++)
			p.button(p.panel.getParamPanel(), "Du disque").doClick();
		assertTrue(Program.find(p.panel, GUIOpenBar_SA.class, b -> true).getParent().isVisible());

		File f = Program.image(40, 30);
		p.open(f);
		assertEquals(40, p.model.getImgBase().getWidth());
		assertArrayEquals(Program.pixels(ImageIO.read(f)), Program.pixels(p.model.getImgBase()));
	}

	@Test
	public void choosingATransformationRefreshesTheOtherTabs() throws Exception {
		Program p = new Program();
		p.open(Program.image(20, 10));
		p.choose(14);
		assertTrue(p.model.getTransfo() instanceof Spirale);
		assertTrue(Program.labels(p.panel.getInfoBar_SA()).contains("[" + GUIApplet.dico.get(14) + "]"));
		// The spiral on 20x10 forms a single cycle, so the combo has one entry.
		assertEquals(1, Program.find(p.panel.getCycleBar_SA(), JComboBox.class, c -> true).getItemCount());

		// A selection cleared by a control-click keeps the transformation and frees the list.
		JList<?> list = Program.find(p.panel.getParamPanel(), JList.class, l -> true);
		list.clearSelection();
		assertTrue(list.isEnabled() && p.model.getTransfo() instanceof Spirale);
		// Random N cycles on fewer than 1000 pixels.
		p.choose(17);
		assertTrue(p.model.getTransfo() instanceof NCycle);
	}

	@Test
	public void tooManyCyclesShowsItsDialog() throws Exception {
		Program p = new Program();
		p.open(Program.image(64, 64));
		// The test expects a headless run, where showing the dialog throws HeadlessException and
		// that counts as the pass.
		try {
			p.choose(12);
			fail("Twist on 64x64 has no usable period");
		} catch (HeadlessException dialog) {
		}
	}

	@Test
	public void languageButtonsRelabelThePanels() {
		Program p = new Program();
		// UK relabels the tabs and the cycle bar at once.
		p.button(p.panel.getParamPanel(), "UK").doClick();
		assertEquals("Parameters", p.panel.getTabbedPane().getTitleAt(0));
		assertTrue(Program.labels(p.panel.getCycleBar_SA()).contains("cycle(s):"));
		assertNotNull(p.button(p.panel.getCycleBar_SA(), "Polygons"));
		p.button(p.panel.getParamPanel(), "FR").doClick();
		assertEquals("Parametres", p.panel.getTabbedPane().getTitleAt(0));
		// The polygon mode choice survives the relabel: its button stays selected.
		assertTrue(p.button(p.panel.getCycleBar_SA(), "Polygones").isSelected());
	}
}
