/*
 * Builds a menu bar with four menus, for images, transformations, running and help, each filled
 * with items that have fixed labels. The items are private fields, and this class gives them no
 * listeners.
 */
package fr.renrorex.smac.gui;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class GUIMenu extends JMenuBar {
	public GUIMenu() {
		// The menus are created by field initializers, so they already exist here; items added to
		// them afterwards still show up in the bar.
		super.add(images);
		super.add(transformations);
		super.add(executer);
		super.add(aide);

		ouvrir = new JMenuItem("Ouvrir");
		reouvrir = new JMenuItem("R\uFFFDouvrir");
		simage = new JMenuItem("Sauver Image");
		sserie = new JMenuItem("Sauver S\uFFFDrie");
		quitter = new JMenuItem("Quitter");
		images.add(ouvrir);
		images.add(reouvrir);
		images.add(simage);
		images.add(sserie);
		images.add(quitter);

		// Fourteen items, added in index order by the loop below, in the same order as the first
		// fourteen transformation labels of the French dico list.
		transformationItems = new JMenuItem[14];
		transformationItems[0] = new JMenuItem("Inverse");
		transformationItems[1] = new JMenuItem("Rotation droite");
		transformationItems[2] = new JMenuItem("Double rotation");
		transformationItems[3] = new JMenuItem("Permut 3 lignes");
		transformationItems[4] = new JMenuItem("Permut 4 lignes");
		transformationItems[5] = new JMenuItem("En X");
		transformationItems[6] = new JMenuItem("Du photoMaton");
		transformationItems[7] = new JMenuItem("Du m\uFFFDlange binaire");
		transformationItems[8] = new JMenuItem("Du m\uFFFDlange double binaire");
		transformationItems[9] = new JMenuItem("Trois cycles");
		transformationItems[10] = new JMenuItem("Quatre cycles");
		transformationItems[11] = new JMenuItem("Du boulanger");
		transformationItems[12] = new JMenuItem("Twist");
		transformationItems[13] = new JMenuItem("Couplage");
		for (int i = 0; i < transformationItems.length; i++)
			transformations.add(transformationItems[i]);

		transformer = new JMenuItem("Transformer");
		avancerDe = new JMenuItem("Avancer de");
		serieComplete = new JMenuItem("S\uFFFDrie compl\uFFFDte");
		stop = new JMenuItem("Stop");
		testBijection = new JMenuItem("Test bijection");
		dessinerCycles = new JMenuItem("Dessiner cyles");
		executer.add(transformer);
		executer.add(avancerDe);
		executer.add(serieComplete);
		executer.add(stop);
		executer.add(testBijection);
		executer.add(dessinerCycles);

		index = new JMenuItem("Index");
		apropos = new JMenuItem("A propos");
		aide.add(index);
		aide.add(apropos);
	}

	private JMenu images = new JMenu("Images");
	private JMenu transformations = new JMenu("Transformations");
	private JMenu executer = new JMenu("Executer");
	private JMenu aide = new JMenu("Aide");

	private JMenuItem ouvrir, reouvrir, simage, sserie, quitter;
	private JMenuItem transformationItems[];
	private JMenuItem transformer, avancerDe, serieComplete, stop, testBijection, dessinerCycles;
	private JMenuItem apropos, index;
}
