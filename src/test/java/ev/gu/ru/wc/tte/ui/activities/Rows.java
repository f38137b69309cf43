package ev.gu.ru.wc.tte.ui.activities;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ev.gu.ru.wc.tte.Start;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A list's row, bound through the screen's own adapter.
 */
public final class Rows {

    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static List<String> texts(RecyclerView list, int position) {
        return Start.shownTexts(row(list, position));
    }

    /**
     * Clicks and runs the main looper, where ButterKnife's click debouncer enables the next click.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }
}
