/*
 * Moves each pixel of an even-sized square image to a new position. next chooses among four cases
 * by row parity and by which half the column lies in, then turns the result. estPossible and
 * cadrage keep the image an even square.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Patissier extends Transfo implements ITransfo
{

	public Patissier(String img)
	{
		super(img);
	}

	public Patissier(URL img)
	{
		super(img);
	}

	public Patissier(BufferedImage buf)
	{
		super(buf);
	}

	@Override
	public Point next(Point p)
	{
		int x = 0, y = 0;
		// In the left half, even row y goes to column 2x and odd row y to column 2x+1, both on row
		// y/2. The right half is mirrored, counting columns back from 2W-1 and rows up from H-1.
		if (((p.getY() % 2) == 0) && (p.getX() < (getWidth() / 2)))
		{
			x = (2 * p.getX());
			y = p.getY() / 2;
		}
		else if (((p.getY() % 2) != 0) && (p.getX() < (getWidth() / 2)))
		{
			x = 2 * p.getX() + 1;
			y = (p.getY() - 1) / 2;
		}
		else if (((p.getY() % 2) == 0) && (p.getX() >= (getWidth() / 2)))
		{
			x = ((2 * getWidth()) - 1 - (2 * p.getX()));
			y = ((getHeight() - 1) - (p.getY() / 2));
		}
		else if (((p.getY() % 2) != 0) && (p.getX() >= (getWidth() / 2)))
		{
			x = ((2 * getWidth()) - 2 - (2 * p.getX()));
			y = ((getHeight() - 1) - ((p.getY() - 1) / 2));
		}
		// The result is then turned so that (x, y) becomes (W-1-y, x). With W=H=4, (1,2) first
		// gives (2,1) and then (2,2).
		int tmp = y;
		y = x;
		x = getWidth() - tmp - 1;
		return new Point(x, y);
	}

	@Override
	public boolean estPossible()
	{
		if ((getHeight() % 2) == 0 && (getWidth() % 2) == 0 && getHeight() == getWidth())
		{
			return true;
		}
		return false;
	}

	@Override
	public void cadrage()
	{
		int x = getWidth();
		int y = getHeight();
		x = x - (x % 2);
		y = y - (y % 2);
		// Each side is rounded down to even and the smaller one is used for both, so 7x10 becomes
		// 6x6.
		int min = (x > y) ? y: x;
		this.setImgTrans(Util.scale(getImgBase(), min, min));

	}

}
