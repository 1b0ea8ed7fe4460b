// Stand-in for Compose foundation's PagerScope (x.n_2 under its R8 name): the receiver of a pager's page content.
package x;

public interface n_2 {
    /** The one scope the pager stand-in hands its pages. */
    n_2 INSTANCE = new n_2() { };
}
