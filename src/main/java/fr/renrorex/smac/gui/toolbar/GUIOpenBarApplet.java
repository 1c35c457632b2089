/*
 * Offers a drop-down of nine bundled sample images and loads the one the user picks. The selection
 * listener maps the combo box index to a classpath resource under /images/ and hands its URL, with
 * the parameter panel's transfo value, to the model through setImgBase. It then reads the same
 * resource with ImageIO and gives the picture to that parameter panel. The parameter panel is
 * reached through the static GUIApplet.panel, while the model is kept in a field set by the
 * constructor.
 */
package fr.renrorex.smac.gui.toolbar;

import fr.renrorex.smac.core.Model;
import fr.renrorex.smac.gui.GUIApplet;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Cette classe permet d'ouvrir une transposition dans le panneau applet.<br>
 *
 */
public class GUIOpenBarApplet extends JPanel {

	/**
	 * Set once by the constructor; the listener reaches it through getModel to set the base image.
	 */
	private Model model;

	/**
	 * cBox est le menu contenant les listes d'images par défaut.<br>
	 */
	private JComboBox cBox;

	/**
	 * Cette m&eacute;thode permet d'instancier la barre d'ouverture.
	 * @param model, le mod&egrave;le.
	 */
	public GUIOpenBarApplet(Model model) {
		this.model = model;
		// On utilise un layout simple
		setLayout(new BorderLayout());
		super.setBackground(GUIApplet.c);

		cBox = new JComboBox();

		// The order of these nine entries fixes their indexes, 0 to 8, which the listener below
		// maps to image files one by one, so adding, removing or reordering an entry means
		// changing the matching branch too.
		cBox.addItem("Joconde 256*256");
		cBox.addItem("Amelie Poulain 512*512");
		cBox.addItem("Terre 256*256");
		cBox.addItem("Chambord 256*256");
		cBox.addItem("Chambord 240*160");
		cBox.addItem("Terre 252*212");
		cBox.addItem("Joconde 252*212");
		cBox.addItem("Probleme 212*252");
		cBox.addItem("Texte 252*212");
		cBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The wait cursor stays up while the image loads on the event thread and is set
				// back to the default at the end of the handler.
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				URL url = null;
				BufferedImage image = null;
				// Each branch repeats the same steps for its own resource; for example, choosing
				// "Terre 256*256" gives index 2 and loads /images/earth256.png. An index with no
				// branch, such as -1 when nothing is selected, loads nothing and only switches the
				// cursor.
				if (cBox.getSelectedIndex() == 0) {
					url = getClass().getResource("/images/joconde256.png");
					// The model gets the resource URL and the parameter panel's current transfo
					// value before the image is read again here for display.
					getModel().setImgBase(url, GUIApplet.panel.getParamPanel().getTransfo());
					// Exceptions from reading the image or passing it to the parameter panel are
					// dropped without a message; the model call above sits outside this try.
					try {
						image = ImageIO.read(url);
						GUIApplet.panel.getParamPanel().setImage(image);
					} catch (Exception ex) {

					}
				} else if (cBox.getSelectedIndex() == 1) {
					url = getClass().getResource("/images/amelie.png");
					getModel().setImgBase(url, GUIApplet.panel.getParamPanel().getTransfo());
					try {
						image = ImageIO.read(url);
						GUIApplet.panel.getParamPanel().setImage(image);
					} catch (Exception ex) {

					}
				} else if (cBox.getSelectedIndex() == 2) {
					url = getClass().getResource("/images/earth256.png");
					getModel().setImgBase(url, GUIApplet.panel.getParamPanel().getTransfo());
					try {
						image = ImageIO.read(url);
						GUIApplet.panel.getParamPanel().setImage(image);
					} catch (Exception ex) {

					}
				} else if (cBox.getSelectedIndex() == 3) {
					url = getClass().getResource("/images/chambord256.png");
					getModel().setImgBase(url, GUIApplet.panel.getParamPanel().getTransfo());
					try {
						image = ImageIO.read(url);
						GUIApplet.panel.getParamPanel().setImage(image);
					} catch (Exception ex) {

					}
				} else if (cBox.getSelectedIndex() == 4) {
					url = getClass().getResource("/images/chambord240-160.png");
					getModel().setImgBase(url, GUIApplet.panel.getParamPanel().getTransfo());
					try {
						image = ImageIO.read(url);
						GUIApplet.panel.getParamPanel().setImage(image);
					} catch (Exception ex) {

					}
				} else if (cBox.getSelectedIndex() == 5) {
					url = getClass().getResource("/images/earth252-212.png");
					getModel().setImgBase(url, GUIApplet.panel.getParamPanel().getTransfo());
					try {
						image = ImageIO.read(url);
						GUIApplet.panel.getParamPanel().setImage(image);

					} catch (Exception ex) {

					}
				} else if (cBox.getSelectedIndex() == 6) {
					url = getClass()
							.getResource("/images/joconde252-212.png");
					getModel().setImgBase(url, GUIApplet.panel.getParamPanel().getTransfo());
					try {
						image = ImageIO.read(url);
						GUIApplet.panel.getParamPanel().setImage(image);

					} catch (Exception ex) {

					}
				} else if (cBox.getSelectedIndex() == 7) {
					url = getClass().getResource("/images/probleme.png");

					getModel().setImgBase(url, GUIApplet.panel.getParamPanel().getTransfo());
					try {
						image = ImageIO.read(url);
						GUIApplet.panel.getParamPanel().setImage(image);

					} catch (Exception ex) {

					}
				} else if (cBox.getSelectedIndex() == 8) {
					url = getClass().getResource("/images/texte_phot8.png");
	
					getModel().setImgBase(url, GUIApplet.panel.getParamPanel().getTransfo());
					try {
						image = ImageIO.read(url);
						GUIApplet.panel.getParamPanel().setImage(image);
	
					} catch (Exception ex) {
	
					}
				}
				setCursor(Cursor.getDefaultCursor());

			}

		});

		// The combo box alone fills the panel's centre region.
		add(cBox, BorderLayout.CENTER);

	}

	/**
	 * Cette m&eacute;thode permet de r&eacute;cup&eacute;rer le mod&egrave;le de la fen&ecirc;tre.
	 * @return model
	 */
	public Model getModel() {
		return model;
	}

}
