package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;

import java.awt.image.BufferedImage;
import java.net.URL;

public class DoubleR extends Transfo implements ITransfo {

	/**
	 * Constructor
	 * @param img
	 */
	public DoubleR(String img) {
		super(img);
	}

	/**
	 * Constructor
	 * @param img
	 */
	public DoubleR(URL img) {
		super(img);
	}

	/**
	 * Constructor
	 * @param buf
	 */
	public DoubleR(BufferedImage buf) {
		super(buf);
	}

	@Override
	/**
	 * next(p) = x+1, y+1 
	 */
	public Point next(Point p) {
		// This is a diagonal shift by one with wraparound, so width and height must be non-zero.
		// With width 3, (2,0) becomes (0,1).
		int x = (p.getX()+1)%getWidth();
		int y = (p.getY()+1)%getHeight();
		return new Point(x,y);
	}
}
