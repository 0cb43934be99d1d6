// Stand-in for HiPermission (me.weyye.hipermission.PermissionCallback); not the library's code.
package me.weyye.hipermission;

/**
 * Results of a permission request: onClose when the user closes the prompt, onFinish when every
 * permission is granted, onDeny / onGuarantee for each permission refused / granted.
 */
public interface PermissionCallback {

    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
