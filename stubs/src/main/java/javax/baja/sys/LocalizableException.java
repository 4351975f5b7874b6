// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A checked exception whose message is a key of a module's lexicon. */
public class LocalizableException extends BajaException
{
  public LocalizableException(String module, String key) { this(module, key, null, null); }

  public LocalizableException(String module, String key, Object[] args, Throwable cause)
  {
    super(Lexicons.text(module, key, args), cause);
    this.module = module;
    this.key = key;
    this.args = args;
  }

  private final String module;
  private final String key;
  private final Object[] args;
}
