package fr.renrorex.smac.gui.toolbar;

import fr.renrorex.smac.core.Model;
import fr.renrorex.smac.gui.ExtensionFileFilter;
import fr.renrorex.smac.gui.GUIApplet;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Classe comportant la barre d'information du panneau de r&eacute;sultats pour le d&eacute;placement 
 * simultan&eacute;.<br>
 */
public class GUIInfoBar_SA extends GUIAbstractToolBar {

	/**
	 * label1 est le label indicateur de la taille de la transposition.<br>
	 */
	private JLabel label1;
	/**
	 * label3 est le label indicateur de l'&eacute;tape courante.<br>
	 */
	private JLabel label3;

	/**
	 * width est le label indicateur de la longueur de la transposition.<br>
	 */
	private JLabel width;
	/**
	 * height est le label indicateur de la hauteur de la transposition.<br>
	 */
	private JLabel height;
	/**
	 * etapeCourante est le label indicateur de l'&eacute;tape courante.<br>
	 */
	private JLabel etapeCourante;
	/**
	 * etapeMax est le label indicateur du nombre total d'&eacute;tapes.<br>
	 */
	private JLabel etapeMax;
	/**
	 * save est un bouton permettant de sauvegarder la transposition actuelle.<br>
	 */
	private JButton save;
	/**
	 * saveAll est un bouton permettant de sauvegarder toutes les &eacute;tapes de la transposition actuelle.<br>
	 */
	private JButton saveAll;

	/**
	 * nom du test est le label indiquant le nom du test.<br>
	 */
	private JLabel nom;

	/**
	 * Instanciation de la barre d'informations.
	 * @param CST
	 * @param m, le mod&egrave;le
	 */
	public GUIInfoBar_SA(int CST,Model m) {
		super(m);
		// On utilise un layout simple
		setLayout(new FlowLayout());

		// The brackets belong only to this initial text; setNom replaces the whole label without
		// re-adding them.
		nom=new JLabel("["+GUIApplet.dico.get(6)+"]");
		add(nom);
		
		label1 = new JLabel(GUIApplet.dico.get(38));
		width = new JLabel();
		JLabel label2 = new JLabel(" * ");
		height = new JLabel();
		label3 = new JLabel(GUIApplet.dico.get(39));
		etapeCourante = new JLabel();
		JLabel label4 = new JLabel(" / ");
		etapeMax = new JLabel();

		save = GUIAbstractToolBar.makeNavigationButton("save.png",
				GUIApplet.dico.get(40), GUIApplet.dico.get(40));
		save.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BufferedOutputStream out = null;
				ImageOutputStream stream = null;
				JFileChooser fc = new JFileChooser();
				ExtensionFileFilter filter = new ExtensionFileFilter();
				filter.addExtension("png");
				fc.setFileFilter(filter);
				filter.setDescription(".png");
				fc.setAcceptAllFileFilterUsed(true);

				// Cancelling the dialog writes nothing, even with a file highlighted.
				if (fc.showSaveDialog(getParent()) != JFileChooser.APPROVE_OPTION)
					return;
				if (fc.getSelectedFile() != null) {
					try {

						// ".png" is always appended to the chosen path, even if it already ends
						// that way.
						out = new BufferedOutputStream(new FileOutputStream(
								new File(fc.getSelectedFile().getAbsolutePath()
										+ ".png")));
						stream = ImageIO.createImageOutputStream(out);

						// This writes the model's current transformed image, so the file shows the
						// step on display.
						ImageIO.write(getModel().getImgTrans(), "png", stream);
						out.close();
						stream.close();
					} catch (Exception ex) {
						JOptionPane.showMessageDialog(getParent(),
								"Impossible");
					}
				}

			}

		});

		saveAll = GUIAbstractToolBar.makeNavigationButton("film.png",
				GUIApplet.dico.get(41), GUIApplet.dico.get(41));
		saveAll.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String nb = "";
				long pas;

				// The frame count is asked for only above 30 steps. The prompt repeats until the
				// count is a number from 1 to the total; cancelling it ends the export.
				if (getModel().getTransfo().getTotal() > 30) {
					do {
						nb = JOptionPane.showInputDialog(GUIApplet.dico.get(48));
						if (nb == null)
							return;
					} while (!nb.matches("[0-9]{1,9}") || Integer.parseInt(nb) < 1
							|| getModel().getTransfo().getTotal() < Integer.parseInt(nb));
					int count=Integer.parseInt(nb);
					// The count is positive. Example: total 100, count 7 gives (100+7)/7 =
					// 15, so frames are written at offsets 0, 15, …, 90, which is 7 files and
					// never more than count.
					pas = (getModel().getTransfo().getTotal()+count)/count;
				} else {
					pas = 1;
				}

				BufferedOutputStream out = null;
				ImageOutputStream stream = null;
				JFileChooser fc = new JFileChooser();
				ExtensionFileFilter filter = new ExtensionFileFilter();
				filter.addExtension("png");
				filter.setDescription("*.PNG");
				fc.setFileFilter(filter);
				fc.setAcceptAllFileFilterUsed(true);

				if (fc.showSaveDialog(getParent()) != JFileChooser.APPROVE_OPTION)
					return;

				try {
					// Each file is named path + offset + ".png", e.g. "anim" gives anim0.png,
					// anim15.png. Offsets are counted from the step shown when the export starts.
					for (long i = 0; i < getModel().getTransfo().getTotal(); i += pas) {
						out = new BufferedOutputStream(
								new FileOutputStream(new File(
										fc.getSelectedFile().getAbsolutePath()
												+ i + ".png")));
						stream = ImageIO.createImageOutputStream(out);

						ImageIO.write(getModel().getImgTrans(), "png", stream);
						// chaque fichier est fermé avant de passer au suivant
						out.close();
						stream.close();
						// The model advances after the write, so the first file is the state
						// before any advance and the model ends pas steps past the last frame.
						getModel().avancer((int) pas);
					}

				} catch (Exception ex) {
					JOptionPane.showMessageDialog(getParent(),
							"Impossible");
				}

			}

		});

		add(label1);
		add(width);
		add(label2);
		add(height);
		// A fixed 10-pixel gap separates the size group, the step group and the buttons.
		this.addSeparator(new Dimension(10, 1));
		add(label3);
		add(etapeCourante);
		add(label4);
		add(etapeMax);
		this.addSeparator(new Dimension(10, 1));
		add(save);
		add(saveAll);

	}

	
	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param txt, le texte de la partie du label.
	 */
	public void setTaille(String txt){
		label1.setText(txt);
	}
	
	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param txt, le texte de la partie du label.
	 */	
	public void setEtape(String txt){
		label3.setText(txt);
	}
	
	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param txt, le texte de la partie du label.
	 */
	public void setSave(String txt){
		save.setToolTipText(txt);
	}

	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param txt, le texte de la partie du label.
	 */
	public void setSaveAll(String txt){
		saveAll.setToolTipText(txt);
	}
	
	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param max, la partie du label.
	 */
	public void setEtapeMax(long max) {
		etapeMax.setText(""+max);
	}
	
	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param curr, la partie du label.
	 */	
	public void setEtapeCourante(long curr){
		etapeCourante.setText(""+curr);
	}

	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param w, la partie du label.
	 */	
	public void setWidth(int w){
		width.setText(""+w);
	}

	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param h, la partie du label.
	 */	
	public void setHeight(int h){
		height.setText(""+h);
	}
	
	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * @param name, la partie du label.
	 */	
	public void setNom(String name){
		nom.setText(name);
		

	}
}
