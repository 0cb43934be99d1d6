package ly.rrnjnx.com.module_basic.bean;

/**
 * The user as returned by the avatar upload; small_img is the new avatar's url.
 */
public class UserInfoData {
    private String small_img;

    public String getSmall_img() {
        return small_img;
    }
}
