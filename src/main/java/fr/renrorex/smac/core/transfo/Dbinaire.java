package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Dbinaire extends Transfo implements ITransfo {

	public Dbinaire(String img) {
		super(img);
	}

	public Dbinaire(URL img) {
		super(img);
	}

	public Dbinaire(BufferedImage buf) {
		super(buf);
	}

	/**
	 * pixel pairs -> x/2 , y/2
	 * pixel impairs -> (x-1)/2+L/2 , (y-1)/2+H/2
	 * pixel avec 1:impair et 2:pair -> (x-1)/2+L/2 , y/2
	 * pixel avec 1:pair et 2:impair -> x/2 , (y-1)/2+H/2
	 */
	@Override
	public Point next(Point p) {
		int x;
		
		if( p.getX()%2 == 0  ) x = p.getX()/2;
		else x = getWidth()/2 + p.getX()/2;
		
		int y;
		if( p.getY()%2 == 0  ) y = p.getY()/2;
		else y = getHeight()/2 + p.getY()/2;
		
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
