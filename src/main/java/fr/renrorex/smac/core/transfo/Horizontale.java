package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class Horizontale extends Transfo implements ITransfo {

	public Horizontale(String img) {
		super(img);
	}

	public Horizontale(URL img) {
		super(img);
	}

	public Horizontale(BufferedImage buf) {
		super(buf);
	}

	/**
	 * Every row is rotated one pixel right with wraparound, walking each row once along its cycle
	 * from column 0.
	 */
	public void next() {
		Point deb = new Point(0,0);
		for( int i=0 ; i<getHeight() ; i++ ){
			deb.setY(i);
			Point cur = deb;
			cur.setColor(getImgTrans().getRGB(cur.getX(),cur.getY()));
			do {
				Point next = next(cur);
				// The target's old colour is read before it is overwritten, and the clone carries
				// it on to the next write.
				next.setColor(getImgTrans().getRGB(next.getX(), next.getY()));
			    getImgTrans().setRGB(next.getX(), next.getY(), cur.getColor());
			    cur = next.clone();
			} while(!cur.equals(deb));
		}
		// One step is counted per full pass over all rows.
		etape++;
	}

	@Override
	/**
	 * x = (x+1)%w
	 * y = y
	 */
	public Point next(Point p) {
		int y = p.getY();
		int x = (p.getX() + 1) % getWidth() ;
		return new Point(x,y);
	}

    @Override
	public void calcul_matrice(){ // par defaut
		Cycle c = null;
		int cpt = 0;

		//Mise en double de la matrice des pixels dans la liste des points de chaque cycle
		
		for( int i=0 ; i<getHeight() ; i++ ){
			c = new Cycle();
			faireCycle(new Point(0,i),c,cpt++);
			addCycle(c);
			// When free memory drops below 1/50 of the heap, the cycles are dropped and the method
			// returns without setting a total.
			if( memoireInsuffisante() ){
				System.out.println("plus assez");
				free();
				return;
			}
		}
		
		//Calcul du ppcm (total) de la longueur de chaque cycle
		long tmp = 1;
		// The total is the lcm of the cycle lengths, the number of steps until every pixel is
		// back; lengths 4 and 6 give 12.
		for( Cycle cy : getCycles() )
			tmp = Util.ppcm(cy.getLongueur(),tmp);
		setTotal(tmp);
	}

}
