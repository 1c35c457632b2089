package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Couplage extends Transfo implements ITransfo {

	public Couplage(String img) {
		super(img);
	}

	public Couplage(URL img) {
		super(img);
	}

	public Couplage(BufferedImage buf) {
		super(buf);
	}

	@Override
	public Point next(Point p) {
		int x = 0; // abscisse du curseur
		int y = 0; // ordonnée du curseur
		int x1 = 0;
		int y1 = 0;
		
		int l = getWidth()/2; 	// largeur résiduelle
		int h = getHeight()/2; 	// hauteur résiduelle
		// The first step sends each parity class to its own quarter.
		if ( p.getX()%2==0 && p.getY()%2==0 ){ // 	A pixel ( pair, pair )-> x = x/2 + 0 , y = y/2 +0 
			x = p.getX()/2;
			y = p.getY()/2;
		} else if( p.getX()%2==1 && p.getY()%2==0 ){ 	// B pixel ( impair, pair )-> x = (x-1)/2 + longueur , y = y/2 +0
			x = (p.getX()-1)/2+l;
			y = p.getY()/2;
		} else if( p.getX()%2==0 && p.getY()%2==1 ){ 	// C pixel ( pair, impair)-> x = x/2 + 0 , y = (y-1)/2 + hauteur
			x = p.getX()/2;
			y = (p.getY()-1)/2+h;
		} else { 						// D pixel ( impair, impair)-> x = (x-1)/2 + longueur , y = (y-1)/2 + hauteur
			x = (p.getX()-1)/2+l;
			y = (p.getY()-1)/2+h;
		}
		// The second step applies the Boulanger folding to that intermediate point, so the result
		// is the composition of both. With 4x4, (1,0) goes first to (2,0) and then to (3,3).
		if( y % 2 == 0 && x < getWidth()/2 ){ // X pixel pair -> y/2 , et droite -> x*2
			x1 = 2*x;
			y1 = y/2;
		} else if( y % 2 != 0 && x < getWidth()/2 ){ // X pixel impair -> (y-1)/2 , et droite -> x*2+1
			x1 = 2*x+1;
			y1 = (y-1)/2;
		} else if( y % 2 == 0 && x >= getWidth()/2 ){ // Y pixel pair -> translation y/2 dans le repere diptique, et gauche -> x*2
			x1 = 2*getWidth() - 1 - 2*x;
			y1 = getHeight() - 1 - (y/2);
		} else if( y % 2 != 0 && x >= getWidth()/2 ){ // Y pixel impair -> translation (y-1)/2 dans le repere diptique, et gauche
			x1 = 2*getWidth() - 2 - 2*x;
			y1 = getHeight() - 1 - ((y-1)/2);
		}
		return new Point(x1,y1);
	}

	@Override
	public boolean estPossible() {
		// Both steps need even sides for every result to stay inside the image.
		return (getHeight()%2 == 0 && getWidth()%2== 0); // image multiple de 2 ou bien faire du cadrage
	}

	@Override
	public void cadrage() {
		int x = getWidth();
		int y = getHeight();
		x -= x%2; // on retire le reste de x/2
		y -= y%2; // idem avec y/2

		setImgTrans(Util.scale(getImgBase(), x, y)); // on change l'image pour qu'elle soit valable pour la transfo
	}

}
