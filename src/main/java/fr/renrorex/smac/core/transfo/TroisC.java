package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

public class TroisC extends Transfo implements ITransfo {

    /**
     * Constructeur de TroisC
     * 
     * @param img nom de l'image d'origine sous forme de String
     */
    public TroisC (String img)
    {
        super (img);
    }

    /**
     * Constructeur de TroisC
     * 
     * @param img nom de l'image d'origine sous forme d'URL
     */
    public TroisC (URL img)
    {
        super (img);
    }

    /**
     * Constructeur de TroisC
     * 
     * @param buf nom de l'image d'origine sous forme de buffered Image
     */
    public TroisC (BufferedImage buf)
    {
        super (buf);
    }

    @Override
    public Point next (Point p)
    {
        // Shifts the row-major index l = x + width*y by 3, 12 or 30 according to l mod 3, wrapping
        // at t. Each shift is a multiple of 3, so when t is too, each residue class is rotated
        // onto itself. Width 6, height 3: (1,0) has l 1, goes to 13, which is (1,2).
        int t = getHeight () * getWidth ();
        int l = p.getX () + getWidth () * p.getY ();
        switch (l % 3) {
        case (0):
            l = (l + 3) % t;
            break;
        case (1):
            l = (l + 12) % t;
            break;
        case (2):
            l = (l + 30) % t;
            break;
        default:
            break;
        }

        int x = l % getWidth ();

        int y = l / getWidth ();
        return new Point (x, y);
    }

    @Override
    public boolean estPossible ()
    {
        // One side divisible by 3 makes height*width divisible by 3.
        return ((getHeight () % 3 == 0) || (getWidth () % 3 == 0));
    }

    /*
     * Methode permettant de recadrer l'image de depart dans le cas ou elle ne
     * correspond pas aux parametre de TroisC
     */

    @Override
    public void cadrage ()
    {
        int x = getWidth ();
        int y = getHeight ();
        // Only the height is cut, to a multiple of 3: 100x50 becomes 100x48.
        y -= y % 3;

        setImgTrans (Util.scale (getImgBase (), x, y));
    }

}
