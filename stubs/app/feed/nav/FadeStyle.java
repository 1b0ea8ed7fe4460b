// Stand-in for Compose foundation's ScrollState under the invented name the scrollbar's restart (ParamForwarder)
// keeps it by: a twin of m.u1_2 (which implements it).
package app.feed.nav;

public interface FadeStyle {
}
