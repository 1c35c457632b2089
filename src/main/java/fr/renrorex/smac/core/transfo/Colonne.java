package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Colonne extends Transfo implements ITransfo {

	public Colonne(String img) {
		super(img);
	}

	public Colonne(URL img) {
		super(img);
	}

	public Colonne(BufferedImage buf) {
		super(buf);
	}

	@Override
	public Point next(Point p) {
		// The left half goes to even columns and the right half to odd ones, while rows are
		// untouched. With width 6, x=4 gives 3.
		int l = getWidth()/2; // demi-largeur
		int x = p.getX(); // abscisse
		if( x < l ){ // bord gauche
			x *= 2;
		} else { // bord droit
			x = 2*(x-l) + 1;
		}
		return new Point(x, p.getY());
	}

	@Override
	public boolean estPossible() {
		// With an odd width, the last column would map to x = W, outside the image.
		return (getWidth()%2== 0);
	}

	@Override
	public void cadrage() {
		int x = getWidth();
		int y = getHeight();
		x -= x%2; // on retire le reste de x/2
		setImgTrans(Util.scale(getImgBase(), x, y)); // on change l'image pour qu'elle soit valable pour la transfo
	}

}
