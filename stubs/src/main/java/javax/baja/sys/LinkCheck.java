// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** Whether a link may be made, and why not. */
public final class LinkCheck
{
  private LinkCheck(boolean valid, String reason)
  {
    this.valid = valid;
    this.reason = reason;
  }

  public static LinkCheck makeValid() { return new LinkCheck(true, null); }
  public static LinkCheck makeInvalid(String reason) { return new LinkCheck(false, reason); }

  public boolean isValid() { return valid; }
  public String getInvalidReason() { return reason; }

  public String toString() { return valid ? "valid" : "invalid: " + reason; }

  private final boolean valid;
  private final String reason;
}
