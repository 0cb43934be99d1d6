/*
 * Presenter for the profile screen that makes three server calls: uploading a new avatar, loading
 * the grade list for a selection dialog, and submitting a chosen grade. An avatar path is first
 * compressed with Luban and then sent as one multipart part, with the result or the error passed
 * back to the view held in mView. After the first successful fetch the grade list is cached in
 * gradleList, so later requests open the dialog from memory. Grade list fetches are registered
 * through addSubscribe, while the avatar upload and the grade change are subscribed without it.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.GradeBean;
import ly.rrnjnx.com.module_basic.bean.StudentGradeData;
import ly.rrnjnx.com.module_basic.bean.UserInfoBean;
import ly.rrnjnx.com.module_basic.mvp.contract.ProfileContranct;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscription;

import top.zibin.luban.Luban;

public class ProfilePresenter extends ProfileContranct.ProfilePresenter {

    /**
     * Grade list cache: null until the first successful getGradleInfo, then reused while it holds
     * at least one entry.
     */
    private List<GradeBean> gradleList;

    public ProfilePresenter(ProfileContranct.ProfileView iView) {
        mView = iView;
    }

    @Override
    public void updAvatar(String img) {
        loadImg(img);
    }


    private void loadImg(String img) {
        // A null file means compression threw IOException, so the view gets the compression-failed
        // message and nothing is uploaded.
        File file = getListFile(img);
        if (file == null) {
            mView.showErrorMsg("图片压缩失败,请重新上传!");
        } else {
            Map<String, RequestBody> map = new HashMap<>();
            // The part is labeled image/png whatever format the compressed file really has.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // The map key carries a filename parameter after the field name. For a file named
            // a.jpg the key reads avatar";filename="a.jpg.
            map.put("avatar\";filename=\"" + file.getName(), requestBody);

            // The loading view opened here is closed in both onSuccess and onFail.
            mView.showLoadView("提交中...");
            BasicsApiEngine.getInstance()
                    .getApiService()
                    .uploadFile(map)
                    .compose(RxSchedulers.switchThread())
                    .subscribe(new BaseObserver<Result<UserInfoBean>>(Utils.getContext()) {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onSuccess(Result<UserInfoBean> result) {
                            mView.closeLoadView();
                            // Only the user_info part of the returned data reaches the view.
                            mView.SuccessData(result.getData().getUser_info());
                        }

                        @Override
                        public void onFail(ApiException e) {
                            mView.closeLoadView();
                            mView.showErrorMsg(e.getMessage());
                        }
                    });
        }
    }

    /**
     * 获取压缩文件，
     */
    private File getListFile(String imgPath) {
        try {
            // Compresses the image at imgPath and returns the resulting file. On IOException it
            // prints the stack trace and returns null for loadImg to handle.
            return Luban.with(Utils.getContext())
                    .load(new File(imgPath))
                    .get(imgPath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取年级列表信息
     */
    @Override
    public void getGradleInfo() {
        // Cache hit: a non-empty list opens the dialog with no network call. A null or empty list
        // starts a fresh fetch, so an empty answer from the server is requested again on the next
        // call.
        if (gradleList != null && gradleList.size() > 0) {
            showGradleSelectView();
            return;
        }
        Subscription subscription = BasicsApiEngine.getInstance()
                .getApiService()
                .getGradleInfo()
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<StudentGradeData>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<StudentGradeData> listResult) {
                        // The list is stored before the dialog opens, so the next call takes the
                        // cached path.
                        gradleList = listResult.getData().getData();
                        showGradleSelectView();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        mView.showErrorMsg(e.getMessage());
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 修改个人年级
     */
    @Override
    public void reviseGradle(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nianji_id", id);

        // The grade id is sent under the key nianji_id. A success makes no view update, and only a
        // failure reaches the view.
        BasicsApiEngine.getInstance()
                .getApiService()
                .reviseNanji(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result result) {

                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorMsg(e.getMessage());
                    }
                });
    }

    /**
     * mView is cast to ProfileView to reach the grade dialog method.
     */
    private void showGradleSelectView() {
        ((ProfileContranct.ProfileView)mView).showGradleSelectDialog(gradleList);
    }
}
