/*
 * Builds the encryption panel: a key field with Coder and Decoder buttons, a scrollable view of
 * the model's base image, and buttons to reset, list the key codes, write text onto the image and
 * save it as PNG. The two-letter code table is shared by both Coder listeners, which differ only
 * in the decoding flag. Writing takes two steps: ecrire opens a window that stores text, colour
 * and size in fields, then ecrire2 draws that text centred on the model's encrypted image and
 * repaints. The Info message is built once in the constructor from the table and the dico labels.
 */
package fr.renrorex.smac.gui;

import fr.renrorex.smac.core.Model;
import fr.renrorex.smac.core.transfo.ITransfo;
import fr.renrorex.smac.gui.toolbar.GUIAbstractToolBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GUICryptoPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public GUICryptoPanel(Model model) {
		this.model = model;

		this.setLayout(new BorderLayout());
		
		JToolBar toolbar1 = new JToolBar();
		JToolBar toolbar2 = new JToolBar();
		
		// p stacks the two toolbars vertically above the image.
		JPanel p = new JPanel();
		
		this.add(p, BorderLayout.NORTH);
		p.setLayout(new BoxLayout(p,BoxLayout.PAGE_AXIS));
		
		toolbar1.setLayout(new FlowLayout());
		toolbar1.setBackground(GUIApplet.c);
		
		toolbar2.setLayout(new FlowLayout());
		toolbar2.setBackground(GUIApplet.c);
		
		toolbar1.add(new JLabel("Crypt: "));
		

		key = new JTextField(20);
		toolbar1.add(key);
		
		image = new GUIImage(model.getImgBase());		
		this.add(new JScrollPane(image), BorderLayout.CENTER);

		// Each value is the transformation number sent to model.crypter and also the dico index of
		// its label. For example, SPIRALE (14) gives "Spiral" or "Spirale".
		cle = new HashMap<String, Integer>();
		// Keys must be two upper-case characters, because Coder upper-cases the first two typed
		// characters before the lookup, so "dr5" also matches DR.
		cle.put("DR", ITransfo.DOUBLE);
		cle.put("EX", ITransfo.ENX);
		cle.put("PH", ITransfo.PHOTOMATON);
		cle.put("BI", ITransfo.BINAIRE);
		cle.put("DB", ITransfo.DBINAIRE);
		cle.put("TC", ITransfo.TROISC);
		cle.put("QC", ITransfo.QUATREC);
		cle.put("BO", ITransfo.BOULANGER);
		cle.put("TW", ITransfo.TWIST);
		cle.put("CO", ITransfo.COUPLAGE);
		cle.put("SP", ITransfo.SPIRALE);
		cle.put("HI", ITransfo.HILBERT);
		cle.put("1C", ITransfo.UNCYCLE);
		cle.put("NC", ITransfo.NCYCLE);
		
		cle.put("LE", ITransfo.LEBESGUE);
		cle.put("MO", ITransfo.MOORE);
		cle.put("AB", ITransfo.ABIME);
		cle.put("CR", ITransfo.CREPE);
		cle.put("FL", ITransfo.FLEUR);
		cle.put("SV", ITransfo.SVASTIKA);
		cle.put("PE", ITransfo.PEANO);

		code = new JButton("Coder");		
		// Both Coder instances read the same key field and table.
		code.addActionListener(new Coder(this, model, key, cle, false));
		
		toolbar1.add(code);
		
		decode = new JButton("Decoder");		
		decode.addActionListener(new Coder(this, model, key, cle, true));
		
		toolbar1.add(decode);

		reset = new JButton("Reset");		
		reset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GUICryptoPanel.this.model.reset();
			}
		});
		toolbar2.add(reset);
		
		texte = "";
		
		// HashMap iteration order is unspecified, so the Info lines do not follow insertion order.
		for(String t :cle.keySet()){
			// Each value doubles as a dico index, so every number in the table must be below the
			// dico size; in English, SP gives the line "SP = Spiral".
			texte += t+" = "+GUIApplet.dico.get(cle.get(t))+"\n";
		}
		
		texte+="\n";
		// The example means DR five steps, then MO eight, then SP minus fifty.
		texte+="Exemple : DR5;MO8;SP-50";
		
		
		info = new JButton("Info");		
		info.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(getParent(),texte);
			}
		});
		toolbar2.add(info);
		
		
		jecrire = new JButton("Ecrire");		
		jecrire.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ecrire();
			}
		});
		
		toolbar2.add(jecrire);
		
		
		// dico index 40 is the save-current-image label, passed as both string arguments.
		jsave = GUIAbstractToolBar.makeNavigationButton("save.png", GUIApplet.dico.get(40),GUIApplet.dico.get(40));				
		jsave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
		
				ImageOutputStream stream = null;
				
				JFileChooser fc = new JFileChooser();
				ExtensionFileFilter filter4 = new ExtensionFileFilter();
				
				filter4.addExtension("png");
				fc.setFileFilter(filter4);
				filter4.setDescription(".png");				
				fc.setAcceptAllFileFilterUsed(true);
				// Cancelling or closing the dialog returns without saving anything.
				if (fc.showSaveDialog(getParent()) != JFileChooser.APPROVE_OPTION)
					return;
				

				if(fc.getSelectedFile() != null) {

					try {
						// ".png" is always appended, so choosing "out.png" writes "out.png.png".
						BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(fc.getSelectedFile().getAbsolutePath()+".png")));
						stream = ImageIO.createImageOutputStream(out);
						// The encrypted image is saved, not the base image.
						ImageIO.write(GUICryptoPanel.this.model.getImgCrypt(), "png", stream);

						out.close();
						stream.close();

						
					}catch(Exception ex) {				
						// Any exception from opening, writing or closing ends here with one
						// generic message.
						JOptionPane.showMessageDialog(getParent(), "Impossible");
					}
				}
			}
		});
		toolbar2.add(jsave);
		
		p.add(toolbar1);
		p.add(toolbar2);
	}
	
	
	public GUIImage getImage(){
		return image;
	}
	
	/**
	 * Opens a separate editing window; nothing is drawn until Valider stores the text in phrase
	 * and calls ecrire2. Colour and size live in fields, so choices carry over to later calls.
	 */
	public  void ecrire(){
		 final JFrame f = new JFrame();
		 JPanel p =new JPanel();
		 p.setLayout(new BoxLayout(p,BoxLayout.PAGE_AXIS));
		 
		 final JTextArea jt =new JTextArea(50,10);
		 
		 JButton annuler = new JButton("annuler");
		 annuler.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				f.dispose();
				
			}
			 
		 });
		 
		 JButton valide = new JButton("Valider");
		 
		 
		 valide.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				GUICryptoPanel.this.phrase = jt.getText();
				GUICryptoPanel.this.ecrire2();
				f.dispose();
			}
			 
		 });
	
			f.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					super.windowClosing(e);
				}
			});
		
		 JScrollPane js = new JScrollPane(jt);
			p.add(js);
		 JPanel p2 = new JPanel();
		 p2.add(annuler);
		 p2.add(valide);
		 JButton color = new JButton("Couleur");
		 color.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					// A cancelled chooser returns null, which keeps the previous colour.
					Color c = JColorChooser.showDialog(getParent(), "Couleur du texte",couleur);
					if(c!=null)
					couleur = c;


				}
			});
		 
	
			// The spinner starts at 10 within the range 5 to 50, but taille keeps its default 14
			// until the spinner value changes.
			JSpinner slid = new JSpinner(new SpinnerNumberModel(10,5,50,1));
			slid.addChangeListener(new ChangeListener() {
				
				public void stateChanged(ChangeEvent e) {
					taille = (Integer)((JSpinner)e.getSource()).getValue();
				}
			});
		 p2.add(slid);
		 p2.add(color);
		 p.add(p2);
		 f.add(p);
		 f.setSize(400,400);
		 f.setVisible(true);
	}
	 	/**
	 	 * Centres lo on an opaque RGB canvas as large as the bigger image in each dimension, then
	 	 * draws hi at the same offset on top. Example: hi 200x100 and lo 100x100 give a 200x100
	 	 * canvas with both drawn at x = 50, y = 0. Transparent parts of hi let lo show through.
	 	 */
	 	private  BufferedImage getMergedImage(BufferedImage hi, BufferedImage lo) {
	        int w = Math.max(hi.getWidth(), lo.getWidth());
	        int h = Math.max(hi.getHeight(), lo.getHeight());
	        int type = BufferedImage.TYPE_INT_RGB;
	        BufferedImage image = new BufferedImage(w, h, type);
	        Graphics2D g2 = image.createGraphics();
	        int x = (w - lo.getWidth()) / 2;
	        int y = (h - lo.getHeight()) / 2;
	        
	        g2.drawImage(lo, x, y, null);
	        g2.drawImage(hi, x, y, null);
	        g2.dispose();
	        return image;
	    }
	 	/**
	 	 * Draws each line of phrase into a transparent layer the size of the encrypted image, then
	 	 * merges that layer over the image and paints the result back onto the model's encrypted
	 	 * image.
	 	 */
	 	private void ecrire2(){
			BufferedImage imageFond = model.getImgCrypt();
			// Both start at half the image size: for a 400x300 image each line is centred on x =
			// 200 and the first baseline sits at y = 150, then moves down one font height per
			// line.
			int width = imageFond.getWidth()/2;
			int height =  imageFond.getHeight()/2;
			
			Font police = new Font("Arial",0,taille);
			// The metrics come from the same font used for drawing, so the measured widths centre
			// the text correctly.
			FontMetrics fm = this.getFontMetrics(police);	
			
			
			
			String[] all=phrase.split("\n");
			// Premultiplied ARGB starts fully transparent, so only the drawn text covers the
			// background when merged.
			BufferedImage imageTexte = new BufferedImage(imageFond.getWidth(),imageFond.getHeight(),BufferedImage.TYPE_INT_ARGB_PRE);
			
			
			Graphics2D g = imageTexte.createGraphics();
			g.setFont(police);
			g.setColor(couleur);
			 for(String s: all){
				 int size = fm.stringWidth(s);
				 g.drawString(s,width-size/2,height);
				 height+=fm.getHeight();
			 }
			 
			 Graphics2D gg  = model.getImgCrypt().createGraphics();

			 // Both images share the encrypted image's size, so the merge offset is 0,0 and the
			 // result covers the whole image.
			 gg.drawImage(this.getMergedImage(imageTexte, imageFond),null,0,0);
			 gg.dispose();
			 g.dispose();
			 
			 repaint();
	 }
	
	 private Color couleur;
	/**
	 * Font size used by ecrire2, updated by the spinner in ecrire.
	 */
	private int taille =14;
	private Model model;
	int step = 0;
	private JTextField key;
	private HashMap<String, Integer> cle;
	
	private JButton jecrire, code,decode,info,reset,jsave;
	/**
	 * texte is the Info message; phrase is the text to draw, set by Valider before ecrire2 runs.
	 */
	private String texte, phrase;
	
	private GUIImage image; 
}
