/*
 * Interface for a fast-scroll control: it is attached to a RecyclerView, scrolled to a float
 * value, and supplies a scroll listener.
 */
package apps.sunshade.com.utilitislibs.ui.recyclerviewfastscroll;

import android.support.v7.widget.RecyclerView;

public interface RecyclerViewScroller {
    void scrollTo(float value, boolean skip);
    void setRecyclerView(RecyclerView recyclerView);
    RecyclerView.OnScrollListener getOnScrollListener();
}
