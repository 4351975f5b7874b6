// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.license;

/** The licence database could not be read. */
public class LicenseDatabaseException extends RuntimeException
{
}
