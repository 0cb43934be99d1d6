/*
 * Declares a profile model class that adds no members of its own.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

import ly.rrnjnx.com.module_basic.mvp.contract.ProfileContract;

public class ProfileModel implements ProfileContract.ProfileModel {
}
