/*
 * Implements the login contract with a login method whose body does nothing.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

import android.content.Context;

import ly.rrnjnx.com.module_basic.mvp.contract.LoginContract;

public class LoginModel implements LoginContract.LoginModel {

    @Override
    public void login(Context context,String phone,String pwd) {
    }
}
