/*
 * Serializable holder for six string fields of a pay result, each with a plain getter and setter.
 * Nothing is checked or converted, so any field may be null, and values are returned exactly as
 * they were set.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.io.Serializable;

public class PayBean implements Serializable {
    private String imghexstr;
    private String merchantaccount;
    private String orderid;
    private String payurl;
    private String sign;
    private String yborderid;

    public String getImghexstr() {
        return imghexstr;
    }

    public void setImghexstr(String imghexstr) {
        this.imghexstr = imghexstr;
    }

    public String getMerchantaccount() {
        return merchantaccount;
    }

    public void setMerchantaccount(String merchantaccount) {
        this.merchantaccount = merchantaccount;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getYborderid() {
        return yborderid;
    }

    public void setYborderid(String yborderid) {
        this.yborderid = yborderid;
    }
}
