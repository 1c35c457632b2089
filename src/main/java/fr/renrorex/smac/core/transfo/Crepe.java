/*
 * Permutes image rows in bands of four and leaves columns unchanged, as the next(Point) step of a
 * Transfo. estPossible asks for a height that is a multiple of four, and cadrage rescales the base
 * image down to one.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Crepe extends Transfo implements ITransfo {
	public Crepe(String img) {
		super(img);
	}

	public Crepe(URL img) {
		super(img);
	}

	public Crepe(BufferedImage buf) {
		super(buf);
	}

	@Override
	public Point next(Point p) {
		int lig = p.getY();
		int col = p.getX();
		if( taille != 4 ) taille = 4;
		// paquet is the band count minus one, worked out on the first call. Example: with a height
		// of 8, paquet is 1, and rows 0..7 go to 0,2,3,6,1,4,5,7.
		if( paquet == 0 ) paquet = getHeight()/taille - 1; // nombre de paquets moins un
		
		if( lig != 0 ){
			// Row 0 stays put. The first row of band b goes to b. The last row moves down three
			// times the number of bands after it. The middle rows move by paquet minus twice b.
			if( lig%taille == 0 ){ // premiere ligne du paquet
				lig /= taille;
			} else if( lig%taille != 1 && lig%taille != 2 ){ // derniere ligne du paquet
				int decalage = lig/taille;
				decalage = (paquet-decalage)*3;
				lig += decalage;
			} else { // lignes du milieu du paquet
				int decalage = lig/taille;
				decalage = paquet - 2*decalage;
				lig += decalage;
			}
		}
		
		return new Point(col, lig);
	}

	@Override
	public boolean estPossible() {
		return (getHeight()%4 == 0);
	}

	@Override
	public void cadrage() {
		int y = getHeight();
		y -= y%4;
		setImgTrans(Util.scale(getImgBase(), getWidth(), y));
	}

	private int taille = 4;
	private int paquet = 0;
}
