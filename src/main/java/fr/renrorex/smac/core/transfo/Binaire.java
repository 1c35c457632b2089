package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Binaire extends Transfo implements ITransfo {

	public Binaire(String img) {
		super(img);
	}

	public Binaire(URL img) {
		super(img);
	}

	public Binaire(BufferedImage buf) {
		super(buf);
	}

	/**
	 * indice pair -> indice/2
	 * indice impair -> capacité/2 + indice/2
	 */
	@Override
	public Point next(Point p) {
		// This works on the row-major index: even indices fill the first half and odd ones the
		// second. With 4x2, index 5 goes to 4+2=6, which is (2,1).
		int t = getHeight()*getWidth(); // capacité de l'image
		int l = p.getX() + p.getY()*getWidth(); // indice du pixel
		if( l % 2 == 0 ){ 		// indice pair
			l /= 2;
		} else {				// indice impair
			l = (t/2) + l/2;
		}
		
		int y = l / getWidth();		// nouvelle ordonnée
		int x = l % getWidth();		// nouvelle abscisse
		return new Point(x,y);
	}

	@Override
	public boolean estPossible() {
		// One even side is enough, because only the product has to be even for the odd indices to
		// fill the second half exactly.
		return (getHeight()%2 == 0 || getWidth()%2 == 0); // image multiple de 2 ou bien faire du cadrage
		
	}

	@Override
	public void cadrage() {
		
		int x = getWidth();
		int y = getHeight();
		// Only the height is trimmed, and that always makes the product even.
		y -= y%2;		// simple débarras de reme de h/2
		
		setImgTrans(Util.scale(getImgBase(), x, y)); // on change l'image pour qu'elle soit valable pour la transfo
	}

}
