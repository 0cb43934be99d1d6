/*
 * Declares the MVP contract for the profile screen. The view receives user info and a grade list
 * to choose from. The presenter loads grades, changes the grade and uploads an avatar.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_basic.bean.GradeBean;
import ly.rrnjnx.com.module_basic.bean.UserInfoBean;
import ly.rrnjnx.com.module_basic.bean.UserInfoData;

import rx.Observable;

public interface ProfileContranct {

    interface ProfileView extends BaseView {

        void SuccessData(UserInfoData data);

        void showGradleSelectDialog(List<GradeBean> list);

    }

    abstract static class ProfilePresenter extends BasePreaenter<ProfileView,ProfileModel>{

        public abstract void getGradleInfo();

        public abstract void reviseGradle(String grade_id);

        public abstract void updAvatar(String file_path);

    }

    /**
     * Extends UpdatePswContract's model, which declares no calls, so updAvatar is its only method.
     */
    interface ProfileModel extends UpdatePswContract.UpdatePswModel {

        Observable<Result<UserInfoBean>> updAvatar(String file_path);

    }

}
