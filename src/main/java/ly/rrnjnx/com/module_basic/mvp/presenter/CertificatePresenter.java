/*
 * Sends two requests for a certification screen through BasicsApiEngine's API service and reports
 * the results to the view held in mView. loadSubjectList fetches subject data and passes it to
 * loadSubjectListSuccess. onCertificate checks five text fields, posts them, and calls
 * centifySuccess when the reply succeeds. In both methods a reply counts as success only when its
 * status equals ApiErrorCode.SUCCUSE_CLIENT; any other status shows the reply's msg. Each request
 * map is passed through ObjectUtils.sortMapByKey, and the map that call returns is what gets sent.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiErrorCode;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.bean.SubjectData;
import ly.rrnjnx.com.module_basic.mvp.contract.CertificateContract;
import ly.rrnjnx.com.module_basic.mvp.model.CertificateModel;
import rx.Subscription;

public class CertificatePresenter extends CertificateContract.CertificatePresenter {
    private static final String TAG = "CertificatePresenter";

    /**
     * Stores the view and a new CertificateModel in fields the base presenter declares; every
     * callback below calls mView without a null check, so a view has to be supplied here.
     */
    public CertificatePresenter(CertificateContract.CertificateView iView) {
        this.mView = iView;
        this.mModel = new CertificateModel();
    }

    @Override
    public void loadSubjectList() {
        // The subject request carries one fixed "phone" entry and takes no input from the caller.
        Map<String, String> map = new HashMap<>();
        map.put("phone", "10000000000");
        Map<String, String> targetMap = ObjectUtils.sortMapByKey(map);
        Subscription subscription = BasicsApiEngine.getInstance().getApiService()
                .loadSubjectList(targetMap)
                .compose(RxSchedulers.< BaseBean < SubjectData >>switchThread())
                .subscribe(new BaseObserver < BaseBean < SubjectData >>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(BaseBean < SubjectData > data) {
                        // A null reply matches neither branch, so the view gets no callback at
                        // all.
                        if (data != null) {
                            if (data.getStatus() == ApiErrorCode.SUCCUSE_CLIENT) {
                                mView.loadSubjectListSuccess(data.getData());
                            } else {
                                mView.showErrorMsg(data.getMsg());

                            }
                        }
                    }
                    @Override
                    public void onFail(ApiException e) {
                        // Every failure, whatever its error code, ends in showErrorMsg with the
                        // exception's own message.
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(e.getMessage());
                        }
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void loadGradeList() {

    }

    @Override
    public void onCertificate(final String xueke_id,final String greade_id, String level_name, String invite_teacher_code, String  teacher_detail) {
        // Fields are checked in parameter order, and the first null or empty one stops the call
        // with its own message (subject, grade, title, certification code, introduction). For
        // example, if xueke_id is "", the subject message is shown and greade_id is never looked
        // at.
        if(xueke_id == null || xueke_id.equals("")){
            mView.showErrorMsg("学科不能为空");
            return;
        }
        if(greade_id == null || greade_id.equals("")){
            mView.showErrorMsg("年级不能为空");
            return;
        }
        if(level_name == null || level_name.equals("")){
            mView.showErrorMsg("职称不能为空");
            return;
        }
        if(invite_teacher_code == null || invite_teacher_code.equals("")){
            mView.showErrorMsg("认证码不能为空");
            return;
        }
        if(teacher_detail == null || teacher_detail.equals("")){
            mView.showErrorMsg("简介不能为空");
            return;
        }

        // Keys repeat the parameter names, including the spelling greade_id; renaming a key
        // changes what the request sends.
        Map<String, String> map = new HashMap<>();
        map.put("xueke_id", xueke_id);
        map.put("greade_id", greade_id);
        map.put("level_name", level_name);
        map.put("invite_teacher_code", invite_teacher_code);
        map.put("teacher_detail", teacher_detail);
        Map<String, String> targetMap = ObjectUtils.sortMapByKey(map);
        // The loading view goes up only after every check has passed, so the early returns above
        // leave nothing to close.
        mView.showLoadView(Utils.getContext().getResources().getString(R.string.main_centifying));
        BasicsApiEngine.getInstance().getApiService()
                .certificate(  targetMap)
                .compose(RxSchedulers.< BaseBean >switchThread())
                .subscribe(new BaseObserver < BaseBean >(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        // The loading view is closed before the reply is inspected, so it is
                        // dismissed even when a null reply leads to no other view call.
                        mView.closeLoadView();
                        if (data != null) {
                            if (data.getStatus() == ApiErrorCode.SUCCUSE_CLIENT) {
                                mView.centifySuccess();
                            } else {
                                mView.showErrorMsg(data.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onFail(ApiException e) {
                        // A failure also closes the loading view first, then shows the exception's
                        // message for any error code.
                        mView.closeLoadView();
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {

                            mView.showErrorMsg(e.getMessage());
                        }
                    }
                });

    }
}
