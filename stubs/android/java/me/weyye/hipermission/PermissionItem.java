// Stand-in for HiPermission (me.weyye.hipermission.PermissionItem); not the library's code.
package me.weyye.hipermission;

/**
 * One permission to ask for: the manifest permission, a name to show the user and an icon.
 */
public class PermissionItem {
    public String Permission;
    public String PermissionName;
    public int PermissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        Permission = permission;
        PermissionName = permissionName;
        PermissionIconRes = permissionIconRes;
    }
}
