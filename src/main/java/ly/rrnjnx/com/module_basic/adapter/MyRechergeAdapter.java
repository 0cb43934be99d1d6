/*
 * Binds each wallet recharge record to a row, caching the four text views in a holder on the row's
 * tag. Each bind rewrites the count, price, time and paid-status texts, so a recycled row shows
 * only the current record.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.RechergeBean;

/**
 * Recharge records of the wallet: 学豆 bought, price paid, time and whether the order was paid
 * (status "1"). Holds no Context; inflation goes through Utils.getContext().
 */
public class MyRechergeAdapter extends BaseAdapter {
    /**
     * Not null-checked, so getCount fails on a null list; callers pass an empty list instead.
     */
    private List<RechergeBean.RechergeInfoBean> list;

    public MyRechergeAdapter(List<RechergeBean.RechergeInfoBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechergeHolder holder;
        if (convertView == null) {
            holder = new RechergeHolder();
            // Inflates with the application context from Utils. The row is styled with that
            // context's theme rather than the host activity's.
            convertView = View.inflate(Utils.getContext(), R.layout.main_recherge_item, null);
            holder.recherge_num = (TextView) convertView.findViewById(R.id.recherge_num);
            holder.recherge_price = (TextView) convertView.findViewById(R.id.recherge_price);
            holder.recherge_time = (TextView) convertView.findViewById(R.id.recherge_time);
            holder.recherge_status = (TextView) convertView.findViewById(R.id.recherge_status);
            convertView.setTag(holder);
        } else {
            holder = (RechergeHolder) convertView.getTag();
        }
        RechergeBean.RechergeInfoBean bean = list.get(position);
        // For example, a xuedou_num of 100 shows as "充值100学豆". The price below is printed as the
        // bean gives it, after a full-width yuan sign, with no rounding.
        holder.recherge_num.setText("充值" + bean.getXuedou_num() + "学豆");
        holder.recherge_price.setText("￥" + bean.getPrice());
        holder.recherge_time.setText(bean.getCreate_time());
        // Any status but "1", null included, shows as unpaid.
        holder.recherge_status.setText("1".equals(bean.getStatus()) ? "已支付" : "未支付");
        return convertView;
    }

    class RechergeHolder {
        TextView recherge_num;
        TextView recherge_price;
        TextView recherge_time;
        TextView recherge_status;
    }
}
