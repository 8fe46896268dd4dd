/*
 * Opens the screen behind a tapped comment message. Each row in activity.messages is a String[]
 * array: column 0 selects the content type and column 2 holds parameters split on "<^>". Each type
 * builds an intent for its own activity from those parameters. Types 4 and 7 place their data in
 * shared singletons instead of intent extras, and unknown types start nothing.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.bbs.PostContentActivity;
import com.soldanix.cattleman.CattleManDetailsActivity;
import com.soldanix.live.CBGActivity;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.market.NewStockActivity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;

class MsgCommentItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MsgCommentListActivity activity;
  
  MsgCommentItemClickListener(MsgCommentListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // List positions are shifted by one against messages, so position 1 maps to messages[0]; the
    // check keeps position - 1 below the list size.
    if (activity.messages.size() > position - 1)
    {
      String[] item = (String[])activity.messages.get(position - 1);
      // Example: "a<^>b<^>c" gives params[0] "a" and params[2] "c". Types 2, 5, 6, 7 and 12 read
      // up to params[6], so their rows need at least seven parameters.
      String[] params = item[2].split("<\\^>");
      Intent intent;
      // The first column tells which kind of content the comment belongs to
      switch (ToolUtils.parseInt(item[0]))
      {
      // Type 1 is a help page, loaded by the urlid in params[2].
      case 1: 
        intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("title", "详情内容");
        intent.putExtra("urlid", params[2]);
        break;
      // Type 2 is a forum post, with tid from params[6], sid from params[5] and showself set to 1.
      case 2: 
        intent = new Intent(activity, PostContentActivity.class);
        intent.putExtra("tid", ToolUtils.parseInt(params[6]));
        intent.putExtra("sid", ToolUtils.parseInt(params[5]));
        intent.putExtra("showself", 1);
        break;
      // Types 3 and 6 both open CBGActivity with a cbgid; type 3 takes it from params[2], and type
      // 6 takes it from params[6].
      case 3: 
      {
        intent = new Intent(activity, CBGActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("cbgid", ToolUtils.parseInt(params[2]));
        intent.putExtras(bundle);
        break;
      }
      // Type 4 is a stock quote with no extras; the stock is handed over through
      // MarketConfigCache.
      case 4: 
      {
        intent = new Intent(activity, QM_MainActivity.class);
        KeyWizardStockEntity stock = new KeyWizardStockEntity();
        stock.code = ToolUtils.parseInt(params[2]);
        // Codes of 1000000 or more get market 1 and smaller codes get market 0; for example,
        // 1600000 / 1000000 = 1 gives 1, and 600000 / 1000000 = 0 gives 0.
        stock.market = stock.code / 1000000 > 0 ? 1 : 0;
        Notice info = StockCodeTable.getInstance().findEntry(stock.code);
        // The name is set only when the code table knows the code; otherwise it stays unset.
        if (info != null)
        {
          stock.name = info.title.trim();
        }
        // The entity is set before the intent is started, with or without a name.
        MarketConfigCache.getInstance().setEntity(stock);
        break;
      }
      case 5: 
        intent = new Intent(activity, TzgdContentActivity.class);
        intent.putExtra("id", ToolUtils.parseInt(params[6]));
        break;
      case 6: 
      {
        intent = new Intent(activity, CBGActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("cbgid", ToolUtils.parseInt(params[6]));
        intent.putExtras(bundle);
        break;
      }
      // Type 7 opens the live room on tab 1; the room id is set on the application through
      // setRoom, not passed as an extra.
      case 7: 
      {
        intent = new Intent(activity, LiveRoomTabActivity.class);
        intent.putExtra("tabid", 1);
        TeacherProfile room = new TeacherProfile();
        room.lid = ToolUtils.parseInt(params[6]);
        MyApplication.getInstance().setRoom(room);
        break;
      }
      // Types 8, 9 and 10 differ only in the type extra (1, 2, 3). The stock name comes from
      // params[1], the code from params[0] and the url from params[3].
      case 8: 
        intent = new Intent(activity, NewStockActivity.class);
        intent.putExtra("stockname", params[1]);
        intent.putExtra("stockcode", params[0]);
        intent.putExtra("title", "新闻资讯");
        intent.putExtra("type", 1);
        intent.putExtra("url", params[3]);
        break;
      case 9: 
        intent = new Intent(activity, NewStockActivity.class);
        intent.putExtra("stockname", params[1]);
        intent.putExtra("stockcode", params[0]);
        intent.putExtra("title", "新闻资讯");
        intent.putExtra("type", 2);
        intent.putExtra("url", params[3]);
        break;
      case 10: 
        intent = new Intent(activity, NewStockActivity.class);
        intent.putExtra("stockname", params[1]);
        intent.putExtra("stockcode", params[0]);
        intent.putExtra("title", "新闻资讯");
        intent.putExtra("type", 3);
        intent.putExtra("url", params[3]);
        break;
      // Type 12 passes the article id as a string, with skipTag 1.
      case 12: 
      {
        intent = new Intent(activity, CattleManDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleId", params[6]);
        bundle.putInt("skipTag", 1);
        intent.putExtras(bundle);
        break;
      }
      // Any type without a case, including 11 and 0, leaves intent null, so the tap does nothing.
      default: 
        intent = null;
        break;
      }
      if (intent != null)
      {
        // With CLEAR_TOP, if the target is already in the task, the activities above it are closed
        // and that instance is reused instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
      }
    }
  }
}
