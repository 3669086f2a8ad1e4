import java.awt.Point;
import java.awt.Rectangle;

/**
 * Perspective projection of model space onto the screen, seen from a viewer at a set distance from
 * the origin. The azimuth turns the viewer about +z, and the elevation is the viewer's angle above
 * the z = 0 plane, both in degrees. At azimuth 0 the viewer stands toward +y; under 90 degrees of
 * elevation +z points up the screen, and the picture is right-handed.
 */
public final class Projection
{

  private float distance = 1f;
  private float scaling = 1f;
  private float azimuth;
  private float elevation;
  private int centerX;
  private int centerY;
  // Unit vectors of the screen's right and up directions, and of the direction toward the viewer.
  private double rightX, rightY;
  private double upX, upY, upZ;
  private double towardX, towardY, towardZ;

  Projection()
  {
    update();
  }

  public void setDistance(float distance)
  {
    this.distance = distance;
  }

  /**
   * Pixels per model unit at the origin.
   */
  public void set2DScaling(float scaling)
  {
    this.scaling = scaling;
  }

  public void setAzimuthAngle(float azimuth)
  {
    this.azimuth = azimuth;
    update();
  }

  public float getAzimuthAngle()
  {
    return azimuth;
  }

  public void setElevationAngle(float elevation)
  {
    this.elevation = elevation;
    update();
  }

  public float getElevationAngle()
  {
    return elevation;
  }

  /**
   * The origin is drawn at the centre of this area.
   */
  public void setProjectionArea(Rectangle area)
  {
    centerX = area.x + area.width / 2;
    centerY = area.y + area.height / 2;
  }

  public Point project(float x, float y, float z)
  {
    // Points nearer the viewer than the origin are drawn larger, those farther away smaller.
    double depth = distance / (distance - (x * towardX + y * towardY + z * towardZ));
    double right = x * rightX + y * rightY;
    double up = x * upX + y * upY + z * upZ;
    return new Point((int) Math.round(centerX + scaling * depth * right),
      (int) Math.round(centerY - scaling * depth * up));
  }

  /**
   * Screen length of a model length at the origin.
   */
  public double getLong(double length)
  {
    return length * scaling;
  }

  private void update()
  {
    // The viewer's horizontal direction is 90 - azimuth degrees from +x toward +y.
    double beta = Math.toRadians(90 - azimuth);
    double elev = Math.toRadians(elevation);
    rightX = -Math.sin(beta);
    rightY = Math.cos(beta);
    upX = -Math.sin(elev) * Math.cos(beta);
    upY = -Math.sin(elev) * Math.sin(beta);
    upZ = Math.cos(elev);
    towardX = Math.cos(elev) * Math.cos(beta);
    towardY = Math.cos(elev) * Math.sin(beta);
    towardZ = Math.sin(elev);
  }
}
