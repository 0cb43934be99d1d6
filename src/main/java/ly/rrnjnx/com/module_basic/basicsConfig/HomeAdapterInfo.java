/*
 * Integer view-type ids for home list rows; COUNT evaluates to 4 + 1 = 5.
 */
package ly.rrnjnx.com.module_basic.basicsConfig;

public interface HomeAdapterInfo {
    int BANNER = 0;
    int GRDLE_INFO = 1;
    int RECENTCOURSE = 2;
    int QUALITYCOURSE = 3;
    int LBBANNER=4;
    int HOTCOURSE=5;
    int COUNT=LBBANNER+1;
}
