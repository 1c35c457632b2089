/*
 * Shifts each pixel one row down within its group of four rows, sending the last row of the group
 * back to the first, so each column splits into cycles of four.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class QuatreL extends Transfo implements ITransfo
{

	public QuatreL(String img)
	{
		super(img);
	}

	public QuatreL(URL img)
	{
		super(img);
	}

	public QuatreL(BufferedImage buf)
	{
		super(buf);
	}

	@Override
	public Point next(Point p)
	{
		int d;
		// Row 3 of a group moves up 3, so rows 4, 5, 6, 7 go to 5, 6, 7, 4.
		if ((p.getY() % 4) == 3)
			d = -3;
		else
			d = 1;
		int x = p.getX();
		int y = p.getY() + d;
		return new Point(x, y);
	}

	@Override
	public boolean estPossible()
	{
		return (getHeight() % 4 == 0);
	}

	@Override
	public void cadrage()
	{
		int x = getWidth();
		int y = getHeight();
		// Only the height is rounded down to a multiple of 4; the width is kept.
		y = y - (y % 4);
		this.setImgTrans(Util.scale(getImgBase(), x, y));
	}

}
