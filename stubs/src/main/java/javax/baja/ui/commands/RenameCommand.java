// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.commands;

import javax.baja.naming.SlotPath;
import javax.baja.space.Mark;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.ui.BDialog;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.transfer.BTransferWidget;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.ui.transfer.TransferFormat;

/**
 * Renames the component the widget holds selected (its transfer data): asks for the new name and
 * renames its slot in the parent. Errors (a duplicate or illegal name) are thrown to the caller.
 */
public class RenameCommand extends Command
{
  public RenameCommand(BTransferWidget owner)
  {
    super(owner, "Rename");
    this.widget = owner;
  }

  public CommandArtifact doInvoke() throws Exception
  {
    TransferEnvelope env = widget.getTransferData();
    Object data = env == null ? null : env.getData(TransferFormat.mark);
    BObject value = data instanceof Mark ? ((Mark)data).getValue() : null;
    if (!(value instanceof BComponent)) return null;
    BComponent target = (BComponent)value;
    BComplex parent = target.getParent();
    if (!(parent instanceof BComponent)) return null;
    String name = BDialog.prompt(widget, getLabel(), SlotPath.unescape(target.getName()), 40);
    if (name == null) return null;
    ((BComponent)parent).rename(target.getPropertyInParent(), SlotPath.escape(name));
    return null;
  }

  private final BTransferWidget widget;
}
