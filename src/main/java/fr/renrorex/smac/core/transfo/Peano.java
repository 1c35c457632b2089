/*
 * Builds a single path through a square image whose side is a power of three by recursively
 * snaking through 3x3 blocks. calcul_matrice picks the depth from the width, starts at the
 * bottom-left pixel and expands pattern 1 through forme. neuf draws the 3x3 base case in one of
 * four directions. Every move goes through trace, which shares the cursor x, y and the cycle mc
 * with the others, so the order of calls fixes the visiting order.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

public class Peano extends Transfo implements ITransfo
{
	private int ta, x, y, dx, dy, pow;

	public Peano(String img)
	{
		super();
		Cycle.total = 0;
		this.setImgBase(img);
		this.setTaille(this.getHeight(), this.getWidth());
		l = new ArrayList<Cycle>();
		faire();
	}

	public Peano(URL img)
	{
		super();
		Cycle.total = 0;
		this.setImgBase(img);
		this.setTaille(this.getHeight(), this.getWidth());
		l = new ArrayList<Cycle>();
		faire();
	}

	public Peano(BufferedImage buf)
	{
		super();
		Cycle.total = 0;
		this.setImgBase(buf);
		this.setTaille(this.getHeight(), this.getWidth());
		l = new ArrayList<Cycle>();
		faire();
	}

	private void faire()
	{
		ta = 1;
		dx = 0;
		dy = 0;
		mc = new Cycle();
		this.calcul_matrice();
		// The total is the number of points traced, the start included.
		this.setTotal(mc.getLongueur());
	}

	@Override
	public Point next(Point p)
	{
		return null;
	}
	
	@Override
	public void calcul_matrice()
	{		
		int size = getWidth();
		int i = 0;
		// The depth counts divisions by 3 until the width is 3 or less: width 9 gives depth 1 and
		// width 27 gives depth 2.
		while (size > 3)
		{
			size /= 3;
			i++;
		}
		x = 0;
		// Width 3 starts at (0, 2); the clamp keeps a width of 1 at (0, 0).
		y = getWidth()-1;
		y = (y > 0)? y:0;
		mc.addPoint(new Point(x,y));
		setVal(0, 0, ind, cpt++);
		forme(1, i);
		this.addCycle(mc);
	}

	public void trace(int nx, int ny)
	{
		dx = x + (nx * ta);
		dy = y + (ny * ta);
		setVal(0, 0, ind, cpt++);
		mc.addPoint(new Point(dx,dy));
		x = dx;
		y = dy;
	}
	
	/**
	 * Eight unit moves cover a 3x3 block column by column from the current pixel: case 1 goes up
	 * then right, 2 up then left, 3 down then right, 4 down then left. From (0,2), case 1 ends at
	 * (2,0) after nine pixels.
	 */
	public void neuf(int i)
	{
		switch (i)
		{
			case 1:
				trace(0, -1);
				trace(0, -1);
				trace(1, 0);
				trace(0, 1);
				trace(0, 1);
				trace(1, 0);
				trace(0, -1);
				trace(0, -1);
				break;
			case 2:
				trace(0, -1);
				trace(0, -1);
				trace(-1, 0);
				trace(0, 1);
				trace(0, 1);
				trace(-1, 0);
				trace(0, -1);
				trace(0, -1);
				break;
			case 3:
				trace(0, 1);
				trace(0, 1);
				trace(1, 0);
				trace(0, -1);
				trace(0, -1);
				trace(1, 0);
				trace(0, 1);
				trace(0, 1);
				break;
			case 4:
				trace(0, 1);
				trace(0, 1);
				trace(-1, 0);
				trace(0, -1);
				trace(0, -1);
				trace(-1, 0);
				trace(0, 1);
				trace(0, 1);
				break;
		}
	}

	/**
	 * Above depth 0, each pattern becomes nine sub-blocks in three columns, with the column
	 * direction alternating, joined by eight unit moves. Width 9 thus gives 9 blocks of 9 points
	 * each.
	 */
	public void forme(int i,int n)
	{
		if (n <= 0)
		{
			neuf(i);
		}
		else
		{
			switch (i)
			{
				case 1:
					forme(1, n - 1);
					this.trace(0, -1);
					forme(2, n - 1);
					this.trace(0, -1);
					forme(1, n - 1);
					this.trace(1, 0);
					forme(3, n - 1);
					this.trace(0, 1);
					forme(4, n - 1);
					this.trace(0, 1);
					forme(3, n - 1);
					this.trace(1, 0);
					forme(1, n - 1);
					this.trace(0, -1);
					forme(2, n - 1);
					this.trace(0, -1);
					forme(1, n - 1);
					break;
				case 2:
					forme(2, n - 1);
					this.trace(0, -1);
					forme(1, n - 1);
					this.trace(0, -1);
					forme(2, n - 1);
					this.trace(-1, 0);
					forme(4, n - 1);
					this.trace(0, 1);
					forme(3, n - 1);
					this.trace(0, 1);
					forme(4, n - 1);
					this.trace(-1, 0);
					forme(2, n - 1);
					this.trace(0, -1);
					forme(1, n - 1);
					this.trace(0, -1);
					forme(2, n - 1);
					break;
				case 3:
					forme(3, n - 1);
					this.trace(0, 1);
					forme(4, n - 1);
					this.trace(0, 1);
					forme(3, n - 1);
					this.trace(1, 0);
					forme(1, n - 1);
					this.trace(0, -1);
					forme(2, n - 1);
					this.trace(0, -1);
					forme(1, n - 1);
					this.trace(1, 0);
					forme(3, n - 1);
					this.trace(0, 1);
					forme(4, n - 1);
					this.trace(0, 1);
					forme(3, n - 1);
					break;
				case 4:
					forme(4, n - 1);
					this.trace(0, 1);
					forme(3, n - 1);
					this.trace(0, 1);
					forme(4, n - 1);
					this.trace(-1, 0);
					forme(2, n - 1);
					this.trace(0, -1);
					forme(1, n - 1);
					this.trace(0, -1);
					forme(2, n - 1);
					this.trace(-1, 0);
					forme(4, n - 1);
					this.trace(0, 1);
					forme(3, n - 1);
					this.trace(0, 1);
					forme(4, n - 1);
					break;
			}
		}
	}
	
	@Override
	public boolean estPossible()
	{
		int he = getHeight();
		int wi = getWidth();
		he = (he <= wi)? he: wi;
		pow = 1;
		// pow becomes the largest power of three not above the smaller side (10 gives 9, 8 gives
		// 3); both sides must equal it for the test to pass.
		while (he > 2)
		{
			he /= 3;
			pow *= 3;
		}
		return ((pow == getHeight()) && (pow == wi));
	}

	@Override
	public void cadrage()
	{
		// Uses the pow from the latest estPossible call, so that call must come first.
		this.setImgTrans(Util.scale(getImgBase(), pow,pow));

	}
	private int ind = 0, cpt = 0;
	private Cycle mc;

}
