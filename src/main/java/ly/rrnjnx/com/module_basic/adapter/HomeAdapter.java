/*
 * Builds the home screen as a fixed list of sections, one row each: a banner carousel, a
 * horizontal grade bar, recent lives, quality courses and a paged strip of sub-banners. Every
 * section reads from the single IndexBean given at construction, and the host Context also serves
 * as the MainToVp callback used to switch fragments. Each position is its own view type, so the
 * list only hands a row back to the builder that made it. Each builder creates its views and
 * holder once and refreshes content on later calls. Clicks lead to web pages, external apps,
 * activities or ARouter routes.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.adapter.MyViewPagerAdapter;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.BannerListBean;
import ly.rrnjnx.com.module_basic.bean.IndexBean;
import ly.rrnjnx.com.module_basic.bean.ProductListBean;
import ly.rrnjnx.com.module_basic.bean.SubBannerListBean;
import ly.rrnjnx.com.module_basic.call.MainToVp;
import ly.rrnjnx.com.module_basic.ui.HzSchoolActivity;
import ly.rrnjnx.com.module_basic.ui.QualityCourseListActivity;
import ly.rrnjnx.com.module_basic.utils.GlideImageLoader;

/**
 * 主页Adapter
 * 轮播图 ---》年级 ---》最近直播 ---》精品课程 ---》广告分屏
 */
public class HomeAdapter extends BaseAdapter {
    private Context mContext;

    public HomeAdapter(Context mContext, IndexBean indexBean) {
        this.mContext = mContext;
        this.indexBean = indexBean;
        // The Context must implement MainToVp, or this cast throws ClassCastException during
        // construction.
        this.mCall = (MainToVp) mContext;
    }

    /**
     * Set once in the constructor and never replaced, so showing new data means building a new
     * adapter.
     */
    private IndexBean indexBean;


    @Override
    public int getCount() {
        // Five rows, positions 0 to 4, each mapped to one section in getView.
        return 5;
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type, with five types declared below, keeps recycling
        // within one section: a banner row is only ever offered as convertView to the banner
        // builder, which is what makes each tag cast hold.
        return position;
    }

    @Override
    public int getViewTypeCount() {

        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position 0 is the banner, 1 the grade bar, 2 recent lives, 3 quality courses and 4 the
        // sub-banner pages.
        switch (getItemViewType(position)) {
            case 0:
                return getBannerView(convertView, position);
            case 1:
                return getGradleView(convertView, position);
            case 2:
                return getReCentView(convertView, position);
            case 3:
                return getQualityCourseView(convertView, position);
            case 4:
                return getLbView(convertView, position);
            case 5:
                return getHotCourseView(convertView, position);

            default:
                return null;
        }
    }

    private MainToVp mCall;

    private View getGradleView(View convertView, int position) {
        GradleHolder holder;
        if (null == convertView) {
            holder = new GradleHolder();
            // The grade bar is a RecyclerView built in code; as a direct list row it needs
            // AbsListView.LayoutParams, here with match-parent width and wrap-content height.
            convertView = new RecyclerView(mContext);
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            ((RecyclerView) convertView).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            ((RecyclerView) convertView).setAdapter(new HomeGradleAdapter(mContext, mCall));
            // The HomeGradleAdapter is created once per row view and kept; later calls only feed
            // it data through setData.
            holder.recyclerView = (RecyclerView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (GradleHolder) convertView.getTag();
        }
        // With no logged-in user the row keeps whatever visibility it had. Only a user whose
        // getSf() is "1" sees the bar, and only then are the grade list and the user's grade id
        // pushed to it.
        UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        if (null != userLoginInfo) {
            if (!"1".equals(userLoginInfo.getSf())) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                ((HomeGradleAdapter) holder.recyclerView.getAdapter()).setData(indexBean.getGradleList(), userLoginInfo.getGradleId());
            }
        }
        return convertView;
    }

    private View getBannerView(View convertView, int postion) {
        BannerHolder holder = null;
        if (convertView == null) {
            holder = new BannerHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_home_banner_view, null);
            holder.banner = (Banner) convertView.findViewById(R.id.index_bb);
            // Banner height is three sevenths of the screen width in integer pixels: a screen 1080
            // px wide gives 3240 / 7 = 462 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PhoneUtils.getPhoneWidth(mContext), PhoneUtils.getPhoneWidth(mContext) * 3 / 7);
            holder.banner.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (BannerHolder) convertView.getTag();
        }
        // Image URLs are rebuilt from banner_list on every call and in the same order, so the
        // click index below lines up with banner_list.
        List<String> images = new ArrayList<>();
        for (BannerListBean bannerListBean : indexBean.getBanner_list()) {
            images.add(bannerListBean.getApp_img_url());
        }

        holder.banner.setImageLoader(new GlideImageLoader());

        //设置轮播图片
        holder.banner.setImages(images);
        //设置是否自动轮播
        holder.banner.isAutoPlay(true);
        //设置轮播时间
        holder.banner.setDelayTime(5000);
        //设置指示器位置
        holder.banner.setIndicatorGravity(6);
        // Loader and images are set before start, which runs on every getView, so each rebind
        // restarts the carousel with the current list.
        holder.banner.start();
        holder.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is taken as starting at 1: a click reported as 1 reads
                // banner_list entry 0.
                String url = indexBean.getBanner_list().get(position - 1).getLink_url();
                if (url.contains("http://") || url.contains("https://")) {
                    new FinestWebView.Builder(mContext).titleDefault("正在加载...").updateTitleFromHtml(true)
                            .toolbarScrollFlags(5).iconDefaultColorRes(R.color.white).showIconMenu(false)
                            .titleSizeRes(R.dimen.title2).webViewJavaScriptEnabled(true)
                            .progressBarHeight(PhoneUtils.dip2px(mContext, 3))
                            .progressBarColorRes(R.color.white).titleColorRes(R.color.white)
                            .toolbarColorRes(R.color.main_bg).statusBarColorRes(R.color.main_bg)
                            .backPressToClose(false)
                            .setCustomAnimations(R.anim.slide_right_in,
                                    R.anim.slide_left_out,
                                    R.anim.slide_left_in,
                                    R.anim.slide_right_out)
                            .showUrl(false).show(url);
                } else {
                    goS(url);
                }
            }
        });
        return convertView;
    }

    public void resume() {
    }


    private View getLbView(View convertView, int postion) {
        LbViewHolder holder = null;
        // This whole block, including the pages, runs only when the row is first created, so a
        // recycled row keeps the pages built at that time.
        if (convertView == null) {
            holder = new LbViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_home_lbview_layout, null);
            holder.viewPager = (ViewPager) convertView.findViewById(R.id.viewpager);
            holder.more_rel = (RelativeLayout) convertView.findViewById(R.id.more_rel);
            holder.points = (LinearLayout) convertView.findViewById(R.id.points);
            convertView.setTag(holder);
            int mPageSize = 2;
            for (SubBannerListBean bean : indexBean.getSub_banner_list()) {
            }

            LayoutInflater inflater = LayoutInflater.from(mContext);
            List<ProductListBean> listDatas = new ArrayList<>();
            for (int i = 0; i < indexBean.getSub_banner_list().size(); i++) {
                // Each sub-banner is copied into a ProductListBean holding its name, image URL and
                // link URL.
                listDatas.add(new ProductListBean(indexBean.getSub_banner_list().get(i).getName(), indexBean.getSub_banner_list().get(i).getApp_img_url(), indexBean.getSub_banner_list().get(i).getLink_url()));
            }
            // Pages hold two items each: five sub-banners give ceil(5 * 1.0 / 2) = ceil(2.5) = 3
            // pages, and an empty list gives 0. The * 1.0 forces floating division; integer 5 / 2
            // would give 2 and drop the last item.
            int totalPage = (int) Math.ceil((listDatas.size() * 1.0 / mPageSize));
            // 每个页面都是inflate出一个新实例
            List<View> viewPagerList = new ArrayList<>();
            for (int i = 0; i < totalPage; i++) {
                // Passing the ViewPager as parent with attachToRoot false resolves the GridView's
                // layout attributes without adding it to the pager; the views are collected in a
                // list instead.
                GridView gridView = (GridView) inflater.inflate(R.layout.main_gridview_layout, holder.viewPager, false);
                // Every page gets the whole list together with its page index i and the page size.
                gridView.setAdapter(new MyGridViewAdapter(mContext, listDatas, i, mPageSize));
                viewPagerList.add(gridView);
            }
            holder.viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));
            final ImageView[] views = new ImageView[totalPage];

            holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            holder = (LbViewHolder) convertView.getTag();
        }

        // The "more" listener is set on every call, for new and recycled rows, and opens
        // HzSchoolActivity.
        holder.more_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(mContext, HzSchoolActivity.class);
            }
        });
        return convertView;
    }


    private View getReCentView(View convertView, int postion) {
        ReCentHolder holder = null;
        if (convertView == null) {
            holder = new ReCentHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_layout, null);
            holder.myListView = (MyListView) convertView.findViewById(R.id.p_mlv);
            holder.title = convertView.findViewById(R.id.title);
            holder.more_rel = convertView.findViewById(R.id.more_rel);
            holder.main_ll = convertView.findViewById(R.id.main_ll);
            convertView.setTag(holder);
        } else {
            holder = (ReCentHolder) convertView.getTag();
        }
        // Recent lives and quality courses share main_home_recent_layout and ReCentHolder; only
        // the title text and the data differ.
        holder.title.setText("最近直播");
        if (indexBean.getRecent_live_list() != null && indexBean.getRecent_live_list().size() != 0) {
            holder.main_ll.setVisibility(View.VISIBLE);
        } else {
            holder.main_ll.setVisibility(View.GONE);
        }
        // A new ReCentAdapter over the current list is set on every call, and both click listeners
        // are replaced, so a rebound row never keeps an old binding.
        holder.myListView.setAdapter(new ReCentAdapter(mContext, indexBean.getRecent_live_list()));
        holder.more_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null)
                    return;
                mCall.ToFragment(2,1);
            }
        });

        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same recent-live list the adapter was built on,
                // and that entry's id goes to the /course/class_info route as course_id.
                ARouter.getInstance().build("/course/class_info").withString("course_id", indexBean.getRecent_live_list().get(position).getId())
                        .navigation();
            }
        });

        return convertView;
    }


    /**
     * Shared by the list sections, which inflate the same layout. A view from one section is never
     * recycled into another because each position has its own view type.
     */
    class ReCentHolder {
        MyListView myListView;
        TextView title;
        RelativeLayout more_rel;
        LinearLayout main_ll;
    }

    class LbViewHolder {
        ViewPager viewPager;
        RelativeLayout more_rel;
        LinearLayout points;
    }

    class GradleHolder {
        RecyclerView recyclerView;
    }


    class BannerHolder {
        Banner banner;
    }

    private View getQualityCourseView(View convertView, int postion) {
        ReCentHolder holder = null;
        if (convertView == null) {
            holder = new ReCentHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_layout, null);
            holder.more_rel = (RelativeLayout) convertView.findViewById(R.id.more_rel);
            holder.myListView = (MyListView) convertView.findViewById(R.id.p_mlv);
            holder.title = convertView.findViewById(R.id.title);
            holder.main_ll = convertView.findViewById(R.id.main_ll);
            convertView.setTag(holder);
        } else {
            holder = (ReCentHolder) convertView.getTag();
        }
        holder.title.setText("精品课程");

        if (indexBean.getQualityCourseList() != null && indexBean.getQualityCourseList().size() != 0) {
            holder.main_ll.setVisibility(View.VISIBLE);
        } else {
            holder.main_ll.setVisibility(View.GONE);
        }
        // QualityCourseAdapter renders this list, and "more" opens QualityCourseListActivity
        // instead of calling back into the host.
        holder.myListView.setAdapter(new QualityCourseAdapter(mContext, indexBean.getQualityCourseList()));
        holder.more_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(mContext, QualityCourseListActivity.class);
            }
        });

        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As with recent lives, the position indexes getQualityCourseList, and that
                // entry's id is sent as course_id.
                ARouter.getInstance().build("/course/class_info").withString("course_id",
                        indexBean.getQualityCourseList().get(position).getId()).navigation();
            }
        });

        return convertView;
    }

    private View getHotCourseView(View convertView, int postion) {
        ReCentHolder holder = null;
        if (convertView == null) {
            holder = new ReCentHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_layout, null);
            holder.more_rel = (RelativeLayout) convertView.findViewById(R.id.more_rel);
            holder.myListView = (MyListView) convertView.findViewById(R.id.p_mlv);
            holder.title = convertView.findViewById(R.id.title);
            holder.main_ll = convertView.findViewById(R.id.main_ll);
            convertView.setTag(holder);
        } else {
            holder = (ReCentHolder) convertView.getTag();
        }
        holder.title.setText("热门课程");

        if (indexBean.getHot_live_list() != null && indexBean.getHot_live_list().size() != 0) {
            holder.main_ll.setVisibility(View.VISIBLE);
        } else {
            holder.main_ll.setVisibility(View.GONE);
        }
        holder.myListView.setAdapter(new ReCentAdapter(mContext, indexBean.getHot_live_list()));
        holder.more_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null)
                    return;
                mCall.ToFragment(2,0);
            }
        });

        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ARouter.getInstance().build("/course/class_info").withString("course_id",
                        indexBean.getHot_live_list().get(position).getId()).navigation();
            }
        });

        return convertView;
    }

    // 判断该外部链接是否可用，可用则打开
    private void goS(String uil) {
        // queryIntentActivities with no flags lists the activities that can view the URI. The
        // activity is started only when that list is not empty, which avoids
        // ActivityNotFoundException for schemes no app handles; such links do nothing.
        final PackageManager packageManager = mContext.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uil));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        boolean isValid = !list.isEmpty();
        if (isValid) {
            mContext.startActivity(intent);
        }
    }

}
