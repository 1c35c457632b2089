/*
 * Splits every pixel of the image into consecutive groups, each stored as its own cycle, and
 * records one combined total for all of them. calcul_matrice gathers all points and sorts them. It
 * then slices them into groups of a fixed length, puts any leftover points into a final cycle, and
 * folds Util.ppcm over the lengths to set the total.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Random;

public class NCycle extends Transfo implements ITransfo
{
	public NCycle(String img)
	{
		super(img);
	}

	public NCycle(URL img)
	{
		super(img);
	}

	public NCycle(BufferedImage buf)
	{
		super(buf);
	}

	@Override
	public Point next(Point p)
	{
		return null;
	}

	@Override
	public void calcul_matrice()
	{
		int lgcycle, nbcycle, reste, indice;
		lgcycle = nbcycle = reste = indice = 0;
		int cpt = 0, ind = 0;
		Runtime ru = Runtime.getRuntime();
		Cycle c2 = new Cycle(), c = new Cycle();
		
		// Seeding with Cycle.SEED makes the choice between the two divisors repeat for the same
		// seed.
		Random r = new Random(Cycle.SEED);
		if (r.nextBoolean()) {
			lgcycle = (getHeight() * getWidth()) / 1000;
		} else {
			lgcycle = (getHeight() * getWidth()) / 100;
		}
		// Under 1000 pixels the division gives 0: each cycle then holds one point.
		lgcycle = Math.max(lgcycle, 1);
		
		// nombre de cycle
		nbcycle = (getHeight() * getWidth()) / lgcycle;
		// reste
		reste = (getHeight() * getWidth()) % lgcycle;

		ru.gc();
		System.out.println("entree calcul" + ru.freeMemory() + " / " + ru.totalMemory());
		
		for (int x = 0; x < getWidth(); x++) {
			for (int y = 0; y < getHeight(); y++) {
				c.addPoint(new Point(x, y));
				// setVal receives each pixel's row, column and the running index cpt.
				setVal(y, x, ind, cpt++);
			}
		}
		// When memoireInsuffisante reports true, free is called and the method returns before any
		// total is set.
		if (memoireInsuffisante())
		{
			System.out.println("plus assez");
			this.free();
			return;
		}
		c.sort();
		ru.gc();
		System.out.println("crea point" + ru.freeMemory() + " / " + ru.totalMemory());
		// On ajoute les cycles d'un longueur donnée
		for (int j = 0; j < nbcycle; j++) {
			// For a 101x101 image with divisor 100, lgcycle is 102, which gives 100 full cycles
			// and a remainder of 1 point.
			Cycle un = new Cycle();
			for (int i = 0; i < lgcycle; i++) {
				un.addPoint(c.getPoints(indice++));
			}
			un.sort();
			l.add(un);
		}
		System.out.println("Apres ajout point " + ru.freeMemory() + " / " + ru.totalMemory());
		if (memoireInsuffisante())
		{
			System.out.println("plus assez");
			this.free();
			return;
		}

		// The copy continues from indice, the first point not yet placed; in the 101x101 example
		// this final cycle holds one point.
		if (reste != 0) {
			// les points restants forment un dernier cycle
			for (int i = indice; i < c.getLongueur(); i++) {
				c2.addPoint(c.getPoints(i));
			}
			c2.sort();
			l.add(c2);
		}
		// The total starts at 1 and takes in each cycle length through Util.ppcm; a non-positive
		// result is replaced by the fixed value 2000000000.
		long tmp = 1;
		// ppcm des longueurs des cycles
		for (Cycle cy : getCycles()) {
			tmp = Util.ppcm(cy.getLongueur(), tmp);
		}
		if (tmp <= 0)
			tmp = 2000000000;
		this.setTotal(tmp);
		System.out.println("Fin calcul " + ru.freeMemory() + " / " + ru.totalMemory());
	}

}
