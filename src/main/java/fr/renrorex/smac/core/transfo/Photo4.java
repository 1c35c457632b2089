/*
 * Applies the four-way even/odd split to each quadrant of the image separately, so each quarter is
 * rearranged within itself. next reduces a point to its quadrant, splits it by parity into
 * sub-quadrants and shifts it back. estPossible and cadrage keep both sides multiples of 4.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Photo4 extends Transfo implements ITransfo
{

	public Photo4(String img)
	{
		super(img);
	}

	public Photo4(URL img)
	{
		super(img);
	}

	public Photo4(BufferedImage buf)
	{
		super(buf);
	}

	@Override
	public Point next(Point p)
	{
		int l = getWidth() / 2, h = getHeight() / 2;
		int x = p.getX(), y = p.getY();
		x = x % l;
		y = y % h;

		// l and h now hold the sub-quadrant size; they are doubled back afterwards to find the
		// original quadrant. With 8x8, (5,2) becomes (1,2) inside its quadrant, then (2,1), then
		// (6,1).
		l /= 2;
		h /= 2;
		if (((x % 2) == 0) && ((y % 2) == 0))
		{
			x = (x / 2);
			y = (y / 2);
		}
		else if (((x % 2) == 1) && ((y % 2) == 0))
		{
			x = ((x - 1) / 2) + l;
			y = (y / 2);
		}
		else if (((x % 2) == 0) && ((y % 2) == 1))
		{
			x = (x / 2);
			y = ((y - 1) / 2) + h;
		}
		else
		{
			x = ((x - 1) / 2) + l;
			y = ((y - 1) / 2) + h;
		}
		l *= 2;
		h *= 2;
		if (p.getX() >= l)
			x += l;
		if (p.getY() >= h)
			y += h;

		return new Point(x, y);
	}

	@Override
	public boolean estPossible()
	{
		return (getHeight() % 4 == 0 && getWidth() % 4 == 0);
	}

	@Override
	public void cadrage()
	{
		int x = getWidth(), y = getHeight();
		x = (x - (x % 4));
		y = (y - (y % 4));
		this.setImgTrans(Util.scale(getImgBase(), x, y));
	}

}
