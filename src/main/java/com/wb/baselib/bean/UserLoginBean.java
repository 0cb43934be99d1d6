/*
 * Holds one logged-in user's ten string fields, such as token, uid and phone, and passes them
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must handle
 * the fields in the same order. BaseApiEngine's request interceptor reads getToken from the stored
 * instance to set the token header.
 */
package com.wb.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoginBean implements Parcelable {
    private String token;
    private String uid;
    private String userN;
    private String gradleId;
    private String gradleName;
    private String phone;
    private String money;
    private String sex;
    private String avaUrl;
    private String sf;

    public UserLoginBean() {
    }

    /**
     * The parameter order differs from both the field declarations and the parcel order: gradleId
     * and gradleName come last, after sf, so callers passing arguments by position must follow
     * this list.
     */
    public UserLoginBean(String token, String uid, String userN, String phone, String money, String sex, String avaUrl, String sf, String gradleId, String gradleName) {
        this.token = token;
        this.uid = uid;
        this.userN = userN;
        this.phone = phone;
        this.money = money;
        this.sex = sex;
        this.avaUrl = avaUrl;
        this.sf = sf;
        this.gradleId = gradleId;
        this.gradleName = gradleName;
    }

    /**
     * Reads in exactly the order writeToParcel writes: token, uid, userN, phone, money, gradleId,
     * gradleName, sex, avaUrl, sf. Swapping two reads would quietly put, for example, the sex
     * value into gradleId, since every field is a String.
     */
    protected UserLoginBean(Parcel in) {
        token = in.readString();
        uid = in.readString();
        userN = in.readString();
        phone = in.readString();
        money = in.readString();
        gradleId = in.readString();
        gradleName = in.readString();
        sex = in.readString();
        avaUrl = in.readString();
        sf = in.readString();
    }

    /**
     * Parcelable requires this so the system can rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<UserLoginBean> CREATOR = new Creator<UserLoginBean>() {
        @Override
        public UserLoginBean createFromParcel(Parcel in) {
            return new UserLoginBean(in);
        }

        @Override
        public UserLoginBean[] newArray(int size) {
            return new UserLoginBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(uid);
        dest.writeString(userN);
        dest.writeString(phone);
        dest.writeString(money);
        dest.writeString(gradleId);
        dest.writeString(gradleName);
        dest.writeString(sex);
        dest.writeString(avaUrl);
        dest.writeString(sf);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGradleId() {
        return gradleId;
    }

    public void setGradleId(String gradleId) {
        this.gradleId = gradleId;
    }

    public String getGradleName() {
        return gradleName;
    }

    public void setGradleName(String gradleName) {
        this.gradleName = gradleName;
    }

    /**
     * May return null, in which case RequestInterceptor in BaseApiEngine sends an empty token
     * header.
     */
    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "UserLoginBean{" +
                "token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                ", userN='" + userN + '\'' +
                ", phone='" + phone + '\'' +
                ", money='" + money + '\'' +
                ", gradleId='" + gradleId + '\'' +
                ", gradleName='" + gradleName + '\'' +
                ", sex='" + sex + '\'' +
                ", avaUrl='" + avaUrl + '\'' +
                ", sf='" + sf + '\'' +
                '}';
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserN() {
        return userN;
    }

    public void setUserN(String userN) {
        this.userN = userN;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvaUrl() {
        return avaUrl;
    }

    public void setAvaUrl(String avaUrl) {
        this.avaUrl = avaUrl;
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }
}
