package ev.gu.ru.wc.tte.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ev.gu.ru.wc.tte.Start;

import java.util.List;

/**
 * A list's row, bound through the screen's own adapter.
 */
final class Rows {

    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<String> texts(RecyclerView list, int position) {
        return Start.shownTexts(row(list, position));
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }
}
