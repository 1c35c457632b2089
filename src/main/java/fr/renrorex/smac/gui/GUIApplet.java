/*
 * Starts the program either as an applet or as a stand-alone window. Both paths fill the static
 * dico list of interface strings before building a GUIPanel over a new Model. The applet path
 * fills dico from two hard-coded lists, taking French when the default locale's language is
 * French. main instead loads the list from a resource file chosen by chargerLangue. Other classes
 * read dico by index, so every list must keep the same order; the static size, mode and colour
 * fields are likewise read from elsewhere.
 */
package fr.renrorex.smac.gui;

import fr.renrorex.smac.core.Model;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JFrame;

public class GUIApplet extends JApplet {
	/**
	 * Runs when loaded as an applet; any exception during setup is printed rather than propagated.
	 */
	public void init() {
		try {
			// French strings are used if the default locale's language matches any of these three
			// locales. Otherwise English strings are used.
			if (!Locale.getDefault().getLanguage().equals(
					Locale.FRANCE.getLanguage())
					&& !Locale.getDefault().getLanguage().equals(
							Locale.FRENCH.getLanguage())
					&& !Locale.getDefault().getLanguage().equals(
							Locale.CANADA_FRENCH.getLanguage())) {

				// Order is significant: the first entries line up with transformation numbers
				// (index 14 is "Spiral", matching SPIRALE in the crypto key table), and index 40
				// is the save-current-image label.
				dico = new ArrayList<String>();

				dico.add("Opposite");
				dico.add("Right rotation");
				dico.add("Double rotation");
				dico.add("Switch 3 lines");
				dico.add("Switch 4 lines");
				dico.add("In X");
				dico.add("Of the photomaton");
				dico.add("Of the binary mixture");
				dico.add("Double binary");
				dico.add("Three cycles");
				dico.add("Four cycles");
				dico.add("Of the baker");
				dico.add("Twist");
				dico.add("Coupling");
				dico.add("Spiral");
				dico.add("Hilbert");
				dico.add("Random 1 cycle");
				dico.add("Random N cycles");
				dico.add("Parameters");
				dico.add("Transformed Image");
				dico.add("Cycles Visualisation");
				dico.add("About");
				dico.add("Image Selection");
				dico.add("From");
				dico.add("Software");
				dico.add("Disc");
				dico.add("Image Selection");
				dico.add("Transformations");
				dico.add("Current transformation");
				dico.add("Preview");
				dico.add("Languages");
				dico.add("FR");
				dico.add("UK");
				dico.add("To advance of 1 step");
				dico.add("Play");
				dico.add("By step of");
				dico.add("Stop");
				dico.add("Go to");
				dico.add("Size:");
				dico.add("Step:");
				dico.add("To save the current image");
				dico.add("To save a series");
				dico.add("Cycles");
				dico.add("length");
				dico.add("Polygons");
				dico.add("Points");
				dico.add("To save 1 cycle");
				dico.add("cycle(s):");
				dico.add("How many images do you need?");
				dico.add("Invalid size");
				dico.add("Lebesgue");
				dico.add("Too many cycles");
				dico.add("Moore");
				dico.add("Patissier");
				dico.add("Photo4");
				dico.add("Colonne");
				dico.add("Crepe");
				dico.add("Fleur");
				dico.add("Svastika");
				dico.add("Peano");
				dico.add("Encoding");

			} else {

				// The French list must keep the same length and order as the English one, since
				// every lookup is by index.
				dico = new ArrayList<String>();

				dico.add("Inverse");
				dico.add("Rotation droite");
				dico.add("Double rotation");
				dico.add("Permut 3 lignes");
				dico.add("Permut 4 lignes");
				dico.add("En X");
				dico.add("Du photomaton");
				dico.add("Du melange binaire");
				dico.add("Double binaire");
				dico.add("Trois cycles");
				dico.add("Quatre cycles");
				dico.add("Du boulanger");
				dico.add("Twist");
				dico.add("Couplage");
				dico.add("Spirale");
				dico.add("Hilbert");
				dico.add("Random 1 cycle");
				dico.add("Random n cycles");
				dico.add("Parametres");
				dico.add("Image Transformee");
				dico.add("Visualisation Des Cycles");
				dico.add("A Propos");
				dico.add("Selection d'une image");
				dico.add("A partir de");
				dico.add("Du logiciel");
				dico.add("Du disque");
				dico.add("Choix de l'image");
				dico.add("Transformations");
				dico.add("Transformation courante");
				dico.add("Apercu de l'image");
				dico.add("Langues");
				dico.add("FR");
				dico.add("UK");
				dico.add("Avancer de 1 pas");
				dico.add("Lecture continue");
				dico.add("Par pas de");
				dico.add("Arreter");
				dico.add("Aller a");
				dico.add("Taille:");
				dico.add("Etape:");
				dico.add("Sauver l'image courante");
				dico.add("Sauver une serie d'images");
				dico.add("Cycles");
				dico.add("longueur");
				dico.add("Polygones");
				dico.add("Points");
				dico.add("Sauver 1 cycle");
				dico.add("Cycle(s):");
				dico.add("Combien d'images voulez vous?");
				dico.add("Image trop grande");
				dico.add("Lebesgue");
				dico.add("Trop de cycles");
				dico.add("Moore");
				dico.add("Patissier");
				dico.add("Photo4");
				dico.add("Colonne");
				dico.add("Crepe");
				dico.add("Fleur");
				dico.add("Svastika");
				dico.add("Peano");
				dico.add("Cryptage");

			}

			// dico is already filled at this point, so any component that reads labels while it is
			// being constructed finds them.
			panel = new GUIPanel(APPLET, new Model());
			super.add(panel);

			// Both constants are 550, so the applet is 550 by 550.
			setSize(HEIGHT, WIDTH);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stand-alone entry point; chargerLangue runs before the panel is built so that dico is ready
	 * when the panel reads it.
	 */
	public static void main(String[] args) throws Exception {
		JFrame frame = new JFrame("Images");

		chargerLangue();
		frame.setSize(WIDTH, HEIGHT);

		panel = new GUIPanel(STAND_ALONE, new Model());
		frame.setContentPane(panel);

		URL url = GUIApplet.class.getResource("/ico/info.png");
		ImageIcon image = new ImageIcon(url);
		frame.setIconImage(image.getImage());
		frame.setVisible(true);

		// Closing the window ends the JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * APPLET and STAND_ALONE are the two mode values passed to the GUIPanel constructor.
	 */
	public static int APPLET = 0;
	public static int STAND_ALONE = 1;
	public static int WIDTH = 550;
	public static int HEIGHT = 550;

	/**
	 * chargerLangue sets LANGUE to FRANCAIS or ENGLISH; init does not, so in applet mode it keeps
	 * its initial 0, which equals FRANCAIS.
	 */
	public static int LANGUE = 0;
	public static int FRANCAIS = 0;
	public static int ENGLISH = 1;

	/**
	 * Light background shared by toolbars, such as the two in GUICryptoPanel.
	 */
	public static Color c = new Color(236, 243, 246);

	/**
	 * Interface strings looked up by index; null until init or chargerLangue fills it.
	 */
	public static List<String> dico;

	/**
	 * Picks the language from the default locale's language, then loads one string per line. Line
	 * order gives the dico index.
	 */
	static void chargerLangue() {
		// FRANCE, FRENCH and CANADA_FRENCH all have the language code "fr", so the three tests
		// accept the same locales.
		if (Locale.getDefault().getLanguage().equals(Locale.FRANCE.getLanguage())) {
			LANGUE = FRANCAIS;
		} else if (Locale.getDefault().getLanguage().equals(
				Locale.FRENCH.getLanguage())) {
			LANGUE = FRANCAIS;
		} else if (Locale.getDefault().getLanguage().equals(
				Locale.CANADA_FRENCH.getLanguage())) {
			LANGUE = FRANCAIS;
		} else {
			LANGUE = ENGLISH;
		}

		// A fresh list replaces any earlier one, so a second call reloads rather than appends.
		dico = new ArrayList<String>();

		BufferedReader reader = null;
		String line = "";

		try {
			if (LANGUE == FRANCAIS) {
				InputStream stream = GUIApplet.class
						.getResourceAsStream("/langues/francais.lg");
				// InputStreamReader uses the platform default charset, so the .lg files are
				// decoded with it.
				reader = new BufferedReader(new InputStreamReader(stream));
			} else {
				InputStream stream = GUIApplet.class
						.getResourceAsStream("/langues/english.lg");
				reader = new BufferedReader(new InputStreamReader(stream));
			}

			// Every line read, blank ones included, takes the next index.
			while ((line = reader.readLine()) != null) {
				dico.add(line);
				System.out.println(line);
			}

			reader.close();

		} catch (Exception e) {
			// A missing resource makes getResourceAsStream return null and building the reader
			// throw; the exception is printed and dico keeps whatever lines were read.
			e.printStackTrace();
		}

	}

	public static GUIPanel panel;

	public static ResourceBundle res;

}
