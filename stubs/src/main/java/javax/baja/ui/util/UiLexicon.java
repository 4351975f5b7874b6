// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.util;

import javax.baja.sys.BModule;
import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

/** The lexicon of the module a class belongs to. */
public class UiLexicon
{
  /** The lexicon of the host's user-interface module. */
  public static final UiLexicon bajaui = new UiLexicon(javax.baja.ui.BWidget.class);

  public UiLexicon(Class cls)
  {
    this.module = Sys.getModuleForClass(cls);
    this.lexicon = module == null ? Lexicon.make(cls) : module.getLexicon();
  }

  public String get(String key) { return lexicon.get(key); }
  public String get(String key, String def) { return lexicon.get(key, def); }
  public String getText(String key) { return lexicon.getText(key); }
  public String getText(String key, Object[] args) { return lexicon.getText(key, args); }

  public final BModule module;
  private final Lexicon lexicon;
}
