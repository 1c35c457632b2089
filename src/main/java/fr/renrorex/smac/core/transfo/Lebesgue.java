/*
 * Builds a single cycle that visits every pixel of a square power-of-two image in nested Z-shaped
 * steps. Each constructor loads the image, records its size, creates the cycle list and runs
 * faire. faire rescales the image if needed, starts the walk at the origin and lets calcul_matrice
 * recurse through forme. All moves share the cursor fields x, y and the visited grid img, so monte
 * and gauche depend on the points traced before them.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

public class Lebesgue extends Transfo implements ITransfo
{

	/**
	 * ta is the step length applied to every move in trace; pow is set by estPossible and read by
	 * cadrage.
	 */
	private int ta, x, y, dx, dy, pow;
	// boolean[height, width]
	private boolean[][] img;

	public Lebesgue(String img)
	{
		super();
		Cycle.total = 0;
		this.setImgBase(img);
		this.setTaille(this.getHeight(), this.getWidth());
		l = new ArrayList<Cycle>();
		faire();
	}

	public Lebesgue(URL img)
	{
		super();
		Cycle.total = 0;
		this.setImgBase(img);
		this.setTaille(this.getHeight(), this.getWidth());
		l = new ArrayList<Cycle>();
		faire();
	}

	public Lebesgue(BufferedImage buf)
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
		if (!this.estPossible())
			this.cadrage();

		ta = 1;
		dx = 0;
		dy = 0;
		// img marks visited pixels as [row][column]; the origin is marked first because the walk
		// starts there.
		img = new boolean[getHeight()][getWidth()];
		img[0][0] = true;

		mc = new Cycle();
		mc.addPoint(new Point(0, 0));
		setVal(0, 0, ind, cpt++);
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
		// The depth is the number of halvings that bring the width down to 2: width 8 gives 8 to 4
		// to 2, depth 2, and forme(2) then covers 4^3 = 64 points.
		int size = getWidth();
		int i = 0;
		while (size > 2)
		{
			size /= 2;
			i++;
		}
		forme(i);
		this.addCycle(mc);
	}

	public void trace(int nx, int ny)
	{
		this.dx = x + (nx * ta);
		this.dy = y + (ny * ta);
		setVal(0, 0, ind, cpt++);
		mc.addPoint(new Point(dx, dy));
		this.img[dy][dx] = true;
		this.x = this.dx;
		this.y = this.dy;
	}

	public void z()
	{
		this.trace(1, 0);
		this.trace(-1, 1);
		this.trace(1, 0);
	}

	private boolean estVide(int x, int y)
	{
		// Row 0 and column 0 always count as occupied, so the searches in monte and gauche stop at
		// the border.
		if ((x == 0) || (y == 0))
			return false;
		return !this.img[y][x];
	}

	public void monte()
	{
		int i, bi;
		bi = y;
		// Walks upward from the current row while column x+1 is still unvisited, then steps back
		// to the last free row unless the search reached row 0.
		for (i = y; estVide(x+1,i); i--) {}
		if (i != 0)
			i++;
		this.trace(1, i - bi);
	}

	public void gauche()
	{
		int i, bi;
		bi = x;
		// Same search along row y+1, walking left, before moving one row down to the column found.
		for (i = x; estVide(i, y+1); i--) {}
		if (i != 0)
			i++;
		this.trace(i - bi, 1);
	}

	public void forme(int n)
	{
		// Depth 0 draws one 2x2 Z; each higher depth chains four copies joined by the moves monte,
		// gauche and monte.
		if (n == 0)
		{
			this.z();
		}
		else
		{
			this.forme(n - 1);
			this.monte();
			this.forme(n - 1);
			this.gauche();
			this.forme(n - 1);
			this.monte();
			this.forme(n - 1);
		}
	}

	@Override
	public boolean estPossible()
	{
		int he = getHeight();
		int wi = getWidth();
		he = (he <= wi) ? he : wi;
		pow = 1;

		// pow becomes the largest power of two not above the smaller side (6 gives 4, 8 gives 8);
		// the test passes only when both sides equal it.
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
		this.setImgTrans(Util.scale(getImgBase(), pow, pow));
	}

	private int ind = 0, cpt = 0;
	private Cycle mc;

}
