// Stand-in for the Android support library's GridLayoutManager (no registry serves that
// library): spanCount columns in the GridView-based RecyclerView.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    /**
     * Unchecked here; the library throws below one.
     */
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
