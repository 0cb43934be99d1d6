/*
 * Presenter that changes the user's nickname on the server and, on success, writes the new name
 * into the locally stored login info. The view shows a loading state during the request and then
 * gets either a success callback with the server message or an error text. The request is
 * subscribed directly, not through addSubscribe.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiErrorCode;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.mvp.contract.ProfileContract;
import ly.rrnjnx.com.module_basic.mvp.model.ProfileModel;

public class UpdateNickPresenter extends ProfileContract.UpdateNickPresenter {


    public UpdateNickPresenter(ProfileContract.UpdateNickView iView) {
        mView = iView;
        mModel = new ProfileModel();
    }

    @Override
    public void updateNick(final String newName) {
        if (newName == null || newName.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_nick_null));
            return;
        }
        // Loading starts only after the empty-name check, and both callbacks close it.
        mView.showLoadView(Utils.getContext().getResources().getString(R.string.main_updating));
        Map<String, String> map = new HashMap<>();
        // The new name is sent under the key nick_name.
        map.put("nick_name", newName);
        Map<String, String> targetMap = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance()
                .getApiService()
                .updateNickUrl(targetMap)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        mView.closeLoadView();
                        if (baseBean == null) {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        } else if (baseBean.getStatus() == ApiErrorCode.SUCCUSE_CLIENT) {
                            // The view is told first. Then the stored login info is read, given
                            // the new name through setUserN, and saved back, so later reads of
                            // that info see the new nickname.
                            mView.updateNickSuccess(baseBean.getMsg());
                            UserLoginBean info = UserInfoUtils.getInstance().getUserLoginInfo();
                            info.setUserN(newName);
                            UserInfoUtils.getInstance().saveLoginInfo(info);
                        } else {
                            mView.showErrorMsg(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        // Error code 501 shows the exception's message, and any other code shows
                        // the generic try-later text.
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }
                });
    }
}
