/*
 * Declares the password-update model class with no members of its own.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

import ly.rrnjnx.com.module_basic.mvp.contract.UpdatePswContract;

public class UpdatePswModel  implements UpdatePswContract.UpdatePswModel{
}
