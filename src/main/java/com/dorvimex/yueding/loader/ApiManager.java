/*
 * Single entry point for network calls: every request method hands its listener and arguments to
 * one DataLoader and returns void. The constructor wires that loader to the Volley queue from
 * LoaderInitializer and to a MemoryCache layered over a FileCache. It then loads the saved
 * LoginSession, gives it to the loader and to QiniuUploader, and initializes ContextHolder. Most
 * methods forward one to one; some build a BookOrder or ChatMessage, pick a fixed code or add
 * PAGE_SIZE first. The methods from loginByPhone to reportPlay call other methods of this class
 * instead, and the last few read, write and clear the shared cache.
 */
package com.dorvimex.yueding.loader;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.dorvimex.yueding.bean.AccountBean;
import com.dorvimex.yueding.bean.ActorHomePageRepBean;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.BannerListResponse;
import com.dorvimex.yueding.bean.BannerResponse;
import com.dorvimex.yueding.bean.BindStatusResponse;
import com.dorvimex.yueding.bean.CallConfigResponse;
import com.dorvimex.yueding.bean.CommentListResponse;
import com.dorvimex.yueding.bean.CommentResponse;
import com.dorvimex.yueding.bean.CommentsResponse;
import com.dorvimex.yueding.bean.CompetitionResponse;
import com.dorvimex.yueding.bean.CoinResponse;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean.ConsumerResponse;
import com.dorvimex.yueding.bean.ContextHolder;
import com.dorvimex.yueding.bean.CustomResponse;
import com.dorvimex.yueding.bean.DevoteRankResponse;
import com.dorvimex.yueding.bean.FansGroupResponse;
import com.dorvimex.yueding.bean.FansJuntoBean;
import com.dorvimex.yueding.bean.FollowStatusResponse;
import com.dorvimex.yueding.bean.FutureStarResponse;
import com.dorvimex.yueding.bean.GuardListResponse;
import com.dorvimex.yueding.bean.HelpResponse;
import com.dorvimex.yueding.bean.HoldMatchResponse;
import com.dorvimex.yueding.bean.HomePageData;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.bean.HomeResponse2;
import com.dorvimex.yueding.bean.IncomeResponse;
import com.dorvimex.yueding.bean.JoinMatchResponse;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.bean.LikeResponse;
import com.dorvimex.yueding.bean.LoginResponse;
import com.dorvimex.yueding.bean.MatchResponse;
import com.dorvimex.yueding.bean.NewStarResponse;
import com.dorvimex.yueding.bean.NewYearActivityRuleRepBean;
import com.dorvimex.yueding.bean.NewsListResponse;
import com.dorvimex.yueding.bean.OrderDetailResponse;
import com.dorvimex.yueding.bean.OrderInterviewerBean;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.bean.OrderResponse;
import com.dorvimex.yueding.bean.PayOrderInfoBean;
import com.dorvimex.yueding.bean.PlayCountResponse;
import com.dorvimex.yueding.bean.QueryRewardOrderBean;
import com.dorvimex.yueding.bean.ReceiveVideoLiveBean;
import com.dorvimex.yueding.bean.RecordResponse;
import com.dorvimex.yueding.bean.RegisterRepBean;
import com.dorvimex.yueding.bean.ResultOnlyResponse;
import com.dorvimex.yueding.bean.ResultResponse;
import com.dorvimex.yueding.bean.ResultResponse2;
import com.dorvimex.yueding.bean.RetrievePasswordRepBean;
import com.dorvimex.yueding.bean.RewardInfoResponse;
import com.dorvimex.yueding.bean.RewardOrderDetailBean;
import com.dorvimex.yueding.bean.RewardResponse;
import com.dorvimex.yueding.bean.RewardSummary;
import com.dorvimex.yueding.bean.SayHelloResponse;
import com.dorvimex.yueding.bean.ShareRewardResponse;
import com.dorvimex.yueding.bean.SimpleResultResponse;
import com.dorvimex.yueding.bean.SkillVideoResponse;
import com.dorvimex.yueding.bean.StarDynamicVideoResponse;
import com.dorvimex.yueding.bean.StarRoomResponse;
import com.dorvimex.yueding.bean.StarSkillResponse;
import com.dorvimex.yueding.bean.TagVideoResponse;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.bean.TemplateResponse;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.bean.UserHomeListRepBean;
import com.dorvimex.yueding.bean.UserInfoListResponse;
import com.dorvimex.yueding.bean.UserInfoResponse;
import com.dorvimex.yueding.bean.UserInfosResponse;
import com.dorvimex.yueding.bean.UserInfosResponse2;
import com.dorvimex.yueding.bean.UserListResponse;
import com.dorvimex.yueding.bean.VideoAuditResponse;
import com.dorvimex.yueding.bean.VideoCategoryRepBean;
import com.dorvimex.yueding.bean.VideoChatResponse;
import com.dorvimex.yueding.bean.VideoChatResponse2;
import com.dorvimex.yueding.bean.VideoDetailResponse;
import com.dorvimex.yueding.bean.VideoIdResponse;
import com.dorvimex.yueding.bean.VideoTemplateListRepBean;
import com.dorvimex.yueding.bean.VideoUseListResponse;
import com.dorvimex.yueding.bean.VideoUseResponse;
import com.dorvimex.yueding.bean.VoteResponse;
import com.dorvimex.yueding.bean.WishResponse;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.ChatMessage;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.DynamicInfo;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.cache.Cache;
import com.dorvimex.yueding.cache.FileCache;
import com.dorvimex.yueding.cache.MemoryCache;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.QiniuUploader;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ApiManager {
    /**
     * Volatile so that a thread which reads a non-null instance in the unlocked check of
     * getInstance also sees the fields the constructor set.
     */
    private static volatile ApiManager instance = null;
    /**
     * Page size passed by loadPage, loadByType and loadPageByKey; loadItemsByType passes its own
     * literal 10 instead.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * The one DataLoader behind every request method; built in the constructor from the shared
     * queue and storage, and given the current session by setLoginSession.
     */
    private DataLoader dispatcher;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test, made while holding the class lock, stops a second thread that also saw null from
     * building another ApiManager.
     */
    public static ApiManager getInstance() {
        if (null == instance) {
            synchronized (ApiManager.class){
                if (null == instance) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * MemoryCache wrapping a FileCache; the same object is passed to the DataLoader, so
     * saveObject, loadObject and setCacheEnabled act on the cache the loader was given.
     */
    private Cache storage;

    /**
     * Order matters: storage is created before the DataLoader that takes it, and setLoginSession
     * runs only after dispatcher is assigned because it calls into it. QiniuUploader receives the
     * session exactly as PreferenceUtil returned it, not the empty session that setLoginSession
     * substitutes for null.
     */
    public ApiManager() {
        MainApp app = MainApp.getInstance();
        RequestQueue re = createRequestQueue(app);

        storage = new MemoryCache(new FileCache());
        dispatcher = new DataLoader(re, storage);

        // The application context is what the preference read, QiniuUploader and ContextHolder all
        // receive; it outlives any activity, as this singleton does.
        Context context = app.getApplicationContext();
        LoginSession loinfo = PreferenceUtil.getLoginInfo(context);
        setLoginSession(loinfo);
        QiniuUploader.getInstance(context).setUserInfo(loinfo);
        ContextHolder.init(context);
    }

    /**
     * The context argument is unused; every ApiManager shares the queue held by
     * LoaderInitializer.
     */
    private  RequestQueue createRequestQueue(Context context){
        return LoaderInitializer.getQueue();
    }

    /**
     * Cancels through the loader by tag; which requests carry a given tag is decided inside
     * DataLoader, not here.
     */
    public void cancelRequests(Object tag){
        dispatcher.cancelRequests(tag);
    }

    /**
     * Forwards unchanged to requestVerifyCode; thirdPartyLogin and loadPagedList reach the loader
     * through here.
     */
    public void requestVerifyCode(DataLoader.ResultListener<LoginResponse> listener,
                                  int version, String phone, String deviceId, String androidId){
        dispatcher.requestVerifyCode(listener, version, phone, deviceId,androidId);;
    }

    /**
     * Forwards unchanged to requestVerifyCodeBrief; loginByPhone reaches the loader through here.
     */
    public void requestVerifyCodeBrief(DataLoader.ResultListener<LoginResponse> listener,
                                  int version, String phone, String deviceId){
        dispatcher.requestVerifyCodeBrief(listener, version, phone, deviceId);;
    }

    /**
     * Forwards to submitBindAccount; registerAccount reaches the loader through here.
     */
    public void loadByKeys(DataLoader.ResultListener<RegisterRepBean> listener,
                           String phone, String code, String invitePhone){
        dispatcher.submitBindAccount(listener, phone, code, invitePhone);;
    }

    /**
     * Forwards its one string to queryBlockedUsers; sendVerifyCode uses this with the phone number
     * as token.
     */
    public void loadByName(DataLoader.ResultListener<ResultOnlyResponse> listener,
                           String token){
        dispatcher.queryBlockedUsers(listener, token);;
    }

    /**
     * Forwards its one string to removeBlockedUser; checkPhoneRegistered uses this with the phone
     * number as token.
     */
    public void submitByName(DataLoader.ResultListener<ResultOnlyResponse> listener,
                           String token){
        dispatcher.removeBlockedUser(listener, token);;
    }

    /**
     * Forwards both objects unchanged to submitWithdraw.
     */
    public void loadUserItems(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                              UserProfile targetUid, VideoInfo videoInfo){
        dispatcher.submitWithdraw(listener, targetUid, videoInfo);;
    }

    /**
     * Forwards the profile to queryUserDetail; updateUserInfo routes through here.
     */
    public void loadUserInfo(DataLoader.ResultListener<TaskResponse> listener,
                              UserProfile uid){
        dispatcher.queryUserDetail(listener, uid);;
    }

    /**
     * Passes uid, category, isFirstPage, nextOffset and rn to queryRecommendFeed in the order
     * received; no defaults are filled in here.
     */
    public void loadTimeline(DataLoader.ResultListener<ArrayList<DetailBundle>> listener,
                             long uid, int category, boolean isFirstPage, long nextOffset, long rn){
        dispatcher.queryRecommendFeed(listener, uid, category, isFirstPage, nextOffset, rn);;
    }

    /**
     * Forwards starId to queryActorInfo.
     */
    public void loadById(DataLoader.ResultListener<VideoCategoryRepBean> listener,
                            long starId){
        dispatcher.queryActorInfo(listener, starId);;
    }

    /**
     * Mutates the caller's BookOrder: its type is set to 1 before forwarding, so the caller sees
     * type 1 afterwards. The fixed 2 goes to queryOrderListByType between the order and the page.
     */
    public void publishWithType(DataLoader.ResultListener<OrderResponse> listener,
                                int deviceType, BookOrder query, int page){
        query.setType(1);
        dispatcher.queryOrderListByType(listener, deviceType, query, 2, page);;
    }

    /**
     * Builds a new BookOrder of type 2 from loose arguments: deviceType becomes clothesId,
     * orderStatus skill, userType protagonist, loginId comment, giftId fee, orderType rewardTime
     * and fansId id. status is passed separately after the order, with a fixed 0 before it.
     */
    public void publishPost(DataLoader.ResultListener<RewardResponse> listener,
                                int deviceType, int orderStatus, String userType,
                            String loginId, int giftId, int orderType, int status, long fansId){
        BookOrder query = new BookOrder();
        query.setType(2);
        query.setClothesId(deviceType);
        query.setSkill(orderStatus);
        query.setProtagonist(userType);
        query.setComment(loginId);
        query.setFee(giftId);
        query.setRewardTime(orderType);
        query.setId(fansId);

        dispatcher.queryOrderList(listener, 0, query, status);;
    }

    /**
     * Maps giftType to the code queryGiftRecord takes and fixes the page size at 10: giftType 4
     * sends 2, while 0, 3 or any other value sends 1.
     */
    public void loadItemsByType(DataLoader.ResultListener<OrderListResponse> listener,
                                int giftType, long memId, int page){
        // 类型4按2查询，其余按1查询
        int t = 1;
        if(4 == giftType){
            t = 2;
        }else{
            t = 1;
        }
        dispatcher.queryGiftRecord(listener, t, memId, 10, page);;
    }

    /**
     * Forwards page, uid and status to queryFollowList.
     */
    public void loadFollowList(DataLoader.ResultListener<OrderInterviewerBean> listener,
                                     int page, long uid, int status){
        dispatcher.queryFollowList(listener, page, uid, status);;
    }

    /**
     * Forwards the isJustUpdate flag to queryCommonInfo.
     */
    public void loadStatus(DataLoader.ResultListener<ConfigResponse> listener,
                               boolean  isJustUpdate){
        dispatcher.queryCommonInfo(listener, isJustUpdate);;
    }

    /**
     * Adds PAGE_SIZE (10) after page and sex when calling queryOnlineUsers.
     */
    public void loadPage(DataLoader.ResultListener<QueryRewardOrderBean> listener,
                         int page, int sex){
        dispatcher.queryOnlineUsers(listener, page, sex, ApiManager.PAGE_SIZE);;
    }

    /**
     * Forwards both ids to queryRoomTask.
     */
    public void loadPairItems(DataLoader.ResultListener<CustomResponse> listener,
                              long awayUid, long myplayerId){
        dispatcher.queryRoomTask(listener, awayUid, myplayerId);;
    }

    /**
     * Forwards to queryIncome.
     */
    public void loadCount(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                          long awayUid, int gameMode){
        dispatcher.queryIncome(listener, awayUid, gameMode);;
    }

    /**
     * Takes no arguments and forwards to queryUserInfo; requestUserInfo and loadCurrentUser both
     * come through here.
     */
    public void loadAll(DataLoader.ResultListener<TaskResponse> listener){
        dispatcher.queryUserInfo(listener);;
    }

    /**
     * Forwards to queryUnreadCount.
     */
    public void loadDefaults(DataLoader.ResultListener<AccountBean> listener){
        dispatcher.queryUnreadCount(listener);;
    }

    /**
     * Forwards to queryCoinRecord.
     */
    public void updateTarget(DataLoader.ResultListener<HelpResponse> listener,
                             long awayUid, int points){
        dispatcher.queryCoinRecord(listener, awayUid, points);;
    }

    /**
     * Forwards to queryIncomeDetail, clothesId first and userId second.
     */
    public void updateItem(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                           long clothesId, int userId){
        dispatcher.queryIncomeDetail(listener, clothesId, userId);;
    }

    /**
     * Forwards to queryFollowers with a fixed true appended after skip.
     */
    public void loadRange(DataLoader.ResultListener<OrderListResponse> listener,
                          long startDate, long endDate, int skip){
        dispatcher.queryFollowers(listener, startDate, endDate, skip, true);;
    }

    /**
     * Forwards fee and realFee to submitScore.
     */
    public void setScore(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                         long fee, float realFee){
        dispatcher.submitScore(listener, fee, realFee);;
    }

    /**
     * Same call as setStatusOff except the last argument: this sends 1 to queryFeedback,
     * setStatusOff sends 2.
     */
    public void setStatusOn(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                            long uid){
        dispatcher.queryFeedback(listener, uid, 1);;
    }

    public void setStatusOff(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                             long uid){
        dispatcher.queryFeedback(listener, uid, 2);;
    }

    /**
     * Builds a type 1 ChatMessage carrying a TextMessage: contentType goes into circleid, message
     * into the text and touid into a recipient UserProfile. The whole message is handed to
     * queryFansRank.
     */
    public void sendTextMessage(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                                final long contentType, String message, long touid){
        final ChatMessage newVar = new ChatMessage();

        // Device wall clock in milliseconds at the moment of the call, stored as the message
        // timestamp.
        long currentTimeMillis = System.currentTimeMillis();
        newVar.setCircleid(contentType);
        newVar.setTs(currentTimeMillis);

        ChatMessage.TextMessage markStatus = new ChatMessage.TextMessage();
        markStatus.setmMsg(message);
        // The recipient is a new UserProfile made from the id alone.
        markStatus.setTo(new UserProfile(touid));
        newVar.setType(1);
        newVar.setTxtmsg(markStatus);
        dispatcher.queryFansRank(listener, newVar);;
    }

    /**
     * Forwards type with PAGE_SIZE to queryDynamicList; no page number is passed.
     */
    public void loadByType(DataLoader.ResultListener<NewsListResponse> listener,
                                    int type){
        dispatcher.queryDynamicList(listener, type, ApiManager.PAGE_SIZE);;
    }

    /**
     * Forwards to queryFansGroupList.
     */
    public void removeItem(DataLoader.ResultListener<FansGroupResponse> listener,
                           long uid, int type){
        dispatcher.queryFansGroupList(listener, uid, type);;
    }

    /**
     * Forwards to queryDetail.
     */
    public void loadDetail(DataLoader.ResultListener<StarRoomResponse> listener,
                                 int type){
        dispatcher.queryDetail(listener, type);;
    }

    /**
     * Forwards memid and page to queryFansGroupRank with PAGE_SIZE as the size.
     */
    public void loadPageByKey(DataLoader.ResultListener<FansJuntoBean> listener,
                                 int memid, long page){
        dispatcher.queryFansGroupRank(listener, memid, page, PAGE_SIZE);;
    }

    /**
     * Forwards to queryGuardList.
     */
    public void removeEntry(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                            long circleid, int msgid){
        dispatcher.queryGuardList(listener, circleid, msgid);;
    }

    /**
     * Forwards msgid to queryLiveRoomInfo.
     */
    public void deleteItem(DataLoader.ResultListener<LikeResponse> listener,
                           long msgid){
        dispatcher.queryLiveRoomInfo(listener, msgid);
    }

    /**
     * Forwards its five values to queryRoomList in order; reportPlay routes through here.
     */
    public void loadFiltered(DataLoader.ResultListener<PlayCountResponse> listener,
                              long m, int s, int sn, int st, int up){
        dispatcher.queryRoomList(listener, m, s, sn, st, up);;
    }

    /**
     * Forwards to queryRoomStatus.
     */
    public void loadCategory(DataLoader.ResultListener<TagVideoResponse> listener,
                             int memid){
        dispatcher.queryRoomStatus(listener, memid);;
    }

    /**
     * Forwards to queryRankList.
     */
    public void loadPeriod(DataLoader.ResultListener<ResultResponse2> listener,
                           long uid, long page, int status){
        dispatcher.queryRankList(listener, uid, page, status);;
    }

    /**
     * Forwards all five values to submitFeedback in order.
     */
    public void submitFeedback(DataLoader.ResultListener<ResultResponse2> listener,
                               long starId, long toId, int content, int anchorCard, String score){
        dispatcher.submitFeedback(listener, starId, toId, content, anchorCard, score);;
    }

    /**
     * Forwards to queryHomePage; page comes first here.
     */
    public void loadByCategory(DataLoader.ResultListener<HomeResponse> listener,
                            int page, long uid, int status){
        dispatcher.queryHomePage(listener, page, uid, status);;
    }

    /**
     * Forwards to queryDiscovery.
     */
    public void loadWindow(DataLoader.ResultListener<BannerListResponse> listener,
                               long playerId, int gameMode, int position){
        dispatcher.queryDiscovery(listener, playerId, gameMode, position);;
    }

    /**
     * Forwards to queryFriendList; refresh is an int and goes through as given.
     */
    public void loadGrid(DataLoader.ResultListener<UserListResponse> listener,
                         int page, int sex, int refresh){
        dispatcher.queryFriendList(listener, page, sex, refresh);;
    }

    /**
     * Forwards to queryUserSettings.
     */
    public void loadDetailAll(DataLoader.ResultListener<BindStatusResponse> listener){
        dispatcher.queryUserSettings(listener);;
    }

    /**
     * Forwards to queryMessageList.
     */
    public void loadSummary(DataLoader.ResultListener<IncomeResponse> listener){
        dispatcher.queryMessageList(listener);;
    }

    /**
     * Forwards both ids and status to queryContactList.
     */
    public void updateLinks(DataLoader.ResultListener<FollowStatusResponse> listener,
                                 long starId1, long starId2, int status){
        dispatcher.queryContactList(listener, starId1, starId2, status);;
    }

    /**
     * Forwards to queryTransactionList.
     */
    public void loadForUser(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                                 long uid, VideoInfo videoInfo){
        dispatcher.queryTransactionList(listener, uid, videoInfo);;
    }

    /**
     * Forwards to queryAssetRecord with the caller's own size, not PAGE_SIZE.
     */
    public void loadSlot(DataLoader.ResultListener<ActorHomePageRepBean> listener,
                              long uid, long page, long size, int status){
        dispatcher.queryAssetRecord(listener, uid, page, size, status);;
    }

    /**
     * Forwards to queryAssetDetail.
     */
    public void loadSlotByType(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                               int waterType, VideoInfo videoInfo){
        dispatcher.queryAssetDetail(listener, waterType, videoInfo);;
    }

    /**
     * Forwards to queryGameList.
     */
    public void loadRated(DataLoader.ResultListener<PayOrderInfoBean> listener,
                           boolean win, float score, long ts){
        dispatcher.queryGameList(listener, win, score, ts);;
    }

    /**
     * Forwards to queryRewardTop.
     */
    public void loadPayload(DataLoader.ResultListener<RewardSummary.RewardList> listener,
                            long memid, int cousumeType){
        dispatcher.queryRewardTop(listener, memid, cousumeType);;
    }

    /**
     * Forwards to queryBadgeList.
     */
    public void deleteLink(DataLoader.ResultListener<RewardOrderDetailBean> listener,
                            long memid){
        dispatcher.queryBadgeList(listener, memid);;
    }

    /**
     * Forwards five values to queryGiftList in order.
     */
    public void uploadBlock(DataLoader.ResultListener<UserDetailResponse> listener,
                             long msgid, int maxCount, long circleid, int msgsid, int orderid){
        dispatcher.queryGiftList(listener, msgid, maxCount, circleid, msgsid, orderid);
    }

    /**
     * Forwards to queryCampaign.
     */
    public void loadRegion(DataLoader.ResultListener<DevoteRankResponse> listener,
                                long maxCount, int msgid, int puid){
        dispatcher.queryCampaign(listener, maxCount, msgid, puid);;
    }

    /**
     * Forwards to queryFamilyList.
     */
    public void updateBlock(DataLoader.ResultListener<CommentListResponse> listener,
                                long msgid, long memid, int purid){
        dispatcher.queryFamilyList(listener, msgid, memid, purid);;
    }

    /**
     * Forwards to queryFamilyMembers.
     */
    public void sendAudioMessage(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                                long msgid, String content, long interval){
        dispatcher.queryFamilyMembers(listener, msgid, content, interval);;
    }

    /**
     * Forwards the string id to queryFamilyInfo.
     */
    public void loadByCode(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                                String receiverid){
        dispatcher.queryFamilyInfo(listener, receiverid);;
    }

    /**
     * Forwards to queryTaskList.
     */
    public void loadBatch(DataLoader.ResultListener<WishResponse> listener,
                          long key, int page){
        dispatcher.queryTaskList(listener, key, page);;
    }

    /**
     * Forwards the BookOrder unchanged to queryPlayerProfile, unlike publishWithType, which sets
     * its type first.
     */
    public void publishDraft(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                             BookOrder orderDetail){
        dispatcher.queryPlayerProfile(listener, orderDetail);;
    }

    /**
     * Forwards to queryMatchResult.
     */
    public void loadRecords(DataLoader.ResultListener<CoinResponse> listener,
                          int interval, long sn){
        dispatcher.queryMatchResult(listener, interval, sn);;
    }

    /**
     * Forwards to queryWeeklyRank.
     */
    public void loadMessages(DataLoader.ResultListener<UserHomeListRepBean> listener,
                             long contentType, int dialog){
        dispatcher.queryWeeklyRank(listener, contentType, dialog);;
    }

    /**
     * No arguments; forwards to queryBannerList.
     */
    public void loadInitial(DataLoader.ResultListener<NewYearActivityRuleRepBean> listener){
        dispatcher.queryBannerList(listener);;
    }

    /**
     * No arguments; forwards to queryAnnouncements.
     */
    public void loadRecent(DataLoader.ResultListener<TemplateResponse> listener){
        dispatcher.queryAnnouncements(listener);;
    }

    /**
     * Forwards to queryMyLevel.
     */
    public void loadExtras(DataLoader.ResultListener<ShareRewardResponse> listener,
                              long mid, int sn){
        dispatcher.queryMyLevel(listener, mid, sn);
    }

    /**
     * Forwards to queryRoomTag.
     */
    public void loadByToken(DataLoader.ResultListener<CommentResponse> listener,
                            String token){
        dispatcher.queryRoomTag(listener, token);
    }

    /**
     * Forwards to queryRoomSearch.
     */
    public void submitReport(DataLoader.ResultListener<VideoTemplateListRepBean> listener,
                          VideoInfo videoInfo, String us, String callback, String extra){
        dispatcher.queryRoomSearch(listener, videoInfo, us, callback, extra);
    }

    /**
     * Forwards the DynamicInfo to queryRoomRecommend.
     */
    public void submitRequest(DataLoader.ResultListener<VideoIdResponse> listener,
                                 DynamicInfo newVar){
        dispatcher.queryRoomRecommend(listener, newVar);
    }

    /**
     * Forwards to queryFollowSuggest.
     */
    public void deleteRecord(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                                long circleid){
        dispatcher.queryFollowSuggest(listener, circleid);
    }

    /**
     * Shares its listener type with submitMessage; this one forwards to queryRecommendUsers with
     * two values.
     */
    public void loadSubItems(DataLoader.ResultListener<HomeResponse2> listener,
                               long key, int m){
        dispatcher.queryRecommendUsers(listener, key, m);
    }

    /**
     * Forwards to queryRecommendUsersFiltered, which also takes s, sn and ua.
     */
    public void submitMessage(DataLoader.ResultListener<HomeResponse2> listener,
                                  long mid, int s, int sn, String ua){
        dispatcher.queryRecommendUsersFiltered(listener, mid, s, sn, ua);
    }

    /**
     * Forwards to queryNearbyUsers; loadDiscoverUsers routes through here.
     */
    public void loadFeed(DataLoader.ResultListener<UserInfosResponse2> listener,
                                  long uid, int page){
        dispatcher.queryNearbyUsers(listener, uid, page);
    }

    public void loadTrash(DataLoader.ResultListener<RecordResponse> listener){
        dispatcher.queryAccountInfo(listener);
    }

    public void loadArchive(DataLoader.ResultListener<VideoAuditResponse> listener){
        dispatcher.queryGiftWall(listener);
    }

    /**
     * Forwards three values to querySearch.
     */
    public void loadSearch(DataLoader.ResultListener<SimpleResultResponse> listener,
                           String mid, String msgid, int cook){
        dispatcher.querySearch(listener, mid, msgid, cook);
    }

    /**
     * Forwards to queryWealthRank, the descending flag included.
     */
    public void searchItems(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                                 long interval, String pk, String uid, int comparator, boolean descending){
        dispatcher.queryWealthRank(listener, interval, pk, uid, comparator, descending);
    }

    /**
     * Forwards to queryVipInfo.
     */
    public void loadCounts(DataLoader.ResultListener<RewardInfoResponse> listener,
                             long type, long btnEnabled){
        dispatcher.queryVipInfo(listener, type, btnEnabled);
    }

    /**
     * Forwards to queryLuckyGift.
     */
    public void submitTrace(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                               String type, String title, String desc){
        dispatcher.queryLuckyGift(listener, type, title, desc);
    }

    /**
     * Forwards to queryPhotoList.
     */
    public void loadDetails(DataLoader.ResultListener<StarDynamicVideoResponse> listener,
                                    long type, long userId, int start){
        dispatcher.queryPhotoList(listener, type, userId, start);
    }

    /**
     * Forwards to queryCoinCharge.
     */
    public void loadHistory(DataLoader.ResultListener<GuardListResponse> listener,
                                              long firstId, long secondId, int value){
        dispatcher.queryCoinCharge(listener, firstId, secondId, value);
    }

    /**
     * Forwards to queryAnchorRank.
     */
    public void loadNotify(DataLoader.ResultListener<FutureStarResponse> listener,
                                                long playerId, int type){
        dispatcher.queryAnchorRank(listener, playerId, type);
    }

    /**
     * Forwards to queryProps.
     */
    public void loadTagged(DataLoader.ResultListener<StarSkillResponse> listener,
                           int v, long interval, int cmd){
        dispatcher.queryProps(listener, v, interval, cmd);
    }

    /**
     * Forwards to queryCharmHistory.
     */
    public void loadPreview(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener){
        dispatcher.queryCharmHistory(listener);
    }

    /**
     * Forwards to queryGiftRankDetail.
     */
    public void loadSpan(DataLoader.ResultListener<CompetitionResponse> listener,
                           long userId1, long userId2, int saw, int day){
        dispatcher.queryGiftRankDetail(listener, userId1, userId2, saw, day);
    }

    /**
     * Forwards to queryStarRank; submitVote routes through here.
     */
    public void loadStarRank(DataLoader.ResultListener<VoteResponse> listener,
                             long i, int sn, long su, int st){
        dispatcher.queryStarRank(listener, i, sn, su, st);
    }

    /**
     * Forwards to queryMemberReport.
     */
    public void loadBetween(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                             long su, long ts, String ua){
        dispatcher.queryMemberReport(listener, su, ts, ua);
    }

    /**
     * Forwards to queryRoomDonation.
     */
    public void loadPeerItems(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                                   long uid, VideoInfo v){
        dispatcher.queryRoomDonation(listener, uid, v);
    }

    /**
     * Forwards to queryPropsRecord; loadCollections routes through here.
     */
    public void loadSessions(DataLoader.ResultListener<OrderDetailResponse> listener,
                                    long k, int v){
        dispatcher.queryPropsRecord(listener, k, v);
    }

    /**
     * Forwards to queryCarRecord.
     */
    public void loadFavorites(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                               long k, int v){
        dispatcher.queryCarRecord(listener, k, v);
    }

    /**
     * Forwards to queryContributionRank.
     */
    public void loadFollowers(DataLoader.ResultListener<UserInfosResponse> listener,
                             long mid, int giftId ){
        dispatcher.queryContributionRank(listener, mid, giftId);
    }

    /**
     * Forwards to queryLiveRank.
     */
    public void loadFollowing(DataLoader.ResultListener<BannerResponse> listener,
                              long k, int v){
        dispatcher.queryLiveRank(listener, k, v);
    }

    /**
     * Forwards to queryLiveSchedule.
     */
    public void loadMeta(DataLoader.ResultListener<VideoDetailResponse> listener,
                         long uid){
        dispatcher.queryLiveSchedule(listener, uid);
    }

    /**
     * Forwards six values to queryChannelInfo in order.
     */
    public void saveConfig(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                           long id, String tag, String title, String desc, int interval, int userCount){
        dispatcher.queryChannelInfo(listener, id, tag, title, desc, interval, userCount);
    }

    /**
     * Forwards to queryChannelMembers; loadUserBadge routes here with userId as type.
     */
    public void loadTags(DataLoader.ResultListener<SayHelloResponse> listener,
                         long type){
        dispatcher.queryChannelMembers(listener, type);
    }

    /**
     * This method, loadNewer and loadTitled share the LeaveMessageResponse listener type but reach
     * different loader calls: queryChannelOnline here, then queryChannelBanner and
     * queryChannelNotice.
     */
    public void loadSeries(DataLoader.ResultListener<LeaveMessageResponse> listener,
                           long id, int count1, int count2, int count3, long i ){
        dispatcher.queryChannelOnline(listener, id, count1, count2, count3, i );
    }

    public void loadNewer(DataLoader.ResultListener<LeaveMessageResponse> listener,
                           long key){
        dispatcher.queryChannelBanner(listener, key);
    }

    public void loadTitled(DataLoader.ResultListener<LeaveMessageResponse> listener,
                          long key, String pk, String keranks, int xx){
        dispatcher.queryChannelNotice(listener, key, pk, keranks, xx);
    }

    /**
     * Forwards to queryShopItems.
     */
    public void loadBySize(DataLoader.ResultListener<VideoUseResponse> listener,
                           int type){
        dispatcher.queryShopItems(listener, type);
    }

    /**
     * Forwards to queryShopBanner.
     */
    public void loadRoot(DataLoader.ResultListener<VideoUseListResponse> listener){
        dispatcher.queryShopBanner(listener);
    }

    /**
     * Forwards to queryShopOrder; submitSkill routes through here.
     */
    public void loadShopOrder(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                              StarSkill starSkill, VideoInfo val){
        dispatcher.queryShopOrder(listener, starSkill, val);
    }

    /**
     * Forwards to queryShopCoupon.
     */
    public void loadIndexed(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                             int uid, int userId){
        dispatcher.queryShopCoupon(listener, uid, userId);
    }

    /**
     * Forwards to queryUserBadge.
     */
    public void loadOlder(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                         long type){
        dispatcher.queryUserBadge(listener, type);
    }

    /**
     * Forwards to queryEnterRecord.
     */
    public void loadMore(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener,
                          long ts){
        dispatcher.queryEnterRecord(listener, ts);
    }

    /**
     * Forwards to queryCarouselList.
     */
    public void loadRangeByType(DataLoader.ResultListener<NewStarResponse> listener,
                            int type, int saw){
        dispatcher.queryCarouselList(listener, type, saw);
    }

    /**
     * Forwards to queryChatHistory.
     */
    public void loadAfter(DataLoader.ResultListener<CommentsResponse> listener,
                          long msgid){
        dispatcher.queryChatHistory(listener, msgid);
    }

    /**
     * Forwards to queryBindStatus.
     */
    public void loadLatest(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener){
        dispatcher.queryBindStatus(listener);
    }

    /**
     * Forwards to queryAccountLink.
     */
    public void loadPair(DataLoader.ResultListener<ResultResponse> listener,
                         String pid, String msgid){
        dispatcher.queryAccountLink(listener, pid, msgid);
    }

    /**
     * Forwards to queryPhoneVerify; resetPassword routes through here.
     */
    public void loadTriple(DataLoader.ResultListener<RetrievePasswordRepBean> listener,
                    String msgid, String imageList, String requestKey){
        dispatcher.queryPhoneVerify(listener, msgid, imageList, requestKey);
    }

    /**
     * Forwards to queryBankCard.
     */
    public void loadSettings(DataLoader.ResultListener<SkillVideoResponse> listener){
        dispatcher.queryBankCard(listener);
    }

    /**
     * Forwards to queryGiftHistory.
     */
    public void loadProfile(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener){
        dispatcher.queryGiftHistory(listener);
    }

    /**
     * Forwards to queryUserPhotos; loadUserHome routes through here.
     */
    public void loadSubscribers(DataLoader.ResultListener<HomePageData> listener, long msgId) {
        dispatcher.queryUserPhotos(listener, msgId);
    }

    /**
     * Same parameters as loadAudio, but a different loader call: this goes to queryGiftSend with a
     * JoinMatchResponse listener, loadAudio to queryGiftRecv with a HoldMatchResponse one.
     */
    public void loadMedia(DataLoader.ResultListener<JoinMatchResponse> listener, long mid, int mtype, int bannerType, long time) {
        dispatcher.queryGiftSend(listener, mid, mtype, bannerType, time);
    }

    public void loadAudio(DataLoader.ResultListener<HoldMatchResponse> listener, long mid, int mtype, int bannerType, long time) {
        dispatcher.queryGiftRecv(listener, mid, mtype, bannerType, time);
    }

    /**
     * Forwards to queryStarLevel.
     */
    public void loadRelated(DataLoader.ResultListener<MatchResponse> listener, long msgId) {
        dispatcher.queryStarLevel(listener, msgId);
    }

    /**
     * Forwards to queryOperationLog.
     */
    public void loadTopic(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener, long ts, int mtype) {
        dispatcher.queryOperationLog(listener, ts, mtype);
    }

    /**
     * Forwards to queryTipRecord.
     */
    public void loadThread(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener, long mid, int interval) {
        dispatcher.queryTipRecord(listener, mid, interval);
    }

    /**
     * Forwards to queryRecordDetail.
     */
    public void loadBookmarks(DataLoader.ResultListener<ReceiveVideoLiveBean> listener, long mtype) {
        dispatcher.queryRecordDetail(listener, mtype);
    }

    /**
     * Forwards to queryVersionInfo.
     */
    public void loadByIndex(DataLoader.ResultListener<VideoChatResponse2> listener, int v) {
        dispatcher.queryVersionInfo(listener, v);
    }

    /**
     * Forwards to queryAppConfig.
     */
    public void loadHome(DataLoader.ResultListener<CallConfigResponse> listener) {
        dispatcher.queryAppConfig(listener);
    }

    /**
     * Forwards to queryUserSetting.
     */
    public void loadGroups(DataLoader.ResultListener<ConsumerResponse> listener, long uid) {
        dispatcher.queryUserSetting(listener, uid);
    }

    /**
     * Forwards type and id to queryPointsRecord; loadSection uses the separate queryPointsRecord2.
     */
    public void loadSource(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener, int type, long id) {
        dispatcher.queryPointsRecord(listener, type, id);
    }

    /**
     * Forwards to queryMallItem.
     */
    public void loadCollection(DataLoader.ResultListener<UserInfoListResponse> listener, long interval) {
        dispatcher.queryMallItem(listener, interval);
    }

    /**
     * Forwards to queryStoreList.
     */
    public void loadSeriesAlt(DataLoader.ResultListener<UserInfoResponse> listener, long mid){
        dispatcher.queryStoreList(listener, mid);
    }

    /**
     * Forwards to queryCoupon.
     */
    public void loadByKind(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener, int kind){
        dispatcher.queryCoupon(listener, kind);
    }

    /**
     * Forwards to queryOrderStatus.
     */
    public void loadGroupRange(DataLoader.ResultListener<VideoChatResponse> listener, long type, long seq, int position, int size){
        dispatcher.queryOrderStatus(listener, type, seq, position, size);
    }

    /**
     * Forwards to queryPointsRecord2.
     */
    public void loadSection(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener, long msgid, int nim){
        dispatcher.queryPointsRecord2(listener, msgid, nim);
    }

    /** Phone and password sign-in (account type 1). */
    public void loginByPhone(DataLoader.ResultListener<LoginResponse> listener, int type, String phone, String password) {
        // Goes through requestVerifyCodeBrief, so the password lands in its deviceId parameter.
        requestVerifyCodeBrief(listener, type, phone, password);
    }

    /** Sign-in with an outside account (LoginResponse.ACCOUNT_TYPE_*): its open id and union id. */
    public void thirdPartyLogin(DataLoader.ResultListener<LoginResponse> listener, int type, String openId, String password, String unionId) {
        // Goes through requestVerifyCode, with unionId in its androidId parameter.
        requestVerifyCode(listener, type, openId, password, unionId);
    }

    public void loadPagedList(DataLoader.ResultListener<LoginResponse> listener, int type, String openId, String password, String unionId) {
        // Same body as thirdPartyLogin: same listener type, same arguments, same requestVerifyCode
        // call.
        requestVerifyCode(listener, type, openId, password, unionId);
    }

    public void registerAccount(DataLoader.ResultListener<RegisterRepBean> listener, String phone, String password, String verifyCode) {
        // Goes through loadByKeys, so submitBindAccount sees phone, the password as code and
        // verifyCode as invitePhone.
        loadByKeys(listener, phone, password, verifyCode);
    }

    public void resetPassword(DataLoader.ResultListener<RetrievePasswordRepBean> listener, String phone, String password, String verifyCode) {
        // Goes through loadTriple, so queryPhoneVerify sees phone, password and verifyCode in its
        // msgid, imageList and requestKey slots.
        loadTriple(listener, phone, password, verifyCode);
    }

    public void sendVerifyCode(DataLoader.ResultListener<ResultOnlyResponse> listener, String phone) {
        // Goes through loadByName to queryBlockedUsers.
        loadByName(listener, phone);
    }

    public void checkPhoneRegistered(DataLoader.ResultListener<ResultOnlyResponse> listener, String phone) {
        // Goes through submitByName to removeBlockedUser.
        submitByName(listener, phone);
    }

    public void requestUserInfo(DataLoader.ResultListener<TaskResponse> listener) {
        // Same as loadCurrentUser: both go through loadAll to queryUserInfo.
        loadAll(listener);
    }

    public void loadCurrentUser(DataLoader.ResultListener<TaskResponse> listener) {
        loadAll(listener);
    }

    public void updateUserInfo(DataLoader.ResultListener<TaskResponse> listener, UserProfile userInfo) {
        // Goes through loadUserInfo to queryUserDetail.
        loadUserInfo(listener, userInfo);
    }

    public void loadUserHome(DataLoader.ResultListener<HomePageData> listener, long userId) {
        // Goes through loadSubscribers to queryUserPhotos.
        loadSubscribers(listener, userId);
    }

    public void loadDiscoverUsers(DataLoader.ResultListener<UserInfosResponse2> listener, long start, int size) {
        // Goes through loadFeed to queryNearbyUsers, with start as uid and size as page.
        loadFeed(listener, start, size);
    }

    public void loadCollections(DataLoader.ResultListener<OrderDetailResponse> listener, long start, int size) {
        // Goes through loadSessions to queryPropsRecord, with start as k and size as v.
        loadSessions(listener, start, size);
    }

    public void loadUserBadge(DataLoader.ResultListener<SayHelloResponse> listener, long userId) {
        // Goes through loadTags to queryChannelMembers.
        loadTags(listener, userId);
    }

    public void submitSkill(DataLoader.ResultListener<ApiResult.ResultHeaderBean> listener, StarSkill starSkill, VideoInfo videoInfo) {
        // Goes through loadShopOrder to queryShopOrder.
        loadShopOrder(listener, starSkill, videoInfo);
    }

    public void submitVote(DataLoader.ResultListener<VoteResponse> listener, long competitionId, int voteCount, long joinUserId, int fee) {
        // Goes through loadStarRank, so queryStarRank gets competitionId, voteCount, joinUserId
        // and fee in its i, sn, su and st slots.
        loadStarRank(listener, competitionId, voteCount, joinUserId, fee);
    }

    public void reportPlay(DataLoader.ResultListener<PlayCountResponse> listener, long videoId, int loadTime, int dataSize, int time, int status) {
        // Goes through loadFiltered, so queryRoomList gets videoId, loadTime, dataSize, time and
        // status as m, s, sn, st and up.
        loadFiltered(listener, videoId, loadTime, dataSize, time, status);
    }

    /**
     * The loader is never handed null from here: a missing session becomes a new LoginSession with
     * an empty token and user id 0, and a non-null session is passed on by reference.
     */
    public void setLoginSession(LoginSession loginSession) {
        // 未登录时使用空会话
        if(null == loginSession){
            loginSession = new LoginSession();
            loginSession.setToken("");
            loginSession.setUserId(0L);
        }

        dispatcher.setLoginInfo(loginSession);
    }

    /**
     * Key and Type go straight to storage.put; the MemoryCache and FileCache classes decide where
     * the entry is written.
     */
    public void saveObject(String key, Object object, Type type) {
        storage.put(key, object, type);
    }

    /**
     * Returns the raw Object for a Type lookup; the caller casts.
     */
    public Object loadObject(String key, Type type) {
        return storage.get(key, type);
    }

    /**
     * The cast to T is unchecked and erased, so a stored value of another class is not caught
     * here; the ClassCastException surfaces where the caller uses the result as T.
     */
    @SuppressWarnings("unchecked")
    public <T> T loadObject(String key, Class<T> type) {
        return (T) storage.get(key, type);
    }

    /**
     * Both branches clear the cache: true calls MemoryCache.clearAll and false calls the Cache
     * interface's clear. The cast holds because the constructor only ever assigns a MemoryCache to
     * storage.
     */
    public void setCacheEnabled(boolean enabled) {
        if (enabled) {
            ((MemoryCache) storage).clearAll();
        } else {
            storage.clear();
        }
    }
}
