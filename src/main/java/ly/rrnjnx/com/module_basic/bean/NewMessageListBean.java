package ly.rrnjnx.com.module_basic.bean;

import java.util.List;

/**
 * One page of the user's messages, newest first.
 */
public class NewMessageListBean {
    private List<NewsListBean> news_list;

    public List<NewsListBean> getNews_list() {
        return news_list;
    }
}
