// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.gx;

/** The graphics environment: makes the paint helpers. */
public class GxEnv
{
  public static GxEnv get() { return INSTANCE; }

  public GraphPaper makeGraphPaper() { return new GraphPaper(); }
  public Hatching makeHatching() { return new Hatching(); }

  private static final GxEnv INSTANCE = new GxEnv();
}
