// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.transfer;

/** A drop: its envelope and the point where it lands, in the target's coordinates. */
public class TransferContext
{
  public TransferContext(TransferEnvelope envelope, double x, double y)
  {
    this.envelope = envelope;
    this.x = x;
    this.y = y;
  }

  public TransferEnvelope getEnvelope() { return envelope; }
  public double getX() { return x; }
  public double getY() { return y; }

  private final TransferEnvelope envelope;
  private final double x, y;
}
