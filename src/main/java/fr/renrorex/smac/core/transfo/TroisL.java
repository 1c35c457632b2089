package fr.renrorex.smac.core.transfo;

import fr.renrorex.smac.core.Point;
import fr.renrorex.smac.core.Util;

import java.awt.image.BufferedImage;
import java.net.URL;

/**
 * La classe TroisL permet de permutes les pixels de l'image de la maniere d'un
 * TroisL
 */
public class TroisL extends Transfo implements ITransfo {

    /**
     * Constructeur de TroisL
     * 
     * @param img nom de l'image d'origine sous forme de String
     */
    public TroisL (String img)
    {
        super (img);
    }

    /**
     * Constructeur de TroisL
     * 
     * @param img nom de l'image d'origine sous forme d'URL
     */
    public TroisL (URL img)
    {
        super (img);
    }

    /**
     * Constructeur de TroisL
     * 
     * @param buf nom de l'image d'origine sous forme de buffered Image
     */
    public TroisL (BufferedImage buf)
    {
        super (buf);
    }

    public Point next (Point p)
    {
        int d;

        // Rotates rows inside each band of three, 0 to 1, 1 to 2, 2 back to 0, with the column
        // kept, so every cycle has length 3.
        if (p.getY () % 3 == 2)
            d = -2;
        else
            d = 1;
        int x = p.getX ();
        int y = p.getY () + d;
        return new Point (x, y);
    }

    @Override
    public boolean estPossible ()
    {
        // Otherwise the last band is partial and its bottom row would map off the image.
        return (getHeight () % 3 == 0);
    }

    @Override
    public void cadrage ()
    {
        int x = getWidth ();
        int y = getHeight ();

        // Width is kept; height is cut down to a multiple of 3.
        y -= y % 3;

        setImgTrans (Util.scale (getImgBase (), x, y));
    }

}
