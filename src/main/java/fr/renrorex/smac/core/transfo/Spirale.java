package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Cycle;
import fr.renrorex.smac.core.Point;

import java.awt.image.BufferedImage;
import java.net.URL;

/**
 * La classe Spirale permet de permuter les pixels de l'image en un seul cycle
 * parcouru en spirale depuis le centre de l'image
 * 
 */
public class Spirale extends Transfo implements ITransfo {

    /**
     * Constructeur de Spirale
     * 
     * @param img nom de l'image d'origine sous forme de String
     */
    public Spirale (String img)
    {
        super (img);
    }

    /**
     * Constructeur de Spirale
     * 
     * @param img nom de l'image d'origine sous forme d'URL
     */
    public Spirale (URL img)
    {
        super (img);
    }

    /**
     * Constructeur de Spirale
     * 
     * @param buf nom de l'image d'origine sous forme de buffered Image
     */
    public Spirale (BufferedImage buf)
    {
        super (buf);
    }

    public Point next (Point p)
    {
        return null;
    }

    /**
     * One cycle from a spiral walk out of the centre pixel. Steps that fall outside the image
     * still move the position but add nothing, so the spiral keeps growing until all height*width
     * pixels are in.
     */
    public void calcul_matrice ()
    {
        int nbE = getHeight () * getWidth ();
        Cycle c = new Cycle ();
        int ind = 0;
        int i = 0;
        int cpt = 0;
        int x;
        // The walk starts at row height/2, column width/2, so a 4x6 image starts at row 2, column
        // 3.
        int y = getHeight () / 2;
        x = getWidth () / 2;
        setVal (y, x, ind, cpt);
        c.addPoint (new Point (x, y));
        cpt++;
        while (cpt < nbE) {
            // Arm lengths run 1,1,2,2,3,3: right and down take the odd lengths, left and up the
            // even ones.
            i++;
            for (int d = 0; d < i; d++) {
                x++;
                if (isValid (y, x)) {
                    setVal (y, x, ind, cpt);
                    cpt++;
                    c.addPoint (new Point (x, y));
                }
            }
            for (int d = 0; d < i; d++) {
                y++;
                if (isValid (y, x)) {
                    setVal (y, x, ind, cpt);
                    cpt++;
                    c.addPoint (new Point (x, y));
                }
            }
            i++;
            for (int d = 0; d < i; d++) {
                x--;
                if (isValid (y, x)) {
                    setVal (y, x, ind, cpt);
                    cpt++;
                    c.addPoint (new Point (x, y));
                }
            }
            for (int d = 0; d < i; d++) {
                y--;
                if (isValid (y, x)) {
                    setVal (y, x, ind, cpt);
                    cpt++;
                    c.addPoint (new Point (x, y));
                }
            }
            // Below 1/50 of the heap free, the images are dropped and no cycle or total is
            // recorded.
            if (memoireInsuffisante ()) {
                System.out.println ("plus assez");
                free ();
                return;
            }

        }
        c.reverse ();
        l.add (c);
        setTotal (c.getLongueur ());
    }

}
