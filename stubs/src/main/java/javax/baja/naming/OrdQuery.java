// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.naming;

/** One "scheme:body" part of an ord. */
public interface OrdQuery
{
}
