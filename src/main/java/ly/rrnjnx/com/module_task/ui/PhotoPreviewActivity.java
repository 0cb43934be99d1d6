/*
 * Full-screen viewer for one image whose address arrives in the photo_url extra; previewPhoto
 * builds that intent and starts the screen. The image is first set through GlideUtils with a
 * placeholder drawable, then loaded again by Glide at its original size into a zoomable PhotoView.
 * Tapping the image closes the screen.
 */
package ly.rrnjnx.com.module_task.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.utils.GlideUtils;

import javax.annotation.Nullable;

import ly.rrnjnx.com.module_task.R;

public class PhotoPreviewActivity extends BaseActivity {

    /**
     * Intent extra key written by previewPhoto and read in processLogic.
     */
    public static final String EXTRA_PHOTO_URL = "photo_url";

    private PhotoView photoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before processLogic, because processLogic loads into photoView, which
        // initView looks up.
        initView(savedInstanceState);
        processLogic(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.basic_activity_photo_preview);
        photoView = (PhotoView) findViewById(R.id.photo_view);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


        String photoUrl = getIntent().getStringExtra(EXTRA_PHOTO_URL);
        // Shows the zw_img placeholder while the full-size load below runs.
        GlideUtils.getInstance().setCommonPhoto(photoView, R.drawable.zw_img, this, photoUrl, false);
        // 加载网络图片
        Glide.with(this)
                .load(photoUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Replaces whatever GlideUtils set with the image at SIZE_ORIGINAL, so
                        // zooming in PhotoView is not limited to a downsampled copy sized to the
                        // view.
                        photoView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * 启动查看图片的Activity
     *
     * @param activity 发起启动此Activity的当前Activity
     * @param photoUrl 要查看的图片地址，可以为网络图片
     */
    public static void previewPhoto(Activity activity, String photoUrl) {
        // Callers may pass a network address or, as PostTlCommentActivity does, a local file path.
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra(EXTRA_PHOTO_URL, photoUrl);
        activity.startActivity(intent);
    }

}
