/*
 * Holds one static, mutable HashMap from String keys to CustomPath, shared by every reference in
 * the process.
 */
package ly.rrnjnx.com.module_questiontest.config;

import java.util.HashMap;

import ly.rrnjnx.com.module_questiontest.bean.CustomPath;

public class QuestiontestConfig {

    //自增加采用集合
    public static HashMap<String,CustomPath> mPath = new HashMap<>();

}
