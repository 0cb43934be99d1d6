/*
 * Fills one grid cell per name from a plain list of strings. CommonCountAdapter uses it for
 * students who have not finished, six per row.
 */
package ly.rrnjnx.com.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ly.rrnjnx.com.module_count.R;

public class CountNoStuAdapter extends BaseAdapter {
    private Context context;
    private List<String> no_finish_name;

    public CountNoStuAdapter(Context context, List<String> no_finish_name) {
        this.context = context;
        this.no_finish_name = no_finish_name;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in, which is kept by reference.
        return no_finish_name.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index rather than the name, so getItemAtPosition gives an Integer. The name
        // has to be read from no_finish_name.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NoStuHolder holder;
        if (null == view) {
            holder = new NoStuHolder();
            view = LayoutInflater.from(context).inflate(R.layout.count_nostu_item, null);
            holder.nostu_name_tv = (TextView) view.findViewById(R.id.nostu_name_tv);
            view.setTag(holder);
        } else {
            holder = (NoStuHolder) view.getTag();
        }
        // The name is set on every bind, so a recycled cell never keeps an earlier name.
        holder.nostu_name_tv.setText(no_finish_name.get(i));
        return view;
    }

    class NoStuHolder {
        TextView nostu_name_tv;
    }
}
