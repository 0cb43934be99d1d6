/*
 * Holds the message count as a String, exactly as received, with a getter and setter and no
 * parsing.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.io.Serializable;

public class MessageNumBean implements Serializable {
    private String news_count;


    public String getNews_count() {
        return news_count;
    }

    public void setNews_count(String news_count) {
        this.news_count = news_count;
    }
}
