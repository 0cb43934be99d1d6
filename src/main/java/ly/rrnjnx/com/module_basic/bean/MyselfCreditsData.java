package ly.rrnjnx.com.module_basic.bean;

/**
 * One credit record; the wallet screen declares a list of these but fills none.
 */
public class MyselfCreditsData {
}
