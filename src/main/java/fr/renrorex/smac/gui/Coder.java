/*
 * Parses the semicolon-separated key typed in a text field into pairs of transformation number and
 * step count, then passes the list to the model's crypter while a wait cursor is shown. Each entry
 * is a two-letter code, looked up upper-cased in the shared table, followed by a signed integer. A
 * bad entry shows a dialog and is skipped. In decoding mode each step is negated and the list
 * reversed.
 */
package fr.renrorex.smac.gui;

import fr.renrorex.smac.core.Model;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class Coder implements ActionListener {

	public Coder(JPanel panel, Model model, JTextField key,
			HashMap<String, Integer> table, boolean decoding) {
		super();
		this.panel = panel;
		this.model = model;
		this.key = key;
		this.cle = table;
		this.decode = decoding;
	}

	public void actionPerformed(ActionEvent e) {

		String[] entries = key.getText().split(";");
		List<int[]> l = new ArrayList<int[]>();

		for (int i = 0; i < entries.length; i++) {
			// An entry shorter than three characters cannot hold a two-letter code plus a step, so
			// "DR" alone is reported and skipped.
			if (entries[i].length() < 3) {
				JOptionPane.showMessageDialog(panel.getParent(), "Erreur a : "
						+ entries[i]);
			} else {
				String t = entries[i].substring(0, 2);
				Integer tr = cle.get(t.toUpperCase());
				System.out.println(t);

				if (tr == null) {
					JOptionPane.showMessageDialog(panel.getParent(),
							"Erreur a : " + entries[i]);
				} else {
					int transfo = tr.intValue();

					// For "SP-50" this yields "-50", which parseInt reads as minus fifty.
					String et = entries[i].substring(2, entries[i].length());

					int etape = 0;
					try {
						etape = Integer.parseInt(et);

						if (decode)
							etape = -etape;

						System.out.println(et);
					} catch (java.lang.NumberFormatException ex) {
						JOptionPane.showMessageDialog(panel.getParent(),
								"Erreur a : " + entries[i]);
						continue;
					}
					l.add(new int[] { transfo, etape });
				}
			}
		}

		if (decode) {
			// Reversal happens after negation, so the key "DR5;MO8" decodes as MO -8 and then DR
			// -5.
			Collections.reverse(l);
		}

		panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		model.crypter(l);
		panel.setCursor(Cursor.getDefaultCursor());
	}

	private JPanel panel;
	private Model model;
	private JTextField key;
	private HashMap<String, Integer> cle;
	private boolean decode;

}
