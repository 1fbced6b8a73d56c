// Stand-in for the Android support library's LinearLayoutManager (no registry serves that
// library): one column in the GridView-based RecyclerView.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
