/*
 * Compose screen for a task discussion post that takes either typed text or up to three images,
 * but not both. Tapping the add-image view asks for camera and storage permissions, then offers
 * camera or gallery. The returned picture is Base64-encoded into a data URI and sent through
 * postCommentImage, and SuccessImgData adds a thumbnail and keeps the returned json. Tapping the
 * post button calls postComment with the task id, trimmed text and that json; on SuccessData a
 * CommentListData for the current user is handed back to the caller as the activity result. The
 * camera output file survives instance-state save and restore, so the camera result can still be
 * read.
 */
package ly.rrnjnx.com.module_task.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.TopBarView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.utils.FileUtils;
import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.GridViewAdapter;
import ly.rrnjnx.com.module_task.bean.CommentListData;
import ly.rrnjnx.com.module_task.bean.UserInfoBean;
import ly.rrnjnx.com.module_task.mvp.contranct.PostTlCommentContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.PostTlCommentPresenter;

public class PostTlCommentActivity extends MvpActivity<PostTlCommentPresenter> implements PostTlCommentContranct.PostTlCommentView {
    private TopBarView post_comment_tb;
    private EditText post_comment_msg_et;
    private TextView post_comment_tv;
    private String taskId;
    private LinearLayout img_ll;
    /**
     * Set once the permission callback has opened the chooser; after that, taps on iv1 open the
     * chooser directly.
     */
    private boolean openCamera;

    private ImageView iv1, iv2, iv3;
    private List<ImageView> imageViewList;

    /**
     * Permission request code; it has the same value as CAMERA_REQUEST, but it arrives through
     * onRequestPermissionsResult, a separate callback.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 1;
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 2;

    private ImageView selectImgButton;
    private TextView tip_tv;

    /**
     * File the camera writes to; it is created in openXc and read when the camera returns.
     */
    private File img = null;

    /**
     * One local path per successful upload; its size drives the three-image limit.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * json from the most recent image upload, replaced on each upload and sent with postComment;
     * it stays empty when no image was uploaded.
     */
    String mJson = "";

    private GridViewAdapter gridViewAdapter;
    /**
     * Number of thumbnails added so far, used as the insert index in img_ll.
     */
    int num = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_postcomment_layout);
        taskId = getIntent().getStringExtra("taskId");
        post_comment_tv = getViewById(R.id.post_comment_tv);
        post_comment_msg_et = getViewById(R.id.post_comment_msg_et);
        post_comment_tb = getViewById(R.id.post_comment_tb);
        tip_tv = getViewById(R.id.tips);
        img_ll = (LinearLayout) findViewById(R.id.img_ll);
        iv1 = (ImageView) findViewById(R.id.iv1);
        imageViewList = new ArrayList<>();
        imageViewList.add(iv1);
        imageViewList.add(iv2);
        imageViewList.add(iv3);


        //添加img图标
        ImageSpan imgSpan = new ImageSpan(this, R.drawable.tips);
        SpannableString spannableString = new SpannableString("讨论贴中您可以选择输入文字或者上传图片，不支持同时输入文字和上传图片哦！");
        // Replaces the first five characters (indices 0 to 4) with the tips drawable, so an icon
        // shows ahead of the rest of the text.
        spannableString.setSpan(imgSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip_tv.setText(spannableString);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // taskId is read again from the intent, which the system keeps for the recreated activity.
        taskId = getIntent().getStringExtra("taskId");
        String imgPath = savedInstanceState.getString("imgPath");
        // Restores the camera output file, so onActivityResult can read the photo even if the
        // activity was recreated while the camera was open.
        if (imgPath != null) img = new File(imgPath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (img != null) outState.putString("imgPath", img.getAbsolutePath());
    }

    @Override
    protected void setListener() {
        post_comment_tv.setOnClickListener(this);
        iv1.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        post_comment_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "发表");
    }

    @Override
    public void SuccessData() {
        showErrorMsg("发表成功！");
        // Builds the new post locally from the typed text, the current time and the logged-in
        // user, so the list screen can show it without reloading.
        CommentListData commentListData = new CommentListData();
        commentListData.setCreate_time(TimeUtils.getNewTime());
        commentListData.setContent(post_comment_msg_et.getText().toString().trim());

        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setAvatar(UserInfoUtils.getInstance().getUserLoginInfo().getAvaUrl());
        userInfoBean.setId(UserInfoUtils.getInstance().getUserLoginInfo().getUid());
        userInfoBean.setName(UserInfoUtils.getInstance().getUserLoginInfo().getUserN());
        commentListData.setUser_info(userInfoBean);

        Intent intent = new Intent();
        // CommentListActivity reads this extra under the same key when request 99 returns.
        intent.putExtra("userInfoBean", commentListData);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void SuccessImgData(final String path, String json) {
        showErrorMsg("上传图片成功");
        imgPaths.add(path);
        mJson = json;

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Tapping a thumbnail opens the uploaded local file in PhotoPreviewActivity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPreviewActivity.previewPhoto(PostTlCommentActivity.this, path);
            }
        });
        // Thumbnails are 100dp squares with 10dp left and right margins, converted to pixels for
        // this screen.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(PhoneUtils.dip2px(this, 100), PhoneUtils.dip2px(this, 100));
        lp.leftMargin = PhoneUtils.dip2px(this, 10);
        lp.rightMargin = PhoneUtils.dip2px(this, 10);
        imageView.setLayoutParams(lp);
        // Inserting at num and then incrementing keeps thumbnails in upload order: the first goes
        // to index 0, the second to 1, and so on, ahead of any views already in img_ll.
        img_ll.addView(imageView, num++);
        GlideUtils.getInstance().setCommonPhoto(imageView, -1, this, path, false);

        // The add-image view is hidden once three images are uploaded; after the third
        // SuccessImgData, imgPaths.size() is 3.
        if (imgPaths.size() == 3) {
            iv1.setVisibility(View.GONE);
        } else {
            iv1.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {

        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    @Override
    protected PostTlCommentPresenter onCreatePresenter() {
        return new PostTlCommentPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The text is checked untrimmed here, so a field holding only spaces counts as text, while
        // the content that is posted is trimmed.
        String edtContent = String.valueOf(post_comment_msg_et.getText());
        Log.d("commentlog", post_comment_msg_et.getText().toString());
        if (v.getId() == R.id.post_comment_tv) {
            Log.d("commentlog json = ", mJson);
            // Text and images are mutually exclusive: a post with both is refused before it
            // reaches the presenter.
            if (imgPaths.size() > 0 && edtContent != null && !"".equals(edtContent) ) {
                Toast.makeText(this,"文字和图片只能上传一种",Toast.LENGTH_LONG).show();
                Log.d("commentlog json = ", mJson);
                return;
            }
            // With images the text is empty and the post carries mJson; with text only, mJson is
            // still its initial empty string.
            mPresenter.postComment(taskId, post_comment_msg_et.getText().toString().trim(), mJson);
        }
        if (v.getId() == R.id.iv1) {
            // Adding an image is refused while the text field has content.
            if (edtContent != null && !"".equals(edtContent) ) {
                Toast.makeText(this,"文字和图片只能上传一种",Toast.LENGTH_LONG).show();
                return;
            }
            // The request completes asynchronously. On the first tap openCamera is false, so the
            // chooser is opened from onRequestPermissionsResult instead of here.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_PERMISSION_CAMERA);
            // Later taps open the chooser directly, because the result callback does nothing more
            // once openCamera is true.
            if (openCamera) openXc();
        }


    }

    // 接收Activity的通知
     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);

         // Codes 1 and 2 are the camera and gallery request codes used in openXc.
         switch (requestCode){
             case 1:  //相机拍照返回
                 if (resultCode== RESULT_OK){

                     // img was set in openXc before the camera started, or restored in
                     // onRestoreInstanceState.
                     String imgPath = img.getAbsolutePath();
                     String base64Path = file2Base64(imgPath);
                     Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                     // decodeFile returns null when the file is not a readable image, so the
                     // upload is skipped.
                     if (bitmap == null) {
                         showErrorMsg("图片读取失败");
                         break;
                     }
                     String basepath = Bitmap2StrByBase64(bitmap);
                     // The camera upload sends the file's raw bytes as Base64 behind a JPEG
                     // data-URI prefix.
                     String result = "data:image/jpeg;base64,"+base64Path;
                     mPresenter.postCommentImage(result,imgPath);
                 }
                 break;
             case 2:  //相册选图返回
                 if (resultCode==RESULT_OK){

                     // Resolves the picked content Uri to a file path; a null path is treated like
                     // an unreadable image.
                     String imgPath = FileUtils.getImg(this,data.getData());
                     Bitmap bitmap = imgPath == null ? null : BitmapFactory.decodeFile(imgPath);
                     if (bitmap == null) {
                         showErrorMsg("图片读取失败");
                         break;
                     }
                     String basePath = file2Base64(imgPath);
                     String basepath = Bitmap2StrByBase64(bitmap);
                     // The gallery upload sends the decoded bitmap, re-encoded as JPEG, behind the
                     // JPEG data-URI prefix.
                     String result = "data:image/jpeg;base64,"+basepath;
                     Log.d("commentlog11sssssss = ",result);
                     // The local path is passed along so SuccessImgData can show and preview the
                     // picked file.
                     mPresenter.postCommentImage(result,imgPath);
                 }
                 break;
         }
     }


    private void openXc() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        // Choice index 0 is the camera and 1 is the gallery, following the order of list.
        StyledDialog.buildIosSingleChoose(list, new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int which) {
                switch (which) {
                    case 0:
                        img = FileUtils.createImageFile();//创建用来保存照片的文件
                        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 指定开启系统相机的Action
                        if (Build.VERSION.SDK_INT >= 24) {
                            cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(PostTlCommentActivity.this,
                                            "ly.rrnjnx.com.newzby.fileprovider",
                                            img));//设置Uri
                        } else {
                            cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(img));//设置Uri

                        }
                        // Request code 1 leads to the camera branch of onActivityResult.
                        startActivityForResult(cameraintent, 1);

                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, 2);
                        break;

                }
            }
        }).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            // Only the first result is checked, which belongs to CAMERA, the first permission
            // requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Opens the chooser only the first time permission is granted, since later taps
                // open it from onClick.
                if (!openCamera) openXc();
                openCamera = true;
            }
        }
    }

    /**
     * Reads the whole file in 1024-byte chunks and returns it as single-line Base64 (NO_WRAP). A
     * missing file gives an empty string, and a read error gives the Base64 of the bytes read
     * before the error.
     */
    public static String file2Base64(String filePath) {
        //结果字符串对象
        String objEncodeFileContent = "";
        //创建输入IO对象
        FileInputStream objFileIS = null;
        try {
            //将文件路径赋值给输入IO对象
            objFileIS = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return objEncodeFileContent;
        }
        //创建byte数组输出IO对象
        ByteArrayOutputStream objByteArrayOS = new ByteArrayOutputStream();
        //用于循环判断while时使用
        int readNum;
        //字节数组,大小可以自定
        byte[] byteBufferString = new byte[1024];
        try {
            //循环判断读取输入字节数组中的内容
            while ((readNum = objFileIS.read(byteBufferString)) != -1) {
                //把读取到的字节写到输出IO对象字节数组中
                objByteArrayOS.write(byteBufferString, 0, readNum);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                objFileIS.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //返回base64字符串
        objEncodeFileContent = new String(Base64.encode(objByteArrayOS.toByteArray(), Base64.NO_WRAP));

        return objEncodeFileContent;
    }

    /**
     * 将 bitmap转换成base64 字符串
     * @param bit 要转换的bitmap
     * @return base64 字符串
     */

    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, at the cost of a larger string.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 质量参数100
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
