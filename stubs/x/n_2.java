// Stand-in for Compose foundation's PagerScope (x.n_2 under its R8 name): the receiver of a pager's page content.
package x;

public interface n_2 {
}
