// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.collection;

/** A column of a table. */
public class Column
{
}
