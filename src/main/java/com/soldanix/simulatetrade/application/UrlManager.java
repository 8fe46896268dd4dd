/*
 * Moves the app's server URLs onto another host at runtime: a lazily created singleton exposes
 * three setters, and each overwrites static URL strings imported from AppConfig by replacing the
 * built-in host name with the given server. The instance keeps no state of its own, so every
 * effect lands on the shared AppConfig fields and is seen by all later readers. A setter should
 * run before the URLs are read, because a string fetched earlier keeps the old host. Once the
 * built-in host has been replaced, a later call normally finds no match and leaves the URLs on the
 * first server.
 */
package com.soldanix.simulatetrade.application;

import static com.soldanix.simulatetrade.application.AppConfig.*;

public class UrlManager {

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, only on
     * the first getInstance call, and class initialization is thread-safe, so no locking is
     * needed.
     */
    private static class UrlManagerHolder {
        private static UrlManager instance = new UrlManager();
    }

    /**
     * Private so that getInstance is the only way to get the object; construction does nothing
     * because all state lives in AppConfig.
     */
    private UrlManager() {

    }

    public static UrlManager getInstance() {
        return UrlManagerHolder.instance;
    }

    /**
     * 修改服务器地址
     */
    public void setMarketServer(String remoteServer) {
        Market_Url = Market_Url.replace("mobile.tradeapp.example",remoteServer);
    }

    /**
     * Rewrites only the news list, news content and new-stock list and detail URLs; market data
     * stays wherever setMarketServer put it, so the two servers can differ.
     */
    public void setFinanceServer(String remoteServer) {
        News_List = News_List.replace("mobile.tradeapp.example",remoteServer);
        News_Content = News_Content.replace("mobile.tradeapp.example",remoteServer);
        Url_NewStockList = Url_NewStockList.replace("mobile.tradeapp.example",remoteServer);
        Url_NewStockDetail = Url_NewStockDetail.replace("mobile.tradeapp.example",remoteServer);
    }

    /**
     * Rewrites every remaining listed endpoint to one server; an AppConfig URL named in none of
     * the three setters keeps the built-in host.
     */
    public void setSimulateionStockServer(String remoteServer) {
        // Each line reassigns the field with its replaced copy; Java strings are immutable, so
        // dropping the assignment would leave the URL untouched.
        Mncg_BuyStock = Mncg_BuyStock.replace("mobile.tradeapp.example",remoteServer);
        Mncg_SellStock = Mncg_SellStock.replace("mobile.tradeapp.example",remoteServer);
        Mncg_CancleBuy = Mncg_CancleBuy.replace("mobile.tradeapp.example",remoteServer);
        Mncg_CancleSell = Mncg_CancleSell.replace("mobile.tradeapp.example",remoteServer);
        Mncg_SellList = Mncg_SellList.replace("mobile.tradeapp.example",remoteServer);
        Mncg_CancleList = Mncg_CancleList.replace("mobile.tradeapp.example",remoteServer);
        Mncg_DealRecord = Mncg_DealRecord.replace("mobile.tradeapp.example",remoteServer);
        Mncg_CompleteTrader = Mncg_CompleteTrader.replace("mobile.tradeapp.example",remoteServer);
        Mncg_CompleteTraderDetail = Mncg_CompleteTraderDetail.replace("mobile.tradeapp.example",remoteServer);
        Mncg_UseableMoney = Mncg_UseableMoney.replace("mobile.tradeapp.example",remoteServer);
        Mncg_UPCustomStock = Mncg_UPCustomStock.replace("mobile.tradeapp.example",remoteServer);
        Mncg_DownCustomStock = Mncg_DownCustomStock.replace("mobile.tradeapp.example",remoteServer);
        // Broker, feedback and stock-bar endpoints follow in the same call, so they cannot be
        // pointed at a server separate from the trading ones.
        Broker_Intro = Broker_Intro.replace("mobile.tradeapp.example",remoteServer);
        Broker_Commentlist = Broker_Commentlist.replace("mobile.tradeapp.example",remoteServer);
        Broker_Comment = Broker_Comment.replace("mobile.tradeapp.example",remoteServer);
        Broker_List = Broker_List.replace("mobile.tradeapp.example",remoteServer);
        Feedback_url = Feedback_url.replace("mobile.tradeapp.example",remoteServer);
        Feedback_List = Feedback_List.replace("mobile.tradeapp.example",remoteServer);
        StockBar_SendPost = StockBar_SendPost.replace("mobile.tradeapp.example",remoteServer);
        StockBar_Comment = StockBar_Comment.replace("mobile.tradeapp.example",remoteServer);
        StockBar_ZanPost = StockBar_ZanPost.replace("mobile.tradeapp.example",remoteServer);
        StockBar_PostList = StockBar_PostList.replace("mobile.tradeapp.example",remoteServer);
        StockBar_PostDetail = StockBar_PostDetail.replace("mobile.tradeapp.example",remoteServer);
        StockBar_CustomBar = StockBar_CustomBar.replace("mobile.tradeapp.example",remoteServer);
        StockBar_HotBar = StockBar_HotBar.replace("mobile.tradeapp.example",remoteServer);
        Url_Brokerage = Url_Brokerage.replace("mobile.tradeapp.example",remoteServer);
        Mncg_ClosePosition = Mncg_ClosePosition.replace("mobile.tradeapp.example",remoteServer);
        // Account endpoints for password change, registration, phone binding, login and photo
        // share this server as well.
        Url_ChangePassword = Url_ChangePassword.replace("mobile.tradeapp.example",remoteServer);
        Url_RegistryUserName = Url_RegistryUserName.replace("mobile.tradeapp.example",remoteServer);
        Phone_GetCode_Bound = Phone_GetCode_Bound.replace("mobile.tradeapp.example",remoteServer);
        QQLogin = QQLogin.replace("mobile.tradeapp.example",remoteServer);
        Url_ChangePhoto = Url_ChangePhoto.replace("mobile.tradeapp.example",remoteServer);
        // Live-room, gift and interaction endpoints are moved here too.
        Live_RoomList = Live_RoomList.replace("mobile.tradeapp.example",remoteServer);
        Live_TeacherInfor = Live_TeacherInfor.replace("mobile.tradeapp.example",remoteServer);
        Live_OpinionCount = Live_OpinionCount.replace("mobile.tradeapp.example",remoteServer);
        Live_GetOpinion = Live_GetOpinion.replace("mobile.tradeapp.example",remoteServer);
        Url_YJB = Url_YJB.replace("mobile.tradeapp.example",remoteServer);
        Url_MyGift = Url_MyGift.replace("mobile.tradeapp.example",remoteServer);
        Url_SendGift = Url_SendGift.replace("mobile.tradeapp.example",remoteServer);
        Live_SendHuDong = Live_SendHuDong.replace("mobile.tradeapp.example",remoteServer);
        Live_GetHuDong = Live_GetHuDong.replace("mobile.tradeapp.example",remoteServer);
        Game_RankList = Game_RankList.replace("mobile.tradeapp.example",remoteServer);
        Master_ApplyMaster = Master_ApplyMaster.replace("mobile.tradeapp.example",remoteServer);
        // Payment request URLs move with the rest, so payment calls go to the same host as
        // trading.
        WeiXinPay = WeiXinPay.replace("mobile.tradeapp.example",remoteServer);
        Master_ApplyData = Master_ApplyData.replace("mobile.tradeapp.example",remoteServer);
        Url_HomeLiveDongtai = Url_HomeLiveDongtai.replace("mobile.tradeapp.example",remoteServer);
        Mncg_JiaoLiuList = Mncg_JiaoLiuList.replace("mobile.tradeapp.example",remoteServer);
        Mncg_SendJiaoLiu = Mncg_SendJiaoLiu.replace("mobile.tradeapp.example",remoteServer);
        Live_HistoryLive = Live_HistoryLive.replace("mobile.tradeapp.example",remoteServer);
        Live_GetHistoryOpinion = Live_GetHistoryOpinion.replace("mobile.tradeapp.example",remoteServer);
        Url_ChangeNickname = Url_ChangeNickname.replace("mobile.tradeapp.example",remoteServer);
        Url_GuanZhu = Url_GuanZhu.replace("mobile.tradeapp.example",remoteServer);
        Url_MyGuanZhuList = Url_MyGuanZhuList.replace("mobile.tradeapp.example",remoteServer);
        Url_DealDetail = Url_DealDetail.replace("mobile.tradeapp.example",remoteServer);
        Url_PersonalInfor = Url_PersonalInfor.replace("mobile.tradeapp.example",remoteServer);
        Url_TiXian = Url_TiXian.replace("mobile.tradeapp.example",remoteServer);
        Url_TiXianConfirm = Url_TiXianConfirm.replace("mobile.tradeapp.example",remoteServer);
        Url_Bonus_Level = Url_Bonus_Level.replace("mobile.tradeapp.example",remoteServer);
        Live_MyCBGIds = Live_MyCBGIds.replace("mobile.tradeapp.example",remoteServer);
        Game_Baoming = Game_Baoming.replace("mobile.tradeapp.example",remoteServer);
        Mncg_HoldPosition = Mncg_HoldPosition.replace("mobile.tradeapp.example",remoteServer);
        Mncg_GetUserinfo = Mncg_GetUserinfo.replace("mobile.tradeapp.example",remoteServer);
        Url_ApplyCardInfor = Url_ApplyCardInfor.replace("mobile.tradeapp.example",remoteServer);
        // Phone_GetCode and Phone_CheckCode are separate fields from Phone_GetCode_Bound above, so
        // each needs its own line.
        Phone_GetCode = Phone_GetCode.replace("mobile.tradeapp.example",remoteServer);
        Phone_CheckCode = Phone_CheckCode.replace("mobile.tradeapp.example",remoteServer);
        Url_ApplyCard = Url_ApplyCard.replace("mobile.tradeapp.example",remoteServer);
        GameBaomingData = GameBaomingData.replace("mobile.tradeapp.example",remoteServer);
        Game_PlayingRankList = Game_PlayingRankList.replace("mobile.tradeapp.example",remoteServer);
        Game_HuoJiangUser = Game_HuoJiangUser.replace("mobile.tradeapp.example",remoteServer);
        Master_RankList = Master_RankList.replace("mobile.tradeapp.example",remoteServer);
        Url_BoundInfor = Url_BoundInfor.replace("mobile.tradeapp.example",remoteServer);
        Url_ResetPWDEmail = Url_ResetPWDEmail.replace("mobile.tradeapp.example",remoteServer);
        // The Invite_ group is split around the Mncg_Zhuizong lines; order does not matter because
        // each replacement touches only its own field.
        Invite_MakeCode = Invite_MakeCode.replace("mobile.tradeapp.example",remoteServer);
        Invite_MyAward = Invite_MyAward.replace("mobile.tradeapp.example",remoteServer);
        Invite_DJQDetail = Invite_DJQDetail.replace("mobile.tradeapp.example",remoteServer);
        Mncg_Zhuizong = Mncg_Zhuizong.replace("mobile.tradeapp.example",remoteServer);
        Mncg_ZhuizongList = Mncg_ZhuizongList.replace("mobile.tradeapp.example",remoteServer);
        Mncg_ZhuizongRecode = Mncg_ZhuizongRecode.replace("mobile.tradeapp.example",remoteServer);
        ZFBPayUrl = ZFBPayUrl.replace("mobile.tradeapp.example",remoteServer);
        Invite_GetHongbao = Invite_GetHongbao.replace("mobile.tradeapp.example",remoteServer);
        Url_ResetPWDEmail2 = Url_ResetPWDEmail2.replace("mobile.tradeapp.example",remoteServer);
        Url_ResetPWDPhone = Url_ResetPWDPhone.replace("mobile.tradeapp.example",remoteServer);
        // Blog endpoints start here and continue further down with the subscription and blogger
        // lines.
        Blog_ListUrl = Blog_ListUrl.replace("mobile.tradeapp.example",remoteServer);
        Blog_BloggerList = Blog_BloggerList.replace("mobile.tradeapp.example",remoteServer);
        Blog_BlogContent = Blog_BlogContent.replace("mobile.tradeapp.example",remoteServer);
        Blog_CollectUrl = Blog_CollectUrl.replace("mobile.tradeapp.example",remoteServer);
        Blog_BlogHitsUrl = Blog_BlogHitsUrl.replace("mobile.tradeapp.example",remoteServer);
        Blog_CommentUrl = Blog_CommentUrl.replace("mobile.tradeapp.example",remoteServer);
        Live_CBGList = Live_CBGList.replace("mobile.tradeapp.example",remoteServer);
        Live_CBGContentInfor = Live_CBGContentInfor.replace("mobile.tradeapp.example",remoteServer);
        Live_CBGBuy = Live_CBGBuy.replace("mobile.tradeapp.example",remoteServer);
        Url_MyCBG = Url_MyCBG.replace("mobile.tradeapp.example",remoteServer);
        Live_HitsRoom = Live_HitsRoom.replace("mobile.tradeapp.example",remoteServer);
        Url_RegistPhone = Url_RegistPhone.replace("mobile.tradeapp.example",remoteServer);
        Url_ResetPWDPhone2 = Url_ResetPWDPhone2.replace("mobile.tradeapp.example",remoteServer);
        Live_Zhichi = Live_Zhichi.replace("mobile.tradeapp.example",remoteServer);
        Url_ChangeQianming = Url_ChangeQianming.replace("mobile.tradeapp.example",remoteServer);
        Blog_Subscribe = Blog_Subscribe.replace("mobile.tradeapp.example",remoteServer);
        Blog_SubscriptionList = Blog_SubscriptionList.replace("mobile.tradeapp.example",remoteServer);
        Blog_BloggerInformation = Blog_BloggerInformation.replace("mobile.tradeapp.example",remoteServer);
        Blog_MyBlogList = Blog_MyBlogList.replace("mobile.tradeapp.example",remoteServer);
        // The last four lines cover the Scrip and Sixin URLs; a URL added to AppConfig must get a
        // line in one of these setters, or it keeps the built-in host.
        Url_MyScrip = Url_MyScrip.replace("mobile.tradeapp.example",remoteServer);
        Url_MySinxin = Url_MySinxin.replace("mobile.tradeapp.example",remoteServer);
        Send_Scrip = Send_Scrip.replace("mobile.tradeapp.example",remoteServer);
        Send_Sixin = Send_Sixin.replace("mobile.tradeapp.example",remoteServer);
    }

}
