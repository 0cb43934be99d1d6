package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.activity.BjyInitWebviewActivity;
import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.ProductListBean;

/**
 * One page of the home page's partner-school pager: the items pageIndex * pageSize up to the end
 * of that page (the last page may hold fewer). A tap opens the school's link.
 */
public class MyGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductListBean> listData;
    private int pageIndex;
    private int pageSize;

    public MyGridViewAdapter(Context context, List<ProductListBean> listData, int pageIndex, int pageSize) {
        this.mContext = context;
        this.listData = listData;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // For example 5 items, 2 a page: pages 0 and 1 hold 2, page 2 holds 1.
        return Math.min(pageSize, listData.size() - pageIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position + pageIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + pageIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_hzschool_layout, null);
            holder = new GridHolder();
            holder.school_img = (ImageView) convertView.findViewById(R.id.school_img);
            holder.school_txt = (TextView) convertView.findViewById(R.id.school_txt);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }
        final ProductListBean bean = (ProductListBean) getItem(position);
        GlideUtils.getInstance().setCommonPhoto(holder.school_img, R.drawable.list_qst, mContext, bean.getApp_img_url(), true);
        holder.school_txt.setText(bean.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(bean.getLink_url());
            }
        });
        return convertView;
    }

    /**
     * Web links open in the app's web view; any other link goes to the app that handles it, if
     * one is installed.
     */
    private void openLink(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            BjyInitWebviewActivity.openActivity(mContext, url, "");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!mContext.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            mContext.startActivity(intent);
        }
    }

    class GridHolder {
        ImageView school_img;
        TextView school_txt;
    }
}
