package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Abime extends Transfo implements ITransfo {

	public Abime(String img) {
		super(img);
	}

	public Abime(URL img) {
		super(img);
	}

	public Abime(BufferedImage buf) {
		super(buf);
	}

	/**
	 * formule transgageuse : x/4  + delta*longueur/2 + longueur*(pair(y)*(1-pair(x)))/2 
	 * y/4 + delta*longueur/2
	 * ou delta = imper(y)
	 * et longueur = largeur ou hauteur résiduelle
	 */
	@Override
	public Point next(Point p) {
		// Each quarter of the image is shuffled on its own, and parity picks one of four
		// sub-quarters. With 8x8, p=(5,2) reduces to (1,2), goes to (2,1), then is shifted back to
		// (6,1).
		int l = getWidth()/2; 	// largeur résiduelle
		int h = getHeight()/2; 	// hauteur résiduelle
		int x = p.getX(); 		// abscisse du curseur
		int y = p.getY(); 		// ordonnée du curseur

		x %= l;					// on ne travaille que dans une zone résiduelle
		y %= h;					// le résultat sera reporté dans l'ensemble dans une fois la transfo finie

		l /= 2;					//	futur zone résiduelle
		h /= 2;					// idem
		if ( x%2==0 && y%2==0 ){ 		// x pair et y pair -> A 
			x /= 2;
			y /= 2;
		} else if( x%2==1 && y%2==0 ){ 	// x impair et y pair -> B
			x = (x-1)/2+l;
			y /= 2;
		} else if( x%2==0 && y%2==1 ){ 	// x pair et y impair -> C
			x /= 2;
			y = (y-1)/2+h;
		} else { 						// x impair et y impair -> D
			x = (x-1)/2+l;
			y = (y-1)/2+h;
		}
		
		// Halving then doubling gives back W/2 only when W/2 is even, which is why estPossible
		// requires multiples of 4.
		l *= 2;
		h *= 2; // retour aux dimensions d'origine avant report
		
		if( p.getX() >= l ){	// abscisse supérieure à la largeur résiduelle -> translation
			x += l;				
		}
		if( p.getY() >= h ){	// ordonnée supérieure à la hauteur résiduelle -> translation
			y += h;
		}
		return new Point(x,y);
	}

	@Override
	public boolean estPossible() {
		return (getHeight()%4 == 0 && getWidth()%4== 0); // image multiple de 4 ou bien faire du cadrage
	}

	@Override
	public void cadrage() {
		int x = getWidth();
		int y = getHeight();
		
		x -= x%4; // on retire le reste de x/4
		y -= y%4; // idem avec y/4
		
		// Scaling always starts from the base image, so repeated calls do not shrink it further.
		setImgTrans(Util.scale(getImgBase(), x, y)); // on change l'image pour qu'elle soit valable pour la transfo
	}

}
