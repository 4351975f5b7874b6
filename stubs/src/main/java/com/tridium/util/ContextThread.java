// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.util;

import javax.baja.sys.Context;

/** A thread that carries the context (user, session facets) of the work it runs. */
public class ContextThread extends Thread
{
  public ContextThread(Runnable r, String name, Context cx)
  {
    super(r, name);
    this.cx = cx;
  }

  public Context getContext() { return cx; }

  private final Context cx;
}
