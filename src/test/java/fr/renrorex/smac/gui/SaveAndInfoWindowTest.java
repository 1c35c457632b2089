/*
 * Drives the save, series, open and Info buttons through their modal dialogs. Each button is
 * clicked later on the event thread, and the test thread waits for the dialog to show and answers
 * it on the event thread. The files written are then checked in a temporary folder. Every save or
 * open is first cancelled to show that nothing happens, and after each test no dialog may remain.
 */
package fr.renrorex.smac.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.renrorex.smac.gui.toolbar.GUIOpenBar_SA;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The save and open buttons and the Info button, through the modal dialogs they open: they need a display. */
public class SaveAndInfoWindowTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static AbstractButton tip(Container root, int key) {
		return Program.find(root, AbstractButton.class, b -> GUIApplet.dico.get(key).equals(b.getToolTipText()));
	}

	/** Presses the button on the event thread, where its modal dialog then waits. */
	private static void press(AbstractButton b) {
		// A direct doClick would block this thread in the modal dialog, leaving nothing to answer
		// it.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** The part of that type in the dialog showing, once it shows. */
	private static <T extends Component> T shown(Class<T> type) throws InterruptedException {
		// Polls up to 500 times at 20 ms, about 10 s, before failing.
		for (int i = 0; i < 500; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					T t = Program.find((JDialog) w, type, c -> true);
					if (t != null)
						return t;
				}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog with a " + type.getSimpleName());
	}

	private static void answer(Object value) throws Exception {
		JOptionPane o = shown(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> {
			// The input value is what an input dialog returns; setting the value to OK then closes
			// the dialog.
			o.setInputValue(value);
			o.setValue(JOptionPane.OK_OPTION);
		});
	}

	/** Picks the file in the chooser, then approves or cancels it, and waits for its listener to end. */
	private static void save(File f, boolean approve) throws Exception {
		JFileChooser fc = shown(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			fc.setSelectedFile(f);
			if (approve)
				fc.approveSelection();
			else
				fc.cancelSelection();
		});
		// The empty task is queued behind the button action that resumes when the dialog closes,
		// so it returns only after that action, and any file write, is done.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** No dialog may be left open, such as the "Impossible" of a failed write. */
	@After
	public void noDialogLeft() throws Exception {
		List<Object> left = new ArrayList<Object>();
		// Read on the event thread, where the dialogs live, then closed, so one failed test leaves
		// no dialog to the next.
		SwingUtilities.invokeAndWait(() -> left.addAll(Program.closeDialogs()));
		assertEquals(List.of(), left);
	}

	private int[] read(String name) throws Exception {
		return Program.pixels(ImageIO.read(new File(tmp.getRoot(), name)));
	}

	private static List<int[]> steps(Program p, int n) {
		List<int[]> l = new ArrayList<int[]>();
		for (int i = 0; i < n; i++) {
			// A snapshot is taken before each step, so the list starts with the step shown and the
			// model ends n steps further on.
			l.add(Program.pixels(p.model.getImgTrans()));
			p.model.avancer(1);
		}
		return l;
	}

	@Test
	public void infoBarSavesTheStepShownAndNothingWhenCancelled() throws Exception {
		Program p = new Program();
		p.open(Program.image(12, 8));
		p.choose(14);
		p.model.avancer(5);
		AbstractButton save = tip(p.panel.getInfoBar_SA(), 40);
		press(save);
		save(new File(tmp.getRoot(), "shot"), false);
		assertEquals(0, tmp.getRoot().list().length);
		press(save);
		save(new File(tmp.getRoot(), "shot"), true);
		// The .png extension is added to the chosen name, and the saved image is the step shown, 5
		// steps in.
		assertArrayEquals(Program.pixels(p.model.getImgTrans()), read("shot.png"));
		assertEquals(List.of("shot.png"), Arrays.asList(tmp.getRoot().list()));
	}

	@Test
	public void seriesWritesEveryStepOrTheNumberAsked() throws Exception {
		Program p = new Program();
		p.open(Program.image(8, 8));
		AbstractButton series = tip(p.panel.getInfoBar_SA(), 41);
		p.choose(2); // 8 steps: one file a step, from the step shown
		// The shown step is 3. After 8 single steps the 8-step cycle is back at it, so the series
		// saved next starts at that same image.
		p.model.avancer(3);
		List<int[]> steps = steps(p, 8);
		press(series);
		save(new File(tmp.getRoot(), "a"), false);
		assertEquals(0, tmp.getRoot().list().length);
		press(series);
		save(new File(tmp.getRoot(), "a"), true);
		// Files are named with the chosen prefix plus the step index.
		for (int i = 0; i < 8; i++)
			assertArrayEquals("a" + i, steps.get(i), read("a" + i + ".png"));

		p.choose(14); // 64 steps: asked again above 64 or below 1, then 7 frames (64 + 7) / 7 = 10 steps apart
		steps = steps(p, 64);
		press(series);
		// Each answer closes one input dialog; only 7 is kept, giving files b0, b10 through b60,
		// seven in all.
		answer("65");
		answer("-7");
		answer("7");
		save(new File(tmp.getRoot(), "b"), true);
		for (int i = 0; i < 64; i += 10)
			assertArrayEquals("b" + i, steps.get(i), read("b" + i + ".png"));
		// 8 files from the first series plus 7 from the second.
		assertEquals(8 + 7, tmp.getRoot().list().length);
	}

	@Test
	public void cycleBarSavesTheChosenCycleInRed() throws Exception {
		Program p = new Program();
		p.open(Program.image(12, 8));
		p.choose(2);
		Program.find(p.panel.getCycleBar_SA(), JComboBox.class, c -> true).setSelectedIndex(1);
		GUIImage drawing = Program.find((Container) p.panel.getTabbedPane().getComponentAt(2), GUIImage.class, i -> true);
		press(tip(p.panel.getCycleBar_SA(), 40));
		save(new File(tmp.getRoot(), "cycle"), false);
		assertEquals(0, tmp.getRoot().list().length);
		press(tip(p.panel.getCycleBar_SA(), 40));
		save(new File(tmp.getRoot(), "cycle"), true);
		int[] saved = read("cycle.png");
		// The saved file equals the drawing tab's export at the image size, overlay included.
		assertArrayEquals(Program.pixels(drawing.getWritableImage(12, 8)), saved);
		assertTrue(IntStream.of(saved).anyMatch(c -> c == Color.RED.getRGB()));
	}

	@Test
	public void encodingTabSavesTheEncodedImage() throws Exception {
		Program p = new Program();
		p.open(Program.image(16, 16));
		p.key("DR5", "Coder");
		press(tip(p.crypto(), 40));
		save(new File(tmp.getRoot(), "coded"), false);
		assertEquals(0, tmp.getRoot().list().length);
		press(tip(p.crypto(), 40));
		save(new File(tmp.getRoot(), "coded"), true);
		int[] saved = read("coded.png");
		assertArrayEquals(Program.pixels(p.model.getImgCrypt()), saved);
		// It must differ from the transformed image, so the encoded image is what gets written.
		assertFalse(Arrays.equals(Program.pixels(p.model.getImgTrans()), saved));
	}

	@Test
	public void openButtonLoadsTheChosenImageAndNothingElse() throws Exception {
		Program p = new Program();
		AbstractButton open = Program.find(Program.find(p.panel, GUIOpenBar_SA.class, b -> true), AbstractButton.class, b -> true);
		File image = Program.image(40, 30);
		press(open);
		save(image, false);
		assertEquals(256, p.model.getImgBase().getWidth());
		File text = tmp.newFile("text.png");
		// The file has a .png name and passes the filter, but its text content cannot be read as
		// an image.
		Files.writeString(text.toPath(), "no image");
		press(open);
		save(text, true);
		assertEquals("Impossible", shown(JOptionPane.class).getMessage());
		// Closing the error leaves the default 256-wide image loaded.
		answer(null);
		assertEquals(256, p.model.getImgBase().getWidth());
		press(open);
		save(image, true);
		assertArrayEquals(Program.pixels(ImageIO.read(image)), Program.pixels(p.model.getImgBase()));
	}

	@Test
	public void infoListsEachKeyCodeWithItsLabelThenAnExample() throws Exception {
		Program p = new Program();
		press(p.button(p.crypto(), "Info"));
		JOptionPane o = shown(JOptionPane.class);
		String[] lines = ((String) o.getMessage()).split("\n");
		answer(null);
		assertEquals(21 + 2, lines.length);
		assertEquals("Exemple : DR5;MO8;SP-50", lines[22]);
		List<String> l = Arrays.asList(lines);
		// Each code line has the form CODE = label, with the label taken from the language file.
		assertTrue(l.contains("DR = " + GUIApplet.dico.get(2)));
		assertTrue(l.contains("SP = " + GUIApplet.dico.get(14)));
		assertTrue(l.contains("PE = " + GUIApplet.dico.get(59)));
	}
}
