package fr.renrorex.smac.gui.toolbar;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Model;
import fr.renrorex.smac.gui.GUIApplet;

import java.net.URL;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Classe abstraite des barres de bouton.<br>
 * Elle contient une m&eacute;thode statique qui facilite la cr&eacute;ation de
 * boutons.<br>
 * Elle contient une variable cycles qui permet la r&eacute;cup&eacute;ration
 * des cycles du panneau de r&eacute;sultats.</br>
 */
public class GUIAbstractToolBar extends JToolBar {
	
	private Model model;
	/**
	 * cycles est la liste des cycles du panneau de r&eacute;sultats.<br>
	 */	
	private List<Cycle> cycles;

	/**
	 * Une barre d'outils avec <i>m</i> comme mod&egrave;le.
	 * 
	 * @param m
	 *            le mod&egrave;le
	 */
	public GUIAbstractToolBar(Model m) {
		super();		
		this.setBackground(GUIApplet.c);
		model = m;
	}

	/**
	 * A null list is ignored, so once a list is set it can be replaced but never cleared. Until
	 * the first non-null call, getCycles() returns null.
	 */
	public void setCycles(List<Cycle> cycleList){
		if(cycleList!=null){
			cycles=cycleList;
		}
	}

	public Model getModel() {
		return model;
	}

	public List<Cycle> getCycles() {
		return cycles;
	}

	/**
	 * Cette m&eacute;thode permet de cr&eacute;er des boutons avec des images.
	 * 
	 * @param imageName
	 *            nom de l'image contenue dans le bouton
	 * @param toolTipText
	 *            description du bouton
	 * @param altText
	 *            description du bouton si l'image est manquante
	 * @return le bouton
	 */
	public static JButton makeNavigationButton(String imageName,
			String toolTipText, String altText) {
		// Look for the image.
		String imgLocation = "/ico/" + imageName;
		// The leading slash resolves the path from the classpath root, not from this package. A
		// missing file yields null instead of an exception.
		URL imageURL = GUIAbstractToolBar.class.getResource(imgLocation);

		// Create and initialize the button.
		JButton button = new JButton();
		button.setBackground(GUIApplet.c);
		if (imageURL != null) { // image found
			button.setIcon(new ImageIcon(imageURL, altText));
		} else { // no image found
			// Without the icon the button shows altText, so it stays usable.
			button.setText(altText);
			System.err.println("Resource not found: " + imgLocation);
		}

		button.setToolTipText(toolTipText);
		return button;
	}
}
