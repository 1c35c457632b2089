package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Boulanger extends Transfo implements ITransfo {

	public Boulanger(String img) {
		super(img);
	}

	public Boulanger(URL img) {
		super(img);
	}

	public Boulanger(BufferedImage buf) {
		super(buf);
	}

	@Override
	public Point next(Point p) {
		int x = 0; // abscisse du curseur
		int y = 0; // ordonnée du curseur

		// Two rows of the left half are woven into one full row of the top half, and the right
		// half is folded back, mirrored, into the bottom half. With 4x4, (2,0),(3,0),(2,1),(3,1)
		// land on row 3 at columns 3,1,2,0.
		if( p.getY() % 2 == 0 && p.getX() < getWidth()/2 ){ // X pixel pair -> y/2 , et droite -> x*2
			x = 2*p.getX();
			y = p.getY()/2;
		} else if( p.getY() % 2 != 0 && p.getX() < getWidth()/2 ){ // X pixel impair -> (y-1)/2 , et droite -> x*2+1
			x = 2*p.getX()+1;
			y = (p.getY()-1)/2;
		} else if( p.getY() % 2 == 0 && p.getX() >= getWidth()/2 ){ // Y pixel pair -> translation y/2 dans le repere diptique, et gauche -> x*2
			x = 2*getWidth() - 1 - 2*p.getX();
			y = getHeight() - 1 - (p.getY()/2);
		} else if( p.getY() % 2 != 0 && p.getX() >= getWidth()/2 ){ // Y pixel impair -> translation (y-1)/2 dans le repere diptique, et gauche
			x = 2*getWidth() - 2 - 2*p.getX();
			y = getHeight() - 1 - ((p.getY()-1)/2);
		}
		// The four branches cover every point, so the zero defaults are never returned.
		return new Point(x,y);
	}

	@Override
	public boolean estPossible() {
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
