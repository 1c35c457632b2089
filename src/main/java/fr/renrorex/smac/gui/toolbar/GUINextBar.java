package fr.renrorex.smac.gui.toolbar;

import fr.renrorex.smac.core.Model;
import fr.renrorex.smac.gui.GUIApplet;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Cette classe permet d'offrir &agrave; l'utilisateur une barre permettant de voir 
 * les &eacute;tapes suivantes de la transposition.<br>
 */
public class GUINextBar extends GUIAbstractToolBar {

	/**
	 * next1 est le bouton permettant d'afficher la prochaine itération.<br>
	 */
	private JButton next1;
	/**
	 * play est le bouton permettant de lancer la transposition par parties.<br>
	 */
	private JButton play;
	/**
	 * pas est le champ déclarant le nombre d'itérations à sauter entre chaque affichage de la transposition 
	 * lors du déclenchement du bouton play.<br>
	 */
	private JTextField pas;
	

	/**
	 * arret est le bouton permettant d'arrêter la transposition si elle est en cours.<br>
	 */
	private JButton arret;

	/**
	 * textField est le champ permettant de déclarer l'itération où la transposition va se rendre.<br>
	 */
	private JTextField textField;
	/**
	 * l1 est le label indiquant à quoi correspond pas&nbsp;; il se situe à gauche du champ pas.<br>
	 */
	private JLabel l1;
	/**
	 * label est le label indiquant à quoi correspond textField&nbsp;; il se situe à gauche du champ textField.<br>
	 */
	private JLabel label;

	/**
	 * Instantiation de la barre de suivi des &eacute;tapes suivantes.
	 * 
	 * @param m
	 *            le mod&egrave;le du panneau de r&egrave;glage
	 */
	public GUINextBar(Model m) {
		super(m);
		
		// On utilise un layout simple
		setLayout(new FlowLayout());

		// On crée un champ permettant de donner la taille du pas.
		pas = new JTextField(5);
		pas.setText("1");
		pas.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Manual stepping is ignored while the model is running, so it cannot interleave
				// with play.
				if(!getModel().isRunning()){
					try {
						// Pressing Enter in the field does the same as the next1 button.
						int i = Integer.parseInt(pas.getText());
	
						if (i > 0) {
							getModel().avancer(i);
						} else if (i < 0) {
							// A negative value is passed to reculer with its sign, e.g. -3 becomes
							// reculer(-3). Zero does nothing.
							getModel().reculer(i);
						}
					} catch (Exception ex) {
	
					}
				}
			}

		});

		next1 = GUIAbstractToolBar.makeNavigationButton("suivant.png",
				GUIApplet.dico.get(33), "+1");
		add(next1);
		next1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if(!getModel().isRunning()){
					try {
						int i = Integer.parseInt(pas.getText());
	
						if (i > 0) {
							getModel().avancer(i);
						} else if (i < 0) {
							getModel().reculer(i);
						}
					} catch (Exception ex) {
	
					}
				}
			}
		});

		this.addSeparator(new Dimension(5, 0));

		play = GUIAbstractToolBar.makeNavigationButton("suivantPlus.png",
				GUIApplet.dico.get(34), GUIApplet.dico.get(34));
		add(play);

		play.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Unlike the step handlers, this is not gated by isRunning nor wrapped in a try.
				// The field text goes to play as is.
				getModel()
						.play(Integer.parseInt(pas.getText()));
			}

		});

		l1 = new JLabel(GUIApplet.dico.get(35));
		add(l1);
		add(pas);
		this.addSeparator();

		arret = GUIAbstractToolBar.makeNavigationButton("arreter.png",
				GUIApplet.dico.get(36), GUIApplet.dico.get(36));
		add(arret);

		arret.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				getModel().stop();
			}

		});

		this.addSeparator(new Dimension(5, 0));

		label = new JLabel(GUIApplet.dico.get(37));
		add(label);
		this.textField = new JTextField(8);
		this.textField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				if(!getModel().isRunning()){
					// The jump target is the typed step number; it is ignored while the model
					// runs.
					getModel().allerA(
							Integer.parseInt(textField.getText()));
				}
			}

		});
		add(this.textField);
	}

	public JButton getArret() {
		return arret;
	}

	public void setArret(String txt) {
		arret.setToolTipText(txt);
	}

	public JButton getNext1() {
		return next1;
	}

	public void setNext1(String txt) {
		next1.setToolTipText(txt);
	}

	public JTextField getPas() {
		return pas;
	}

	public void setPas(String txt) {
		pas.setToolTipText(txt);
	}

	public JButton getPlay() {
		return play;
	}

	public void setPlay(String txt) {
		play.setToolTipText(txt);
	}

	public JTextField getTextField() {
		return textField;
	}


	/**
	 * Only the reference is replaced. The field already added to the toolbar keeps its listener
	 * and stays displayed.
	 */
	public void setTextField(JTextField textField) {
		this.textField = textField;
	}

	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * 
	 * @param txt
	 *            le texte la partie du label.
	 */
	public void setL1(String txt) {
		l1.setText(txt);
	}

	/**
	 * Cette m&eacute;thode permet de changer une partie du texte de la barre.
	 * 
	 * @param txt
	 *            le texte la partie du label.
	 */
	public void setLabel(String txt) {
		label.setText(txt);
	}

}
