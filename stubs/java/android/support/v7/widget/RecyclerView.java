// Stand-in for the support library's RecyclerView: shows every item of its adapter, one under the
// other, in a scroll view; notifyDataSetChanged builds the rows again.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    private final LinearLayout mRows;
    private Adapter mAdapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // A null adapter throws NullPointerException here; the library's setAdapter accepts null.
        adapter.mRecyclerView = this;
        showRows();
    }

    @SuppressWarnings("unchecked")
    void showRows() {
        // Every rebuild makes new holders for all items, where the library reuses holders and
        // binds only visible rows.
        mRows.removeAllViews();
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(mRows, mAdapter.getItemViewType(position));
            mAdapter.onBindViewHolder(holder, position);
            mRows.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(android.view.ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                mRecyclerView.showRows();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
