/*
 * Moves each pixel forward along the row-major pixel order by a step chosen from the pixel's index
 * modulo 4, wrapping past the end of the image.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class QuatreC extends Transfo implements ITransfo
{

	public QuatreC(String img)
	{
		super(img);
	}

	public QuatreC(URL img)
	{
		super(img);
	}

	public QuatreC(BufferedImage buf)
	{
		super(buf);
	}

	@Override
	public Point next(Point p)
	{
		int t = getHeight() * getWidth();
		// The index is x + y*W; remainders 0 to 3 add 4, 12, 20 or 36 modulo the pixel count. With
		// 4x4, (1,0) has index 1, which becomes 13, that is (1,3).
		int l = p.getX() + (p.getY() * getWidth());
		switch (l % 4)
		{
			case 0:
				l = (l + 4) % t;
				break;
			case 1:
				l = (l + 12) % t;
				break;
			case 2:
				l = (l + 20) % t;
				break;
			case 3:
				l = (l + 36) % t;
				break;
		}
		int x = l % getWidth();
		int y = l / getWidth();
		return new Point(x, y);
	}

	@Override
	public boolean estPossible()
	{
		return (getHeight() * getWidth()) % 4 == 0;
	}

	@Override
	public void cadrage()
	{
		int x = getWidth();
		int y = getHeight();
		// Rounding both sides to even makes the area a multiple of 4.
		y = y - (y % 2);
		x = x - (x % 2);
		this.setImgTrans(Util.scale(getImgBase(), x, y));
	}

}
