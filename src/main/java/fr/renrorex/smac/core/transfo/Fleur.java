package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Fleur extends Transfo implements ITransfo {

	public Fleur(String img) {
		super(img);
	}

	public Fleur(URL img) {
		super(img);
	}

	public Fleur(BufferedImage buf) {
		super(buf);
	}

	@Override
	public Point next(Point p) {
		int col = p.getX();
		int lig = p.getY();
		
		int l = getWidth()/2; 	// largeur résiduelle
		int h = getHeight()/2; 	// hauteur résiduelle
		
		// Parity classes go to quarters as in Couplage's first step, then the right and bottom
		// quarters are mirrored in place.
		if ( p.getX()%2==0 && p.getY()%2==0 ){ // 	A pixel ( pair, pair )-> col = x/2 + 0 , lig = y/2 +0 
			col = p.getX()/2;
			lig = p.getY()/2;
		} else if( p.getX()%2==1 && p.getY()%2==0 ){ 	// B pixel ( impair, pair )-> col = (x-1)/2 + longueur , lig = y/2 +0
			col = (p.getX()-1)/2+l;
			lig = p.getY()/2;
			int milieu = 3*l/2;
			// This reflects around the centre of the right half as 2*milieu - col. When l is odd,
			// 2*(3l/2) is 3l-1, the exact mirror sum; when l is even it is 3l, hence the -1. With
			// width 8, columns 4..7 become 7..4.
			col = col + 2*( milieu-col );
			if( (getWidth()/2)%2 == 0 ) col -= 1;
		} else if( p.getX()%2==0 && p.getY()%2==1 ){ 	// C pixel ( pair, impair)-> col = x/2 + 0 , lig = (y-1)/2 + hauteur
			col = p.getX()/2;
			lig = (p.getY()-1)/2+h;
			int milieu = 3*h/2;
			lig = lig + 2*( milieu-lig );
			if( (getHeight()/2)%2 == 0 ) lig -= 1;
		} else { 						// D pixel ( impair, impair)-> col = (x-1)/2 + longueur , lig = (y-1)/2 + hauteur
			col = (p.getX()-1)/2+l;
			lig = (p.getY()-1)/2+h;
			int milieu = 3*l/2;
			col = col + 2*( milieu-col );
			if( (getWidth()/2)%2 == 0 ) col -= 1;
			milieu = 3*h/2;
			lig = lig + 2*( milieu-lig );
			if( (getHeight()/2)%2 == 0 ) lig -= 1;
		}

		return new Point(col,lig);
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
