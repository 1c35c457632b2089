package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;

import java.awt.image.BufferedImage;
import java.net.URL;

/**
 * La classe permettant de creer une transformation avec seulement un cycle
 * 
 * 
 */
public class UnCycle extends Transfo implements ITransfo {

    /**
     * Constructeur de UnCycle
     * 
     * @param img nom de l'image d'origine sous forme de String
     */
    public UnCycle (String img)
    {
        super (img);
    }

    /**
     * Constructeur de UnCycle
     * 
     * @param img nom de l'image d'origine sous forme d'URL
     */
    public UnCycle (URL img)
    {
        super (img);
    }

    /**
     * Constructeur de UnCycle
     * 
     * @param buf nom de l'image d'origine sous forme de buffered Image
     */
    public UnCycle (BufferedImage buf)
    {
        super (buf);
    }

    public Point next (Point p)
    {
        return null;
    }

    /**
     * Puts every pixel, column by column, into a single cycle and marks it; next is never called.
     * After c.sort() the cycle is stored and total set to its length.
     */
    public void calcul_matrice ()
    {
        
        int cpt=0;
        int ind=0;
        
        Cycle c=new Cycle();
        for (int x=0;x<getWidth();x++){
            for (int y=0;y<getHeight();y++) {
                c.addPoint(new Point(x,y));
                setVal(y,x,ind,cpt++);
            }
            // Memory is checked once per column; when it runs low, no cycle is stored.
            if (memoireInsuffisante ()) {
                System.out.println ("plus assez");
                free ();
                return ;
            }
        }
        c.sort();
        l.add(c);
        setTotal (c.getLongueur ());
    }

}
