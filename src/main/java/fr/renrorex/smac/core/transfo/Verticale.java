package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

/**
 * Classe permettant de creer une premiere transformation
 *
 */
public class Verticale extends Transfo implements ITransfo {

	/**
	 * Constructeur de Verticale
	 * @param img Image d'entree sous forme d'URL
	 */
	public Verticale (URL img) {
		super(img);
	}
	/**
	 * Constructeur de Verticale
	 * @param img Image d'entree sous forme de chaine de caracteres
	 */
	public Verticale (String img) {
		super(img);
	}
	/**
	 * Constructeur de Verticale
	 * @param buf Image d'entree sous forme de buffered Image
	 */
	public Verticale (BufferedImage buf) {
		super(buf);
	}
	
	/**
	 * Methode de transformation : decale le point d'une ligne vers le bas
	 * @param p Point de depart
	 * @return Point transforme
	 */
	public Point next (Point p) {
		int x=p.getX();
		// Moves the pixel one row down, with the bottom row wrapping to row 0.
		int y=(p.getY()+1)%getHeight();
		
		return new Point(x,y);
		}

	
	
	/**
	 * One cycle per column, started at row 0, each holding height points. With width 3 and height
	 * 5 that gives 3 cycles and a total of 5.
	 */
	public void calcul_matrice () {
		
		Cycle c=null;int cpt=0;//indice du cycle en cours
		for (int i=0;i<getWidth();i++)
		{
			c=new Cycle();
			faireCycle(new Point(i,0),c,cpt++);		
			addCycle(c);
		}
		
		long tmp=1;
		
		for(Cycle cy:getCycles())
		{
		tmp=Util.ppcm(cy.getLongueur(),tmp);
		}
		setTotal(tmp);
		}
}
