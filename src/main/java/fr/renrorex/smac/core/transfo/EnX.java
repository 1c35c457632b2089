package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class EnX extends Transfo implements ITransfo {

	public EnX(String img) {
		super(img);
	}

	public EnX(URL img) {
		super(img);
	}

	public EnX(BufferedImage buf) {
		super(buf);
	}

	@Override
	public Point next(Point p) {
		int x;
		int y;
		
		// Each parity class moves two steps diagonally in its own direction, wrapping at the
		// edges. Even sides keep the parity after wrapping, so the classes never mix.
		if ( p.getX()%2==0 && p.getY()%2==0 ){ // 	A pixel ( pair, pair )-> x = x+2 , y = y+2 
			x = (p.getX()+2)%getWidth();
			y = (p.getY()+2)%getHeight();
		} else if( p.getX()%2==1 && p.getY()%2==0 ){ 	// B pixel ( impair, pair )-> x = x-2 , y = y+2
			// Only odd x reaches here, so x-2 is at least -1; x=1 with width 6 gives 5.
			if(p.getX()-2 < 0) x = getWidth()+(p.getX()-2);
			else x = p.getX()-2;
			y = (p.getY()+2)%getHeight();
		} else if( p.getX()%2==0 && p.getY()%2==1 ){ 	// C pixel ( pair, impair)-> x = x+2 , y = y-2
			if(p.getY()-2 < 0) y = getHeight()+(p.getY()-2);
			else y = p.getY()-2;
			x = (p.getX()+2)%getWidth();
		} else { 						// D pixel ( impair, impair)-> x = x-2 , y = y-2
			if(p.getY()-2 < 0) y = getHeight()+(p.getY()-2);
			else y = p.getY()-2;
			if(p.getX()-2 < 0) x = getWidth()+(p.getX()-2);
			else x = p.getX()-2;
		}
		
		return new Point(x,y);
	}

	@Override
	public boolean estPossible() {
		return (getHeight()%2 == 0 && getWidth()%2== 0);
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
