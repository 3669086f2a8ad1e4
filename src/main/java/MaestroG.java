import java.awt.Font;
import java.awt.Graphics;

/**
 * Writes labels with subscripts and superscripts.
 */
public final class MaestroG
{

  private MaestroG()
  {
  }

  /**
   * Draws, in g's current colour and a Serif font of the given size with the baseline starting at
   * (x, y), base1 with its subscript sub1 and superscript sup1, then base2, sub2 and sup2 the same
   * way after them. Empty strings draw nothing.
   */
  static void subsupspecial3(String base1, String sub1, String sup1, String base2, String sub2,
    String sup2, Graphics g, int size, int x, int y)
  {
    x = subsup(base1, sub1, sup1, g, size, x, y);
    subsup(base2, sub2, sup2, g, size, x, y);
  }

  // Returns the x at which the next text starts.
  private static int subsup(String base, String sub, String sup, Graphics g, int size, int x, int y)
  {
    Font font = new Font("Serif", Font.PLAIN, size);
    Font small = new Font("Serif", Font.PLAIN, size * 2 / 3);
    g.setFont(font);
    g.drawString(base, x, y);
    x += g.getFontMetrics().stringWidth(base);
    g.setFont(small);
    g.drawString(sub, x, y + size / 3);
    g.drawString(sup, x, y - size / 2);
    return x + Math.max(g.getFontMetrics().stringWidth(sub), g.getFontMetrics().stringWidth(sup));
  }
}
