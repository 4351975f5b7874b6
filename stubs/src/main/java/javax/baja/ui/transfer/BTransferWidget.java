// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.transfer;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BMouseEvent;

/**
 * A widget that takes part in drag and drop. Nothing is dragged on screen: startDrag keeps the
 * envelope, and dropOn hands it to a target the way a drop would.
 */
public class BTransferWidget extends BWidget
{
  public BTransferWidget() {}

  /** The data a drag or copy of this widget carries (none by default). */
  public TransferEnvelope getTransferData() throws Exception { return null; }

  public CommandArtifact insertTransferData(TransferContext cx) throws Exception { return null; }

  public CommandArtifact removeTransferData(TransferContext cx) throws Exception { return null; }

  /** The drop actions this widget takes for a drag over it (0: none). */
  public int dragOver(TransferContext cx) { return 0; }

  public CommandArtifact drop(TransferContext cx) throws Exception { return null; }

  /** Whether the widget offers cut (of its transfer data). */
  public void setCutEnabled(boolean enabled) { cutEnabled = enabled; }

  /** Whether the widget offers paste (insertTransferData). */
  public void setPasteEnabled(boolean enabled) { pasteEnabled = enabled; }

  /** Starts dragging the envelope; it stays the current drag until dropped. */
  public void startDrag(BMouseEvent event, TransferEnvelope envelope, SimpleDragRenderer renderer)
  {
    dragging = envelope;
  }

  /** The envelope of the drag last started, or null. */
  public static TransferEnvelope getDragging() { return dragging; }

  /**
   * Drops the current drag on a target at (x, y): the target's drop runs if its dragOver accepts.
   * Returns the drop's artifact, or null if nothing was dropped.
   */
  public static CommandArtifact dropOn(BTransferWidget target, double x, double y) throws Exception
  {
    if (dragging == null) return null;
    TransferContext cx = new TransferContext(dragging, x, y);
    dragging = null;
    if (target.dragOver(cx) == 0) return null;
    return target.drop(cx);
  }

  private static TransferEnvelope dragging;
  private boolean cutEnabled, pasteEnabled;

  public static final Type TYPE = Sys.loadType(BTransferWidget.class);
  public Type getType() { return TYPE; }
}
