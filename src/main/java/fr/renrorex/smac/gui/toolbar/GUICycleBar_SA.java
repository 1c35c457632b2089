package fr.renrorex.smac.gui.toolbar;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Model;
import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.gui.ExtensionFileFilter;
import fr.renrorex.smac.gui.GUIApplet;
import fr.renrorex.smac.gui.GUIImage;

import java.awt.FlowLayout;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

/**
 * Cette classe est la partie du panneau de r&eacute;sultats du d&eacute;placement simultan&eacute;.<br>
 */
public class GUICycleBar_SA extends GUIAbstractToolBar {

	/**
	 * nbCycles est le label d&eacute;terminant le nombre de cycles dans la liste des cycles.<br>
	 */
	private JLabel nbCycles;
	/**
	 * nbCycles2 est le label affichant le nombre de cycles dans la liste des cycles.<br>
	 */
	private JLabel nbCycles2;
	/**
	 * save est un bouton permettant de sauvegarder le menu des cycles.<br>
	 */
	private JButton save;
	/**
	 * cBox est le menu contenant les cycles&nbsp;; il contient une liste de cycles.<br>
	 */
	private JComboBox cBox;
	/**
	 * groupe contient les deux boutons radio (polygones et points).<br>
	 */
	private ButtonGroup groupe;
	/**
	 * image est une variable contenant l'image du panneau de r&eacute;sultats.<br>
	 */
	private GUIImage image;

	/**
	 * box1 est le bouton radio permettant de choisir l'affichage des polygones.<br>
	 */
	final private JRadioButton box1;
	/**
	 * box2 est le bouton radio permettant de choisir l'affichage des points.<br>
	 */
	private JRadioButton box2;
	
	/**
	 * This holds the same Model as the superclass field; both are set from the constructor
	 * argument.
	 */
	private Model model;

	/**
	 * Instanciation d'une barre permettant l'affichage des cycles selectionn&eacute;
	 * @param CST
	 * @param image, l'image du panneau de r&eacute;sultats
	 * @param model, le mod&egrave;le
	 */
	public GUICycleBar_SA(int CST, GUIImage image, Model model) {
		super(model);
		
		this.model=model;
		this.image = image;
		// On utilise un layout simple
		setLayout(new FlowLayout());
		// On crée une liste de cycles.
		cBox = new JComboBox();
		nbCycles = new JLabel(GUIApplet.dico.get(47));
		nbCycles2 = new JLabel();
		// This placeholder stays until setComboBox refills the list. Until setCycles is called,
		// the listeners skip drawing because getCycles() is null.
		cBox.addItem("pas de cyles disponibles!");

		add(cBox);

		groupe = new ButtonGroup();
		box1 = new JRadioButton(GUIApplet.dico.get(44), true);
		box1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// The combo index is used directly as an index into getCycles(), so the combo
				// items must stay in the same order as that list.
				if (getCycles() != null
						&& cBox.getSelectedIndex() != -1) {
					// Vertices are added in path order for getLongueur() points, so getChemin()
					// must hold at least that many points.
					Polygon pol = new Polygon();
					for (int i = 0; i < getCycles().get(
							cBox.getSelectedIndex()).getLongueur(); i++) {
						pol.addPoint(getCycles().get(cBox.getSelectedIndex())
								.getChemin().get(i).getX(),
								getCycles().get(cBox.getSelectedIndex())
										.getChemin().get(i).getY());
					}
					image.setPolygon(pol);
					// The polygon and the point list are exclusive: setting one clears the other,
					// so the image draws a single mode.
					image.setList(null);
					image.repaint();
				}

			}

		});
		add(box1);
		box2 = new JRadioButton(GUIApplet.dico.get(45), false);
		add(box2);
		// The ButtonGroup keeps exactly one of box1 and box2 selected, which lets the combo
		// listener choose the mode from box1.isSelected() alone.
		groupe.add(box1);
		groupe.add(box2);

		box2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				if (getCycles() != null && cBox.getSelectedIndex() != -1) {
					List<Point> points = new ArrayList<Point>();
					for (int i = 0; i < getCycles().get(
							cBox.getSelectedIndex()).getLongueur(); i++) {
						points.add(getCycles().get(cBox.getSelectedIndex())
								.getChemin().get(i));
					}
					image.setPolygon(null);
					image.setList(points);
					image.repaint();
				}

			}

		});

		box1.setBackground(GUIApplet.c);
		box2.setBackground(GUIApplet.c);

		save = GUIAbstractToolBar.makeNavigationButton("save.png",
				GUIApplet.dico.get(40), GUIApplet.dico.get(40));
		save.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BufferedOutputStream out = null;
				ImageOutputStream stream = null;
				JFileChooser fc = new JFileChooser();
				fc.setAcceptAllFileFilterUsed(true);
				ExtensionFileFilter filter = new ExtensionFileFilter();
				filter.addExtension("png");
				fc.setFileFilter(filter);
				filter.setDescription(".png");
				fc.setAcceptAllFileFilterUsed(true);

				// Cancelling the dialog writes nothing, even with a file highlighted.
				if (fc.showSaveDialog(getParent()) != JFileChooser.APPROVE_OPTION)
					return;

				try {

					// ".png" is always appended, so a chosen name "cycle.png" gives
					// "cycle.png.png".
					out = new BufferedOutputStream(new FileOutputStream(
							new File(fc.getSelectedFile().getAbsolutePath()+ ".png")));
					stream = ImageIO.createImageOutputStream(out);

					// The export takes the size of the model's transformed image, not the size of
					// the panel.
					ImageIO.write(image.getWritableImage(model
							.getImgTrans().getWidth(), model
							.getImgTrans().getHeight()), "png", stream);
					out.close();
					stream.close();
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(getParent(),
							"Impossible");
				}
			}

		});
		

		// Changing the selected cycle redraws it in whichever mode the radio buttons currently
		// select.
		cBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				if (getCycles() != null
						&& cBox.getSelectedIndex() != -1) {
					if (box1.isSelected()) {
						Polygon pol = new Polygon();
						for (int i = 0; i < getCycles().get(
								cBox.getSelectedIndex()).getLongueur(); i++) {
							pol.addPoint(getCycles().get(
									cBox.getSelectedIndex()).getChemin()
									.get(i).getX(),
									getCycles().get(
											cBox.getSelectedIndex()).getChemin()
									.get(i).getY());
						}
						image.setPolygon(pol);
						image.setList(null);
						image.repaint();
					} else {
						List<Point> points = new ArrayList<Point>();
						for (int i = 0; i < getCycles().get(
								cBox.getSelectedIndex()).getLongueur(); i++) {
							points.add(getCycles().get(cBox.getSelectedIndex())
									.getChemin().get(i));
						}
						image.setPolygon(null);
						image.setList(points);
						image.repaint();
					}
				}

			}

		});
		add(save);
		add(nbCycles);
		add(nbCycles2);
	}

	/**
	 * Cette m&eacute;thode permet de construire la liste de cycles &agrave; afficher.<br>
	 */
	public void setComboBox() {
		if (getCycles() != null) {

			cBox.removeAllItems();

			for (int i = 0; i < getCycles().size(); i++) {
				cBox.addItem(model.getTransfo().getCycle(i)
						.toString());
			}
		}
	}

	
	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param txt, le texte de la partie du label.
	 */
	public void setNbCycle(String txt){
		nbCycles2.setText(txt);
	}

	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param txt, la partie du label.
	 */	
	public void setNbCycles(String txt){
		nbCycles.setText(txt);
	}
	
	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param txt, le texte de la partie du label.
	 */
	public void setPolygones(String txt){
		box1.setText(txt);
	}

	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param txt, le texte de la partie du label.
	 */
	public void setPoints(String txt){
		box2.setText(txt);
	}
	
	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param txt, le texte de la partie du label.
	 */
	public void setSave(String txt){
		save.setToolTipText(txt);
	}
}
