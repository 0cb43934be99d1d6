/*
 * Adapter contract for a sticky-header grid that reports its header count, the items under each
 * header, and header views.
 */
package ly.rrnjnx.com.module_questiontest.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {
    int getNumHeaders();

    int getCountForHeader(int header);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
