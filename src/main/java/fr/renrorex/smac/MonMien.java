/*
 * Draws a level-3 Hilbert curve on a Swing panel from (50, 50). trace draws a segment from the
 * shared pen position and moves the pen there; u draws a three-segment U in one of four
 * orientations; forme recurses through orientations 1 to 4, placing four sub-shapes linked by
 * three unit segments and calling u at depth 0.
 */
package fr.renrorex.smac;

import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class MonMien extends JPanel {

  /**
   * ta is the pixel length of one cell; x, y is the pen, and dx, dy hold the end point between
   * drawing and moving.
   */
  private int ta = 10, x = 50, y = 50, dx = 0, dy = 0;

  private static final long serialVersionUID = 1L;

  /** trace un segment de (nx, ny) cases depuis la position courante, qui devient l'extrémité */
  public void trace(Graphics g, int nx, int ny) {
    dx = x + nx * ta;
    dy = y + ny * ta;
    g.drawLine(x, y, dx, dy);
    x = dx;
    y = dy;
  }

  /** forme u élémentaire, orientée selon i */
  public void u(Graphics g, int i) {
    switch (i) {
      case 1:  trace(g, 0, 1); trace(g, 1, 0); trace(g, 0, -1);  break;
      case 2:  trace(g, 1, 0); trace(g, 0, 1); trace(g, -1, 0); break;
      case 3:  trace(g, -1, 0); trace(g, 0, -1); trace(g, 1, 0); break;
      case 4:  trace(g, 0, -1); trace(g, -1, 0); trace(g, 0, 1);  break;
    };
  }

  /**
   * Segment count follows S(n) = 4 S(n-1) + 3 with S(0) = 3, so depth 3 gives 255 segments; a
   * negative n never reaches the base case.
   */
  public void forme(Graphics g, int i, int n) {
    if (n == 0) {
      u(g, i);
    }
    else {
      switch (i) {
        case 1:
          forme(g, 2, n - 1);
          trace(g, 0, 1);
          forme(g, 1, n - 1);
          trace(g, 1, 0);
          forme(g, 1, n - 1);
          trace(g, 0, -1);
          forme(g, 3, n - 1);
          break;
        case 2:
          forme(g, 1, n - 1);
          trace(g, 1, 0);
          forme(g, 2, n - 1);
          trace(g, 0, 1);
          forme(g, 2, n - 1);
          trace(g, -1, 0);
          forme(g, 4, n - 1);
          break;
        case 3:
          forme(g, 4, n - 1);
          trace(g, -1, 0);
          forme(g, 3, n - 1);
          trace(g, 0, -1);
          forme(g, 3, n - 1);
          trace(g, 1, 0);
          forme(g, 1, n - 1);
          break;
        case 4:
          forme(g, 3, n - 1);
          trace(g, 0, -1);
          forme(g, 4, n - 1);
          trace(g, -1, 0);
          forme(g, 4, n - 1);
          trace(g, 0, 1);
          forme(g, 2, n - 1);
          break;
      }
    }
  }

  @Override
  public void paintComponent(Graphics g) {
    // Without this reset each repaint would continue from where the previous curve ended.
    x = 50;
    y = 50;
    forme(g, 1, 3);
  }

  public static void main(String[] args) {
    int size = 16;

    int i = 0;
    // Halving 16 while above 2 passes 8, 4, 2, so 3 is printed.
    while (size > 2) {
      size /= 2;
      i++;
    }
    System.out.println(i);            

    JFrame f = new JFrame();
    MonMien m = new MonMien();

    f.add(m);
    f.setSize(640, 480);
    f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    f.setVisible(true);
  }
}
