/*
 * Shows a list of messages from NewsListBean entries, one row per entry with the content text and
 * creation time. A main_newmessagelist_item row is inflated only when there is none to recycle,
 * and its two TextViews are kept in a holder stored as the view tag. Both are set again on every
 * call so a reused row drops the previous message.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.NewsListBean;

public class NewMessageListAdapter extends BaseAdapter {
    private List<NewsListBean> newsListBeanList;

    private Context mContext;

    public NewMessageListAdapter(List<NewsListBean> newsListBeanList, Context mContext) {
        this.newsListBeanList = newsListBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The constructor's list is used directly and must not be null, and its size() gives the
        // row count.
        return newsListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return newsListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewMessageHolder holder = null;
        NewsListBean newsListBean = (NewsListBean) getItem(i);
        if (view == null) {
            holder = new NewMessageHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_newmessagelist_item, null);
            holder.message_txt = (TextView) view.findViewById(R.id.message_txt);
            holder.news_time = view.findViewById(R.id.news_time);
            view.setTag(holder);
        } else {
            holder = (NewMessageHolder) view.getTag();
        }
        holder.message_txt.setText(newsListBean.getContent());
        holder.news_time.setText(newsListBean.getCreate_time());

        return view;
    }

    class NewMessageHolder {
        TextView message_txt;
        TextView news_time;
    }
}
