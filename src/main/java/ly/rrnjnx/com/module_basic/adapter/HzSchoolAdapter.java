/*
 * Feeds an AdapterView with one row per SubBannerList entry, each row showing an image loaded from
 * the entry's app_img_url and its name. getView inflates main_hzschool_layout only when no
 * recycled row is passed in. It stores the looked-up views in a holder attached as the view tag,
 * and rebinds both views on every call.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.SubBannerList;

public class HzSchoolAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubBannerList> subBannerLists;

    public HzSchoolAdapter(List<SubBannerList> subBannerLists, Context mContext) {
        this.subBannerLists = subBannerLists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Calls size() directly, so the list given to the constructor must not be null. The
        // adapter keeps that same list reference, so changes the caller makes to it appear once
        // the AdapterView is refreshed.
        return subBannerLists.size();
    }

    @Override
    public Object getItem(int i) {
        return subBannerLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HzSchoolHolder holder = null;
        SubBannerList subBannerList = (SubBannerList) getItem(i);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.main_hzschool_layout, null);
            holder = new HzSchoolHolder();
            holder.school_img = view.findViewById(R.id.school_img);
            holder.school_txt = view.findViewById(R.id.school_txt);
            view.setTag(holder);
        } else {
            holder = (HzSchoolHolder) view.getTag();
        }
        GlideUtils.getInstance().setCommonPhoto(holder.school_img, R.drawable.list_qst, mContext, subBannerList.getApp_img_url(), true);
        holder.school_txt.setText(subBannerList.getName());

        return view;
    }

    /**
     * Caches the two child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class HzSchoolHolder {
        ImageView school_img;
        TextView school_txt;
    }
}
