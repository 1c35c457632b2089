/*
 * Draws a Peano curve of depth 3 on a Swing panel with 5-pixel cells. trace draws from the shared
 * pen x, y and moves it; neuf snakes through a 3 by 3 block of points in one of four orientations;
 * forme recurses, placing nine sub-shapes in a 3 by 3 serpentine linked by eight unit segments,
 * and draws neuf once n falls to 0 or below.
 */
package fr.renrorex.smac;

import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class Peano extends JPanel {

  private int ta = 5, x = 50, y = 50, dx = 0, dy = 0;

  private static final long serialVersionUID = 1L;

  /** trace un segment de (nx, ny) cases depuis la position courante, qui devient l'extrémité */
  public void trace(Graphics g, int nx, int ny) {
    dx = x + nx * ta;
    dy = y + ny * ta;
    g.drawLine(x, y, dx, dy);
    x = dx;
    y = dy;
  }

  /** motif élémentaire parcourant un bloc de neuf cases, orienté selon i */
  public void neuf(Graphics g, int i) {
    switch (i) {
      // Orientation 1 goes up two, right, down two, right, up two, ending two cells right and two
      // up; orientations 2 to 4 mirror it leftward, downward or both, and other values draw
      // nothing.
      case 1:
        trace(g, 0, -1); trace(g, 0, -1); trace(g, 1, 0);
        trace(g, 0, 1); trace(g, 0, 1); trace(g, 1, 0);
        trace(g, 0, -1); trace(g, 0, -1);
        break;
      case 2:
        trace(g, 0, -1); trace(g, 0, -1); trace(g, -1, 0);
        trace(g, 0, 1); trace(g, 0, 1); trace(g, -1, 0);
        trace(g, 0, -1); trace(g, 0, -1);
        break;
      case 3:
        trace(g, 0, 1); trace(g, 0, 1); trace(g, 1, 0);
        trace(g, 0, -1); trace(g, 0, -1); trace(g, 1, 0);
        trace(g, 0, 1); trace(g, 0, 1);
        break;
      case 4:
        trace(g, 0, 1); trace(g, 0, 1); trace(g, -1, 0);
        trace(g, 0, -1); trace(g, 0, -1); trace(g, -1, 0);
        trace(g, 0, 1); trace(g, 0, 1);
        break;
    }
  }

  public void forme(Graphics g, int i, int n) {
    // Testing n <= 0 means a negative depth draws a single block instead of recursing without end.
    if (n <= 0) {
      neuf(g, i);
    }
    else {
      switch (i) {
        case 1:
          // Traced at depth 1, the nine blocks and eight links end 8 cells right and 8 up from the
          // start; depth n ends 3^(n+1) - 1 cells away on each axis and draws 9^(n+1) - 1
          // segments.
          forme(g, 1, n - 1);
          trace(g, 0, -1);
          forme(g, 2, n - 1);
          trace(g, 0,-1);
          forme(g, 1, n - 1);
          trace(g, 1, 0);
          forme(g, 3, n - 1);
          trace(g, 0, 1);
          forme(g, 4, n - 1);
          trace(g, 0, 1);
          forme(g, 3, n - 1);
          trace(g, 1, 0);
          forme(g, 1, n - 1);
          trace(g, 0,-1);
          forme(g, 2, n - 1);
          trace(g, 0,-1);
          forme(g, 1, n - 1);
          break;

        case 2:
          forme(g, 2, n - 1);
          trace(g, 0, -1);
          forme(g, 1, n - 1);
          trace(g, 0,-1);
          forme(g, 2, n - 1);
          trace(g, -1, 0);
          forme(g, 4, n - 1);
          trace(g, 0, 1);
          forme(g, 3, n - 1);
          trace(g, 0, 1);
          forme(g, 4, n - 1);
          trace(g, -1, 0);
          forme(g, 2, n - 1);
          trace(g, 0, -1);
          forme(g, 1, n - 1);
          trace(g, 0,-1);
          forme(g, 2, n - 1);
          break;

        case 3:
          forme(g, 3, n - 1);
          trace(g, 0, 1);
          forme(g, 4, n - 1);
          trace(g, 0, 1);
          forme(g, 3, n - 1);
          trace(g, 1, 0);
          forme(g, 1, n - 1);
          trace(g, 0, -1);
          forme(g, 2, n - 1);
          trace(g, 0,-1);
          forme(g, 1, n - 1);
          trace(g, 1, 0);
          forme(g, 3, n - 1);
          trace(g, 0, 1);
          forme(g, 4, n - 1);
          trace(g, 0, 1);
          forme(g, 3, n - 1);
          break;

        case 4:
          forme(g, 4, n - 1);
          trace(g, 0, 1);
          forme(g, 3, n - 1);
          trace(g, 0, 1);
          forme(g, 4, n - 1);
          trace(g, -1, 0);
          forme(g, 2, n - 1);
          trace(g, 0, -1);
          forme(g, 1, n - 1);
          trace(g, 0,-1);
          forme(g, 2, n - 1);
          trace(g, -1, 0);
          forme(g, 4, n - 1);
          trace(g, 0, 1);
          forme(g, 3, n - 1);
          trace(g, 0, 1);
          forme(g, 4, n - 1);
          break;

      }
    }
  }

  @Override
  public void paintComponent(Graphics g) {
    x = 50;
    // Depth 3 spans 80 cells of 5 pixels, so from (50, 550) the curve ends at (450, 150), inside
    // the 600 by 600 window.
    y = 550;
    forme(g, 1, 3);
  }

  public static void main(String[] args) {
    int he = 256;
    int pow = 1;
    int size;

    System.out.println("he = " + he);
    // he is divided by 3 while above 2, so 256, 85, 28, 9 and 3 are printed with pow 1, 3, 9, 27
    // and 81, and pow ends at 243.
    while (he > 2) {
      System.out.println("\t" + he + " " + pow);
      he /= 3;
      pow *= 3;
    }
    System.out.println(pow);

    int i = 0;
    size = pow;
    // 243 is divided down to 3 in four steps, so i=4 is printed.
    while (size > 3) {
      size /= 3;
      i++;
    }
    System.out.println("avant forme");
    System.out.println("i=" + i);            

    JFrame f = new JFrame();
    Peano m = new Peano();

    f.add(m);
    f.setSize(600, 600);
    f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    f.setVisible(true);
  }
}
