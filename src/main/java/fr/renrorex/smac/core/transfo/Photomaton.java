/*
 * Moves each pixel into one of four quadrants chosen by the parity of its column and row, as one
 * step of a permutation on an even-sized image. estPossible and cadrage keep both sides even.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Photomaton extends Transfo implements ITransfo
{

	public Photomaton(String img)
	{
		super(img);
	}

	public Photomaton(URL img)
	{
		super(img);
	}

	public Photomaton(BufferedImage buf)
	{
		super(buf);
	}

	@Override
	public Point next(Point p)
	{
		int x, y;
		int l = getWidth() / 2, h = getHeight() / 2;
		// Even columns go to the left half and odd ones to the right, even rows to the top and odd
		// ones to the bottom, each coordinate halved. With 4x4, (3,2) becomes (3,1).
		if ((p.getX() % 2 == 0) && (p.getY() % 2 == 0))
		{
			x = (p.getX() / 2);
			y = (p.getY() / 2);
		}
		else if ((p.getX() % 2 == 1) && (p.getY() % 2 == 0))
		{
			x = ((p.getX() - 1) / 2) + l;
			y = (p.getY() / 2);
		}
		else if ((p.getX() % 2 == 0) && (p.getY() % 2 == 1))
		{
			x = (p.getX() / 2);
			y = ((p.getY() - 1) / 2) + h;
		}
		else
		{
			x = ((p.getX() - 1) / 2) + l;
			y = ((p.getY() - 1) / 2) + h;
		}
		return new Point(x, y);
	}

	@Override
	public boolean estPossible()
	{
		return (getHeight() % 2 == 0 && getWidth() % 2 == 0);
	}

	@Override
	public void cadrage()
	{
		int x = getWidth(), y = getHeight();
		// Each side is rounded down to even, so 5x8 becomes 4x8.
		x = (x - (x % 2));
		y = (y - (y % 2));
		this.setImgTrans(Util.scale(getImgBase(), x, y));
	}

}
