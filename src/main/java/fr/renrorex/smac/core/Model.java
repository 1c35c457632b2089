package fr.renrorex.smac.core;

import fr.renrorex.smac.core.transfo.Abime;
import fr.renrorex.smac.core.transfo.Binaire;
import fr.renrorex.smac.core.transfo.Boulanger;
import fr.renrorex.smac.core.transfo.Colonne;
import fr.renrorex.smac.core.transfo.Couplage;
import fr.renrorex.smac.core.transfo.Crepe;
import fr.renrorex.smac.core.transfo.Dbinaire;
import fr.renrorex.smac.core.transfo.DoubleR;
import fr.renrorex.smac.core.transfo.EnX;
import fr.renrorex.smac.core.transfo.Fleur;
import fr.renrorex.smac.core.transfo.Hilbert;
import fr.renrorex.smac.core.transfo.Horizontale;
import fr.renrorex.smac.core.transfo.ITransfo;
import fr.renrorex.smac.core.transfo.Inverse;
import fr.renrorex.smac.core.transfo.Lebesgue;
import fr.renrorex.smac.core.transfo.Moore;
import fr.renrorex.smac.core.transfo.NCycle;
import fr.renrorex.smac.core.transfo.Patissier;
import fr.renrorex.smac.core.transfo.Peano;
import fr.renrorex.smac.core.transfo.Photomaton;
import fr.renrorex.smac.core.transfo.QuatreC;
import fr.renrorex.smac.core.transfo.QuatreL;
import fr.renrorex.smac.core.transfo.Spirale;
import fr.renrorex.smac.core.transfo.Svastika;
import fr.renrorex.smac.core.transfo.Transfo;
import fr.renrorex.smac.core.transfo.TroisC;
import fr.renrorex.smac.core.transfo.TroisL;
import fr.renrorex.smac.core.transfo.Twist;
import fr.renrorex.smac.core.transfo.UnCycle;
import fr.renrorex.smac.core.transfo.Verticale;
import fr.renrorex.smac.gui.GUIApplet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import javax.imageio.ImageIO;

/**
 * Classe Model de l'architecture MVC
 * contient l'image original, l'image transformee
 * la transformation courante et l'image transformee
 * par les algos de cryptage
 */
public class Model extends Observable {
	
	/**
	 * Image de base : celle ouverte par l'utilisateur
	 */
	private BufferedImage img_base = null;

	/**
	 * Transfo courante
	 */
	private Transfo trans_cur = null;
	
	/**
	 * Transfo appliquee pour le cryptage
	 */
	private Transfo trans_crypt = null;
	
	/**
	 * Fichier image de base (dans le cas d'un file Dialog)
	 */
	private String file = null;
	private URL ufile = null;
	
	/**
	 * Type de transformation courante
	 */
	private int type;
	
	
	/** 
	 * Thread qui permet de gerer l'animation de la transfo
	 */
	private Thread animation = null;
	private volatile boolean arret = false;

	
	/**
	 * Constructeur par defaut
	 * charge la Joconde en image de base, et la transformation du Photomaton
	 */
	public Model() {
		// Must exist before setImgBase, which calls crypter(old_crypt).
		old_crypt = new ArrayList<int[]>() ;
		setImgBase(this.getClass().getResource("/images/joconde256.png"), ITransfo.PHOTOMATON);
		 // notifie les observeurs que le model a change
		this.setChanged();

		
			// The listener fires once heap usage passes 60 percent. It prints the stack of the
			// event dispatch thread and requests ten garbage collections.
			MemoryWarningSystem.setPercentageUsageThreshold(0.6);

			MemoryWarningSystem mws = new MemoryWarningSystem();
			mws.addListener(new MemoryWarningSystem.Listener() {
			    public void memoryUsageLow(long usedMemory, long maxMemory) {
			    	System.out.println("Memory usage low!!!");
			    	double percentageUsed = ((double) usedMemory) / maxMemory;
			    	System.out.println("percentageUsed = "+percentageUsed);
			    	Map<Thread, StackTraceElement[]> m = Thread.getAllStackTraces();
			    	System.out.println("-----------------------------------------------------------------------");
			    	for (Thread t : m.keySet()) {
			    		if (t.getName().equals("AWT-EventQueue-0")) {
			    		System.out.println(t);
			    		for( StackTraceElement s : m.get(t))
			    			System.out.println("\t"+s.toString());
			    		}
			    	}
			    	System.out.println("-----------------------------------------------------------------------");
			    	for (int i=0; i<10; i++)
			    		System.gc();
			    }
			});
	}
	
	/**
	 * Constructeur charge l'image passee en parametre
	 * et cree une transformation du Photomaton
	 * @param img image de base a  charger
	 */
	public Model(String img) {
		old_crypt = new ArrayList<int[]>() ;
		setImgBase(img, ITransfo.PHOTOMATON);
	}
	
	/**
	 * Permet d'avancer d'un pas (pixel par pixel) sur la 
	 * transformation courante
	 * @param pas, le pas de l'avance
	 */
	public void avancer(int pas) {
		if (trans_cur != null) {
			trans_cur.avance(pas);
			setChanged();
			notifyObservers("transfo");
		}
	}
	
	/**
	 * Permet de reculer d'un pas (pixel par pixel) sur 
	 * la transformation courante
	 * @param pas, le pas du recul
	 */
	public void reculer(int pas) {
		if (trans_cur != null) {
			trans_cur.recule(pas);
			setChanged();
			notifyObservers("transfo");
		}
	}
	
	
	/**
	 * Permet de jouer la transformation courante par pas
	 * et de facon positive (a l'inverse de playR)
	 * cette methode est appelee par la methode play en creant un Thread
	 * @param pas
	 */
	private void playP(int pas) {
		// The remaining steps are split into full strides plus a remainder. With total 1000, step
		// 10 and pas 7, that is 141 strides of 7 (987) and then a final 3.
		long tot = trans_cur.getTotal()-trans_cur.getEtape();
		int reste = (int) (tot%pas);
		tot = tot / pas;

		// arret is checked before each stride, so stop() ends the loop within one stride.
		for (int i=0; i<tot && !arret; i++) {
			this.avancer(pas);
			try {
				// The 1 ms pause between strides lets observers repaint.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (!arret) 
			this.avancer(reste);
		// Clearing animation lets play() start another one, and resetting arret undoes a stop().
		animation = null;
		arret = false;
	}
	
	/**
	 * Permet de jouer la transformation courante par pas
	 * et de facon negative (a l'inverse de playP)
	 * cette methode est appelee par la methode play en creant un Thread
	 * @param pas
	 */
	private void playR(int pas) {
		// From step 0 it first jumps to the last step, so there is something to rewind.
		if (trans_cur.getEtape() == 0)
			this.avancer((int) (trans_cur.getTotal()-1));
		long tot = trans_cur.getEtape();
		// pas is negative here. The Java remainder takes the sign of the dividend, so reste stays
		// non-negative. With step 100 and pas -7: reste 2, then 14 strides of -7, then
		// reculer(-2).
		int reste = (int) (tot%pas);
		tot = tot / Math.abs(pas);

		for (long i=tot; i>0 && !arret; i--) {
			this.reculer(pas);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (!arret) 
			this.reculer(-reste);
		
		animation = null;	
		arret = false;
	}

	/**
	 * Permet de jouer la transformation
	 * cree le Thread playR ou playP en fonction 
	 * de la valeur du pas (valeur negative alors playR executé)
	 * @param pas valeur de l'incrementation
	 */
	public void play(final int pas) {
		// Only one animation runs at a time; a call while one is running is ignored. A pas of 0
		// goes to playR, where tot%pas throws ArithmeticException inside the thread.
		if (animation == null) {
			// stop() may have left arret true with no thread running, so it is cleared for the new
			// loop.
			arret = false;
			animation = new Thread() {
				public void run() {
					if (pas>0)
						playP(pas);
					else
						playR(pas);
				}
			};
			animation.start();
		}
	}
	
	/** 
	 * methode pour stopper l'animation en cours;
	 */
	public void stop() {
		// Sets the flag, then waits for the animation thread to end its stride and finish, so
		// that the transform it steps is no longer in use when stop() returns.
		arret = true;
		Thread anim = animation;
		try {
			if (anim != null)
				anim.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Permet de se placer sur une etape donnee de la transfo
	 * met a jour les observeurs
	 * @param e etape sur laquelle on souhaite se placer
	 */
	public void allerA(int e) {
		if (trans_cur != null) {
			trans_cur.allerA(e);
			setChanged();
			notifyObservers("transfo");
		}
	}
	
	/**
	 * Remet la transformee a l'etat d'origine
	 */
	public void reset() {
		// trans_cur must already be set. With an emptied list, crypter rereads the base image and
		// rebuilds trans_crypt as a Photomaton at step 0.
		trans_cur.reset();
		trans_crypt = null;
		old_crypt.clear();
		this.crypter(old_crypt);
		setChanged(); // notifie les observeurs du model que l'image a change
		notifyObservers("Cryptage");
	}
	
	
	/**
	 * Transforme l'image de base par crypter
	 * (permet de memoriser une liste puis d'appliquer plusieurs fois le cryptage)
	 */
    public void crypter(List<int[]> liste) {
		// liste may be old_crypt itself (setImgBase passes it), so it is copied before the clear.
		liste = new ArrayList<int[]>(liste);
		old_crypt.clear();
		old_crypt.addAll(liste);
		
		BufferedImage buf = null;
		
		
		// With no previous result, the source image is reread from the file or URL. Otherwise the
		// previous encrypted image is the input, so successive calls compose.
		if (trans_crypt == null) {
			if (ufile == null) {
				try {
					buf = ImageIO.read(new File(file));
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else {
				try {
					buf = ImageIO.read(ufile);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} else {
			buf = trans_crypt.getImgTrans();
		}

		// An empty list yields an unadvanced Photomaton over the source image.
		if (liste.isEmpty()) trans_crypt = new Photomaton (buf);
		
		// Each entry is {type code, signed step count}, with the same codes as setTransfo. An
		// unlisted code keeps the previous trans_crypt and steps it again, or throws
		// NullPointerException if there is none.
		for (int[] params: liste) {
			int type = params[0];
			System.out.println("Transfo = " + type);
			if (type == ITransfo.HORIZONTALE)
	 			trans_crypt = new Horizontale (buf);
	 		else if (type == ITransfo.VERTICALE)
	 			trans_crypt = new Verticale (buf);
	 		else if (type == ITransfo.INVERSE)
	 			trans_crypt = new Inverse (buf);
	 		else if (type == ITransfo.DOUBLE)
	 			trans_crypt = new DoubleR (buf);
	 		else if (type == ITransfo.TROISL)
	 			trans_crypt = new TroisL (buf);
	 		else if (type == ITransfo.QUATREL)
	 			trans_crypt = new QuatreL (buf);
	 		else if (type == ITransfo.ENX)
	 			trans_crypt = new EnX (buf);
	 		else if (type == ITransfo.PHOTOMATON)
	 			trans_crypt = new Photomaton (buf);
	 		else if (type == ITransfo.BINAIRE)
	 			trans_crypt = new Binaire (buf);
	 		else if (type == ITransfo.DBINAIRE)
	 			trans_crypt = new Dbinaire (buf);
	 		else if (type == ITransfo.TROISC)
	 			trans_crypt = new TroisC (buf);
	 		else if (type == ITransfo.QUATREC)
	 			trans_crypt = new QuatreC (buf);
	 		else if (type == ITransfo.BOULANGER)
	 			trans_crypt = new Boulanger (buf);
	 		else if (type == ITransfo.TWIST)
	 			trans_crypt = new Twist (buf);
	 		else if (type == ITransfo.COUPLAGE)
	 			trans_crypt = new Couplage (buf);
	 		else if (type == ITransfo.SPIRALE)
	 			trans_crypt = new Spirale (buf);
	 		else if (type == ITransfo.UNCYCLE)
	 			trans_crypt = new UnCycle (buf);
	 		else if (type == ITransfo.NCYCLE)
	 			trans_crypt = new NCycle (buf);
	 		else if (type == ITransfo.HILBERT)
	 			trans_crypt = new Hilbert (buf);
	 		else if (type == ITransfo.LEBESGUE)
	 			trans_crypt = new Lebesgue (buf);
	 		else if (type == ITransfo.MOORE)
	 			trans_crypt = new Moore (buf);
	 		else if (type == ITransfo.PATISSIER)
	 			trans_crypt = new Patissier (buf);
	 		else if (type == ITransfo.ABIME)
	 			trans_crypt = new Abime (buf);
	 		else if (type == ITransfo.COLONE)
	 			trans_crypt = new Colonne (buf);
	 		else if (type == ITransfo.CREPE)
	 			trans_crypt = new Crepe (buf);
	 		else if (type == ITransfo.FLEUR)
	 			trans_crypt = new Fleur (buf);
	 		else if (type == ITransfo.PEANO)
	 			trans_crypt = new Peano (buf);
	 		else if (type == ITransfo.SVASTIKA)
	 			trans_crypt = new Svastika (buf);

			// permet de se placer sur une etape donnee de la transfo
			if (params[1] > 0)
				trans_crypt.avance(params[1]);
			else
				trans_crypt.recule(params[1]);
			
			
			setChanged(); // notifie les observeurs du model que l'image a change
			notifyObservers("Cryptage");
			// The output feeds the next entry, so the list is applied in order, each entry on the
			// previous result.
			buf = trans_crypt.getImgTrans();
		}
	}

    /*
	 * Retourne une reference a  l'image de base
	 * @return img_base l'image de base
	 */    public BufferedImage getImgBase(){
	return img_base;
    }


   /* Charge une image a  partir d'un fichier
	 * et cree une transformee du type passe en parametre
	 * met a jour les observeurs  
	 * @par img chemin du fichier image a  charger
	 * @par transfo type de transformation a  appliquer a  cette nouvelle image
	 */
	public void setImgBase(String img, int transfo) { 
		try {
			// Stops the animation before the transform it steps is replaced.
			stop();
			img_base = ImageIO.read(new File(img));
			file = img;
			// A null ufile selects the file-path constructors in setTransfo and the file read in
			// crypter.
			ufile = null;
			// Clearing trans_crypt makes crypter restart from the new image rather than the old
			// encrypted one.
			trans_crypt = null;
			// -1 matches no code, which forces setTransfo to rebuild even for the current type.
			this.type = -1;
			this.setTransfo(transfo);
			trans_cur.setString(GUIApplet.dico.get(transfo));
			setChanged(); // notifie les observeurs du model que l'image a change
			notifyObservers("base");
			this.crypter(old_crypt);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    public void setImgBase(URL img, int transfo) { 
	try {
		stop();
	    // A non-null ufile takes priority over file in setTransfo and crypter; file keeps its old
	    // value.
	    ufile = img;
	    img_base = ImageIO.read(img);
		this.type = -1;
		trans_crypt = null;
		this.setTransfo(transfo);
		trans_cur.setString(GUIApplet.dico.get(transfo));
		setChanged(); // notifie les observeurs du model que l'image a change
		notifyObservers("base");
		this.crypter(old_crypt);
	} catch (IOException e) {
		e.printStackTrace();
	}
    }

	/*
	 * Retourne une reference a  l'image transformee
	 * @return img transformée : la transfo courante
	 */
	public BufferedImage getImgTrans() {
		if (trans_cur == null) return null;
		return trans_cur.getImgTrans();
	}
	
	
	/*
	 * Retourne une reference a  l'image transformee
	 * par l'algo de cryptage
	 * @return img transformée : cryptage
	 */
	public BufferedImage getImgCrypt() {
		// Before any encryption, the base image is what is shown.
		if (trans_crypt == null) return getImgBase();
		return trans_crypt.getImgTrans();
	}


	/* Retourne la Transformation en cours
	 * @return transfo la transformation en cours
	 */	
	public Transfo getTransfo() {
		return trans_cur;
	}

 	public boolean setTransfo(int type, int width, int height) {
		System.out.println("settransfo avec taille" );
		// For example, 1024 x 1024 gives 1048576, and /50 gives 20971, which is compared with the
		// heap currently reserved, in bytes.
		long memneeded = height*width;
		if (Runtime.getRuntime().totalMemory()> (memneeded/50))
			return setTransfo(type);
		else return false;
	}
	
   /* Cree une transformee du type passe en parametre
	 * sur l'image de base courante
	 * met a jour les observeurs  
	 * @par type type de transformation a  appliquer
	 * @return false si la transformee n'a pas d'image
	 */
	public boolean setTransfo(int type) {
		System.out.println("settransfo "+ type);
		// Asking for the same type is a no-op that returns true and keeps the current step.
		if (this.type != type) {
			stop();
			Runtime r = Runtime.getRuntime();
			r.gc();
			System.out.println("avant entree " + r.freeMemory() + " / " + r.totalMemory());
			// The old transform is freed and dropped, followed by a collection, before the new one
			// is built. This lets its images be reclaimed before the new ones are allocated.
			if (trans_cur != null)
				trans_cur.free();
			trans_cur = null;
			r.gc(); 
			System.out.println("entree " + r.freeMemory() + " / " + r.totalMemory());
			if (ufile == null) {
				if (type == ITransfo.HORIZONTALE)
					trans_cur = new Horizontale (file);
				else
					if (type == ITransfo.VERTICALE)
						trans_cur = new Verticale (file);
					else
						if (type == ITransfo.INVERSE)
							trans_cur = new Inverse (file);
						else
							if (type == ITransfo.DOUBLE)
								trans_cur = new DoubleR (file);
							else
								if (type == ITransfo.TROISL)
									trans_cur = new TroisL (file);
								else
									if (type == ITransfo.QUATREL)
										trans_cur = new QuatreL (file);
									else
										if (type == ITransfo.ENX)
											trans_cur = new EnX (file);
										else
											if (type == ITransfo.PHOTOMATON)
												trans_cur = new Photomaton (file);
											else
												if (type == ITransfo.BINAIRE)
													trans_cur = new Binaire (file);
												else
													if (type == ITransfo.DBINAIRE)
														trans_cur = new Dbinaire (file);
													else
														if (type == ITransfo.TROISC)
															trans_cur = new TroisC (file);
														else
															if (type == ITransfo.QUATREC)
																trans_cur = new QuatreC (file);
															else
																if (type == ITransfo.BOULANGER)
																	trans_cur = new Boulanger (file);
																else
																	if (type == ITransfo.TWIST)
																		trans_cur = new Twist (file);
																	else
																		if (type == ITransfo.COUPLAGE)
																			trans_cur = new Couplage (file);
																		else
																			if (type == ITransfo.SPIRALE)
																				trans_cur = new Spirale (file);
																			else
																				if (type == ITransfo.UNCYCLE)
																					trans_cur = new UnCycle (file);
																				else
																					if (type == ITransfo.NCYCLE)
																						trans_cur = new NCycle (file);
																					else
																						if (type == ITransfo.HILBERT)
																							trans_cur = new Hilbert(file);
																				else
																					if (type == ITransfo.LEBESGUE)
																						trans_cur = new Lebesgue (file);
																					else
																						if (type == ITransfo.MOORE)
																							trans_cur = new Moore (file);
																						else
																							if (type == ITransfo.PATISSIER)
																								trans_cur = new Patissier (file);
																							else
																								if (type == ITransfo.ABIME)
																									trans_cur = new Abime (file);
																								else
																									if (type == ITransfo.COLONE)
																										trans_cur = new Colonne (file);
																									else
																										if (type == ITransfo.CREPE)
																											trans_cur = new Crepe (file);
																										else
																											if (type == ITransfo.FLEUR)
																												trans_cur = new Fleur (file);
																											else
																												if (type == ITransfo.PEANO)
																													trans_cur = new Peano (file);
																												else
																										      if (type == ITransfo.SVASTIKA)
																														trans_cur = new Svastika (file);
			} else {
				if (type == ITransfo.HORIZONTALE)
					trans_cur = new Horizontale (ufile);
				else
					if (type == ITransfo.VERTICALE)
						trans_cur = new Verticale (ufile);
					else
						if (type == ITransfo.INVERSE)
							trans_cur = new Inverse (ufile);
						else
							if (type == ITransfo.DOUBLE)
								trans_cur = new DoubleR (ufile);
							else
								if (type == ITransfo.TROISL)
									trans_cur = new TroisL (ufile);
								else
									if (type == ITransfo.QUATREL)
										trans_cur = new QuatreL (ufile);
									else
										if (type == ITransfo.ENX)
											trans_cur = new EnX (ufile);
										else
											if (type == ITransfo.PHOTOMATON)
												trans_cur = new Photomaton (ufile);
											else
												if (type == ITransfo.BINAIRE)
													trans_cur = new Binaire (ufile);
												else
													if (type == ITransfo.DBINAIRE)
														trans_cur = new Dbinaire (ufile);
													else
														if (type == ITransfo.TROISC)
															trans_cur = new TroisC (ufile);
														else
															if (type == ITransfo.QUATREC)
																trans_cur = new QuatreC (ufile);
															else
																if (type == ITransfo.BOULANGER)
																	trans_cur = new Boulanger (ufile);
																else
																	if (type == ITransfo.TWIST)
																		trans_cur = new Twist (ufile);
																	else
																		if (type == ITransfo.COUPLAGE)
																			trans_cur = new Couplage (ufile);
																		else
																			if (type == ITransfo.SPIRALE)
																				trans_cur = new Spirale (ufile);
																			else
																				if (type == ITransfo.UNCYCLE)
																					trans_cur = new UnCycle (ufile);
																				else
																					if (type == ITransfo.NCYCLE)
																						trans_cur = new NCycle (ufile);
																					else
																						if (type == ITransfo.HILBERT)
																							trans_cur = new Hilbert (ufile);
																						else
																							if (type == ITransfo.LEBESGUE)
																								trans_cur = new Lebesgue (ufile);
																							else
																								if (type == ITransfo.MOORE)
																									trans_cur = new Moore (ufile);
																								else
																									if (type == ITransfo.PATISSIER)
																										trans_cur = new Patissier (ufile);
																									else
																										if (type == ITransfo.ABIME)
																											trans_cur = new Abime (ufile);
																										else
																											if (type == ITransfo.COLONE)
																												trans_cur = new Colonne (ufile);
																											else
																												if (type == ITransfo.CREPE)
																													trans_cur = new Crepe (ufile);
																												else
																													if (type == ITransfo.FLEUR)
																														trans_cur = new Fleur (ufile);
																													else
																														if (type == ITransfo.PEANO)
																															trans_cur = new Peano (ufile);
																														else
																												      if (type == ITransfo.SVASTIKA)
																																trans_cur = new Svastika (ufile);			
			}
			this.type = type;
			System.out.println("sortie " + r.freeMemory() + " / " + r.totalMemory());
			// An unlisted code leaves trans_cur null, and this line then throws
			// NullPointerException. GUIApplet.dico maps the code to its label.
			trans_cur.setString(GUIApplet.dico.get(type));
			// A transform without an image is dropped and false is returned.
			if (trans_cur.getImgTrans()==null) {
				trans_cur=null; return false; }
			r.gc();
			setChanged(); // notifie les observeurs du model que l'image a change
			notifyObservers("base");
		}
		return true;
	}

	public boolean isRunning() {
		// True from play() until playP or playR finishes.
		return animation!=null;
	}


	/**
	 * liste contenant les operations précédentes
	 */
	List<int[]> old_crypt ;
}
