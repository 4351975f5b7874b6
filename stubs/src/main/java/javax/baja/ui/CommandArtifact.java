// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

/** What a command leaves behind for undo. */
public interface CommandArtifact
{
}
