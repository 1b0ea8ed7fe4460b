// Stand-in for the Compose MutableIntState under the invented name app.compose2.PageState: currentPage is the int
// value (the app.compose2 int state implements it).
package app.compose2;

public interface PageState extends w0.t0_2 {
    int getCurrentPage();

    void setCurrentPage(int page);
}
