/*
 * Half-turn rotation: next sends (x, y) to (w-x-1, h-y-1). Applying it twice returns every pixel
 * home, and (0,0) swaps with (w-1,h-1).
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Inverse extends Transfo implements ITransfo {

	public Inverse(String img) {
		super(img);
	}

	public Inverse(URL img) {
		super(img);
	}

	public Inverse(BufferedImage buf) {
		super(buf);
	}

	@Override
	/**
	 * next(p) = w - x - 1, h - y - 1 
	 */
	public Point next(Point p) {
		int x = getWidth()-p.getX()-1;
		int y = getHeight()-p.getY()-1;
		return new Point(x,y);
	}
}
