// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** The property answered by BComplex.getProperty(String); the code holds it as a Property too. */
public interface BProperty extends Property
{
}
