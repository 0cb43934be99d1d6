/*
 * Holds the merchant settings for the payment API: a base URL passed through BaseAppConfig.host,
 * plus the customer id, the app id and the merchant key.
 */
package ly.rrnjnx.com.wxpay_common.config;

/**
 * 商户配置信息
 */
public class SybConstants {

	//API接口地址
	public static final String SYB_APIURL = com.wb.baselib.appconfig.BaseAppConfig.host("http://113.108.182.3:10080/apiweb/weixin/");

	public static final String SYB_CUSID = "YOUR_SYB_CUSID";
	public static final String SYB_APPID = "YOUR_SYB_APPID";
	
	//商户密钥
	public static final String SYB_APPKEY = "YOUR_SYB_APPKEY";

}
