/*
 * Adapter contract that gives a header id for each position and builds header views by position.
 */
package ly.rrnjnx.com.module_questiontest.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersSimpleAdapter extends ListAdapter {
    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
