/*
 * Builds one cycle over a square image whose side is a power of two by walking a Hilbert curve.
 * The walk moves a cursor (x, y) in unit steps and appends each position to the cycle mc. Each
 * constructor resets Cycle.total, loads the image and then runs faire. faire first rescales the
 * image if its size does not fit, then walks the curve and records the cycle length as the total.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

public class Hilbert extends Transfo implements ITransfo {


	public Hilbert(String img) {
		Cycle.total = 0;
		setImgBase(img);
		setTaille(getHeight(), getWidth());
		l = new ArrayList<Cycle>();
		faire();
	}

	public Hilbert(URL img) {
		Cycle.total = 0;
		setImgBase(img);
		setTaille(getHeight(), getWidth());
		l = new ArrayList<Cycle>();
		faire();
	}

	public Hilbert(BufferedImage buf) {
		Cycle.total = 0;
		setImgBase(buf);
		setTaille(getHeight(), getWidth());
		l = new ArrayList<Cycle>();
		faire();
	}
	
	private void faire(){ // initialisation commune aux constructeurs
		// estPossible must run before cadrage, because it sets pow, the side length that cadrage
		// rescales to.
		if( !estPossible() ) cadrage();
    	ta = 1;
    	x = 0 ;
    	y = 0 ;
    	dx = 0;
    	dy = 0;
		mc = new Cycle();
		mc.addPoint(new Point(x, y));
		setVal(0, 0, ind, cpt++);
		
		calcul_matrice();
		setTotal(mc.getLongueur());
	}

	@Override
	public Point next(Point p) {
		return null;
	}

	@Override
	public void calcul_matrice() {
    	// rem: le nombre de pixel doit etre une puissance de 2
		int size = getWidth(); // getHeight() == getWidth() (sinon on cadre)
		int i = 0;
		// calcul du nombre de chiffres binaires de la taille w
	    while(size>2){
	        size = size/2;
	        i++;
	    }
	    forme(1,i);
	    addCycle(mc);
	}
	
    /**
     * Moves the cursor by (nx, ny) times ta, calls setVal with the running counter cpt, and
     * appends the new position to mc.
     */
    public void trace(int nx,int ny){
		dx = x+nx*ta;
    	dy = y+ny*ta;
		setVal(0, 0, ind, cpt++);
		mc.addPoint(new Point(dx, dy));
    	x = dx; y=dy;
    }
    
    /**
     * Draws the three unit steps of a 2×2 U in one of four orientations. Case 1 goes up, right,
     * then down. Any other i draws nothing.
     */
    public void u(int i){
        switch(i){
            case 1 :
                trace(0,1);
                trace(1,0);
                trace(0,-1);
                break;
             case 2 :
                trace(1,0);
                trace(0,1);
                trace(-1,0);
                break;
             case 3 :
                trace(-1,0);
                trace(0,-1);
                trace(1,0);
                break;
             case 4 :
                trace(0,-1);
                trace(-1,0);
                trace(0,1);
                break;
        }
    }
    
    /**
     * Level n is four level n-1 curves, with orientations picked by i, joined by three unit steps.
     * Level 0 is a single U.
     */
    public void forme(int i,int n){
        if(n==0) this.u(i);
        else{
            switch(i){
                case 1 :
                    forme(2,n-1);
                    trace(0,1);
                    forme(1,n-1);
                    trace(1,0);
                    forme(1,n-1);
                    trace(0,-1);
                    forme(3,n-1);
                    break;
                case 2 :
                    forme(1,n-1);
                    trace(1,0);
                    forme(2,n-1);
                    trace(0,1);
                    forme(2,n-1);
                    trace(-1,0);
                    forme(4,n-1);
                    break;
                case 3 :
                    forme(4,n-1);
                    trace(-1,0);
                    forme(3,n-1);
                    trace(0,-1);
                    forme(3,n-1);
                    trace(1,0);
                    forme(1,n-1);
                    break;
                case 4 :
                    forme(3,n-1);
                    trace(0,-1);
                    forme(4,n-1);
                    trace(-1,0);
                    forme(4,n-1);
                    trace(0,1);
                    forme(2,n-1);
                    break;
            }
        }
    }

	@Override
	public boolean estPossible() {
		// pow becomes the largest power of two that is at most min(height, width); for example,
		// 100 gives 64. The check passes only if both sides equal pow.
		int he = getHeight();
		int wi  = getWidth();
		he = he <= wi ? he : wi ; // min
		pow = 1;
		while( he>1 ){
			he/=2; pow<<=1;
		}
		return (pow == getHeight() && pow == wi); // hauteur et largeur doivent etre egales et etre une puissance de 2
	}

	@Override
	public void cadrage() {
		setImgTrans(Util.scale(getImgBase(), pow, pow)); // on change l'image pour qu'elle soit valable pour la transfo
	}
	
	private int ta;// A gérer pour l'affichage, cependant vaut 1 pour le hilbert cochonné
	private int x;
	private int y;
	private int dx;
	private int dy;
    private int pow;
    
    private int ind=0;
    private int cpt=0;
	private Cycle mc;
}
