// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A runtime exception whose message is a key of a module's lexicon. */
public class LocalizableRuntimeException extends BajaRuntimeException
{
  public LocalizableRuntimeException(String module, String key) { this(module, key, null, null); }
  public LocalizableRuntimeException(String module, String key, Object[] args) { this(module, key, args, null); }
  public LocalizableRuntimeException(String module, String key, Throwable cause) { this(module, key, null, cause); }

  public LocalizableRuntimeException(String module, String key, Object[] args, Throwable cause)
  {
    super(Lexicons.text(module, key, args), cause);
    this.module = module;
    this.key = key;
    this.args = args;
  }

  public String getLexiconModule() { return module; }
  public String getLexiconKey() { return key; }
  public Object[] getLexiconArguments() { return args; }
  public String getLocalizedMessage() { return getMessage(); }

  private final String module;
  private final String key;
  private final Object[] args;
}
