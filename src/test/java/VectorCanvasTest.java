/*
 * Tests VectorCanvas by drawing it into an off-screen RGB image and counting pixels of chosen
 * colours, so each assertion rests on what is drawn rather than on internal state. Most tests
 * build a fresh 720 by 540 canvas, change a public field or feed it mouse events, and then render
 * it through drawpanel. The yellow axis-point dot serves as a landmark for finding positions in
 * the picture. Two tests open a real frame and use Robot, so they need a display.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.function.IntPredicate;
import org.junit.jupiter.api.Test;

class VectorCanvasTest
{

  /**
   * Plain 24-bit values, because count strips the alpha byte before comparing.
   */
  private static final int MAGENTA = 0xFF00FF;
  private static final int BLUE = 0x0000FF;

  private static VectorCanvas canvas()
  {
    VectorCanvas canvas = new VectorCanvas();
    canvas.setSize(720, 540);
    return canvas;
  }

  private static BufferedImage draw(VectorCanvas canvas)
  {
    // The image takes the canvas size, so setSize must come before drawing.
    BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
    canvas.drawpanel(image.getGraphics());
    return image;
  }

  private static int count(BufferedImage image, Rectangle area, IntPredicate rgb)
  {
    int n = 0;
    for (int y = area.y; y < area.y + area.height; y++)
    {
      for (int x = area.x; x < area.x + area.width; x++)
      {
        // getRGB returns opaque pixels with alpha 0xFF, so masking leaves only the red, green and
        // blue bytes.
        if (rgb.test(image.getRGB(x, y) & 0xFFFFFF))
        {
          n++;
        }
      }
    }
    return n;
  }

  private static int count(BufferedImage image, int rgb)
  {
    return count(image, new Rectangle(image.getWidth(), image.getHeight()), c -> c == rgb);
  }

  // The centre of the yellow dot that marks the axis point.
  private static int[] axisPoint(BufferedImage image)
  {
    long sx = 0, sy = 0, n = 0;
    for (int y = 0; y < image.getHeight(); y++)
    {
      for (int x = 0; x < image.getWidth(); x++)
      {
        int c = image.getRGB(x, y);
        // Red and green above 200 with blue under 80 pick out yellowish pixels only.
        if (((c >> 16) & 0xFF) > 200 && ((c >> 8) & 0xFF) > 200 && (c & 0xFF) < 80)
        {
          sx += x;
          sy += y;
          n++;
        }
      }
    }
    assertTrue(n > 0, "axis point not drawn");
    // Integer mean of the matching pixels; for example, x of 10, 11 and 12 gives 11.
    return new int[]{(int) (sx / n), (int) (sy / n)};
  }

  // Pixels of the H arrow's blue above the axis point, in the axis's column.
  private static int arrowHeight(VectorCanvas canvas)
  {
    BufferedImage image = draw(canvas);
    int[] p = axisPoint(image);
    // A strip three pixels wide, centred on the dot's column, running from the top of the image
    // down to just above the dot.
    return count(image, new Rectangle(p[0] - 1, 0, 3, p[1]), c -> c == BLUE);
  }

  @Test
  void totalFieldArrowStandsAboveAxisPointAndShrinksWithDistance()
  {
    VectorCanvas canvas = canvas();
    int near = arrowHeight(canvas);
    // A larger distance must give a shorter arrow, by more than 10 pixels.
    canvas.distance = 0.075;
    int far = arrowHeight(canvas);
    assertTrue(far > 10, "no H arrow above the axis point: " + far);
    assertTrue(far < near - 10, near + " then " + far);
  }

  @Test
  void elementViewDrawsDhPrimeAndInset()
  {
    VectorCanvas canvas = canvas();
    canvas.phi_rate = 0.25;
    Rectangle inset = new Rectangle(0, 0, 110, 110);
    // Pale yellow; c is already masked to 24 bits, so c >> 16 is the red byte alone.
    IntPredicate wedge = c -> (c >> 16) > 240 && ((c >> 8) & 0xFF) > 240 && (c & 0xFF) < 160;
    BufferedImage total = draw(canvas);
    assertEquals(0, count(total, MAGENTA));
    assertEquals(0, count(total, inset, wedge));
    // Magenta and wedge pixels must be absent first and appear only after this switch.
    canvas.enter_E = false;
    BufferedImage element = draw(canvas);
    assertTrue(count(element, MAGENTA) > 20);
    // A quarter turn fills a quarter of the inset's 30-pixel circle.
    int filled = count(element, inset, wedge);
    // If 30 pixels is the radius, a quarter of the area is about 3.14 × 900 / 4 ≈ 707 pixels,
    // inside these bounds.
    assertTrue(filled > 500 && filled < 900, "wedge pixels: " + filled);
  }

  @Test
  void showLabelsFalseTakesTheLabelsAway()
  {
    VectorCanvas canvas = canvas();
    int theta = Color.orange.darker().getRGB() & 0xFFFFFF;
    assertTrue(count(draw(canvas), theta) > 10);
    canvas.ShowLabels = false;
    assertEquals(0, count(draw(canvas), theta));
  }

  private static void mouse(VectorCanvas canvas, int id, int x, int y)
  {
    // dispatchEvent hands the event to the canvas's listeners at once, with button 1 held, so no
    // window is needed.
    canvas.dispatchEvent(new MouseEvent(canvas, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false));
  }

  private static BufferedImage drag(int[] xs, int[] ys)
  {
    VectorCanvas canvas = canvas();
    mouse(canvas, MouseEvent.MOUSE_PRESSED, xs[0], ys[0]);
    for (int i = 1; i < xs.length; i++)
    {
      mouse(canvas, MouseEvent.MOUSE_DRAGGED, xs[i], ys[i]);
    }
    return draw(canvas);
  }

  private static int[] pixels(BufferedImage image)
  {
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }

  @Test
  void slowDragTurnsAsFarAsFastDrag()
  {
    int[] xs = new int[101];
    for (int i = 0; i < xs.length; i++)
    {
      xs[i] = 300 + i;
    }
    // A hundred one-pixel steps from x 300 to 400 at y 0; the fast drag covers the same span in a
    // single step.
    BufferedImage slow = drag(xs, new int[101]);
    BufferedImage fast = drag(new int[]{300, 400}, new int[2]);
    BufferedImage still = draw(canvas());
    // Confirms that the drag changes the picture, so the next check can't pass just because
    // nothing turned.
    assertFalse(Arrays.equals(pixels(still), pixels(fast)));
    assertArrayEquals(pixels(fast), pixels(slow));
  }

  @Test
  void dragPastTheTopKeepsElevationClamped()
  {
    // On a 540-pixel-high canvas 3 pixels turn 1 degree: from the starting 20 degrees, 480 pixels
    // reach 180, and the whole height would pass it.
    BufferedImage clamped = drag(new int[]{300, 300}, new int[]{0, 540});
    BufferedImage top = drag(new int[]{300, 300}, new int[]{0, 480});
    // Matching pictures show that the elevation stops at its limit instead of going past it.
    assertArrayEquals(pixels(top), pixels(clamped));
  }

  private static Frame show(VectorCanvas canvas) throws Exception
  {
    Frame frame = new Frame();
    frame.add(canvas);
    frame.pack();
    frame.setVisible(true);
    Robot robot = new Robot();
    robot.waitForIdle();
    // Lets the window appear and finish its first paint before the test goes on.
    robot.delay(500);
    return frame;
  }

  @Test
  void runPaintsTheSceneOnScreen() throws Exception
  {
    VectorCanvas canvas = canvas();
    Frame frame = show(canvas);
    try
    {
      canvas.enter_E = false;
      // Called directly on the test thread, and the result is read back from the screen.
      canvas.run();
      Robot robot = new Robot();
      BufferedImage screen = robot.createScreenCapture(new Rectangle(canvas.getLocationOnScreen(), canvas.getSize()));
      assertTrue(count(screen, MAGENTA) > 20);
    } finally
    {
      // Releases the window even when an assertion fails.
      frame.dispose();
    }
  }

  // On the event thread, as a caller would, so that no repaint of the resize runs meanwhile.
  private static BufferedImage growAndPaint(Frame frame, VectorCanvas canvas, boolean destroy) throws Exception
  {
    // The frame grows by 500 by 200 pixels, and its default BorderLayout stretches the canvas with
    // it.
    BufferedImage image = new BufferedImage(frame.getWidth() + 500, frame.getHeight() + 200, BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() ->
    {
      frame.setSize(image.getWidth(), image.getHeight());
      // Lays out the frame so that the canvas has its new size before paint runs.
      frame.validate();
      if (destroy)
      {
        canvas.destroyImage();
      }
      canvas.paint(image.getGraphics());
    });
    return image;
  }

  @Test
  void paintAfterAResizeCentresTheSceneOnTheNewSize() throws Exception
  {
    VectorCanvas canvas = new VectorCanvas();
    canvas.setSize(400, 300);
    Frame frame = show(canvas);
    try
    {
      // The centring must hold both with and without destroyImage before the paint.
      for (boolean destroy : new boolean[]{false, true})
      {
        int x = axisPoint(growAndPaint(frame, canvas, destroy))[0];
        // Two pixels of slack cover the integer centroid and pixel rounding.
        assertEquals(canvas.getWidth() / 2, x, 2);
      }
    } finally
    {
      frame.dispose();
    }
  }
}
