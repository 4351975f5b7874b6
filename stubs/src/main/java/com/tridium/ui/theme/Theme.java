// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;

/** The look settings: plain values. */
public class Theme
{
  public static WidgetTheme widget() { return WIDGET; }

  public static class WidgetTheme
  {
    public BBrush getWindowBackground() { return BBrush.makeSolid(BColor.white); }
    public BBrush getControlBackground() { return BBrush.makeSolid(BColor.lightGrey); }
    public BFont getBoldText() { return BFont.make("bold 12pt"); }
  }

  private static final WidgetTheme WIDGET = new WidgetTheme();
}
