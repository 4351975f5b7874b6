// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.mgr;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbComponentView;

/** A manager view: a component view with a controller and a learn (discovery) part. */
public class BAbstractManager extends BWbComponentView
{
  public BAbstractManager() {}

  protected MgrController makeController() { return new MgrController(this); }

  public MgrController getController()
  {
    if (controller == null) controller = makeController();
    return controller;
  }

  public MgrLearn getLearn() { return learn; }

  protected void doLoadValue(BObject value, Context cx) { getController(); }

  private MgrController controller;
  private final MgrLearn learn = new MgrLearn();

  public static final Type TYPE = Sys.loadType(BAbstractManager.class);
  public Type getType() { return TYPE; }
}
