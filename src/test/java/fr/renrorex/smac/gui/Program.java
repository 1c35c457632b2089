/*
 * Builds the standalone panel with its Model and gives tests short ways to reach it. Tests can
 * open an image file as the disk open bar does, pick a transformation by label and type a key in
 * the encoding tab. They can also find components by type and test, read labels, close dialogs and
 * make PNG files whose pixels all differ.
 */
package fr.renrorex.smac.gui;

import fr.renrorex.smac.core.Model;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The main window's panel built as GUIApplet.main builds it, without the frame, and the means to
 * reach its parts.
 */
public class Program {
	final Model model;
	final GUIPanel panel;

	Program() {
		// Labels load first because the panel reads them while building. The panel is then stored
		// in GUIApplet.panel, so each new Program replaces the previous one there.
		GUIApplet.chargerLangue();
		model = new Model();
		panel = new GUIPanel(GUIApplet.STAND_ALONE, model);
		GUIApplet.panel = panel;
	}

	/** What the open button of GUIOpenBar_SA does with the file its chooser gives. */
	void open(File f) throws IOException {
		// The image is shown first; then the model reloads from the path with the transformation
		// selected in the list.
		panel.getParamPanel().setImage(ImageIO.read(f));
		model.setImgBase(f.getPath(), panel.getParamPanel().getTransfo());
	}

	/** Picks the transformation whose label is the dico entry of that key in the list. */
	void choose(int key) {
		find(panel.getParamPanel(), JList.class, l -> true).setSelectedValue(GUIApplet.dico.get(key), false);
	}

	GUICryptoPanel crypto() {
		// Index 3 is the encoding tab; the cast fails if another component sits there.
		return (GUICryptoPanel) panel.getTabbedPane().getComponentAt(3);
	}

	/** Types the key in the encoding tab and presses one of its buttons. */
	void key(String key, String button) {
		find(crypto(), JTextField.class, f -> true).setText(key);
		button(crypto(), button).doClick();
	}

	AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
		// Pre-order: a component is tested before its children, so the first match in that order
		// wins; null when nothing matches.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && p.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container) {
				T t = find((Container) c, type, p);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	static List<String> labels(Container root) {
		List<String> l = new ArrayList<String>();
		// Direct children only; labels nested in sub-panels are not listed.
		for (Component c : root.getComponents())
			if (c instanceof JLabel)
				l.add(((JLabel) c).getText());
		return l;
	}

	/** Closes every dialog showing and gives the message of each, or the dialog if it has none. */
	static List<Object> closeDialogs() {
		List<Object> closed = new ArrayList<Object>();
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing()) {
				JOptionPane o = find((JDialog) w, JOptionPane.class, c -> true);
				closed.add(o == null ? w : o.getMessage());
				// Disposing a modal dialog also ends the wait of the code that showed it.
				w.dispose();
			}
		return closed;
	}

	/** A PNG whose pixels all differ. */
	public static File image(int w, int h) throws IOException {
		BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				b.setRGB(x, y, y * w + x);
		File f = File.createTempFile("smac", ".png");
		f.deleteOnExit();
		ImageIO.write(b, "png", f);
		return f;
	}

	public static int[] pixels(BufferedImage b) {
		// Row-major ARGB values, pixel (x, y) at index y * width + x.
		return b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
	}
}
