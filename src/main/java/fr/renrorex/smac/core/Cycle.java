package fr.renrorex.smac.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Contient le cycle correspondant aux points de passage 
 * des transformations, ainsi que sa longueur et son
 * indice.
 */
public class Cycle {
	
	/**
	 * Liste des points formant le cycle 
	 */
	private List<Point> chemin;
	
	/**
	 * Initialise le cycle et l'indice de ce cycle
	 */
	public Cycle() {
		longueur = 0;
		// total is static and never decreases, so indices start at 1 and count every Cycle built
		// in the JVM, not only the live ones.
		indice = ++ total;
		chemin = new ArrayList<Point>();
	}
	
	/**
	 * Melange la liste de points du chemin (graine fixe SEED)
	 */
	public void sort() {
		// A new Random with the same seed on every call makes the shuffle repeatable: equal lists
		// always get the same permutation.
		Collections.shuffle(chemin, new Random(SEED));
	}
	
	/**
	 * Renverse l'ordre de la liste de points du chemin
	 */
	public void reverse() {
		Collections.reverse(chemin);
	}
	
	/**
	 * Cree une description du cycle sous forme d'une String
	 */
	public String toString() {
		// An empty path shows empty brackets.
		return indice + "/" + total + ", cycle [" + (chemin.isEmpty() ? "" : getPoint(0)) + "], nb = " + longueur;
	}
	
	/**
	 * Retourne le chemin entier 
	 * @return le chemin
	 */
	public List<Point> getChemin() {
		return chemin;
	}
	
	/**
	 * Retourne la longueur, c'est a dire le nombre de points du chemin
	 * @return la longueur du cycle
	 */
	public int getLongueur() {
		return longueur;
	}
	
	/**
	 * Ajoute un point a la fin du cycle
	 * @param p le point a ajouter
	 */
	public void addPoint(Point p) {
		chemin.add(p);
		// longueur only counts points added here; edits made through getChemin() do not update it.
		longueur ++;
	}
	
	/**
	 * Retourne le point se trouvant à l'index i dans le cycle 
	 * @param i l'index du point recherche
	 * @return une reference au point se trouvant a l'index i
	 */
	public Point getPoints(int i) {
		return chemin.get(i);
	}
	
	/**
	 * Retourne une copie du point se trouvant à l'index i dans le cycle 
	 * @param i l'index du point recherche
	 * @return une copie au point se trouvant a l'index i
	 */
	public Point getPoint(int i) {
		return chemin.get(i).clone();
	}
	
	/**
	 * Longueur du chemin
	 */
	private int longueur = 0;

	/**
	 * Indice du cycle
	 */
	private int indice;
	
	/**
	 * Nombre de cycles construits
	 */
	public static int total = 0;


	public static final long SEED = 100;
	
}
