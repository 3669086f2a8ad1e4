import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Opens one VectorCanvas in a window; drag the mouse on it to turn the view.
 */
public final class VectorCanvasExample
{

  public static void main(String[] args)
  {
    Frame frame = new Frame("VectorCanvas");
    VectorCanvas canvas = new VectorCanvas();
    canvas.setSize(700, 600);
    frame.add(canvas);
    frame.addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent evt)
      {
        System.exit(0);
      }
    });
    frame.pack();
    frame.setVisible(true);
  }
}
