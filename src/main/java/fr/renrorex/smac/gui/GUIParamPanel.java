/*
 * Builds the left and central part of the main window: an image-source chooser, a list of
 * transformation names, a label for the current transformation, a scrollable image preview and, in
 * stand-alone mode, a language switch. Every visible text comes from the shared dictionary
 * GUIApplet.dico, read by index, so the dictionary must be loaded before construction. Picking a
 * list entry maps its text back to a dictionary index and calls the matching Model.setTransfo
 * overload, using the dimensions of the image last given to setImage. The language buttons reload
 * the dictionary from a resource file and call setLangue, which rewrites every label here and in
 * the other bars reached through GUIApplet.panel.
 */
package fr.renrorex.smac.gui;

import fr.renrorex.smac.core.Model;
import fr.renrorex.smac.core.transfo.ITransfo;
import fr.renrorex.smac.gui.toolbar.GUIOpenBarApplet;
import fr.renrorex.smac.gui.toolbar.GUIOpenBar_SA;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel des parametres : choix d'une image, d'une transformation, visualisation
 * d'une image, choix d'une langue
 * 
 */

public class GUIParamPanel extends JPanel {
	/**
	 * Groups the two image-source buttons so that only one of them is selected at a time.
	 */
	private ButtonGroup groupe;
	private JLabel transfo;
	private JScrollPane js;
	private JPanel p1, p2, p3, p4, pLangue, pList;
	private JRadioButton UK, FR;
	private final JPanel p8;
	private JPanel p5;
	private JRadioButton c1, c2;
	/**
	 * Rows show dictionary texts, and the selection listener and getTransfo work back from a row's
	 * text to its dictionary index rather than from the row number.
	 */
	private final JList list;
	/**
	 * Kept so that setLangue can reach the current transformation, which the constructor's
	 * listener reaches through its captured parameter instead.
	 */
	private Model m;

	/**
	 * Image whose width and height are passed to the size-dependent transformations; set only
	 * through setImage, separately from what the preview shows.
	 */
	private BufferedImage image;
	JLabel imageLabel;

	ImageIcon imageIcon;

	/**
	 * CST chooses the layout: GUIApplet.STAND_ALONE gets a scrolling list and the language panel,
	 * and any other value gets the bare list with no language buttons shown.
	 */
	public GUIParamPanel(int CST, Model model) {

		this.setLayout(new BorderLayout());
		this.setBackground(GUIApplet.c);
		m = model;

		// Initialisation des sous-panels
		p1 = new JPanel();
		p2 = new JPanel();
		p3 = new JPanel();
		p4 = new JPanel();
		p2.setLayout(new BorderLayout());

		// Initialisation du panel de choix de la langue
		pLangue = new JPanel();

		// Initialisation du panel de la liste
		pList = new JPanel();
		pList.setLayout(new BorderLayout());
		pList.setBackground(GUIApplet.c);
		pList.setBorder(BorderFactory.createTitledBorder(GUIApplet.dico.get(27)));
		pLangue.setBackground(GUIApplet.c);
		pLangue.setLayout(new FlowLayout());
		// FR starts selected when GUIApplet.LANGUE equals GUIApplet.FRANCAIS; UK below follows the
		// same rule for ENGLISH.
		FR = new JRadioButton("FR", GUIApplet.LANGUE == GUIApplet.FRANCAIS);
		FR.setBackground(GUIApplet.c);

		// Action sur le boutton FR -> mise au format francais des libelles
		FR.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				BufferedReader b = null;
				String s = "";
				// Emptying the dictionary before reading means the file's line k, counting from
				// zero, becomes entry k, which is the numbering that every dico.get call relies
				// on.
				GUIApplet.dico.removeAll(GUIApplet.dico);
				try {
					b = new BufferedReader(new InputStreamReader(GUIParamPanel.class.getResourceAsStream(
							"/langues/francais.lg")));
					System.out.println(GUIApplet.dico);
					while ((s = b.readLine()) != null) {
						GUIApplet.dico.add(s);
					}
					// Runs only when the whole file was read; if opening or reading fails, the
					// exception is printed, the dictionary keeps only the lines read so far and
					// the labels stay unchanged.
					setLangue();
					b.close();
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		});

		UK = new JRadioButton("UK", GUIApplet.LANGUE == GUIApplet.ENGLISH);

		// Action sur le boutton UK -> mise au format anglais des libelles
		UK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				BufferedReader b = null;
				String s = "";
				GUIApplet.dico.removeAll(GUIApplet.dico);
				try {
					// Same reload as the FR handler, from the English file; the path is absolute,
					// so it does not depend on which class looks it up.
					b = new BufferedReader(new InputStreamReader(GUIApplet.class.getResourceAsStream("/langues/english.lg")));
					System.out.println(GUIApplet.dico);
					while ((s = b.readLine()) != null) {
						GUIApplet.dico.add(s);
					}
					setLangue();
					b.close();
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		});
		this.UK.setBackground(GUIApplet.c);
		final ButtonGroup langueGroupe = new ButtonGroup();
		langueGroupe.add(this.FR);
		langueGroupe.add(this.UK);
		pLangue.add(this.FR);
		pLangue.add(this.UK);

		JPanel center = new JPanel();
		center.setLayout(new BorderLayout());
		center.add(p3, BorderLayout.NORTH);
		center.add(p4, BorderLayout.CENTER);
		// These titles are literal French until setLangue replaces them with dictionary entries
		// 22, 28 and 29.
		p1.setBorder(BorderFactory.createTitledBorder("Selection d'une image"));
		p3.setBorder(BorderFactory.createTitledBorder("Transformation courante"));
		p4.setBorder(BorderFactory.createTitledBorder("Apercu de l'image"));
		p1.setBackground(GUIApplet.c);
		add(p1, BorderLayout.NORTH);
		p2.setBackground(GUIApplet.c);
		add(p2, BorderLayout.WEST);
		p3.setBackground(GUIApplet.c);
		p4.setBackground(GUIApplet.c);
		p4.setLayout(new BorderLayout());
		add(center, BorderLayout.CENTER);

		// Initialisation de la liste des transformations

		list = new JList<Object>(new Object[] { GUIApplet.dico.get(2), GUIApplet.dico.get(5), GUIApplet.dico.get(7), GUIApplet.dico.get(8),
				GUIApplet.dico.get(9), GUIApplet.dico.get(10), GUIApplet.dico.get(11), GUIApplet.dico.get(56), GUIApplet.dico.get(12),
				GUIApplet.dico.get(13), GUIApplet.dico.get(14), GUIApplet.dico.get(55), GUIApplet.dico.get(6), GUIApplet.dico.get(57),
				GUIApplet.dico.get(58), GUIApplet.dico.get(54), GUIApplet.dico.get(15), GUIApplet.dico.get(50), GUIApplet.dico.get(52),
				GUIApplet.dico.get(59), GUIApplet.dico.get(16), GUIApplet.dico.get(17) });

		// On colorie la liste
		list.setBackground(GUIApplet.c);

		// On definit la selection unique
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// On definit la mise en page de la liste
		list.setLayoutOrientation(JList.VERTICAL);

		// Action sur une element de la liste -> transformation correspondante
		// choisie
		list.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				list.setEnabled(false);
				// Starts true so that the error dialog appears only when a setTransfo call returns
				// false; intermediate events and texts matching no branch leave it true.
				boolean b = true;
				// Only the final event of a selection gesture applies a transformation.
				// Intermediate events still toggle the cursor and the list's enabled state.
				// A control-click that clears the selection leaves no label to apply.
				if (!e.getValueIsAdjusting() && ((JList) e.getSource()).getSelectedValue() != null) {

					// Branches are tested in order, so if two dictionary entries hold the same
					// text, the earlier index wins.
					String s = (String) ((JList) e.getSource()).getSelectedValue();
					if (s.equals(GUIApplet.dico.get(0))) {
						// The size-dependent branches read the stored image, so setImage must have
						// been called before the user picks one of them.
						b = model.setTransfo(ITransfo.INVERSE, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(0) + "]");
					} else if (s.equals(GUIApplet.dico.get(1))) {
						b = model.setTransfo(ITransfo.HORIZONTALE, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(1) + "]");
					} else if (s.equals(GUIApplet.dico.get(2))) {
						b = model.setTransfo(ITransfo.DOUBLE, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(2) + "]");
					} else if (s.equals(GUIApplet.dico.get(3))) {
						b = model.setTransfo(ITransfo.TROISL, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(3) + "]");
					} else if (s.equals(GUIApplet.dico.get(4))) {
						b = model.setTransfo(ITransfo.QUATREL, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(4) + "]");
					} else if (s.equals(GUIApplet.dico.get(5))) {

						b = model.setTransfo(ITransfo.ENX, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(5) + "]");
					} else if (s.equals(GUIApplet.dico.get(6))) {

						b = model.setTransfo(ITransfo.PHOTOMATON, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(6) + "]");
					} else if (s.equals(GUIApplet.dico.get(7))) {
						b = model.setTransfo(ITransfo.BINAIRE, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(7) + "]");
					} else if (s.equals(GUIApplet.dico.get(8))) {
						b = model.setTransfo(ITransfo.DBINAIRE, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(8) + "]");
					} else if (s.equals(GUIApplet.dico.get(9))) {
						b = model.setTransfo(ITransfo.TROISC, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(9) + "]");
					} else if (s.equals(GUIApplet.dico.get(10))) {
						b = model.setTransfo(ITransfo.QUATREC, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(10) + "]");
					} else if (s.equals(GUIApplet.dico.get(11))) {
						b = model.setTransfo(ITransfo.BOULANGER, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(11) + "]");
					} else if (s.equals(GUIApplet.dico.get(12))) {
						b = model.setTransfo(ITransfo.TWIST, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(12) + "]");
					} else if (s.equals(GUIApplet.dico.get(13))) {
						b = model.setTransfo(ITransfo.COUPLAGE, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(13) + "]");
					} else if (s.equals(GUIApplet.dico.get(14))) {
						b = model.setTransfo(ITransfo.SPIRALE, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(14) + "]");
					} else if (s.equals(GUIApplet.dico.get(15))) {
						b = model.setTransfo(ITransfo.HILBERT, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(15) + "]");
					} else if (s.equals(GUIApplet.dico.get(16))) {
						b = model.setTransfo(ITransfo.UNCYCLE, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(16) + "]");
					} else if (s.equals(GUIApplet.dico.get(17))) {
						b = model.setTransfo(ITransfo.NCYCLE, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(17) + "]");
					} else if (s.equals(GUIApplet.dico.get(50))) {

						b = model.setTransfo(ITransfo.LEBESGUE, image.getWidth(), image.getHeight());
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(50) + "]");
					} else if (s.equals(GUIApplet.dico.get(52))) {

						// From here on the overloads take only the transformation constant and no
						// image size.
						b = model.setTransfo(ITransfo.MOORE);
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(52) + "]");
					} else if (s.equals(GUIApplet.dico.get(53))) {

						b = model.setTransfo(ITransfo.PATISSIER);
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(53) + "]");
					} else if (s.equals(GUIApplet.dico.get(54))) {

						b = model.setTransfo(ITransfo.ABIME);
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(54) + "]");
					} else if (s.equals(GUIApplet.dico.get(55))) {

						b = model.setTransfo(ITransfo.COLONE);
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(55) + "]");
					} else if (s.equals(GUIApplet.dico.get(56))) {

						b = model.setTransfo(ITransfo.CREPE);
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(56) + "]");
					} else if (s.equals(GUIApplet.dico.get(57))) {

						b = model.setTransfo(ITransfo.FLEUR);
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(57) + "]");
					} else if (s.equals(GUIApplet.dico.get(58))) {

						b = model.setTransfo(ITransfo.SVASTIKA);
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(58) + "]");
					} else if (s.equals(GUIApplet.dico.get(59))) {

						b = model.setTransfo(ITransfo.PEANO);
						GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(59) + "]");
					}

				}
				// Entry 49 holds the message shown when the model refuses the chosen
				// transformation.
				if (!b) {
					JOptionPane.showMessageDialog(GUIParamPanel.this.getParent(), GUIApplet.dico.get(49));
				}
				list.setEnabled(true);
				setCursor(Cursor.getDefaultCursor());
				// Runs after every selection event, including intermediate ones, and nothing in
				// this panel enables the buttons again, so the language can only be switched
				// before the first click in the list.
				FR.setEnabled(false);
				UK.setEnabled(false);
				System.out.println(list.getSelectedIndex());

			}
		});

		// Only the stand-alone layout wraps the list in a scroll pane and shows the language
		// buttons.
		if (CST == GUIApplet.STAND_ALONE) {
			JScrollPane scroolTransfo = new JScrollPane(list);
			pList.add(scroolTransfo, BorderLayout.CENTER);
			p2.add(pList, BorderLayout.CENTER);
			pLangue.setBorder(BorderFactory.createTitledBorder("Langues"));
			p2.add(pLangue, BorderLayout.SOUTH);

		} else {
			pList.add(list, BorderLayout.CENTER);
			p2.add(pList, BorderLayout.CENTER);
		}

		transfo = new JLabel();

		p3.add(transfo);

		// The icon stays the same object for the label's whole life; setLabel swaps the image
		// inside it instead of building a new label.
		imageIcon = new ImageIcon();

		imageLabel = new JLabel(imageIcon);

		imageLabel.setBackground(Color.WHITE);

		// Scrolls the preview when the image is larger than the space the center area gets.
		js = new JScrollPane(imageLabel);
		js.setBackground(Color.WHITE);

		p4.add(js, BorderLayout.CENTER);

		p5 = new JPanel();
		final JPanel p6 = new JPanel();
		final JPanel p7 = new JPanel();
		p8 = new JPanel();
		p5.setBackground(GUIApplet.c);
		p6.setBackground(GUIApplet.c);
		p7.setBackground(GUIApplet.c);
		p8.setBackground(GUIApplet.c);
		p8.setBorder(BorderFactory.createTitledBorder("Choix de l'image"));
		// p8 is a card stack: c1 shows card "0", the open bar built by GUIOpenBarApplet, and c2
		// shows card "1", the one built by GUIOpenBar_SA, both on the same model.
		final CardLayout cl = new CardLayout();
		p8.setLayout(cl);
		p5.setBorder(BorderFactory.createTitledBorder("A partir de"));
		groupe = new ButtonGroup();

		c1 = new JRadioButton("Du logiciel", true);
		c1.setBackground(GUIApplet.c);
		c1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cl.show(p8, "0");
			}

		});

		c2 = new JRadioButton("Du disque", false);
		c2.setBackground(GUIApplet.c);

		groupe.add(c1);
		groupe.add(c2);

		c2.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cl.show(p8, "1");
			}

		});

		p5.setLayout(new FlowLayout());
		p5.add(c1);
		p5.add(c2);

		p7.setLayout(new BorderLayout());
		p7.add(new GUIOpenBar_SA(model), BorderLayout.PAGE_START);

		p6.setLayout(new BorderLayout());
		p6.add(new GUIOpenBarApplet(model), BorderLayout.PAGE_START);

		p1.setLayout(new BorderLayout());
		p1.add(p5, BorderLayout.WEST);
		p1.add(p8, BorderLayout.CENTER);

		// Cards are added in this order so that p6 is shown first, matching c1 being selected by
		// default.
		p8.add(p6, "0");
		p8.add(p7, "1");

		p5.repaint();
		p1.repaint();
	}

	/**
	 * Returns ITransfo.PHOTOMATON when no row is selected, otherwise the first dictionary index
	 * holding the selected text. For example, the first row shows entry 2, so selecting it returns
	 * 2 unless entry 0 or 1 has the same text.
	 */
	public int getTransfo() {

		return list.getSelectedIndex() == -1 ? ITransfo.PHOTOMATON : GUIApplet.dico.indexOf(list.getSelectedValue());
	}

	public void setTransfo(String t) {
		transfo.setText(t);
	}

	/**
	 * Sizes the label and the scroll pane to the image, for example 400 by 300 pixels, so layout
	 * offers the whole picture and scrolls when less room is available. The preview alone changes;
	 * setImage is still needed for the image passed to transformations.
	 */
	public void setLabel(BufferedImage image) {
		if ((this.imageLabel != null)) {
			// Removes child components of the label; the picture itself is replaced through the
			// shared icon below.
			this.imageLabel.removeAll();
			this.imageLabel.setSize(new Dimension(image.getWidth(), image.getHeight()));
			this.imageLabel.setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
			this.js.setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
			this.imageIcon.setImage(image);
		}
	}

	public void setImage(BufferedImage img) {
		this.image = img;
	}

	/**
	 * Rewrites the texts after the dictionary has been reloaded, and needs GUIApplet.panel with
	 * its tabbed pane and bars to exist. The highest index read in this class is 59, so the file
	 * must have at least 60 lines.
	 */
	public void setLangue() {
		// Tabs 0 to 2 must exist in the main tabbed pane, or setTitleAt fails.
		GUIApplet.panel.getTabbedPane().setTitleAt(0, GUIApplet.dico.get(18));
		GUIApplet.panel.getTabbedPane().setTitleAt(1, GUIApplet.dico.get(19));
		GUIApplet.panel.getTabbedPane().setTitleAt(2, GUIApplet.dico.get(20));
		p1.setBorder(BorderFactory.createTitledBorder(GUIApplet.dico.get(22)));
		p3.setBorder(BorderFactory.createTitledBorder(GUIApplet.dico.get(28)));
		p4.setBorder(BorderFactory.createTitledBorder(GUIApplet.dico.get(29)));
		pLangue.setBorder(BorderFactory.createTitledBorder(GUIApplet.dico.get(30)));
		pList.setBorder(BorderFactory.createTitledBorder(GUIApplet.dico.get(27)));
		FR.setText(GUIApplet.dico.get(31));
		UK.setText(GUIApplet.dico.get(32));
		p8.setBorder(BorderFactory.createTitledBorder(GUIApplet.dico.get(26)));
		p5.setBorder(BorderFactory.createTitledBorder(GUIApplet.dico.get(23)));
		c1.setText(GUIApplet.dico.get(24));
		c2.setText(GUIApplet.dico.get(25));
		// removeAll acts on child components; the rows themselves are replaced by setListData.
		list.removeAll();
		// Must list the same indices in the same order as the constructor's array, so that a row
		// shows the same transformation in either language.
		list.setListData(new Object[] { GUIApplet.dico.get(2), GUIApplet.dico.get(5), GUIApplet.dico.get(7), GUIApplet.dico.get(8),
				GUIApplet.dico.get(9), GUIApplet.dico.get(10), GUIApplet.dico.get(11), GUIApplet.dico.get(56), GUIApplet.dico.get(12),
				GUIApplet.dico.get(13), GUIApplet.dico.get(14), GUIApplet.dico.get(55), GUIApplet.dico.get(6), GUIApplet.dico.get(57),
				GUIApplet.dico.get(58), GUIApplet.dico.get(54), GUIApplet.dico.get(15), GUIApplet.dico.get(50), GUIApplet.dico.get(52),
				GUIApplet.dico.get(59), GUIApplet.dico.get(16), GUIApplet.dico.get(17) });
		GUIApplet.panel.getNextBar().setArret(GUIApplet.dico.get(36));
		GUIApplet.panel.getNextBar().setNext1(GUIApplet.dico.get(33));
		GUIApplet.panel.getNextBar().setPas(GUIApplet.dico.get(35));
		GUIApplet.panel.getNextBar().setPlay(GUIApplet.dico.get(34));
		GUIApplet.panel.getNextBar().setL1(GUIApplet.dico.get(35));

		GUIApplet.panel.getNextBar().setLabel(GUIApplet.dico.get(37));
		GUIApplet.panel.getInfoBar_SA().setTaille(GUIApplet.dico.get(38));
		GUIApplet.panel.getInfoBar_SA().setEtape(GUIApplet.dico.get(39));
		GUIApplet.panel.getInfoBar_SA().setSave(GUIApplet.dico.get(40));
		GUIApplet.panel.getInfoBar_SA().setSaveAll(GUIApplet.dico.get(41));

		GUIApplet.panel.getCycleBar_SA().setNbCycles(GUIApplet.dico.get(47));
		GUIApplet.panel.getCycleBar_SA().setPolygones(GUIApplet.dico.get(44));
		GUIApplet.panel.getCycleBar_SA().setPoints(GUIApplet.dico.get(45));
		GUIApplet.panel.getCycleBar_SA().setSave(GUIApplet.dico.get(40));

		// Passes entry 6 to the model's current transformation, and the label below then shows
		// whatever that transformation's toString returns, keeping the label and the info bar in
		// the new language.
		m.getTransfo().setString(GUIApplet.dico.get(6));

		GUIApplet.panel.getInfoBar_SA().setNom("[" + GUIApplet.dico.get(6) + "]");

		setTransfo(m.getTransfo().toString());
	}
}
