/*
 * Backs a three-page pager for one stadium: stadium details, city and fan fest. Each page is a
 * fragment created up front and kept in a SparseArray under its page index. getItem hands back
 * those same instances rather than making new ones, and getPageTitle gives upper-cased titles in
 * the same order. setStadium passes the stadium to all three fragments before asking the pager to
 * refresh.
 */
package ev.gu.ru.wc.tte.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.models.vo.StadiumVO;
import ev.gu.ru.wc.tte.ui.fragments.StadiumCityFragment;
import ev.gu.ru.wc.tte.ui.fragments.StadiumDetailFragment;
import ev.gu.ru.wc.tte.ui.fragments.StadiumFanFestFragment;

public class StadiumDetailPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keys 0, 1 and 2 follow the page order that getPageTitle uses. getCount is the number of
     * entries, which the constructor sets to 3.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    private Context context;
    private StadiumVO stadium;

    private StadiumDetailFragment stadiumDetailFragment;
    private StadiumFanFestFragment stadiumFanFestFragment;
    private StadiumCityFragment stadiumCityFragment;


    public StadiumDetailPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);

        this.context = context;

        stadiumDetailFragment = new StadiumDetailFragment();
        fragments.put(0, stadiumDetailFragment);

        stadiumCityFragment = new StadiumCityFragment();
        fragments.put(1, stadiumCityFragment);

        stadiumFanFestFragment = new StadiumFanFestFragment();
        fragments.put(2, stadiumFanFestFragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a context, or for a position other than 0 to 2, the title is empty.
        if (context != null) {
            if (position == 0) {
                return context.getResources().getString(R.string.stadium).toUpperCase();
            } else if (position == 1) {
                return context.getResources().getString(R.string.city).toUpperCase();
            } else if (position == 2) {
                return context.getResources().getString(R.string.fan_fest).toUpperCase();
            }
        }
        return "";
    }

    public void setStadium(StadiumVO stadium) {

        this.stadium = stadium;

        // All three fragments get the same stadium, so every page describes the same selection.
        stadiumDetailFragment.setStadium(stadium);
        stadiumCityFragment.setStadium(stadium);
        stadiumFanFestFragment.setStadium(stadium);

        notifyDataSetChanged();
    }
}
