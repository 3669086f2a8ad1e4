/*
 * Draws an interactive 3D picture of a circular current loop and the on-axis magnetic field H it
 * produces, on an AWT Canvas that the user turns with the mouse. paint creates or reuses an
 * off-screen image. drawpanel then fits the shared static projector to the canvas and clears it.
 * drawStuff recomputes the field values from the public parameter fields and paints axes,
 * half-disks, vectors and labels through private helpers that map 3D points to screen Points with
 * projector.project. A mouse press records a start point, and each drag turns the projector's
 * azimuth and elevation by the pointer offset and repaints. enter_E switches between the total H
 * vector and the dl/dl' element pair with their dH and dH' contributions and a flat angle inset.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Arc2D;

public final class VectorCanvas extends Canvas implements Runnable, MouseListener, MouseMotionListener
{

  /**
   * Read by drawStuff on every paint. True draws only the total H arrow on the axis. False draws
   * the element pair dl, dl' at opposite loop points, their dH and dH' arrows with construction
   * lines, the mirrored R line and the corner inset.
   */
  public boolean enter_E = true;
  public int latitude = 90;
  public int longitude = 45;
  /**
   * Axial height of the field point, in the same units as radius_loop. drawStuff copies it into
   * z_H at the start of each paint, so a value written straight into z_H is overwritten then.
   */
  public double distance = 0.05;
  public double exponent = 1.0;
  public double tops = 1.0;
  public boolean ShowLabels = true;
  /**
   * Converts loop lengths to drawing units. radius_loop 0.05 times 200 gives a loop of radius 10,
   * and z_H 0.05 puts the field point at height 10 on the z axis.
   */
  public double scale_factor = 200.0; // in some reference units!
  /**
   * Drawing length of the field arrows. The total H arrow is scale_H times the square root of H
   * over its centre value, and the dH arrows have length scale_H.
   */
  public double scale_H = 10.0; // in some reference units!
  /**
   * Loop radius. drawStuff draws the loop at radius_loop*scale_factor and sizes the current arrows
   * from it.
   */
  public double radius_loop = 0.05;
  public double z_H = 0.05; //z separation from circular loop center
  public double Current = 1.0; // in A.

  /**
   * These five are recomputed from Current, radius_loop and z_H by the constructor and again by
   * each drawStuff call. RVector is the distance from a loop point to the field point, and
   * angle_thetaH is the angle between that line and the loop plane.
   */
  public double RVector;
  public double deltaH;
  public double deltaHx;
  public double deltaHz;
  public double angle_thetaH;

  public double k_magnitude;
  public double kx;
  public double ky;
  public double kz;

  public double kintx;
  public double kinty;
  public double kintz;

  public double Eintx;
  public double Einty;
  public double Eintz;
  public double Hintx;
  public double Hinty;
  public double Hintz;

  public double knewx;
  public double knewy;
  public double knewz;

  public double Enewx;
  public double Enewy;
  public double Enewz;
  public double Hnewx;
  public double Hnewy;
  public double Hnewz;

  public double kx_norm;
  public double ky_norm;
  public double kz_norm;

  public double k_ref;

  public double Ex_norm;
  public double Ey_norm;
  public double Ez_norm;
  public double E_ref;
  public double Hx_norm;
  public double Hy_norm;
  public double Hz_norm;
  public double H_ref;

  public double Efactor;
  public double Hfactor;

  public double labfact;
  public double labfactk;

  public double kxy_magnitude;

  double psi_angle;
  public double theta_rate;
  /**
   * Position of the chosen loop element as a fraction of a full turn. drawStuff turns it into
   * angle_rotation = 2*pi*phi_rate (0.25 gives pi/2), and the inset sector sweeps phi_rate*360
   * degrees.
   */
  public double phi_rate;
  public double phi_rateE;
  public double E_intermediate;
  public double E_magnitude;
  public double H_magnitude;
  public double H_max;
  public double dH_max;
  public double Ex, Ey, Ez;
  public double Hx, Hy, Hz;

  /**
   * Set by drawStuff to sqrt(mu_r*mu0/(epsilon_r*epsilon0)). With the constructor's relative
   * values of 1 this comes to about 377 ohm.
   */
  public double medium_impedance;

  public double angular_distance;

  public double epsilon_r;
  public double mu_r;

  public static final double epsilon0 = 8.841941286e-12;
  public static final double mu0 = 1.25663706144e-6;
  /**
   * Evaluated once per instance from the two constants above; it comes to 3.0e8 m/s.
   */
  public double light_velocity = java.lang.Math.sqrt((1. / (mu0 * epsilon0)));

  public boolean IsPatchOn = false;

  public java.awt.Color color_line = Color.gray;
  public java.awt.Color color_line1 = Color.black;
  public java.awt.Color color_line2 = Color.gray;
  public java.awt.Color color_line3 = Color.red;
  public java.awt.Color Color_kvec = Color.black;
  public java.awt.Color Color_Evec = Color.red;
  public java.awt.Color Color_Hvec = Color.blue;
  /**
   * Off-screen image and its Graphics. paint draws the whole scene into buf and then copies im to
   * the screen, and both are replaced together whenever im is null.
   */
  private Image im;
  private Graphics buf;
  /**
   * Static, so every VectorCanvas shares one view. Each constructor call replaces it and resets
   * the view angles, and every 3D helper projects through it.
   */
  private static Projection projector;
  /**
   * y_align codes for outString. TOP moves the baseline down by the font ascent so the text hangs
   * below the point, and CENTER moves it by half the ascent.
   */
  private static final int TOP = 0;
  private static final int CENTER = 1;
  private boolean dragged;
  /**
   * Updated by a press, a click and every drag event, so the drag handler measures only the offset
   * since the previous event.
   */
  public int click_x;   //position of last mouse press
  public int click_y;
  /**
   * mouseDragged declares locals with these names to hold the canvas size, so these fields are not
   * written there.
   */
  public int xref;
  public int yref;

  VectorCanvas()
  { //INITILIZATION OF GRAPHIC DISPLAY
    // Initial camera: the projector gets viewing distance 70, 2D scale 13, azimuth 30 and
    // elevation 20 degrees before any paint uses it.
    projector = new Projection();
    projector.setDistance(70f);
    projector.set2DScaling(13f);
    projector.setAzimuthAngle(30f);
    projector.setElevationAngle(20f);
    epsilon_r = 1.;
    mu_r = 1.;
    z_H = distance;
    phi_rate = 0.;
    // Worked defaults (Current 1, radius_loop 0.05, z_H 0.05): H_magnitude = 0.0025/(2*0.005^1.5)
    // = 3.54, H_max = 10, RVector = 0.0707 and angle_thetaH = 45 degrees. drawStuff recomputes all
    // of these on every paint, deltaH with its own formula, so the values set here hold only until
    // the first paint.
    H_magnitude = Current * radius_loop * (radius_loop) / (2. * java.lang.Math.pow(radius_loop * radius_loop + z_H * z_H, 1.5));
    H_max = Current / (2. * radius_loop);   //center of loop, distance=0
    dH_max = Current / (4. * Math.PI * (radius_loop) * (radius_loop));
    RVector = java.lang.Math.sqrt(radius_loop * radius_loop + z_H * z_H);
    deltaH = Current * (radius_loop) / (4. * Math.PI * java.lang.Math.pow(radius_loop * radius_loop + z_H * z_H, 1.5));
    angle_thetaH = java.lang.Math.acos(radius_loop / java.lang.Math.sqrt(radius_loop * radius_loop + z_H * z_H));
    deltaHx = deltaH * java.lang.Math.sin(angle_thetaH);
    deltaHz = deltaH * java.lang.Math.cos(angle_thetaH);

    repaint();
    // The canvas registers itself for its own press, click and drag events.
    this.addMouseListener(this);
    this.addMouseMotionListener(this);
  }

  public void destroyImage()
  {
    // The next paint makes a new back buffer at the canvas size then.
    if (im != null)
    {
      // buf is disposed as im is dropped. paint draws into buf only while im is non-null, and it
      // creates a fresh buf together with the next image.
      buf.dispose();
      im = null;
    }
  }

  @Override
  public void mouseMoved(MouseEvent evt)
  {

  }

  @Override
  public void mouseEntered(MouseEvent evt)
  {
  }

  @Override
  public void mouseExited(MouseEvent evt)
  {
  }

  @Override
  public void mousePressed(MouseEvent evt)
  {
    // The press point becomes the reference for the first drag step, so the view does not jump by
    // the distance from the end of an earlier drag.
    int x = evt.getX();
    int y = evt.getY();
    click_x = x;
    click_y = y;
  }

  @Override
  public void mouseReleased(MouseEvent evt)
  {
  }

  @Override
  public void mouseClicked(MouseEvent evt)
  {
    // Stores the point the same way mousePressed does.
    int x = evt.getX();
    int y = evt.getY();
    click_x = x;
    click_y = y;
  }

  @Override
  public void mouseDragged(MouseEvent evt)
  {

    // Canvas size. The pointer is clamped to 0..width and 0..height, so a drag that leaves the
    // canvas stops turning the view past the edge.
    int xref = this.getSize().width;
    int yref = this.getSize().height;
    int x = evt.getX();
    int y = evt.getY();
    if (x < 0)
    {
      x = 0;
    }
    if (y < 0)
    {
      y = 0;
    }
    if (x > (xref))
    {
      x = xref;
    }
    if (y > (yref))
    {
      y = yref;
    }
    //AZIMUTE
    float new_value = 0;
    // A drag across the full width turns the azimuth by 360 degrees. The step is divided in
    // floating point, so on a 720-pixel-wide canvas a 1-pixel move adds half a degree.
    new_value = projector.getAzimuthAngle() + ((x - click_x) * 360f) / this.getSize().width;
    // Azimuth wraps into 0..360, so 370 becomes 10 and -15 becomes 345. Exactly 360 is kept,
    // because only values above 360 are reduced.
    while (new_value > 360)
    {
      new_value -= 360;
    }
    while (new_value < 0)
    {
      new_value += 360;
    }
    projector.setAzimuthAngle(new_value);
    //ELEVATION 
    new_value = projector.getElevationAngle() + ((y - click_y) * 180f) / this.getSize().height;

    // Elevation is clamped to 0..180, not wrapped, so the view cannot roll over the top. A drag
    // over the full height spans the whole 180 degrees.
    if (new_value > 180)
    {
      new_value = 180;
    } else if (new_value < 0)
    {
      new_value = 0;
    }
    // Example: on a 400-pixel-tall canvas a 20-pixel downward drag adds 9 degrees, turning 20 into
    // 29. Dragging up past 0 stops at 0.
    projector.setElevationAngle(new_value);
    repaint();

    // Storing the clamped point makes each event turn the view only by its own step; otherwise the
    // whole offset from the press would be added again on every event.
    click_x = x;
    click_y = y;
  }

  public void drawpanel(Graphics g)
  {
    // Fits the projection to the current canvas size on every call, so after a resize the scene is
    // laid out for the new area. The background is then cleared to near-white before drawStuff
    // paints over it.
    projector.setProjectionArea(new Rectangle(0, 0, this.getSize().width, this.getSize().height));

    g.setColor(new Color(250, 250, 255));
    g.fillRect(0, 0, this.getSize().width, this.getSize().height);
    drawStuff(g, true);
  }

  @Override
  public void paint(Graphics g)
  {
    // The back buffer is created on the first paint, on the first after destroyImage, and on the
    // first after the canvas size changes, at the canvas size at that moment, and later paints
    // reuse it. Each paint redraws the whole scene into it and copies it to the screen in one step.
    if (im != null && (im.getWidth(null) != this.getSize().width || im.getHeight(null) != this.getSize().height))
    {
      // A size mismatch means the canvas was resized. Dropping the image makes the next block
      // allocate one of the new size.
      destroyImage();
    }
    if (im == null)
    {
      // The new buffer is drawn into at once, so the copy below never shows an empty image.
      im = createImage(this.getSize().width, this.getSize().height);
      buf = im.getGraphics();
      drawpanel(buf);
    } else
    {
      drawpanel(buf);
    }
    // A single copy puts the finished frame on screen, so the partial drawing done inside
    // drawStuff is never visible.
    g.drawImage(im, 0, 0, null);
  }

  @Override
  public void update(Graphics g)
  {
    // update goes straight to paint, which covers the whole canvas from the buffer, so every
    // repaint shows only finished frames.
    paint(g);
  }

  @Override
  public void run()
  {
    // Paints synchronously on the calling thread with a Graphics obtained here and disposed
    // afterwards. The canvas must be displayable, since getGraphics returns null otherwise.
    Graphics g = getGraphics();
    paint(g);
    g.dispose();

  }

  //***************************************************************************
  //DRAW EVERYTHING
  private final void drawStuff(Graphics g, boolean draw_axes)
  {
    // Draws one frame in a fixed order, because later strokes cover earlier ones. It draws one
    // translucent half-disk, then axes and labels, the vectors for the current enter_E mode, the R
    // line and axis markers, then the other half-disk, the current arrows, the a and theta labels
    // and, in element mode, the corner inset. It also rewrites the derived field values, and
    // restores an opaque composite after each translucent step.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    // Alpha
    int rule = AlphaComposite.SRC_OVER;
    float alpha = 1f;
    AlphaComposite ac = AlphaComposite.getInstance(rule, alpha);
    g2d.setComposite(ac);
    medium_impedance = Math.sqrt(mu_r * mu0 / (epsilon_r * epsilon0));
    //-------------------------------------------------------------------------------
    //START: definition of parameters for drawing
    //-------------------------------------------------------------------------------
    // These are the loop radius in drawing units; with the defaults 0.05*200 gives 10. The 1.01
    // copy puts the current arrows just outside the loop at 10.1. The 0.98 copy ends the radius
    // arrows just inside it at 9.8.
    double RRadius = radius_loop * scale_factor;
    double RRadiusC = radius_loop * scale_factor * 1.01;
    double RRadiusB = radius_loop * scale_factor * 0.98;

    // distance is the input; z_H follows it, and every value below uses z_H.
    z_H = distance;
    H_magnitude = Current * radius_loop * (radius_loop) / (2. * java.lang.Math.pow(radius_loop * radius_loop + z_H * z_H, 1.5));
    H_max = Current / (2. * radius_loop);   //center of loop, distance=0
    dH_max = Current / (4. * Math.PI * (radius_loop) * (radius_loop));
    RVector = java.lang.Math.sqrt(radius_loop * radius_loop + z_H * z_H);
    // Contribution per unit element length at distance RVector, I/(4 pi R^2). At the defaults this
    // is 1/(4 pi 0.005) = 15.9.
    deltaH = Current / (4. * Math.PI * (radius_loop * radius_loop + z_H * z_H));
    // acos(a/R) is the elevation of the line from a loop point to the field point. It is 0 at z_H
    // = 0 and approaches 90 degrees as z_H grows.
    angle_thetaH = java.lang.Math.acos(radius_loop / java.lang.Math.sqrt(radius_loop * radius_loop + z_H * z_H));
    // The radial part uses sin and the axial part cos of angle_thetaH. At 45 degrees both are
    // 15.9*0.707 = 11.25.
    deltaHx = deltaH * java.lang.Math.sin(angle_thetaH);
    deltaHz = deltaH * java.lang.Math.cos(angle_thetaH);

    // Half-width in radians of the current arrows, pi/18 * 0.1/radius_loop, which is 20 degrees at
    // radius 0.05. Multiplied by the drawn radius, the arc it spans is about 3.5 drawing units
    // whatever radius_loop is, with scale_factor 200.
    double angle1 = (Math.PI / 18) / ((radius_loop / 0.1));

    // Angle of the chosen element around the loop. phi_rate 0.25 gives pi/2, the point on the +y
    // side.
    double angle_rotation = 2 * phi_rate * Math.PI;
    double z_limit = 0.;
    // z_limit is z_H capped at 6. The R line and its mirror therefore end at most 6*scale_factor =
    // 1200 units up, while the H arrows still use the full z_H.
    if (z_H < 6.)
    {
      z_limit = z_H;
    } else
    {
      z_limit = 6.;
    }

    // Two translucent half-disks fill the loop plane. The elevation picks which half is drawn now,
    // before the vectors, and the other half is drawn after them. The vectors lie under one half
    // and over the other, and crossing 90 degrees of elevation swaps the halves.
    Color ColorHH = new Color(200, 200, 255);
    alpha = 0.1f;
    ac = AlphaComposite.getInstance(rule, alpha);
    g2d.setComposite(ac);

    if (projector.getElevationAngle() < 90)
    {

      draw3DCircleThickZ2(g, 0., 0., 0., RRadius, 30, ColorHH);
    } else
    {

      draw3DCircleThickZ1(g, 0., 0., 0., RRadius, 30, ColorHH);
    }

    // Back to opaque, so the axes and vectors are not drawn at 10 percent.
    alpha = 1f;
    ac = AlphaComposite.getInstance(rule, alpha);
    g2d.setComposite(ac);

    //START: axes
    //****************
    float axisL = 17;
    // Arrowhead length is axisL/tip_ratio: 17/20 = 0.85 units for the axes, 15/20 = 0.75 for the
    // element vectors and 25/20 = 1.25 for the H and current arrows.
    int tip_ratio = 20;  // ratio of cone of arrows.

    // Axes run 20 units from the origin, twice the default drawn loop radius. The negative z axis
    // is dashed and gets axisL 0, so its head has zero length.
    double axis_ref = 20;
//******
    int thickness = 1;
    int thickness3 = 3;
    int thickness4 = 4;
    int x_pos;
    int y_pos;
    int[] x = new int[5];
    int[] y = new int[5];
    //*************

    //X axis
    draw3DVector(g, axisL, tip_ratio, 0., 0., 0., axis_ref, 0., 0., thickness, Color.gray);
    //Y axis
    draw3DVector(g, axisL, tip_ratio, 0., 0., 0., 0., axis_ref, 0., thickness, Color.gray);
    //Z axis
    draw3DVector(g, axisL, tip_ratio, 0., 0., 0., 0., 0., axis_ref, thickness, Color.gray);
    //negative Z axis
    draw3DVectorDash(g, 0f, tip_ratio, 0., 0., 0., 0., 0., -axis_ref, thickness, 5, Color.gray);

    // Axis labels sit at the projected axis ends. x and y hang below the point, while z is centred
    // and pushed out by 3 percent of its screen x.
    Point projection = projector.project((float) axis_ref, 0f, 0f);
    x[0] = projection.x;
    y[0] = projection.y;
    outString(g, x[0], y[0], "x", 0, TOP, Color.gray);

    projection = projector.project(0f, (float) axis_ref, 0f);
    x[0] = projection.x;
    y[0] = projection.y;
    outString(g, x[0], y[0], "y", 0, TOP, Color.gray);

    projection = projector.project(0f, 0f, (float) axis_ref);
    x[0] = projection.x;
    y[0] = projection.y;
    outString(g, (int) (1.03 * x[0]), y[0], "z", 0, CENTER, Color.gray);

    //END: axes

    double H_versore = scale_H * java.lang.Math.sqrt((H_magnitude / H_max));
    // With dH_max set to deltaH, the element arrows no longer depend on Current. dH_versore is
    // scale_H cos(theta) and the radial components are scale_H sin(theta) along angle_rotation, so
    // the dH arrow has length scale_H (7.07 each way at 45 degrees).
    dH_max = deltaH;
    double dH_versore = scale_H * (deltaHz / dH_max);

    double dH_rx = deltaHx * Math.cos(angle_rotation);
    double dH_ry = deltaHx * Math.sin(angle_rotation);
    double dHrx_versore = scale_H * (dH_rx / dH_max);
    double dHry_versore = scale_H * (dH_ry / dH_max);

    if (enter_E)
    {
      // Total field: a single arrow straight up the z axis from the field point at height
      // z_H*scale_factor, labelled at its midpoint.
      draw3DVector(g, 25f, tip_ratio, 0., 0., z_H * scale_factor,
        0., 0., z_H * scale_factor + H_versore, thickness4, Color_Hvec);
      //LABELS  
      projection = projector.project(0f, 0f, (float) (z_H * scale_factor + H_versore / 2.));
      x_pos = projection.x;
      y_pos = projection.y;
      if (ShowLabels)
      {
        outString(g, x_pos, y_pos, "  H", 0, CENTER, Color.blue);
      }

    } else
    {
      //VECTOR dH and dH prime
      draw3DVectorDash(g, 0f, tip_ratio, 0., 0., z_H * scale_factor + dH_versore,
        -dHrx_versore, -dHry_versore, z_H * scale_factor + dH_versore, 1, 3, Color.gray);
      // With the line above, these dashed horizontals join the top of the shared axial component
      // to the dH' and dH tips.
      draw3DVectorDash(g, 0f, tip_ratio, 0., 0., z_H * scale_factor + dH_versore,
        dHrx_versore, dHry_versore, z_H * scale_factor + dH_versore, 1, 3, Color.gray);

      // Dashed verticals rise from the ends of the radial components, closing the two
      // parallelograms.
      draw3DVectorDash(g, 0f, tip_ratio, -dHrx_versore, -dHry_versore, z_H * scale_factor,
        -dHrx_versore, -dHry_versore, z_H * scale_factor + dH_versore, 1, 3, Color.gray);  //Hr
      draw3DVectorDash(g, 0f, tip_ratio, dHrx_versore, dHry_versore, z_H * scale_factor,
        dHrx_versore, dHry_versore, z_H * scale_factor + dH_versore, 1, 3, Color.gray);  //Hr prime

      // The axial parts of dH' (dashed magenta) and dH (solid blue) are the same vector.
      // Offsetting them by -0.1 and +0.1 in x keeps both visible side by side.
      draw3DVectorDash(g, 15f, tip_ratio, -0.1, 0., z_H * scale_factor,
        -0.1, 0., z_H * scale_factor + dH_versore, 2, 3, Color.magenta);
      draw3DVector(g, 15f, tip_ratio, 0.1, 0., z_H * scale_factor,
        0.1, 0., z_H * scale_factor + dH_versore, 2, Color_Hvec);

      //ANGLE THETA label  
      if (angle_thetaH * 180 / Math.PI > 20)
      {
        // Shown only when theta exceeds 20 degrees. The theta mark goes 1.5 units out along the
        // element direction, halfway up the dH arrow.
        projection = projector.project((float) (1.5 * Math.cos(angle_rotation)),
          (float) (1.5 * Math.sin(angle_rotation)),
          (float) (z_H * scale_factor + dH_versore / 2.));
        x_pos = projection.x;
        y_pos = projection.y;
        if (ShowLabels)
        {
          outString(g, x_pos, y_pos, "\u03b8", 1, CENTER, Color.orange.darker());
        }

      }

      // dH from the field point to its tip; the next call draws its horizontal radial part in the
      // plane of the field point.
      draw3DVector(g, 15f, tip_ratio, 0., 0., z_H * scale_factor, dHrx_versore, dHry_versore, z_H * scale_factor + dH_versore, 2, Color_Hvec);
      //H vector "projected"
      draw3DVector(g, 15f, tip_ratio, 0., 0., z_H * scale_factor, dHrx_versore, dHry_versore, z_H * scale_factor, 2, Color_Hvec);
      //LABELS
      projection = projector.project((float) (1.2 * dHrx_versore + 1.5 * Math.cos(angle_rotation)),
        (float) (1.2 * dHry_versore + 1.5 * Math.sin(angle_rotation)),
        (float) (z_H * scale_factor + dH_versore));

      // The dH label sits past the tip, at 1.2 times the radial offset plus 1.5 units along
      // angle_rotation, at the arrow's top height.
      x_pos = projection.x;
      y_pos = projection.y;
      if (ShowLabels)
      {
        outString(g, x_pos, y_pos, "dH", 1, CENTER, Color_Hvec);
      }
      //------
      //VECTOR dH prime
      draw3DVectorDash(g, 15f, tip_ratio, 0., 0., z_H * scale_factor,
        -dHrx_versore, -dHry_versore, z_H * scale_factor + dH_versore, 1, 3, Color.magenta);

      //LABELS
      projection = projector.project((float) (-1.3 * dHrx_versore - 1.5 * Math.cos(angle_rotation)), (float) (-1.3 * dHry_versore - 1.5 * Math.sin(angle_rotation)), (float) (z_H * scale_factor + dH_versore));
      // dH' mirrors dH through the axis: its radial components are negated and its axial part is
      // kept, so the radial parts of the pair cancel while the axial parts add. Its label is
      // placed the same way on the mirrored side, with factor 1.3.
      x_pos = projection.x;
      y_pos = projection.y;
      if (ShowLabels)
      {
        outString(g, x_pos, y_pos, "dH'", 1, CENTER, Color.magenta);
      }

      //vector surface projected
      draw3DVectorDash(g, 15f, tip_ratio, 0., 0., z_H * scale_factor, -dHrx_versore, -dHry_versore, z_H * scale_factor, 1, 3, Color.magenta);

    }
    //R  
    draw3DVector(g, 15f, tip_ratio, RRadiusB * Math.cos(angle_rotation),
      RRadiusB * Math.sin(angle_rotation), 0.,
      0., 0., z_limit * scale_factor, thickness, Color.gray);
    //R LABEL
    projection = projector.project((float) (RRadiusB * Math.cos(angle_rotation) / 2. + 3.),
      (float) (RRadiusB * Math.sin(angle_rotation) / 2.),
      (float) (z_limit * scale_factor / 2.));

    // The R line runs from the loop point at angle_rotation, at 0.98 of the loop radius, to the
    // axis at z_limit. Its label is at the midpoint, moved 3 units in x.
    x_pos = projection.x;
    y_pos = projection.y;
    if (ShowLabels)
    {
      outString(g, x_pos, y_pos, "R", 0, CENTER, Color.black);
    }

    //Z PROJECTION
    if (!enter_E)
    {
      // Mirror of R for the opposite element dl', drawn dashed from the axis point down to the
      // opposite loop point.
      draw3DLine(g, 0., 0., z_limit * scale_factor, -RRadiusB * Math.cos(angle_rotation), -RRadiusB * Math.sin(angle_rotation),
        0., 1, Color.gray);
    }

    //LITTLE CIRCLES ON AXIS
    draw3DCircleThick(g, 0., 0., z_H * scale_factor, 2., 0., 0., 0., 4, Color.yellow);
    // Together with the call above, these are two screen-space rings of 2 and 4 pixels radius
    // marking the field point. Their size does not change with the view.
    draw3DCircleThick(g, 0., 0., z_H * scale_factor, 4., 0., 0., 0., 1, Color.black);

    //-------


    //LOWER DISK
    //******
    alpha = 0.1f;
    // The second half-disk, the one the elevation test above did not draw, goes over everything
    // drawn so far.
    ac = AlphaComposite.getInstance(rule, alpha);
    g2d.setComposite(ac);

    if (projector.getElevationAngle() < 90)
    {
      draw3DCircleThickZ1(g, 0., 0., 0., RRadius, 30, ColorHH);
    } else
    {
      draw3DCircleThickZ2(g, 0., 0., 0., RRadius, 30, ColorHH);
    }

    alpha = 1f;
    ac = AlphaComposite.getInstance(rule, alpha);
    g2d.setComposite(ac);


//I_ARROW ON LOWER DISK
    double shift = 1.1;
    double plus = (projector.getAzimuthAngle() * Math.PI) / 180;
    draw3DVector(g, 25f, tip_ratio, shift * RRadiusC * Math.cos(Math.PI / 2 - angle1 - plus), shift * RRadiusC * Math.sin(Math.PI / 2 - angle1 - plus), -3., shift * RRadiusC * Math.cos(Math.PI / 2 + angle1 - plus), shift * RRadiusC * Math.sin(Math.PI / 2 + angle1 - plus), -3., thickness3, Color.red);
    //I LABEL  
    projection = projector.project((float) (shift * RRadiusC * Math.cos(Math.PI / 2 - plus)), (float) (shift * RRadiusC * Math.sin(Math.PI / 2 - plus)), -4f);
    x_pos = projection.x;
    y_pos = projection.y;
    if (ShowLabels)
    {
      outString(g, x_pos, y_pos, "I", 1, CENTER, Color.red);
    }
    //ARROW 
    if (!enter_E)
    {
      draw3DVector(g, 25f, tip_ratio, RRadiusC * Math.cos(angle_rotation - angle1 / 2), RRadiusC * Math.sin(angle_rotation - angle1 / 2), -0.5,
        RRadiusC * Math.cos(angle_rotation + angle1 / 2), RRadiusC * Math.sin(angle_rotation + angle1 / 2), -0.5, thickness3, Color.red);

      draw3DVector(g, 25f, tip_ratio, -RRadiusC * Math.cos(angle_rotation - angle1 / 2), -RRadiusC * Math.sin(angle_rotation - angle1 / 2), -0.5,
        -RRadiusC * Math.cos(angle_rotation + angle1 / 2), -RRadiusC * Math.sin(angle_rotation + angle1 / 2), -0.5, thickness3, Color.red);
      //Label dl projected
      projection = projector.project((float) (RRadiusC * Math.cos(angle_rotation)), (float) (RRadiusC * Math.sin(angle_rotation)), -2f);

      x_pos = projection.x;
      y_pos = projection.y;
      if (ShowLabels)
      {
        outString(g, x_pos, y_pos, "dl", 1, CENTER, Color.red);
      }

      //Label dl' projected
      projection = projector.project((float) (-RRadiusC * Math.cos(angle_rotation)), (float) (-RRadiusC * Math.sin(angle_rotation)), -2f);
      x_pos = projection.x;
      y_pos = projection.y;
      if (ShowLabels)
      {
        outString(g, x_pos, y_pos, "dl'", 1, CENTER, Color.red);
      }
    }

    //R HORIZONTAL ARROW ON LOWER DISK  
    draw3DVector(g, 15f, tip_ratio, 0, 0, 0., RRadiusB * Math.cos(angle_rotation), RRadiusB * Math.sin(angle_rotation), 0, thickness, Color.green.darker());

    // a LABEL  
    projection = projector.project((float) (RRadiusB * Math.cos(angle_rotation) / 2), (float) (RRadiusB * Math.sin(angle_rotation) / 2), -0.5f);
    // Radius a runs in green from the centre to the chosen loop point and is labelled at half
    // length, just under the plane.
    x_pos = projection.x;
    y_pos = projection.y;
    if (ShowLabels)
    {
      outString(g, x_pos, y_pos, "a", 0, CENTER, Color.green.darker());
    }
    // theta LABEL  
    projection = projector.project((float) (2 * RRadiusB * Math.cos(angle_rotation) / 3), (float) (2 * RRadiusB * Math.sin(angle_rotation) / 3), 1.5f);
    // The theta mark for the ground angle sits two thirds of the way out, 1.5 units above the
    // plane.
    x_pos = projection.x;
    y_pos = projection.y;
    if (angle_thetaH * 180 / Math.PI > 20 && ShowLabels) //if the angle is minor of 20 degree, don't show.
    {
      outString(g, x_pos, y_pos, "\u03b8", 0, CENTER, Color.orange.darker());
    }

    //Z PROJECTION ON THE SURFACE       
    if (!enter_E)
    {
      // Dashed mirror of a toward the dl' point, shown only in element mode.
      draw3DLine(g, 0., 0., 0., -RRadiusB * Math.cos(angle_rotation), -RRadiusB * Math.sin(angle_rotation),
        0., 1, Color.green.darker());
    }

    //INSET FIGURE
    if (!enter_E)
    {
      // The inset uses fixed screen pixels, unaffected by the projector: centre (55, 55) and
      // radius 30. Its axes reach 1.4*30 = 42 pixels each way, with heads at the left end of the x
      // axis and the bottom of the y axis.
      double mycx = 55.;
      double mycy = 55.;
      double radio = 30.;
      drawLineThick(g, mycx + radio * 1.4, mycy, mycx - radio * 1.4, mycy, 1, Color.lightGray); //x axis
      drawLineThick(g, mycx - radio * 1.4, mycy, mycx - radio * 1.4 + 6, mycy - 3, 1, Color.lightGray); //x arrow
      drawLineThick(g, mycx - radio * 1.4, mycy, mycx - radio * 1.4 + 6, mycy + 3, 1, Color.lightGray); //x arrow
      drawLineThick(g, mycx, mycy + radio * 1.4, mycx, mycy - radio * 1.4, 1, Color.lightGray); //y Vert-axis
      drawLineThick(g, mycx, mycy + radio * 1.4, mycx - 3, mycy + radio * 1.4 - 6, 1, Color.lightGray); //y arrow
      drawLineThick(g, mycx, mycy + radio * 1.4, mycx + 3, mycy + radio * 1.4 - 6, 1, Color.lightGray); //y arrow
      // Arc2D measures degrees counter-clockwise on screen from 3 o'clock, so the sector starts at
      // 9 o'clock along the drawn x axis and sweeps phi_rate*360. For example, phi_rate 0.25 fills
      // the quarter from the left end down to the bottom.
      FillArcTransp(g, mycx, mycy, radio, 180, phi_rate * 360, Color.yellow, 0.5);
      // The end point (-cos, +sin) in screen axes follows the same turn, so this line lies on the
      // sector's closing edge. At angle_rotation pi/2 it points straight down.
      drawLineThick(g, mycx, mycy, mycx - radio * Math.cos(angle_rotation), mycy + radio * Math.sin(angle_rotation), 1, Color.black); //rotation angle direction
      drawCircleThick(g, mycx, mycy, radio, 2, Color.gray);


      // The x, y and phi labels are passed to MaestroG.subsupspecial3 with sizes 12 and 20 and
      // pixel positions beside the axis ends. The colour set on g just before each call is the one
      // current for it.
      g.setColor(Color.black);
      //AXIS X
      MaestroG.subsupspecial3("x", "", "", "", "", "", g, 12, (int) (mycx - radio) - 12, (int) mycy - 5);
      //axis y
      MaestroG.subsupspecial3("y", "", "", "", "", "", g, 12, (int) mycx + 7, (int) (mycy + radio) + 15);
      //ph    
      g.setColor(Color.red.darker());
      MaestroG.subsupspecial3("\u03d5", "", "", "", "", "", g, 20, (int) ((mycx / 2)) - 2, (int) (mycy + radio) + 16);
    }

    //-------

  }

  //TRANSPARENT FILLED PIE SECTOR
  private void FillArcTransp(Graphics g, double xCenter, double yCenter, double Radius,
    double startangle, double extentangle, Color color, double alphachan)
  {

    // Fills an Arc2D pie of the given radius around (xCenter, yCenter) in screen pixels, with
    // angles in degrees as Arc2D uses them. The alpha applies only to this fill: the composite is
    // reset to opaque afterwards, but the paint stays set to color.
    int rule = AlphaComposite.SRC_OVER;
    float alpha = (float) alphachan;
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);
    AlphaComposite ac = AlphaComposite.getInstance(rule, alpha);
    g2d.setComposite(ac);
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Arc2D.Double arc_one = new Arc2D.Double((xCenter - Radius), (yCenter - Radius), 2.0 * Radius, 2.0 * Radius, startangle, extentangle, Arc2D.PIE);
    g2d.fill(arc_one);
    g2d.setComposite(AlphaComposite.getInstance(rule, 1f));

  }

  //-------------------------------------------------------------------

  private final void outString(Graphics g, int x, int y, String s,
    int x_align, int y_align, Color colore)
  {
    // the horizontal alignment is described by the following
    //  constants:
    //        0 = left or top
    //    1 = center
    //    2 = right or bottom

    Font LabelFont = new Font("Serif", Font.BOLD | Font.ITALIC, 22);

    // The 22-point bold italic serif font is made anew for every label and stays set on g after
    // return.
    g.setFont(LabelFont);
    g.setColor(colore);
    // y starts as the baseline. TOP lowers it by the full ascent so the glyph tops touch y, and
    // CENTER lowers it by half; any other y_align leaves it as given.
    switch (y_align)
    {
      case TOP:
        y += g.getFontMetrics(g.getFont()).getAscent();
        break;
      case CENTER:
        y += g.getFontMetrics(g.getFont()).getAscent() / 2;
        break;
    }

    // x_align 0 starts the text at x, 1 centres it on x and 2 ends it at x, using the string width
    // in this font. Any other value draws nothing.
    switch (x_align)
    {
      case 0:
        g.drawString(s, x, y);
        break;
      case 1:
        g.drawString(s, x - g.getFontMetrics(g.getFont()).stringWidth(s)
          / 2, y);
        break;
      case 2:
        g.drawString(s, x - g.getFontMetrics(g.getFont()).stringWidth(s),
          y);
        break;
    }
  } // end outString



  //-------

  private void draw3DVector(Graphics g, float axisL, int tip_ratio, double vx1, double vy1, double vz1,
    double vx2, double vy2, double vz2, int thick, Color colore)
  {

    //LINE   
    float vposx, vposy;
    // Draws a 3D arrow from (vx1,vy1,vz1) to (vx2,vy2,vz2). The shaft is the projected segment,
    // while the two barbs are built in 3D before projection, so they foreshorten with the view.
    // The start and end must differ, because the direction cosines divide by the length.
    float vtipx, vtipy;
    // Barb length in drawing units, for example 15/20 = 0.75.
    double varrow = axisL / tip_ratio;

    Graphics2D g2d = (Graphics2D) g;
    //set color
    g2d.setPaint(colore);
    //set thickness
    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    //to improve the quality
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    Point projection = projector.project((float) vx1, (float) vy1, (float) vz1);
    vposx = projection.x;
    vposy = projection.y;
    projection = projector.project((float) vx2, (float) vy2, (float) vz2);
    vtipx = projection.x;
    vtipy = projection.y;

    //AXES    
    drawLineThick(g, vposx, vposy, vtipx, vtipy, thick, colore);

    //ARROW (from third point on) 
    //third point =tip of the arrow (x,y,z)
    //fourth point =bottom of the arrow (x,y,z)
    //theta is the angle from the axis=CENTER (it is a reference for bottom)
    double theta = (Math.PI / 180.) * 15;

    double xsq = Math.pow(vx2 - vx1, 2.);
    double ysq = Math.pow(vy2 - vy1, 2.);
    double zsq = Math.pow(vz2 - vz1, 2.);
    //costruire vettori arrow  
    double dvec = Math.sqrt(xsq + ysq + zsq);
    // cox, coy and coz are the unit direction, and gamma_angle is its angle from +z: 0 for an
    // arrow straight up and pi for one straight down.
    double cox = (vx2 - vx1) / dvec;
    double coy = (vy2 - vy1) / dvec;
    double coz = (vz2 - vz1) / dvec;

    double gamma_angle = Math.acos(coz);

    // The barbs lie 15 degrees off the shaft, in the vertical plane through it. For a horizontal
    // arrow along +x (gamma pi/2), the first barb ends 0.966*varrow back and 0.259*varrow higher,
    // and the second the same distance back and 0.259*varrow lower.
    double ref_angle = Math.PI / 2 - gamma_angle - theta; //for Z up or down
    double ref_angle2 = gamma_angle - theta;
    double Dz1 = vz2 - varrow * Math.sin(ref_angle);
    double DL1 = varrow * Math.cos(ref_angle);
    double Dz2 = vz2 - varrow * Math.cos(ref_angle2);
    double DL2 = varrow * Math.sin(ref_angle2);
    double Dx1, Dx2, Dy1, Dy2;

    // DL1 and DL2 are horizontal distances; dividing cox and coy by sin(gamma) gives the unit
    // horizontal direction of the shaft. A vertical arrow has no such direction, so the else
    // branch offsets the barbs along the fixed diagonal (+1, -1).
    if (gamma_angle > 0 && gamma_angle < Math.PI)
    {

      Dx1 = vx2 - (DL1 * cox) / Math.sin(gamma_angle);
      Dy1 = vy2 - (DL1 * coy) / Math.sin(gamma_angle);
      Dx2 = vx2 - (DL2 * cox) / Math.sin(gamma_angle);
      Dy2 = vy2 - (DL2 * coy) / Math.sin(gamma_angle);
    } else
    {

      // Straight up (gamma 0): DL1 = 0.259*varrow and DL2 = -0.259*varrow, so the barbs sit at
      // opposite ends of that diagonal, both 0.966*varrow below the tip. Straight down gives the
      // mirror case, with the barbs 0.966*varrow above.
      Dx1 = vx2 + DL1;
      Dy1 = vy2 - DL1;

      Dx2 = vx2 + DL2;
      Dy2 = vy2 - DL2;
    }

    projection = projector.project((float) vx2, (float) vy2, (float) vz2);
    vposx = projection.x;
    vposy = projection.y;
    projection = projector.project((float) Dx1, (float) Dy1, (float) Dz1);
    vtipx = projection.x;
    vtipy = projection.y;
    // Barbs are stroked one pixel thicker than the shaft.
    drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);
    //
    projection = projector.project((float) vx2, (float) vy2, (float) vz2);
    vposx = projection.x;
    vposy = projection.y;
    projection = projector.project((float) Dx2, (float) Dy2, (float) Dz2);
    vtipx = projection.x;
    vtipy = projection.y;
    drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);


  }

  //----------
  private void draw3DVectorDash(Graphics g, float axisL, int tip_ratio, double vx1, double vy1, double vz1,
    double vx2, double vy2, double vz2, int thick, int dash, Color colore)
  {

    //LINE   
    float vposx, vposy;
    // Uses the same arrow geometry as draw3DVector, but the shaft is dashed in runs of dash pixels
    // while the barbs stay solid. axisL 0 gives zero-length barbs, which drawStuff uses for plain
    // dashed lines.
    float vtipx, vtipy;
    double varrow = axisL / tip_ratio;

    Graphics2D g2d = (Graphics2D) g;
    //set color
    g2d.setPaint(colore);
    //set thickness
    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    //to improve the quality
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);


    Point projection = projector.project((float) vx1, (float) vy1, (float) vz1);
    vposx = projection.x;
    vposy = projection.y;
    projection = projector.project((float) vx2, (float) vy2, (float) vz2);
    vtipx = projection.x;
    vtipy = projection.y;

    //AXES    
    drawDashLineThick(g, vposx, vposy, vtipx, vtipy, thick, dash, colore);

    //ARROW (from third point on) 
    //third point =tip of the arrow (x,y,z)
    //fourth point =bottom of the arrow (x,y,z)
    //theta is the angle from the axis=CENTER (it is a reference for bottom)
    double theta = (Math.PI / 180.) * 15;

    double xsq = Math.pow(vx2 - vx1, 2.);
    double ysq = Math.pow(vy2 - vy1, 2.);
    double zsq = Math.pow(vz2 - vz1, 2.);
    //costruire vettori arrow  
    double dvec = Math.sqrt(xsq + ysq + zsq);
    double cox = (vx2 - vx1) / dvec;
    double coy = (vy2 - vy1) / dvec;
    double coz = (vz2 - vz1) / dvec;

    double gamma_angle = Math.acos(coz);

    double ref_angle = Math.PI / 2 - gamma_angle - theta; //for Z up or down
    double ref_angle2 = gamma_angle - theta;
    double Dz1 = vz2 - varrow * Math.sin(ref_angle);
    double DL1 = varrow * Math.cos(ref_angle);
    double Dz2 = vz2 - varrow * Math.cos(ref_angle2);
    double DL2 = varrow * Math.sin(ref_angle2);
    double Dx1, Dx2, Dy1, Dy2;

    if (gamma_angle > 0 && gamma_angle < Math.PI)
    {

      Dx1 = vx2 - (DL1 * cox) / Math.sin(gamma_angle);
      Dy1 = vy2 - (DL1 * coy) / Math.sin(gamma_angle);
      Dx2 = vx2 - (DL2 * cox) / Math.sin(gamma_angle);
      Dy2 = vy2 - (DL2 * coy) / Math.sin(gamma_angle);
    } else
    {

      Dx1 = vx2 + DL1;
      Dy1 = vy2 - DL1;

      Dx2 = vx2 + DL2;
      Dy2 = vy2 - DL2;
    }

    projection = projector.project((float) vx2, (float) vy2, (float) vz2);
    vposx = projection.x;
    vposy = projection.y;
    projection = projector.project((float) Dx1, (float) Dy1, (float) Dz1);
    vtipx = projection.x;
    vtipy = projection.y;
    drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);
    //
    projection = projector.project((float) vx2, (float) vy2, (float) vz2);
    vposx = projection.x;
    vposy = projection.y;
    projection = projector.project((float) Dx2, (float) Dy2, (float) Dz2);
    vtipx = projection.x;
    vtipy = projection.y;
    drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);

  }

  //----------
  private void draw3DLine(Graphics g, double vx1, double vy1, double vz1,
    double vx2, double vy2, double vz2, int thick, Color colore)
  {
    // Projects both ends and strokes a dashed segment between them, 5 pixels on and 5 off, with no
    // arrowhead.
    float vposx, vposy;
    float vtipx, vtipy;

    Graphics2D g2d = (Graphics2D) g;

    g2d.setPaint(colore);

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);


    Point projection = projector.project((float) vx1, (float) vy1, (float) vz1);
    vposx = projection.x;
    vposy = projection.y;
    projection = projector.project((float) vx2, (float) vy2, (float) vz2);
    vtipx = projection.x;
    vtipy = projection.y;

    drawDashLineThick(g, vposx, vposy, vtipx, vtipy, thick, 5, colore);

  }

//---------------------------
// draw 3D parallelepipedon
//---------------------------
  private void draw3DParallelepipedon(Graphics g, double vx1, double vy1, double vz1,
    double vx2, double vy2, double vz2, //bottom left-right
    double vx3, double vy3, double vz3,
    double vx4, double vy4, double vz4,
    double vx5, double vy5, double vz5, //surface upper plane
    double vx6, double vy6, double vz6,
    double vx7, double vy7, double vz7,
    double vx8, double vy8, double vz8,
    int thick, Color colore, Color colorbottom, Color colorside1, Color colorside2)
  {
    // Projects eight corners and strokes the twelve edges: 1-2, 1-3, 2-4, 3-4 and 5-6, 5-7, 6-8,
    // 7-8 as two quads joined by 1-5, 3-7, 2-6 and 4-8. It then fills three faces at 30 percent
    // opacity: 3-4-8-7 in colorbottom, 1-5-7-3 in colorside1 and 5-6-8-7 in colorside2.
    float vposx1, vposy1;
    float vposx2, vposy2;
    float vposx3, vposy3;
    float vposx4, vposy4;
    float vposx5, vposy5;
    float vposx6, vposy6;
    float vposx7, vposy7;
    float vposx8, vposy8;

    Graphics2D g2d = (Graphics2D) g;

    g2d.setPaint(colore);
    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    Point projection;
    projection = projector.project((float) vx1, (float) vy1, (float) vz1);
    vposx1 = projection.x;
    vposy1 = projection.y;
    projection = projector.project((float) vx2, (float) vy2, (float) vz2);
    vposx2 = projection.x;
    vposy2 = projection.y;
    projection = projector.project((float) vx3, (float) vy3, (float) vz3);
    vposx3 = projection.x;
    vposy3 = projection.y;
    projection = projector.project((float) vx4, (float) vy4, (float) vz4);
    vposx4 = projection.x;
    vposy4 = projection.y;
    projection = projector.project((float) vx5, (float) vy5, (float) vz5);
    vposx5 = projection.x;
    vposy5 = projection.y;
    projection = projector.project((float) vx6, (float) vy6, (float) vz6);
    vposx6 = projection.x;
    vposy6 = projection.y;
    projection = projector.project((float) vx7, (float) vy7, (float) vz7);
    vposx7 = projection.x;
    vposy7 = projection.y;
    projection = projector.project((float) vx8, (float) vy8, (float) vz8);
    vposx8 = projection.x;
    vposy8 = projection.y;

    drawLineThick(g, vposx1, vposy1, vposx2, vposy2, thick, colore);
    drawLineThick(g, vposx1, vposy1, vposx3, vposy3, thick, colore);
    drawLineThick(g, vposx2, vposy2, vposx4, vposy4, thick, colore);
    drawLineThick(g, vposx3, vposy3, vposx4, vposy4, thick, colore);
    drawLineThick(g, vposx5, vposy5, vposx6, vposy6, thick, colore);
    drawLineThick(g, vposx5, vposy5, vposx7, vposy7, thick, colore);
    drawLineThick(g, vposx6, vposy6, vposx8, vposy8, thick, colore);
    drawLineThick(g, vposx7, vposy7, vposx8, vposy8, thick, colore);
    drawLineThick(g, vposx1, vposy1, vposx5, vposy5, thick, colore);
    drawLineThick(g, vposx3, vposy3, vposx7, vposy7, thick, colore);
    drawLineThick(g, vposx2, vposy2, vposx6, vposy6, thick, colore);
    drawLineThick(g, vposx4, vposy4, vposx8, vposy8, thick, colore);
    int rule = AlphaComposite.SRC_OVER;
    int[] xpoly = new int[4];
    int[] ypoly = new int[4];
    float alpha;
    //fill polygon

    //bottom
    alpha = 0.3f;
    g2d.setComposite(AlphaComposite.getInstance(rule, alpha));
    // Screen coordinates are truncated to int for the face outlines.
    xpoly[0] = (int) vposx3;
    xpoly[1] = (int) vposx4;
    xpoly[2] = (int) vposx8;
    xpoly[3] = (int) vposx7;
    ypoly[0] = (int) vposy3;
    ypoly[1] = (int) vposy4;
    ypoly[2] = (int) vposy8;
    ypoly[3] = (int) vposy7;
    g2d.setPaint(colorbottom);
    java.awt.geom.GeneralPath s
      = new java.awt.geom.GeneralPath();
    s.moveTo(xpoly[0], ypoly[0]);
    s.lineTo(xpoly[1], ypoly[1]);
    s.lineTo(xpoly[2], ypoly[2]);
    s.lineTo(xpoly[3], ypoly[3]);
    s.closePath();
    g2d.fill(s);

    //side 1
    xpoly[0] = (int) vposx1;
    xpoly[1] = (int) vposx5;
    xpoly[2] = (int) vposx7;
    xpoly[3] = (int) vposx3;
    ypoly[0] = (int) vposy1;
    ypoly[1] = (int) vposy5;
    ypoly[2] = (int) vposy7;
    ypoly[3] = (int) vposy3;
    g2d.setPaint(colorside1);
    java.awt.geom.GeneralPath s2
      = new java.awt.geom.GeneralPath();
    s2.moveTo(xpoly[0], ypoly[0]);
    s2.lineTo(xpoly[1], ypoly[1]);
    s2.lineTo(xpoly[2], ypoly[2]);
    s2.lineTo(xpoly[3], ypoly[3]);
    s2.closePath();
    g2d.fill(s2);

    //side 2
    xpoly[0] = (int) vposx5;
    xpoly[1] = (int) vposx6;
    xpoly[2] = (int) vposx8;
    xpoly[3] = (int) vposx7;
    ypoly[0] = (int) vposy5;
    ypoly[1] = (int) vposy6;
    ypoly[2] = (int) vposy8;
    ypoly[3] = (int) vposy7;
    g2d.setPaint(colorside2);
    java.awt.geom.GeneralPath s3
      = new java.awt.geom.GeneralPath();
    s3.moveTo(xpoly[0], ypoly[0]);
    s3.lineTo(xpoly[1], ypoly[1]);
    s3.lineTo(xpoly[2], ypoly[2]);
    s3.lineTo(xpoly[3], ypoly[3]);
    s3.closePath();
    g2d.fill(s3);
    // The composite is restored to opaque, while the paint stays at colorside2.
    g2d.setComposite(AlphaComposite.getInstance(rule, 1f));

  }

  //-------------------------------------------------------------------
  // FILL / CRAFT A PATCH ON A PLANE
  //-------------------------------------------------------------------  
  private void FillPatch(Graphics g,
    double vxpatch1, double vypatch1, //vertexes
    double vxpatch2, double vypatch2,
    double vxpatch3, double vypatch3,
    double vxpatch4, double vypatch4,
    float transp, Color colore)
  {
    // Fills a quadrilateral given directly in screen coordinates, without projection, as the two
    // triangles 1-2-3 and 2-3-4, so vertices 1 and 4 must be opposite corners. Antialiasing is
    // switched off and left off, and the transp alpha is reset to opaque at the end.
    Graphics2D g2d = (Graphics2D) g;

    g2d.setPaint(colore);

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);
    //TRIANGLE-1
    int rule = AlphaComposite.SRC_OVER;
    int[] xpoly = new int[4];
    int[] ypoly = new int[4];
    float alpha;
    alpha = transp;
    g2d.setComposite(AlphaComposite.getInstance(rule, alpha));
    xpoly[0] = (int) vxpatch1;
    xpoly[1] = (int) vxpatch2;
    xpoly[2] = (int) vxpatch3;
    ypoly[0] = (int) vypatch1;
    ypoly[1] = (int) vypatch2;
    ypoly[2] = (int) vypatch3;
    java.awt.geom.GeneralPath s
      = new java.awt.geom.GeneralPath();
    s.moveTo(xpoly[0], ypoly[0]);
    s.lineTo(xpoly[1], ypoly[1]);
    s.lineTo(xpoly[2], ypoly[2]);
    s.closePath();
    g2d.fill(s);
    //TRIANGLE-2
    xpoly[0] = (int) vxpatch2;
    xpoly[1] = (int) vxpatch3;
    xpoly[2] = (int) vxpatch4;
    ypoly[0] = (int) vypatch2;
    ypoly[1] = (int) vypatch3;
    ypoly[2] = (int) vypatch4;
    java.awt.geom.GeneralPath s2 = new java.awt.geom.GeneralPath();
    s2.moveTo(xpoly[0], ypoly[0]);
    s2.lineTo(xpoly[1], ypoly[1]);
    s2.lineTo(xpoly[2], ypoly[2]);
    s2.closePath();
    g2d.fill(s2);

    //ripristino alpha channel 
    g2d.setComposite(AlphaComposite.getInstance(rule, 1f));
  }

  /**
   * Projects three 3D points and strokes the three edges between them.
   */
  private void drawTriangle(Graphics g, double vx1, double vy1, double vz1,
    double vx2, double vy2, double vz2,
    double vx3, double vy3, double vz3,
    int thick, Color colore)
  {
    float vposx1, vposy1;
    float vposx2, vposy2;
    float vposx3, vposy3;
    Graphics2D g2d = (Graphics2D) g;

    g2d.setPaint(colore);

    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);


    Point projection = projector.project((float) vx1, (float) vy1, (float) vz1);
    vposx1 = projection.x;
    vposy1 = projection.y;
    projection = projector.project((float) vx2, (float) vy2, (float) vz2);
    vposx2 = projection.x;
    vposy2 = projection.y;
    projection = projector.project((float) vx3, (float) vy3, (float) vz3);
    vposx3 = projection.x;
    vposy3 = projection.y;

    drawLineThick(g, vposx1, vposy1, vposx2, vposy2, thick, colore);
    drawLineThick(g, vposx1, vposy1, vposx3, vposy3, thick, colore);
    drawLineThick(g, vposx2, vposy2, vposx3, vposy3, thick, colore);

  }

  //----------
  private void drawDashLineThick(Graphics g, double x1, double y1,
    double x2, double y2, int thick, int dash, Color color)
  {
    // Strokes a screen-space line dashed with runs of dash pixels and butt caps. The last
    // setStroke replaces the 1-pixel one just before it, so g is left with a solid, round-capped
    // stroke of the same thickness.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);
    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    float[] dashPattern = new float[]{dash, dash};
    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
      10f, dashPattern, 0f));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
    java.awt.geom.Line2D.Double line
      = new java.awt.geom.Line2D.Double(x1, y1, x2, y2);
    g2d.draw(line);
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
  }

  //--------------------------------------  
  //------------------------
  private void drawLineThick(Graphics g, double x1, double y1,
    double x2, double y2, int thick, Color color)
  {
    // Solid screen-space line with round caps and antialiasing. The stroke is reset to 1 pixel
    // afterwards, but the colour and antialias hint stay set.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);
    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
    java.awt.geom.Line2D.Double line
      = new java.awt.geom.Line2D.Double(x1, y1, x2, y2);
    g2d.draw(line);
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
  }


  /**
   * Same as drawLineThick but with antialiasing switched off, which stays off for later drawing on
   * g.
   */
  private void drawLineThick2(Graphics g, double x1, double y1, double x2, double y2, int thick, Color color)
  {
    Graphics2D g2d = (Graphics2D) g;

    g2d.setPaint(color);
    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);
    java.awt.geom.Line2D.Double line
      = new java.awt.geom.Line2D.Double(x1, y1, x2, y2);
    g2d.draw(line);
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
  }

  //----------     
  private void drawCircleHorizontalThick(Graphics g,
    double xCenter, double yCenter, double zCenter,
    double Radius, int thick, Color color)
  {
    // Approximates a horizontal circle on screen. The centre is projected, the radius is converted
    // with projector.getLong, and the ellipse height is scaled by sin(elevation): 90 degrees gives
    // a full circle, 30 degrees half the height and 0 a flat line.
    Graphics2D g2d = (Graphics2D) g;

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
    Point projection;
    double vposx, vposy;
    projection = projector.project((float) xCenter, (float) yCenter, (float) zCenter);
    vposx = projection.x;
    vposy = projection.y;

    double rado = projector.getLong(Radius);
    float[] dashPattern = new float[]{5, 5};
    g2d.setStroke(new BasicStroke(1,
      BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_MITER,
      10f, dashPattern, 0f));
    g2d.setPaint(Color.lightGray);
    // First a 1-pixel dashed light-gray outline, then the same ellipse stroked thick in color at
    // 10 percent opacity.
    java.awt.geom.Ellipse2D.Double circle1
      = new java.awt.geom.Ellipse2D.Double(vposx - rado, vposy - (rado * (Math.sin((Math.PI / 180) * projector.getElevationAngle()))),
        2.0 * rado, 2.0 * rado * (Math.sin((Math.PI / 180) * projector.getElevationAngle())));
    g2d.draw(circle1);
    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
    g2d.setPaint(color);

    //THICK PLANE
    //******
    int rule = AlphaComposite.SRC_OVER;
    float alpha = 0.1f;
    AlphaComposite ac = AlphaComposite.getInstance(rule, alpha);
    g2d.setComposite(ac);

    java.awt.geom.Ellipse2D.Double circle
      = new java.awt.geom.Ellipse2D.Double(vposx - rado, vposy - (rado * (Math.sin((Math.PI / 180) * projector.getElevationAngle()))),
        2.0 * rado, 2.0 * rado * (Math.sin((Math.PI / 180) * projector.getElevationAngle())));
    g2d.draw(circle);
    //******

    alpha = 1f;
    ac = AlphaComposite.getInstance(rule, alpha);
    g2d.setComposite(ac);

    //section used to change the stroke passing to 1
    g2d.setStroke(new BasicStroke(1.0f));
  }

//-------------------------    
  private void drawCircleThick(Graphics g,
    double xCenter, double yCenter,
    double Radius, int thick, Color color)
  {
    // Circle outline in screen pixels around (xCenter, yCenter); the stroke is reset to 1 pixel
    // afterwards.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);
    g2d.setStroke(new BasicStroke(thick,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
    java.awt.geom.Ellipse2D.Double circle
      = new java.awt.geom.Ellipse2D.Double(xCenter - Radius, yCenter - Radius,
        2.0 * Radius, 2.0 * Radius);
    g2d.draw(circle);
    g2d.setStroke(new BasicStroke(1.0f));
  }
//  -------------------------  

  private void fillCircleThick(Graphics g,
    double xCenter, double yCenter,
    double Radius, int thick, Color color)
  {
    // Filled screen-space disc; the stroke setting does not affect the fill.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);
    g2d.setStroke(new BasicStroke(thick,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
    java.awt.geom.Ellipse2D.Double circle
      = new java.awt.geom.Ellipse2D.Double(
        xCenter - Radius, yCenter - Radius,
        2.0 * Radius, 2.0 * Radius);
    g2d.fill(circle);
    //section used to change the stroke passing to 1
    g2d.setStroke(new BasicStroke(1.0f));
  }

//-----SCREEN CIRCLE AROUND A PROJECTED POINT---------------    
  private void draw3DCircleThick(Graphics g, double xCenter, double yCenter,
    double zCenter, double Radius, double anglex, double angley, double anglez, int thick, Color color)
  {
    // Only the centre is projected. The radius stays in pixels, so the ring keeps its size at
    // every view angle.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);
    g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));

    Point projection = projector.project((float) xCenter, (float) yCenter, (float) zCenter);
    double xProjCenter = projection.x;
    double yProjCenter = projection.y;

    java.awt.geom.Ellipse2D.Double circle
      = new java.awt.geom.Ellipse2D.Double(
        xProjCenter - Radius, yProjCenter - Radius,
        2.0 * Radius, 2.0 * Radius);
    g2d.draw(circle);
    g2d.setStroke(new BasicStroke(1.0f));
  }

//-------------------------  
  private void draw3DCircleThickX1(Graphics g, double xCenter, double yCenter,
    double zCenter,
    double Radius, int thick, Color color)
  {
    //half circle in the plane perpendicular to x
    Graphics2D g2d = (Graphics2D) g;
    // Samples a half circle in the plane x = xCenter at angles i*pi/steP for i = 1..steP. Along
    // it, z goes from top to bottom while y stays at or above yCenter.
    g2d.setPaint(color);
    g2d.setStroke(new BasicStroke(thick,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));

    Point projection = projector.project((float) xCenter, (float) yCenter, (float) zCenter);
    double xProjCenter = projection.x;
    double yProjCenter = projection.y;

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    int steP, i;
    // Larger radii get more samples: under 5 gives 15, 5 up to 8 gives 22, 8 up to 15 gives 30,
    // and 15 or more gives 45. The initial value is replaced in every branch.
    steP = 60;
    if (Radius < 5)
    {
      steP = 15;
    } else if ((Radius >= 5) && (Radius < 8))
    {
      steP = 22;
    } else if ((Radius >= 8) && (Radius < 15))
    {
      steP = 30;
    } else
    {
      steP = 45;
    }
    double x0, y0, z0, xx, yy, zz;
    for (i = 1; i < (steP + 1); i++)
    {
      x0 = xCenter;  //TRIVIAL 
      y0 = yCenter + Radius * Math.sin((i - 1) * Math.PI / steP);
      z0 = zCenter + Radius * Math.cos((i - 1) * Math.PI / steP);
      xx = xCenter; //TRIVIAL
      yy = yCenter + Radius * Math.sin(i * Math.PI / steP);
      zz = zCenter + Radius * Math.cos(i * Math.PI / steP);

      projection = projector.project((float) xx, (float) yy, (float) zz);
      xProjCenter = projection.x;
      yProjCenter = projection.y;

      projection = projector.project((float) x0, (float) y0, (float) z0);
      double xProj0 = projection.x;
      double yProj0 = projection.y;
      // Each step calls drawLineThick with both ends at the projected sample (xx, yy, zz).
      drawLineThick(g, xProjCenter, yProjCenter, xProjCenter, yProjCenter, thick, color);
    }
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);

  }

  //----X2-------------  
  private void draw3DCircleThickX2(Graphics g, double xCenter, double yCenter,
    double zCenter,
    double Radius, int thick, Color color)
  {
    // The other half of the X1 circle, at angles pi + i*pi/steP, so y is at or below yCenter. The
    // loop starts at i = 0, which adds the sample at angle pi.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);

    g2d.setStroke(new BasicStroke(thick,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
    Point projection = projector.project((float) xCenter, (float) yCenter, (float) zCenter);
    double xProjCenter = projection.x;  //al momento non servono!
    double yProjCenter = projection.y;

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    int steP, i;
    steP = 30;
    if (Radius < 5)
    {
      steP = 15;
    } else if ((Radius >= 5) && (Radius < 8))
    {
      steP = 22;
    } else if ((Radius >= 8) && (Radius < 15))
    {
      steP = 30;
    } else
    {
      steP = 45;
    }
    double x0, y0, z0, xx, yy, zz;
    for (i = 0; i < (steP + 1); i++)
    {
      x0 = xCenter;  //TRIVIAL 
      y0 = yCenter + Radius * Math.sin(Math.PI + (i - 1) * Math.PI / steP);
      z0 = zCenter + Radius * Math.cos(Math.PI + (i - 1) * Math.PI / steP);
      xx = xCenter; //TRIVIAL
      yy = yCenter + Radius * Math.sin(Math.PI + i * Math.PI / steP);
      zz = zCenter + Radius * Math.cos(Math.PI + i * Math.PI / steP);

      projection = projector.project((float) xx, (float) yy, (float) zz);
      xProjCenter = projection.x;
      yProjCenter = projection.y;

      projection = projector.project((float) x0, (float) y0, (float) z0);
      double xProj0 = projection.x;
      double yProj0 = projection.y;
      drawLineThick(g, xProjCenter, yProjCenter, xProjCenter, yProjCenter, thick, color);
    }
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);
  }
//------------------------------

  //----Z1-------------  
  private void draw3DCircleThickZ1(Graphics g, double xCenter, double yCenter,
    double zCenter,
    double Radius, int thick, Color color)
  { //half circle in the plane perpendicular to z, turned with the azimuth
    // Samples the half circle in the plane z = zCenter at angles from -plus to pi - plus, where
    // plus is the azimuth in radians, so the half chosen turns with the view.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);
    g2d.setStroke(new BasicStroke(thick,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
    Point projection = projector.project((float) xCenter, (float) yCenter, (float) zCenter);
    double xProjCenter = projection.x;  //al momento non servono!
    double yProjCenter = projection.y;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    int steP, i;
    // The sample count scales with the truncated radius: Radius 10 gives 120, 9.99 truncates to 9
    // and gives 108, and any radius below 1 gives 0, so nothing is drawn.
    steP = (int) (120. * (int) Radius / 10.);
    double plus = (projector.getAzimuthAngle() * Math.PI) / 180;
    double x0, y0, z0, xx, yy, zz;
    for (i = 1; i < (steP + 1); i++)
    {
      x0 = xCenter + Radius * Math.cos((i - 1) * Math.PI / steP - plus);
      y0 = yCenter + Radius * Math.sin((i - 1) * Math.PI / steP - plus);
      z0 = zCenter;

      xx = xCenter + Radius * Math.cos(i * Math.PI / steP - plus);
      yy = yCenter + Radius * Math.sin(i * Math.PI / steP - plus);
      zz = zCenter;

      projection = projector.project((float) xx, (float) yy, (float) zz);
      xProjCenter = projection.x;
      yProjCenter = projection.y;

      projection = projector.project((float) x0, (float) y0, (float) z0);
      double xProj0 = projection.x;
      double yProj0 = projection.y;
      // Both ends of each stroke are the projected sample. drawStuff calls this with RRadius and
      // thick 30.
      drawLineThick(g, xProjCenter, yProjCenter, xProjCenter, yProjCenter, thick, color);
    }
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);

  }

//-----------------------------------------------------------------------    
//----Z2-------------  
  private void draw3DCircleThickZ2(Graphics g, double xCenter, double yCenter, double zCenter, double Radius, int thick, Color color)
  {
    // perpendicular to z

    Graphics2D g2d = (Graphics2D) g;
    // Complement of Z1: angles from pi - plus to 2*pi - plus with the same sample count, so Z1 and
    // Z2 together cover the full circle at any azimuth.
    g2d.setPaint(color);

    g2d.setStroke(new BasicStroke(thick,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
    Point projection = projector.project((float) xCenter, (float) yCenter, (float) zCenter);
    double xProjCenter = projection.x;  //al momento non servono!
    double yProjCenter = projection.y;

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    int steP, i;
    steP = (int) (120 * (int) Radius / 10.);

    double plus = (projector.getAzimuthAngle() * Math.PI) / 180;
    double x0, y0, z0, xx, yy, zz;
    for (i = 1; i < (steP + 1); i++)
    {
      // perpendicular to z     
      z0 = zCenter;  //TRIVIAL 
      y0 = yCenter + Radius * Math.sin(Math.PI + (i - 1) * Math.PI / steP - plus);
      x0 = xCenter + Radius * Math.cos(Math.PI + (i - 1) * Math.PI / steP - plus);

      zz = zCenter; //TRIVIAL
      yy = yCenter + Radius * Math.sin(Math.PI + i * Math.PI / steP - plus);
      xx = xCenter + Radius * Math.cos(Math.PI + i * Math.PI / steP - plus);

      projection = projector.project((float) xx, (float) yy, (float) zz);
      xProjCenter = projection.x;
      yProjCenter = projection.y;

      projection = projector.project((float) x0, (float) y0, (float) z0);
      double xProj0 = projection.x;
      double yProj0 = projection.y;
      drawLineThick(g, xProjCenter, yProjCenter, xProjCenter, yProjCenter, thick, color);
    }
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);
  }

//-----------------------------------------------------------------------    
  private void drawEfield1(Graphics g, double xCenter, double yCenter,
    double zCenter,
    double Radius, int thick, Color color)
  {

    // Draws 12 radial arrows in the plane x = xCenter, from radius 1.4 out to Radius. They sit at
    // angles i*pi/12 for i = 0..11, that is 0 to 165 degrees measured from +z toward +y.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);


    g2d.setStroke(new BasicStroke(thick,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));

    Point projection = projector.project((float) xCenter, (float) yCenter, (float) zCenter);
    double xProjCenter = projection.x;
    double yProjCenter = projection.y;

    int nrad = 12;
    int i;
    double xx2, yy2, zz2;
    double xx, yy, zz;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
    for (i = 0; i < nrad; i++)
    {
      xx2 = xCenter;  //TRIVIAL 
      yy2 = yCenter + 1.4 * Math.sin(i * Math.PI / nrad);
      zz2 = zCenter + 1.4 * Math.cos(i * Math.PI / nrad);

      xx = xCenter; //TRIVIAL
      yy = yCenter + Radius * Math.sin(i * Math.PI / nrad);
      zz = zCenter + Radius * Math.cos(i * Math.PI / nrad);

      projection = projector.project((float) xx, (float) yy, (float) zz);
      xProjCenter = projection.x;
      yProjCenter = projection.y;

      // Each arrow goes through draw3DVector with head length 15/20 = 0.75.
      draw3DVector(g, 15f, 20, xx2, yy2, zz2,
        xx, yy, zz, thick, color);

    }
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);
  }

  /**
   * Same as drawEfield1 on the other side, at angles 180 to 345 degrees, so y is at or below
   * yCenter.
   */
  private void drawEfield2(Graphics g, double xCenter, double yCenter,
    double zCenter,
    double Radius, int thick, Color color)
  {
    //as Efield1 but for the other circle (180 deg)
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);
    g2d.setStroke(new BasicStroke(thick,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));

    Point projection = projector.project((float) xCenter, (float) yCenter, (float) zCenter);
    double xProjCenter = projection.x;
    double yProjCenter = projection.y;

    int nrad = 12;
    int i;
    double xx2, yy2, zz2;
    double xx, yy, zz;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
    for (i = 0; i < nrad; i++)
    {
      xx2 = xCenter;  //TRIVIAL 
      yy2 = yCenter + 1.4 * Math.sin(Math.PI + i * Math.PI / nrad);
      zz2 = zCenter + 1.4 * Math.cos(Math.PI + i * Math.PI / nrad);
      xx = xCenter; //TRIVIAL
      yy = yCenter + Radius * Math.sin(Math.PI + i * Math.PI / nrad);
      zz = zCenter + Radius * Math.cos(Math.PI + i * Math.PI / nrad);
      projection = projector.project((float) xx, (float) yy, (float) zz);
      xProjCenter = projection.x;
      yProjCenter = projection.y;
      draw3DVector(g, 15f, 20, xx2, yy2, zz2,
        xx, yy, zz, thick, color);

    }
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);
  }

  //------
  private void drawEfield4(Graphics g, double xCenter, double yCenter,
    double zCenter,
    double Radius, int thick, Color color)
  {
    // Draws 12 arrows parallel to x, each from xCenter-5 to xCenter+5. Each is placed at a point
    // of a radius-6 half circle in the y-z plane, at angles 180 to 345 degrees.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);

    g2d.setStroke(new BasicStroke(thick,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));

    Point projection = projector.project((float) xCenter, (float) yCenter, (float) zCenter);
    double xProjCenter = projection.x;
    double yProjCenter = projection.y;

    int nrad = 12;
    int i;
    double xx2, yy2, zz2;
    double xx, yy, zz;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
    for (i = 0; i < nrad; i++)
    {
      xx2 = xCenter - 5;
      yy2 = yCenter + 6 * Math.sin(Math.PI + i * Math.PI / nrad);
      zz2 = zCenter + 6 * Math.cos(Math.PI + i * Math.PI / nrad);
      xx = xCenter + 5;
      yy = yCenter + Radius * Math.sin(Math.PI + i * Math.PI / nrad);
      zz = zCenter + Radius * Math.cos(Math.PI + i * Math.PI / nrad);

      projection = projector.project((float) xx, (float) yy, (float) zz);
      xProjCenter = projection.x;
      yProjCenter = projection.y;
      // Both ends use yy2 and zz2, so each arrow is straight along x and 10 units long.
      draw3DVector(g, 15f, 20, xx2, yy2, zz2,
        xx, yy2, zz2, thick, color);

    }
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);
  }

  //------
  private void drawEfield3(Graphics g, double xCenter, double yCenter,
    double zCenter,
    double Radius, int thick, Color color)
  {

    // Like drawEfield4, but the arrow positions lie on a half circle of radius Radius at angles 0
    // to 165 degrees.
    Graphics2D g2d = (Graphics2D) g;
    g2d.setPaint(color);

    g2d.setStroke(new BasicStroke(thick,
      BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));

    Point projection = projector.project((float) xCenter, (float) yCenter, (float) zCenter);
    double xProjCenter = projection.x;
    double yProjCenter = projection.y;

    int nrad = 12;
    int i;
    double xx2, yy2, zz2;
    double xx, yy, zz;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
    for (i = 0; i < nrad; i++)
    {
      xx2 = xCenter - 5;
      yy2 = yCenter + Radius * Math.sin(i * Math.PI / nrad);
      zz2 = zCenter + Radius * Math.cos(i * Math.PI / nrad);
      xx = xCenter + 5;
      yy = yCenter + Radius * Math.sin(i * Math.PI / nrad);
      zz = zCenter + Radius * Math.cos(i * Math.PI / nrad);

      projection = projector.project((float) xx, (float) yy, (float) zz);
      xProjCenter = projection.x;
      yProjCenter = projection.y;
      draw3DVector(g, 15f, 20, xx2, yy2, zz2,
        xx, yy2, zz2, thick, color);
    }
    //section used to change the stroke passing level1
    g2d.setStroke(new BasicStroke(1.0f));
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);
  }
}
