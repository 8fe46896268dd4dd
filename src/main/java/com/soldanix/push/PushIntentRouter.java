/*
 * Turns a push notification payload into a screen launch. Both entry points, one for a string map
 * and one for a HuaweiBean, pull the same five values (type, id, pid, url, title) and pass them to
 * startTargetActivity. That method picks the target activity and its extras from the numeric type,
 * and for some types first stores state in app-wide singletons. The channel given to the
 * constructor then decides the extra "notify" flag and the launch flags before the activity is
 * started from the stored context.
 */
package com.soldanix.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.bbs.PostContentActivity;
import com.soldanix.blog.BlogActivity;
import com.soldanix.cattleman.CattleManDetailsActivity;
import com.soldanix.core.AppSession;
import com.soldanix.live.CBGActivity;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.live.PrivateMessageActivity;
import com.soldanix.live.TrainCampActivity;
import com.soldanix.live.livebg.LiveBgTabActivity;
import com.soldanix.market.NewStockActivity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.operate.OperateDetailActivity;
import com.soldanix.other.GameDetailActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.personalcenter.NewMeassageActivity;
import com.soldanix.question.MyQuestionActivity;
import com.soldanix.question.QuestionDetailsActivity;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.application.ActivityStack;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.bean.HuaweiBean;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;
import com.soldanix.video.CourseDetailsActivity;
import com.soldanix.video.CourseListActivity;

import java.util.Map;

public class PushIntentRouter {
    /**
     * Context used both to build the intent and to start it.
     */
    private Context context;
    /**
     * Holds MIPUSH_CHANNEL or HUAWEI_CHANNEL; any other value skips the channel step, so the
     * launch gets no "notify" extra and no flags.
     */
    private int channel;

    /**
     * Channel codes for the constructor; they select the launch handling at the end of
     * startTargetActivity.
     */
    public static final int MIPUSH_CHANNEL = 0;
    public static final int HUAWEI_CHANNEL = 1;

    public PushIntentRouter(Context c, int channel) {
        this.channel = channel;
        context = c;
    }

    /**
     * Reads the keys "type", "id", "pid", "url" and "title", and Map.get gives null for a missing
     * key. Any exception during parsing or launching is logged and swallowed, so a bad payload
     * starts nothing instead of crashing the caller.
     */
    public void handleMap(Map<String, String> map) {
        try {
            int type = ToolUtils.parseInt(map.get("type"));
            String id = map.get("id");
            String pid = map.get("pid");
            String url = map.get("url");
            String title = map.get("title");
            startTargetActivity(type, id, pid, url, title);

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Same flow as handleMap, with the values taken from the bean's getters; exceptions are
     * likewise logged and swallowed.
     */
    public void handleHuaweiBean(HuaweiBean bean) {
        try {
            int type = ToolUtils.parseInt(bean.getType());
            String id = bean.getId();
            String pid = bean.getPid();
            String url = bean.getUrl();
            String title = bean.getTitle();
            startTargetActivity(type, id, pid, url, title);

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Extras go onto an intent created for NewMeassageActivity, but setClass at the end replaces
     * that component with targetClass, so only targetClass decides the screen. Type 0, type 4 and
     * types with no branch, such as 14 or 17, open HomeActivity with no extras beyond the channel
     * ones.
     */
    private void startTargetActivity(int type, String id, String pid, String url, String title) {
        Intent intent = new Intent(context, NewMeassageActivity.class);
        Class<?> targetClass = HomeActivity.class;
        if (type == 1) {
            targetClass = PostContentActivity.class;
            intent.putExtra("tid", ToolUtils.parseInt(id));
        } else if (type == 2) {
            targetClass = BlogActivity.class;
            intent.putExtra("blogid", ToolUtils.parseInt(id));
        } else if (type == 3) {
            targetClass = NewMeassageActivity.class;
            intent.putExtra("type", 100);
        } else if (type == 4) {
            // keeps the default target
        } else if (type == 5) {
            // Depends on the logged-in user. With a live room id above 0 the live tab opens;
            // otherwise a private message screen opens with id as the recipient "revuid". Both add
            // "type" 101.
            if (AppSession.getInstance().getUser().getLiveRoomId() > 0) {
                targetClass = LiveBgTabActivity.class;
                intent.putExtra("type", 101);
            } else {
                targetClass = PrivateMessageActivity.class;
                Bundle bundle = new Bundle();
                bundle.putInt("revuid", ToolUtils.parseInt(id));
                intent.putExtras(bundle);
                intent.putExtra("type", 101);
            }
        } else if (type == 6) {
            // Types 6 and 23, and type 26 when it has a url, all open HelpActivity with "urlid".
            // They differ only in the title: the payload title, an empty string, or a fixed label.
            targetClass = HelpActivity.class;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("urlid", url);
            intent.putExtras(bundle);
        } else if (type == 8) {
            // Like type 1, but it also passes pid as "sid" and sets "showself" to 1.
            targetClass = PostContentActivity.class;
            intent.putExtra("tid", ToolUtils.parseInt(id));
            intent.putExtra("sid", ToolUtils.parseInt(pid));
            intent.putExtra("showself", 1);
        } else if (type == 7) {
            targetClass = CBGActivity.class;
            Bundle bundle = new Bundle();
            bundle.putInt("cbgid", ToolUtils.parseInt(id));
            intent.putExtras(bundle);
        } else if (type == 9) {
            targetClass = LiveBgTabActivity.class;
            intent.putExtra("type", 9);
        } else if (type == 10) {
            intent.putExtra("type", 10);
            KeyWizardStockEntity entity = new KeyWizardStockEntity();
            entity.code = ToolUtils.parseInt(id);
            entity.name = title;
            // Integer division splits the codes: codes of 1000000 and above get market 1 and lower
            // ones get 0. For example, 1600001 / 1000000 is 1, while 600000 / 1000000 is 0.
            entity.market = entity.code / 1000000 > 0 ? 1 : 0;
            // If the code table has an entry, its type becomes the entity's index; otherwise index
            // keeps its default.
            Notice notice = StockCodeTable.getInstance().findEntry(entity.code);
            if (notice != null) {
                entity.index = notice.type;
            }
            // The stock reaches QM_MainActivity through MarketConfigCache, not through the intent.
            MarketConfigCache.getInstance().setEntity(entity);
            targetClass = QM_MainActivity.class;

        } else if (type == 11) {
            targetClass = GameDetailActivity.class;
            intent.putExtra("type", 1);
            intent.putExtra("id", ToolUtils.parseInt(id));
            intent.putExtra("name", title);

        } else if (type == 12) {
            targetClass = GameDetailActivity.class;
            intent.putExtra("type", 2);
            intent.putExtra("id", ToolUtils.parseInt(id));
            intent.putExtra("name", title);
        } else if (type == 13) {
            targetClass = TzgdContentActivity.class;
            intent.putExtra("id", ToolUtils.parseInt(id));
        } else if (type == 15) {
            targetClass = LiveRoomTabActivity.class;
            // The room id travels through MyApplication's room holder, not the intent. Type 19
            // does the same and also asks for "tabid" 1.
            TeacherProfile room = new TeacherProfile();
            room.lid = ToolUtils.parseInt(id);
            MyApplication.getInstance().setRoom(room);
        } else if (type == 16) {
            targetClass = QuestionDetailsActivity.class;
            intent.putExtra("identity", 1);
            intent.putExtra("id", ToolUtils.parseInt(id));
        } else if (type == 18) {
            targetClass = MyQuestionActivity.class;
            intent.putExtra("id", ToolUtils.parseInt(id));

        } else if (type == 19) {
            targetClass = LiveRoomTabActivity.class;
            intent.putExtra("tabid", 1);
            TeacherProfile room = new TeacherProfile();
            room.lid = ToolUtils.parseInt(id);
            MyApplication.getInstance().setRoom(room);
        } else if (type == 20) {
            targetClass = NewStockActivity.class;
            intent.putExtra("stockname", title);
            intent.putExtra("stockcode", pid);
            intent.putExtra("title", "新闻资讯");
            // The extra "type" is id minus 7; for example, id "9" gives 2. pid is passed unparsed
            // as "stockcode".
            intent.putExtra("type", ToolUtils.parseInt(id) - 7);
            intent.putExtra("url", url);
        } else if (type == 21) {
            targetClass = CourseListActivity.class;
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", ToolUtils.parseInt(id));
            intent.putExtras(bundle);
        } else if (type == 22) {
            targetClass = TrainCampActivity.class;
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", ToolUtils.parseInt(id));
            bundle.putString("name", title);
            intent.putExtras(bundle);
        } else if (type == 23) {
            targetClass = HelpActivity.class;
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putString("urlid", url);
            intent.putExtras(bundle);
        } else if (type == 24) {
            targetClass = CourseDetailsActivity.class;
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", ToolUtils.parseInt(id));
            bundle.putInt("courseDid", ToolUtils.parseInt(pid));
            intent.putExtras(bundle);
        } else if (type == 25) {  //操盘线
            targetClass = OperateDetailActivity.class;
            // The id is passed as the raw string, unlike most branches, which parse it to an int.
            intent.putExtra("operate_id", id);
        } else if (type == 26) {
            // A non-empty url wins and is opened in HelpActivity. Without a url, id opens
            // CattleManDetailsActivity like type 27, but without "skipTag".
            if (!TextUtils.isEmpty(url)) {
                targetClass = HelpActivity.class;
                Bundle bundle = new Bundle();
                bundle.putString("title", "锦囊详情");
                bundle.putString("urlid", url);
                intent.putExtras(bundle);
            } else {
                targetClass = CattleManDetailsActivity.class;
                Bundle bundle = new Bundle();
                bundle.putString("articleId", id);
                intent.putExtras(bundle);
            }
        } else if (type == 27) {//牛人
            targetClass = CattleManDetailsActivity.class;
            Bundle bundle = new Bundle();
            bundle.putString("articleId", id);
            bundle.putInt("skipTag", 1);
            intent.putExtras(bundle);
        } else if (type == 0) {

            targetClass = HomeActivity.class;
        }


        // MiPush adds "notify" when ActivityStack holds no activities, and Huawei adds it when the
        // stack holds exactly one. Each channel logs the stack size.
        switch (channel) {
            case MIPUSH_CHANNEL:
                if (ActivityStack.activities.size() == 0) {
                    intent.putExtra("notify", true);
                }
                AppLogger.error(ActivityStack.activities.size() + "mipush");
                // setFlags replaces any flags already on the intent. Only this channel sets
                // NEW_TASK, which Android needs when starting an activity from a context that is
                // not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case HUAWEI_CHANNEL:
                if (ActivityStack.activities.size() == 1) {
                    intent.putExtra("notify", true);
                }
                AppLogger.error(ActivityStack.activities.size() + "huawei");
                break;
        }
        // Has to run after the branches so that targetClass is settled; it overrides the class
        // given when the intent was created.
        intent.setClass(context, targetClass);
        context.startActivity(intent);
    }
}
