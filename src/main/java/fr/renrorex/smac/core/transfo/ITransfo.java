/*
 * Contract for the image transforms. next maps a pixel position to another, calcul_matrice builds
 * the cycles stored through addCycle, and setTotal records their period. avance, recule, allerA
 * and the etape accessors step through those states. estPossible tests the image size, and cadrage
 * rescales it.
 */
package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.List;

public interface ITransfo {
	/**
	 * Integer codes, one per transform kind. All are distinct but not contiguous: VERTICALE is
	 * 999, and the later kinds start at 50.
	 */
	int HORIZONTALE 	=	1;
	int	VERTICALE		=	999;
	int	INVERSE 		=	0;
	int	DOUBLE  		=	2;
	int	TROISL			=	3;
	int	QUATREL			=	4;
	int	ENX 			=	5;
	int	PHOTOMATON  	=	6;
	int	BINAIRE			=	7;
	int	DBINAIRE		=	8;
	int TROISC			=   9;
	int QUATREC			=  10;
	int	BOULANGER		=  11;
	int	TWIST			=  12;
	int	COUPLAGE		=  13;
	int	SPIRALE			=  14;
	int	HILBERT			=  15;
	int UNCYCLE			=  16;
	int NCYCLE			=  17;
	
	int LEBESGUE		=  50;
	int MOORE			=  52;
	int PATISSIER       =  53;
	int ABIME			=  54;
	int COLONE			=  55;
	int CREPE			=  56;
	int FLEUR			=  57;
	int SVASTIKA		=  58;
	int PEANO			=  59;
	
	void calcul_matrice();
	
	Point next(Point p); // Used for 1D transformations
	
	void avance(int etape);
	void recule(int pas);
	void allerA(int e);
	
	String toString();
	
	int getHeight();
	void setHeight(int height);
	int getWidth();
	void setWidth(int width);
	BufferedImage getImgBase();
	void setImgBase(String img);
	void setImgBase(URL img);
	BufferedImage getImgTrans();
	long getTotal();
	void setTotal(long tot);
	List<Cycle> getCycles();
	Cycle getCycle(int i);
	void addCycle(Cycle c);
	
	boolean estPossible();
	void cadrage();
	
	int getEtape();
	void setEtape(int etape);
}
