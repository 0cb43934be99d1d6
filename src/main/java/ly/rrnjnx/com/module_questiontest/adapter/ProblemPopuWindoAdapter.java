/*
 * Lists popup menu rows from item beans, each row showing an icon and the bean's name. Icons are
 * chosen by position. Rows 0 and 2 get fixed drawables, and row 1 only toggles its image's
 * selected state from the bean's flag. Later rows set no image in code.
 */
package ly.rrnjnx.com.module_questiontest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ly.rrnjnx.com.module_questiontest.R;
import ly.rrnjnx.com.module_questiontest.bean.ProblemPopuWindowItemBean;

public class ProblemPopuWindoAdapter extends BaseAdapter {
    private List<ProblemPopuWindowItemBean> lists;
    private Context mContext;

    public ProblemPopuWindoAdapter(List<ProblemPopuWindowItemBean> lists, Context mContext) {
        this.lists = lists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProblemPopuWindowItemBean bean = (ProblemPopuWindowItemBean) getItem(i);
        ProblemPopuWindowHodel hodel;
        if (view == null) {
            hodel = new ProblemPopuWindowHodel();
            view = LayoutInflater.from(mContext).inflate(R.layout.questiontest_problem_popuwindow_item, null);
            hodel.imageId = view.findViewById(R.id.left_img);
            hodel.itemName = view.findViewById(R.id.right_tv);
            hodel.problem_fgx = view.findViewById(R.id.problem_fgx);
            view.setTag(hodel);
        } else {
            hodel = (ProblemPopuWindowHodel) view.getTag();
        }
        // The divider is hidden only on the first row, so dividers appear between rows.
        if (i == 0) {
            hodel.problem_fgx.setVisibility(View.GONE);
        } else {
            hodel.problem_fgx.setVisibility(View.VISIBLE);
        }
        hodel.itemName.setText(bean.getItemName());
        switch (i) {
            case 0:
                hodel.imageId.setImageResource(R.drawable.problem_jc);
                break;
            case 1:
                // Row 1 never sets an image resource here, and its look changes only through the
                // selected state.
                if (bean.isSelectImg()) {
                    hodel.imageId.setSelected(true);
                } else {
                    hodel.imageId.setSelected(false);
                }
                break;
            case 2:
                hodel.imageId.setImageResource(R.drawable.problem_shape);
                break;
        }
        return view;
    }

    /**
     * Caches the row's views so a recycled row skips the findViewById lookups.
     */
    class ProblemPopuWindowHodel {
        ImageView imageId;
        TextView itemName;
        View problem_fgx;
    }
}
