/*
 * Lists stadiums with a photo loaded from each stadium's image link, plus its name, city and
 * formatted capacity. A tap on a row is forwarded to StadiumListActivity.showStadiumDetail with
 * that stadium's id. setData swaps in the list and rebinds all rows, and until it is called the
 * adapter reports no items. The activity is held only weakly, so a tap after the activity is gone
 * does nothing.
 */
package ev.gu.ru.wc.tte.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.models.vo.StadiumVO;
import ev.gu.ru.wc.tte.ui.activities.StadiumListActivity;
import ev.gu.ru.wc.tte.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class StadiumAdapter extends RecyclerView.Adapter<StadiumAdapter.ViewHolder> {

    private List<StadiumVO> stadiumVOList;

    private Context context;
    /**
     * A weak reference does not keep the activity from being garbage collected while this adapter
     * lives.
     */
    private WeakReference<StadiumListActivity> stadiumListActivityRef;

    public StadiumAdapter(Context context, StadiumListActivity stadiumListActivity) {
        this.context = context;
        this.stadiumListActivityRef = new WeakReference<>(stadiumListActivity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stadium, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        StadiumVO stadiumVO = stadiumVOList.get(position);

        Picasso.with(context).load(stadiumVO.getImgLink()).into(holder.imgStadium);

        holder.txtStadiumName.setText(stadiumVO.getName());
        holder.txtCity.setText(stadiumVO.getCity());
        // Capacity must not be null, since longValue is called on it directly.
        holder.txtCapacity.setText(CommonUtils.getFormattedAmount(stadiumVO.getCapacity().longValue()));

        // The id travels on the view tag. The click handler reads it back through toString and
        // Long.valueOf, so the id's string form must parse as a long.
        holder.container.setTag(stadiumVO.getId());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Long stadiumId = Long.valueOf(v.getTag().toString());

                StadiumListActivity stadiumListActivity = stadiumListActivityRef.get();

                if (stadiumListActivity != null) {
                    stadiumListActivity.showStadiumDetail(stadiumId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stadiumVOList != null ? stadiumVOList.size() : 0;
    }

    public void setData(List<StadiumVO> stadiumVOList) {
        // Stores the caller's list without copying it.
        this.stadiumVOList = stadiumVOList;
        notifyDataSetChanged();
    }

    /**
     * Looks up views once per holder and reuses them across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgStadium;
        TextView txtStadiumName;
        TextView txtCity;
        TextView txtCapacity;
        LinearLayout container;

        public ViewHolder(View view) {
            super(view);

            imgStadium = view.findViewById(R.id.img_stadium);
            txtStadiumName = view.findViewById(R.id.txt_stadium_name);
            txtCity = view.findViewById(R.id.txt_stadium_city);
            txtCapacity = view.findViewById(R.id.txt_capacity);
            container = view.findViewById(R.id.container);
        }
    }
}
