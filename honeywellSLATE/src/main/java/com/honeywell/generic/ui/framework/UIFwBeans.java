package com.honeywell.generic.ui.framework;

import java.util.HashMap;

/**
 * The named beans of a session, a request or a response.
 */
class UIFwBeans
{
  public Object getBean(String name)
  {
    return beans.get(name);
  }

  public void addBean(String name, Object bean)
  {
    // Adding under a name already present replaces the earlier bean.
    beans.put(name, bean);
  }

  public void clearBeans()
  {
    beans.clear();
  }

  private HashMap beans = new HashMap();
}
