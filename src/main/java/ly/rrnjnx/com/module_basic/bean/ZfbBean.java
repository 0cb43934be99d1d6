/*
 * Serializable holder for one string, alipay_info, behind a plain getter and setter.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.io.Serializable;

public class ZfbBean implements Serializable {
    private String alipay_info;

    public String getAlipay_info() {
        return alipay_info;
    }

    public void setAlipay_info(String alipay_info) {
        this.alipay_info = alipay_info;
    }
}
