/*
 * Computes the greatest common divisor and least common multiple of longs, and resizes an image
 * bilinearly into a new ARGB image.
 */
package fr.renrorex.smac.core;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class Util {
	
	public static long pgcd(long x, long y) {
		long pgcd;
		long a = x;
		long b = y;
		// Euclid by remainders, e.g. 12 and 18: b becomes 6, then a becomes 0, giving 6; a zero
		// argument throws ArithmeticException.
		do  {
			if (a>b) a%=b;
			else b%=a;
		} while (a !=0 && b !=0);
		
		if (a==0) pgcd = b;
		else pgcd = a;
		
		return pgcd;
	}
	
	public static long ppcm(long x, long y) {
		if ( (y <= 0) || (x <= 0) )
			return 0;
		// Dividing before multiplying keeps the intermediate smaller, e.g. 4 and 6: 4/2*6 = 12.
		return x / pgcd(x,y) * y;
	}

	
    public static BufferedImage scale(BufferedImage source,int width,int height) {
        BufferedImage buf = new BufferedImage(width, height,BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = buf.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
        RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0,0, width, height, null);
        g.dispose();
        return buf;
    }	
}
