/*
 * Shows image paths as thumbnails in a RecyclerView, limited to the first three entries. Each
 * bound item clears its old bitmap, loads the path through GlideUtils, and opens
 * PhotoPreviewActivity with that path when tapped.
 */
package ly.rrnjnx.com.module_task.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wb.baselib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.ui.PhotoPreviewActivity;

public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.GridViewHolder> {

    private Context context;

    /**
     * The constructor replaces this default with the caller's list. The adapter reads that list
     * directly, so later changes to it appear after a notify call.
     */
    private List<String> imgPaths = new ArrayList<>();

    /**
     * Upper bound on the number of thumbnails shown, however many paths the list holds.
     */
    private static final int IMG_MAX_NUM = 3;

    public GridViewAdapter(Context context, List<String> imgPaths) {
        this.context = context;
        this.imgPaths = imgPaths;
    }


    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the item the parent's layout params without
        // attaching it, which RecyclerView requires.
        return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        if (imgPaths.size() == 0 && imgPaths == null) {
            return;
        }
        final String img_path = imgPaths.get(position);

        // Clearing the bitmap first stops a recycled holder from showing the previous image while
        // the new one loads.
        holder.imageView.setImageBitmap(null);
        GlideUtils.getInstance().setCommonPhoto(holder.imageView, R.drawable.list_qst, context, img_path, true);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be an Activity, because it is cast for the preview call.
                PhotoPreviewActivity.previewPhoto(((Activity) context), img_path);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the list size capped at IMG_MAX_NUM. For example, 5 paths give 3 items and
        // 2 paths give 2, so positions past the third are never bound.
        return imgPaths.size() <= IMG_MAX_NUM ? imgPaths.size() : IMG_MAX_NUM;
    }

    /**
     * Holds the single ImageView of a grid item, looked up once when the holder is created.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public GridViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.gridview_iv);
        }
    }

}
