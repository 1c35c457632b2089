/*
 * Builds a single closed cycle over a square power-of-two image by recursively combining five
 * oriented 2x2 square patterns. The walk starts on the bottom row just left of the middle.
 * calcul_matrice picks the depth from the width, and forme expands orientation 1 so that each
 * level inserts four sub-shapes linked by unit moves made through trace. The cursor x, y and the
 * cycle mc are shared by every move, so the order of calls fixes the path.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

public class Moore extends Transfo implements ITransfo
{
	private int ta, x, y, dx, dy, pow;

	public Moore(String img)
	{
		super();
		Cycle.total = 0;
		this.setImgBase(img);
		this.setTaille(this.getHeight(), this.getWidth());
		l = new ArrayList<Cycle>();
		faire();
	}

	public Moore(URL img)
	{
		super();
		Cycle.total = 0;
		this.setImgBase(img);
		this.setTaille(this.getHeight(), this.getWidth());
		l = new ArrayList<Cycle>();
		faire();
	}

	public Moore(BufferedImage buf)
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
		// estPossible runs first because it computes the pow that cadrage scales to.
		if (!this.estPossible())
			this.cadrage();

		ta = 1;
		dx = 0;
		dy = 0;
		mc = new Cycle();
		this.calcul_matrice();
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
		while (size > 2)
		{
			size /= 2;
			i++;
		}
		// Width 4 starts at (1, 3); the clamps keep a width of 1 at (0, 0).
		x = (getWidth()/2)-1;
		x = (x > 0)? x:0;
		y = getWidth()-1;
		y = (y > 0)? y:0;
		mc.addPoint(new Point(x,y));
		setVal(0, 0, ind, cpt++);
		// For width 4 the depth is 1 and the walk goes (0,3), (0,2), (1,2), (1,1) and so on,
		// ending at (2,3), next to the start, after 16 points.
		forme(1, i);
		this.addCycle(mc);
	}

	public void trace(int nx, int ny)
	{
		// Each move adds one point and advances the cursor; setVal receives the running counter
		// cpt.
		dx = x + (nx * ta);
		dy = y + (ny * ta);
		setVal(0, 0, ind, cpt++);
		mc.addPoint(new Point(dx,dy));
		x = dx;
		y = dy;
	}

	/**
	 * Each case traces three unit moves around a 2x2 square in its own orientation; together with
	 * the current point this covers four pixels.
	 */
	public void carre(int i)
	{
		switch (i)
		{
			case 1:
				trace(0,-1);
				trace(1, 0);
				trace(0,1);
				break;
			case 2:
				trace(-1,0);
				trace(0, -1);
				trace(1, 0);
				break;
			case 3:
				trace(1, 0);
				trace(0,1);
				trace(-1, 0);
				break;
			case 4:
				trace(0, 1);
				trace(1, 0);
				trace(0, -1);
				break;
			case 5:
				trace(0, -1);
				trace(-1,0);
				trace(0,1);
				break;
		}
	}

	/**
	 * Depth 0 draws one square; above it, orientation i is replaced by four lower-depth sub-shapes
	 * in the orientations listed for that case.
	 */
	public void forme(int i,int n)
	{
		if (n == 0)
		{
			carre(i);
		}
		else
		{
			switch (i)
			{
				case 1:
					forme(2, n - 1);
					this.trace(0, -1);
					forme(2, n - 1);
					this.trace(1, 0);
					forme(3, n - 1);
					this.trace(0, 1);
					forme(3, n - 1);
					break;
				case 2:
					forme(5, n - 1);
					this.trace(-1, 0);
					forme(2, n - 1);
					this.trace(0, -1);
					forme(2, n - 1);
					this.trace(1, 0);
					forme(4, n - 1);
					break;
				case 3:
					forme(4, n - 1);
					this.trace(1, 0);
					forme(3, n - 1);
					this.trace(0, 1);
					forme(3, n - 1);
					this.trace(-1, 0);
					forme(5, n - 1);
					break;
				case 4:
					forme(3, n - 1);
					this.trace(0, 1);
					forme(4, n - 1);
					this.trace(1, 0);
					forme(4, n - 1);
					this.trace(0,-1);
					forme(2, n - 1);
					break;
				case 5:
					forme(2, n - 1);
					this.trace(0,-1);
					forme(5, n - 1);
					this.trace(-1,0);
					forme(5, n - 1);
					this.trace(0,1);
					forme(3, n - 1);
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
		// pow becomes the largest power of two not above the smaller side; both sides must equal
		// it.
		while (he > 1)
		{
			he /= 2;
			pow <<= 1;
		}
		return ((pow == getHeight()) && (pow == wi));
	}

	@Override
	public void cadrage()
	{
		this.setImgTrans(Util.scale(getImgBase(), pow,pow));
	}

	private int ind = 0, cpt = 0;
	private Cycle mc;

}
