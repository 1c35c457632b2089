/*
 * Checks the cycle tab on a 12x8 image with transformation 2. The bar counts the cycles and the
 * combo lists one entry per cycle. The drawing shows the chosen cycle as a red polygon, or as red
 * points.
 */
package fr.renrorex.smac.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;

import java.awt.Color;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;

import org.junit.Test;

public class CycleTabTest {

	/**
	 * Collects the indexes y * width + x of opaque pure red. The test image's colours run only
	 * from 0 to 95, so any red comes from the overlay.
	 */
	private static Set<Integer> red(BufferedImage b) {
		Set<Integer> s = new HashSet<Integer>();
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getRGB(x, y) == Color.RED.getRGB())
					s.add(y * b.getWidth() + x);
		return s;
	}

	@Test
	public void chosenCycleIsDrawnAsPolygonOrPointsAndCounted() throws Exception {
		Program p = new Program();
		p.open(Program.image(12, 8));
		p.choose(2);
		int n = p.model.getTransfo().getCycles().size();
		assertEquals(4, n);
		assertTrue(Program.labels(p.panel.getCycleBar_SA()).contains("" + n));
		assertTrue(Program.labels(p.panel.getCycleBar_SA()).contains(GUIApplet.dico.get(47)));

		JComboBox<?> combo = Program.find(p.panel.getCycleBar_SA(), JComboBox.class, c -> true);
		assertEquals(n, combo.getItemCount());
		combo.setSelectedIndex(1);
		Cycle c = p.model.getTransfo().getCycle(1);
		assertTrue(combo.getSelectedItem().toString().contains("[" + c.getPoint(0) + "]"));
		Set<Integer> points = new HashSet<Integer>();
		for (Point pt : c.getChemin())
			points.add(pt.getY() * 12 + pt.getX());

		GUIImage drawing = Program.find((Container) p.panel.getTabbedPane().getComponentAt(2), GUIImage.class, i -> true);
		Set<Integer> polygon = red(drawing.getWritableImage(12, 8));
		// The polygon covers every cycle point plus the line pixels between them, so it has more
		// red pixels than the cycle has points.
		assertTrue(polygon.containsAll(points) && polygon.size() > points.size());

		// The button labelled by entry 45 switches to points, after which the red pixels are
		// exactly the cycle's points.
		p.button(p.panel.getCycleBar_SA(), GUIApplet.dico.get(45)).doClick();
		assertEquals(points, red(drawing.getWritableImage(12, 8)));
	}
}
