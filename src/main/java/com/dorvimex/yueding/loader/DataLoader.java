/*
 * Turns the app's query calls into Volley POST requests and passes each response to every listener
 * waiting on it. Each public query method picks a request code, gets its URL from
 * RequestKeys.keyOf, builds a cache key, wraps its arguments in a JsonPostRequest.RequestDelegate
 * and hands all of it to enqueue. enqueue either adds the listener to a request already pending
 * under the same cache key, or creates a request tagged with that key and records it in
 * pendingRequests. The success and error listeners bound to that key call deliverResponse or
 * deliverError, which remove the entry and notify every listener with the result and the key. Most
 * methods pass loginInfo to their delegate, so setLoginInfo is expected to run first, and several
 * paged queries first read a mark from their previously cached page through ApiManager.
 */
package com.dorvimex.yueding.loader;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.AccountBean;
import com.dorvimex.yueding.bean.ActorHomePageRepBean;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.BannerListResponse;
import com.dorvimex.yueding.bean.BannerResponse;
import com.dorvimex.yueding.bean.BindStatusResponse;
import com.dorvimex.yueding.bean.CallConfigResponse;
import com.dorvimex.yueding.bean.CoinResponse;
import com.dorvimex.yueding.bean.CommentListResponse;
import com.dorvimex.yueding.bean.CommentResponse;
import com.dorvimex.yueding.bean.CommentsResponse;
import com.dorvimex.yueding.bean.CompetitionResponse;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean.ConsumerResponse;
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
import com.dorvimex.yueding.net.request.AccountRequest;
import com.dorvimex.yueding.net.request.ActorHomePageRequest;
import com.dorvimex.yueding.net.request.ActorHomePageRequest2;
import com.dorvimex.yueding.net.request.ActorRankRequest;
import com.dorvimex.yueding.net.request.ActorRankRequest2;
import com.dorvimex.yueding.net.request.ApplicationStarDetailRequest;
import com.dorvimex.yueding.net.request.ApplicationStarListRequest;
import com.dorvimex.yueding.net.request.ApplicationStarRequest;
import com.dorvimex.yueding.net.request.ApplyDrawingConfigureRequest;
import com.dorvimex.yueding.net.request.ApplyDrawingRequest;
import com.dorvimex.yueding.net.request.BonusRequest;
import com.dorvimex.yueding.net.request.BookSkillStarListRequest;
import com.dorvimex.yueding.net.request.BookVideoLiveRequest;
import com.dorvimex.yueding.net.request.CachedBeanRequest;
import com.dorvimex.yueding.net.request.CancelOrderRequest;
import com.dorvimex.yueding.net.request.ChatInfoRequest;
import com.dorvimex.yueding.net.request.ChatRequest;
import com.dorvimex.yueding.net.request.ChatSpendRequest;
import com.dorvimex.yueding.net.request.ChoiceRewardActorRequest;
import com.dorvimex.yueding.net.request.ChoiceStarSkillRequest;
import com.dorvimex.yueding.net.request.CommentRequest;
import com.dorvimex.yueding.net.request.CommitChatVideoRequest;
import com.dorvimex.yueding.net.request.CommonRequest;
import com.dorvimex.yueding.net.request.CompetitionCommentRequest;
import com.dorvimex.yueding.net.request.CompetitionDetailRequest;
import com.dorvimex.yueding.net.request.CompetitionDetailRequest2;
import com.dorvimex.yueding.net.request.CompetitionRequest;
import com.dorvimex.yueding.net.request.CompetitionVideoRequest;
import com.dorvimex.yueding.net.request.CompetitionVoteRequest;
import com.dorvimex.yueding.net.request.DiscoverUserRequest;
import com.dorvimex.yueding.net.request.DynamicStarRequest;
import com.dorvimex.yueding.net.request.DynamicVideoDelRequest;
import com.dorvimex.yueding.net.request.DynamicVideoUploadRequest;
import com.dorvimex.yueding.net.request.EstablishCompetitionRequest;
import com.dorvimex.yueding.net.request.ExchangeGoldIconRequest;
import com.dorvimex.yueding.net.request.FansJuntoRequest;
import com.dorvimex.yueding.net.request.FansJuntoStatusRequest;
import com.dorvimex.yueding.net.request.FutureStarPageRequest;
import com.dorvimex.yueding.net.request.GeneralRequest;
import com.dorvimex.yueding.net.request.GetRewardGoldCoinRequest;
import com.dorvimex.yueding.net.request.GiveGiftVideoLiveRequest;
import com.dorvimex.yueding.net.request.GuardListRequest;
import com.dorvimex.yueding.net.request.GuideRecommendVideoRequest;
import com.dorvimex.yueding.net.request.HomePageRequest;
import com.dorvimex.yueding.net.request.HomePageRequest2;
import com.dorvimex.yueding.net.request.InitVideoLiveRequest;
import com.dorvimex.yueding.net.request.InviteFriendsRequest;
import com.dorvimex.yueding.net.request.JoinMatchRequest;
import com.dorvimex.yueding.net.request.MarkedPageRequest;
import com.dorvimex.yueding.net.request.ModifyPasswordRequest;
import com.dorvimex.yueding.net.request.NewStarPageRequest;
import com.dorvimex.yueding.net.request.NewYearActivityRuleRequest;
import com.dorvimex.yueding.net.request.OrderInterviewerRequest;
import com.dorvimex.yueding.net.request.PayOrderRequest;
import com.dorvimex.yueding.net.request.PhoneNumRequest;
import com.dorvimex.yueding.net.request.PublishVideoRequest;
import com.dorvimex.yueding.net.request.QueryRewardOrderRequest;
import com.dorvimex.yueding.net.request.RealNameAuthRequest;
import com.dorvimex.yueding.net.request.ReceiveVideoLiveRequest;
import com.dorvimex.yueding.net.request.RegisterRequest;
import com.dorvimex.yueding.net.request.ReportRequest;
import com.dorvimex.yueding.net.request.ResultHeaderRequest;
import com.dorvimex.yueding.net.request.ResultHeaderRequest2;
import com.dorvimex.yueding.net.request.ResultHeaderWrapRequest;
import com.dorvimex.yueding.net.request.RetrievePasswordRequest;
import com.dorvimex.yueding.net.request.RewardOrderDetailRequest;
import com.dorvimex.yueding.net.request.RewardRequest;
import com.dorvimex.yueding.net.request.RewardTopListRequest;
import com.dorvimex.yueding.net.request.SaveVideoUserRequest;
import com.dorvimex.yueding.net.request.ScoreRequest;
import com.dorvimex.yueding.net.request.SearchRequest;
import com.dorvimex.yueding.net.request.SendGiftRequest;
import com.dorvimex.yueding.net.request.SendInviteNumRequest;
import com.dorvimex.yueding.net.request.SetOrderPrivacyRequest;
import com.dorvimex.yueding.net.request.SquareCompetitionRequest;
import com.dorvimex.yueding.net.request.StarDynamicRequest;
import com.dorvimex.yueding.net.request.StarListRequest;
import com.dorvimex.yueding.net.request.StarMySkillRequest;
import com.dorvimex.yueding.net.request.StarQuickVideoRequest;
import com.dorvimex.yueding.net.request.StarRequest;
import com.dorvimex.yueding.net.request.StarSkillAddRequest;
import com.dorvimex.yueding.net.request.StarSkillDeleteCloseRequest;
import com.dorvimex.yueding.net.request.StarTaskCardListRequest;
import com.dorvimex.yueding.net.request.StarVideoListRequest;
import com.dorvimex.yueding.net.request.StarVideoListRequest2;
import com.dorvimex.yueding.net.request.TagVideoRequest;
import com.dorvimex.yueding.net.request.UploadOrderVideoRequest;
import com.dorvimex.yueding.net.request.UserHomeListRequest;
import com.dorvimex.yueding.net.request.UserHomePageRequest;
import com.dorvimex.yueding.net.request.UserHomePageRequest2;
import com.dorvimex.yueding.net.request.UserHomePageRequest3;
import com.dorvimex.yueding.net.request.UserInfoRequest;
import com.dorvimex.yueding.net.request.UserInfoRequest2;
import com.dorvimex.yueding.net.request.UserResultHeaderRequest;
import com.dorvimex.yueding.net.request.VideoCategoryRequest;
import com.dorvimex.yueding.net.request.VideoCollectionRequest;
import com.dorvimex.yueding.net.request.VideoCollectionUpdateRequest;
import com.dorvimex.yueding.net.request.VideoCommentRequest;
import com.dorvimex.yueding.net.request.VideoDetailRequest;
import com.dorvimex.yueding.net.request.VideoDetailRequest2;
import com.dorvimex.yueding.net.request.VideoDetailRequest3;
import com.dorvimex.yueding.net.request.VideoFeeRequest;
import com.dorvimex.yueding.net.request.VideoListRequest;
import com.dorvimex.yueding.net.request.VideoLiveAutoChangeRequest;
import com.dorvimex.yueding.net.request.VideoLiveCloseRequest;
import com.dorvimex.yueding.net.request.VideoLiveComplaintRequest;
import com.dorvimex.yueding.net.request.VideoLiveLikeRequest;
import com.dorvimex.yueding.net.request.VideoLivePushUsersRequest;
import com.dorvimex.yueding.net.request.VideoPayRequest;
import com.dorvimex.yueding.net.request.VideoPlayRecordRequest;
import com.dorvimex.yueding.net.request.VideoShareRequest;
import com.dorvimex.yueding.net.request.VideoTemplateListRequest;
import com.dorvimex.yueding.net.request.VideoUseRecordRequest;
import com.dorvimex.yueding.net.request.WinningWorksRequest;
import com.dorvimex.yueding.net.request.WishHomeRequest;
import com.dorvimex.yueding.net.request.WithdrawalsRecordRequest;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.ChatMessage;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.DynamicInfo;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.cache.Cache;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.main.ServerConfig;
import com.dorvimex.yueding.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/**
 * Pending requests exist only in memory, in pendingRequests, and nothing here saves them, so a new
 * instance starts with no requests in flight and cannot deliver replies to requests another
 * instance made.
 */
public class DataLoader {
  /**
   * Tag for the Logger.debug and Log.d calls below, which log each enqueued entry and the cache
   * keys built by the keyed queries.
   */
  public static final String TAG = "JxDataLoader";
  static final boolean DEBUG = false;


  /**
   * Callbacks for a request that may be shared by several callers. onPreNetWork and onPostNetWork
   * come from INetWorkListener. onSuccess and onError carry the pending key, so one
   * listener can tell apart the queries it serves.
   */
  public interface INetWorkListener {
    void onPreNetWork();
    void onPostNetWork();
  }

  /**
   * Callbacks for one query, where T is the parsed type each query method fixes, for example
   * ConfigResponse for queryCommonInfo. The cacheKey argument is the key the request was pending
   * under, or an empty string when queryUserInfo fails before anything is enqueued.
   */
  public interface ResultListener<T> extends INetWorkListener {
    /**
     * Called by deliverError once the entry has left the map, and also directly by queryUserInfo
     * when no login session has been set.
     */
    void onError(VolleyError error,String cacheKey);
    /**
     * Called by deliverResponse with the response cast unchecked to T, or directly by
     * queryCommonInfo with a cached ConfigResponse, in which case no network callback comes before
     * it.
     */
    void onSuccess(T result,String cacheKey);
    /**
     * Fired through notifyStart for every listener attached to the pending entry.
     */
    void onStart();
    /**
     * Fired through notifyFinish; like the other notify methods it reaches only listeners whose
     * entry is still in the map.
     */
    void onFinish();
    /**
     * Fired through notifyCancel. cancelRequests does not call it, so a request cancelled there
     * gets no callback from this class.
     */
    void onCancel();
    /**
     * Fired through notifyTimeout, which finds the listeners by the same key as the other notify
     * methods.
     */
    void onTimeout();
    void onRetry();
  }

  /**
   * Implements every callback as a no-op, so a caller can subclass it and override only onSuccess
   * or onError. hasListener compares listeners by reference, so each new anonymous instance counts
   * as a separate listener, even for the same screen.
   */
  public static class SimpleListener<T> implements ResultListener<T> {
    /**
     * With no override, a failed request produces no visible reaction.
     */
    @Override
    public void onError(VolleyError error, String cacheKey) {

    }
    @Override
    public void onSuccess(T result, String cacheKey) {

    }
    @Override
    public void onPreNetWork() {
    }
    @Override
    public void onPostNetWork() {
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onFinish() {
    }
    @Override
    public void onCancel() {
    }
    @Override
    public void onTimeout() {
    }

    @Override
    public void onRetry() {
    }
  }

  /**
   * Seeded with the current time. Within this class only buildCacheKey draws from it, to add a
   * random long to the key. The field is public, so other code can draw from the same sequence.
   */
  public Random random = new Random(System.currentTimeMillis());
  /**
   * Every request built by enqueue is added to this queue in addRequest. The queue is supplied by
   * the constructor's caller, and this class never stops or clears it.
   */
  private final RequestQueue requestQueue;
  /**
   * Only queryCommonInfo reads from this store. The paged queries read their earlier pages through
   * the ApiManager singleton instead.
   */
  private final Cache cache;
  /**
   * Maps each cache key to the one in-flight request and its listeners. An entry lives from
   * addRequest until deliverResponse, deliverError or cancelRequests removes it. It is a plain
   * HashMap, so all of these calls must run on one thread.
   */
  private final HashMap<String, RequestEntry> pendingRequests = new HashMap<String, RequestEntry>();
  /**
   * Null until setLoginInfo runs. queryUserInfo checks for null, but queryUserDetail,
   * queryDynamicList and queryFansGroupList call methods on it directly and throw a
   * NullPointerException before anything is enqueued.
   */
  private LoginSession loginInfo;

  /**
   * Each delegate is built when its query is called, so a request that is already pending keeps
   * the session that was current when it was enqueued, and only later calls see the new one.
   */
  public void setLoginInfo(LoginSession loginInfo){
        this.loginInfo = loginInfo;
    }



  /**
   * Both dependencies are stored as given, with no null checks, and pendingRequests starts empty.
   */
  public DataLoader(RequestQueue queue, Cache cache) {
    this.requestQueue = queue;
    this.cache = cache;
  }

  /**
   * Looks the entry up without removing it, so it can fire any number of times before delivery. If
   * the key is absent, for example after delivery or cancellation, it does nothing, and null
   * listeners are skipped.
   */
  private void notifyPreNetWork(String cacheKey) {
    RequestEntry requestEntry = pendingRequests.get(cacheKey);
    if (null != requestEntry) {
      for (ListenerEntry entry : requestEntry.listeners) {
        if (null != entry.listener) {
          entry.listener.onPreNetWork();
        }
      }
    }
  }

  /**
   * Same lookup as notifyPreNetWork, but calls onStart on each listener in the order the listeners
   * were registered.
   */
  private void notifyStart(String cacheKey) {
    RequestEntry requestEntry = pendingRequests.get(cacheKey);
    if (null != requestEntry) {
      for (ListenerEntry entry : requestEntry.listeners) {
        if (null != entry.listener) {
          entry.listener.onStart();
        }
      }
    }
  }

  /**
   * Leaves the entry in the map. Removal happens only in deliverResponse, deliverError and
   * cancelRequests, so onFinish may come before or after the final onSuccess or onError, depending
   * on who calls it.
   */
  private void notifyFinish(String key) {
    RequestEntry requestEntry = pendingRequests.get(key);
    if (null != requestEntry) {
      for (ListenerEntry entry : requestEntry.listeners) {
        if (null != entry.listener) {
          entry.listener.onFinish();
        }
      }
    }
  }

  /**
   * Only notifies the listeners. It neither cancels the Volley request nor removes the entry,
   * which is what cancelIfTagged and cancelRequests do.
   */
  private void notifyCancel(String key) {
    RequestEntry requestEntry = pendingRequests.get(key);
    if (null != requestEntry) {
      for (ListenerEntry entry : requestEntry.listeners) {
        if (null != entry.listener) {
          entry.listener.onCancel();
        }
      }
    }
  }

  /**
   * Notifies the listeners and keeps the entry, so a timed-out request that later gets a response
   * or error still reaches the same listeners through deliverResponse or deliverError.
   */
  private void notifyTimeout(String key) {
    RequestEntry requestEntry = pendingRequests.get(key);
    if (null != requestEntry) {
      for (ListenerEntry entry : requestEntry.listeners) {
        if (null != entry.listener) {
          entry.listener.onTimeout();
        }
      }
    }
  }


  /**
   * Companion to notifyPreNetWork, with the same lookup and the same skipping of null listeners.
   */
  private void notifyPostNetWork(String cacheKey) {
    RequestEntry requestEntry = pendingRequests.get(cacheKey);
    if (null != requestEntry) {
      for (ListenerEntry entry : requestEntry.listeners) {
        if (null != entry.listener) {
          entry.listener.onPostNetWork();
        }
      }
    }
  }

  // ----------- http related ----------------

  private Request<?> createRequest(String url, String cacheKey,
                                   JsonPostRequest.RequestDelegate delegate) {
    // Both response listeners capture cacheKey, which is how a reply finds its RequestEntry again
    // in deliverResponse or deliverError. The URL alone would not be enough, because some queries,
    // such as queryGiftRecord and queryShopItems, add arguments to the URL to form their key.
    Request<?> request = new JsonPostRequest<Object>(url, delegate,
        new ResponseSuccessListener(this, cacheKey),
        new ResponseErrorListener(this, cacheKey));
    // Turns off Volley's own response cache, so a call repeated after the earlier one has finished
    // goes to the network again. Stored results are handled by the Cache field, by ApiManager, and
    // by the delegates that receive a cache key.
    request.setShouldCache(false);
    return request;
  }

  /**
   * Joins getAppPrefix, ServerConfig.appCode and a random long into one string. Such a key would
   * almost never match another one, so a request tagged with it would never share a pending entry
   * with a later call.
   */
  private String buildCacheKey(Context context) {
    StringBuilder cacheKey = new StringBuilder(getAppPrefix(context)).append(ServerConfig.appCode)
        .append(random.nextLong());
    return cacheKey.toString();
  }

  /**
   * Does not read the context. The prefix is ServerConfig.serverUrl as it is when the method is
   * called, so it changes if that static changes.
   */
  public static String getAppPrefix(Context context) {
    return ServerConfig.serverUrl;
  }

  /**
   * Removes the entry before calling any listener, so a listener that starts the same query again
   * from onSuccess gets a new request instead of joining the finished one. The response arrives as
   * Object through the raw ResultListener type, so a response that does not match the listener's T
   * shows up only as a ClassCastException when the listener's generic onSuccess casts it. If no
   * entry exists, as after cancelRequests, the response is dropped.
   */
  @SuppressWarnings("unchecked")
  void deliverResponse(String cacheKey, Object response) {
    RequestEntry requestEntry = pendingRequests.remove(cacheKey);
    if (requestEntry != null) {
      for (ListenerEntry entry : requestEntry.listeners) {
        if (null != entry.listener) {
          entry.listener.onSuccess(response, cacheKey);
        }
      }
    }
  }

  /**
   * Removes the entry and then notifies, in the same order as deliverResponse, so every listener
   * attached to the entry gets the same VolleyError instance and a retry started from onError
   * creates a new request.
   */
  void deliverError(String cacheKey, VolleyError error) {

      if (error instanceof NetworkError) {
      }

    RequestEntry requestEntry = pendingRequests.remove(cacheKey);
    if (requestEntry != null) {
      for (ListenerEntry entry : requestEntry.listeners) {
        if (null != entry.listener) {
          entry.listener.onError(error, cacheKey);
        }
      }
    }
  }


  /**
   * Reads the key from the request's tag, so the tag must be set before this call, as enqueue
   * does. If a second entry is put under an existing key, it replaces the first entry and its
   * listeners in the map, while the first request stays queued, and its later response would go to
   * the new entry's listeners.
   */
  @SuppressWarnings("unchecked")
  public void addRequest(RequestEntry requestEntry) {
    // Logs through Object.toString, because RequestEntry does not override it, so the log shows
    // the class name and hash rather than the key.
    Logger.debug(TAG, "addDownQueue:" + requestEntry);
    // The request goes to Volley before the map entry exists. With Volley's default delivery,
    // which posts responses to the main thread, a caller on the main thread still finishes the put
    // before any response can arrive.
    requestQueue.add(requestEntry.request);
    pendingRequests.put(requestEntry.getKey(), requestEntry);
  }

  /**
   * Tags are cache keys, so passing a cache key cancels and forgets the one request pending under
   * it. Removal goes through the iterator so the map can be changed during the loop. Listeners get
   * no callback, and any late reply finds no entry. tag must not be null while entries exist,
   * because cancelIfTagged calls tag.equals.
   */
  void cancelRequests(Object tag) {
    Iterator<RequestEntry> it = pendingRequests.values().iterator();
    while (it.hasNext()) {
      RequestEntry value = it.next();
      if (value.cancelIfTagged(tag)) {
        it.remove();
      }
    }
  }


  /**
   * Calls with the same cache key made while the first is still pending share one network request:
   * a later call only adds its listener, and its url and delegate are dropped. Most methods use
   * the bare URL as key, so a second call with different arguments receives the first call's
   * result. For example, queryRankList followed at once by submitFeedback resolve the same request
   * code, so only the first delegate is sent.
   */
  private void enqueue(String url, ResultListener<?> listener,
                       JsonPostRequest.RequestDelegate<?> delegate, long requestCode, String cacheKey) {
    // The request code is stored only with the listener. The URL was already resolved by the
    // caller, so changing this value does not change where the request goes.
    ListenerEntry listenerEntry = new ListenerEntry(requestCode, listener);
    RequestEntry requestEntry = pendingRequests.get(cacheKey);
    // A listener already attached, compared by reference, is not added again. See addListener.
    if (null  != requestEntry) {
      requestEntry.addListener(listenerEntry);
    }else {
      Request<?> request = createRequest(url, cacheKey, delegate);
      // The tag holds the cache key. getKey, matchesTag and cancelIfTagged all read it, so it must
      // be set before addRequest runs.
      request.setTag(cacheKey);
      addRequest(new RequestEntry(request, listenerEntry));
    }
  }

  /**
   * Sends typeCode, mobile, signature and verifyCode in a GeneralRequest. No session is passed, so
   * this can run before setLoginInfo. It shares its URL key with requestVerifyCodeBrief, so a call
   * to either one while the other is pending joins the pending request.
   */
  public void requestVerifyCode(ResultListener<LoginResponse> listener, int typeCode, String mobile,  String signature, String verifyCode) {
      final int requestCode = 1201;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new GeneralRequest(url,typeCode,mobile,signature,verifyCode);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Uses the same request code and key as requestVerifyCode, but builds the GeneralRequest
     * without a verify code. If it joins a pending requestVerifyCode, its listener gets that
     * call's response.
     */
    public void requestVerifyCodeBrief(ResultListener<LoginResponse> listener, int typeCode, String mobile,  String signature) {
      final int requestCode = 1201;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new GeneralRequest(url,typeCode,mobile,signature);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Passes the session with typeCode, mobile and verifyCode to RegisterRequest. typeCode is a
     * String here, unlike the int in requestVerifyCode, so callers have to convert it.
     */
    public void submitBindAccount(ResultListener<RegisterRepBean> listener, String typeCode, String mobile, String verifyCode) {

      final int requestCode = 1202;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new RegisterRequest(url,loginInfo, typeCode, mobile, verifyCode);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Builds a PhoneNumRequest from the session and the caller's accessToken. removeBlockedUser
     * builds the same delegate type for another request code.
     */
    public void queryBlockedUsers(ResultListener<ResultOnlyResponse> listener, String accessToken) {

      final int requestCode = 1204;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new PhoneNumRequest(url,loginInfo, accessToken);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Differs from queryBlockedUsers only in its request code, so the two resolve their URLs, and
     * therefore their keys, separately through RequestKeys.keyOf.
     */
    public void removeBlockedUser(ResultListener<ResultOnlyResponse> listener, String accessToken) {

      final int requestCode = 1207;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new PhoneNumRequest(url,loginInfo, accessToken);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends a UserProfile and a VideoInfo together through SaveVideoUserRequest. The listener
     * receives only the result header bean, with no payload type.
     */
    public void submitWithdraw(ResultListener<ApiResult.ResultHeaderBean> listener, UserProfile userProfile, VideoInfo videoInfo) {

      final int requestCode = 1208;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new SaveVideoUserRequest(url,loginInfo, userProfile, videoInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Calls loginInfo.getToken() while building the delegate, so a non-null session must be set or
     * this throws before anything is enqueued. Only the token reaches UserInfoRequest2, not the
     * whole session.
     */
    public void queryUserDetail(ResultListener<TaskResponse> listener, UserProfile userProfile) {

      final int requestCode = 1102;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new UserInfoRequest2(url,loginInfo.getToken(), userProfile);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * isNewest becomes 1 or 0 for StarVideoListRequest, so true sends 1 and false sends 0. The key
     * is the bare URL, so another page requested while one is pending joins it.
     */
    public void queryRecommendFeed(ResultListener<ArrayList<DetailBundle>> listener, long lastId, int pageSize, boolean isNewest, long aid, long uid) {

      final int requestCode = 1003;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new StarVideoListRequest(url,lastId, pageSize, isNewest?1:0, aid, loginInfo, uid);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Unlike most queries, the key includes the id: sid 42 gives "ActorSevInfo_1405_id_42".
     * Lookups for different ids run side by side, while repeated lookups for one id share a
     * request. The same key is also handed to VideoCategoryRequest, and no session is sent.
     */
    public void queryActorInfo(ResultListener<VideoCategoryRepBean> listener, long sid) {

      final int requestCode = 1405;
      final String url = RequestKeys.keyOf(requestCode);
      final StringBuffer cacheKeyStringBuffer = new StringBuffer("ActorSevInfo_");
      cacheKeyStringBuffer.append(requestCode).append("_id_").append(sid);
      final String cacheKey = cacheKeyStringBuffer.toString();
      // Logs through android.util.Log directly rather than the Logger wrapper used in addRequest.
      Log.d(TAG, "CacheKey: " + cacheKey);

      JsonPostRequest.RequestDelegate delegate = new VideoCategoryRequest(url, sid, cacheKey);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Wraps keepLog, the BookOrder, the session and textType in a ChatRequest. Its request code is
     * the one queryOrderListByType uses for types other than 1, so both can end up under the same
     * key.
     */
    public void queryOrderList(ResultListener<RewardResponse> listener, int keepLog, BookOrder bookOrder, int textType) {

      final int requestCode = 1403;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ChatRequest(url,keepLog, bookOrder, loginInfo, textType);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Chooses the endpoint from bookOrder.getType(): type 1 uses code 1401, and any other value,
     * including 0, uses 1403. bookOrder must not be null, because getType is called before
     * anything else.
     */
    public void queryOrderListByType(ResultListener<OrderResponse> listener, int keepLog, BookOrder bookOrder, int state, int textType) {

      // Both branches below overwrite these defaults, so the zero code and the empty key never
      // reach enqueue.
      int requestCode = 0;
      String cacheKey = "";
          int type = bookOrder.getType();
    if(type==1){
        requestCode = 1401;
        final String url = RequestKeys.keyOf(requestCode);
        cacheKey = url;
    }else{
        requestCode = 1403;
        final String url = RequestKeys.keyOf(requestCode);
        cacheKey = url;
    }

      // The resolved URL is also the cache key, so the same string is passed to SearchRequest and
      // enqueue as the URL and as the key.
      JsonPostRequest.RequestDelegate delegate = new SearchRequest(cacheKey,keepLog, bookOrder, loginInfo, state, textType);
      enqueue(cacheKey, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Builds SearchRequest's neighbour CommonRequest from the session, keepLog, sid, textType and
     * state, and keys the request by those values rather than by the bare URL.
     */
    public void queryGiftRecord(ResultListener<OrderListResponse> listener, int keepLog, long sid, int textType, int state) {

      final int requestCode = 1404;
      final String url = RequestKeys.keyOf(requestCode);
      // keepLog 0, sid 9 and state 2 give the URL followed by "_0_9_2". textType is not part of
      // the key, so two calls that differ only in textType share one pending request.
      final String cacheKey = url + "_" + keepLog + "_" + sid + "_" + state;

      JsonPostRequest.RequestDelegate delegate = new CommonRequest(url,loginInfo, keepLog, sid, textType, state);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * With isHasCache true and a matching entry in cache, the listener is answered at once on the
     * calling thread with the stored ConfigResponse, and nothing is enqueued. Otherwise a
     * CachedBeanRequest is sent under the fixed key "QueryCommonInfo_2009", which it also
     * receives.
     */
    public void queryCommonInfo(ResultListener<ConfigResponse> listener, boolean isHasCache) {

      final int requestCode = 2009;
      final String url = RequestKeys.keyOf(requestCode);
      final StringBuffer cacheKeyStringBuffer = new StringBuffer("QueryCommonInfo_");
      cacheKeyStringBuffer.append(requestCode);
      final String cacheKey = cacheKeyStringBuffer.toString();
      Logger.debug(TAG, "CacheKey: " + cacheKey);
      // isHasCache false skips the lookup, so a request goes out even when a stored copy exists.
      if (isHasCache && cache.contains(cacheKey, true)) {
        // On this path only onSuccess is called, with the cache key. No onPreNetWork, onStart or
        // onFinish comes from this method.
        listener.onSuccess((ConfigResponse) cache.get(cacheKey, ConfigResponse.class), cacheKey);
      } else {
          JsonPostRequest.RequestDelegate delegate = new CachedBeanRequest(url,loginInfo, cacheKey);
          enqueue(url, listener, delegate, requestCode,cacheKey);
      }
  }

    /**
     * Sends keepLog, textType and width through QueryRewardOrderRequest, with a fixed empty-string
     * argument in fourth position that callers cannot change.
     */
    public void queryOnlineUsers(ResultListener<QueryRewardOrderBean> listener, int keepLog, int textType, int width) {

      final int requestCode = 1406;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new QueryRewardOrderRequest(url,loginInfo, keepLog, "", textType, width);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Builds an OrderInterviewerRequest from keepLog, the session, uid and textType. The key is
     * the bare URL, so different uids requested at once share the first call's response.
     */
    public void queryFollowList(ResultListener<OrderInterviewerBean> listener, int keepLog, long uid, int textType) {

      final int requestCode = 1407;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new OrderInterviewerRequest(url,keepLog, loginInfo, uid, textType);
      enqueue(url, listener, delegate, 2009L,cacheKey);
  }

    /**
     * Sends lastId and aid with the session through ChoiceRewardActorRequest. Another page
     * requested while one is pending joins it under the URL key.
     */
    public void queryRoomTask(ResultListener<CustomResponse> listener, long lastId, long aid) {

      final int requestCode = 1409;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ChoiceRewardActorRequest(url,lastId, aid, loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends the session, lastId and pageSize through VideoPayRequest. The listener receives only
     * the result header bean.
     */
    public void queryIncome(ResultListener<ApiResult.ResultHeaderBean> listener, long lastId, int pageSize) {

      final int requestCode = 1408;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoPayRequest(url,loginInfo, lastId, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * The only query that checks for a missing session. With loginInfo null it reports a
     * VolleyError through onError with an empty key and returns. Otherwise it keys by user id, so
     * user 7 gives "queryUserInfo_7".
     */
    public void queryUserInfo(ResultListener<TaskResponse> listener) {

      // The URL is resolved before the null check, so keyOf runs even when the method ends with an
      // error.
      final int requestCode = 1101;
      final String url = RequestKeys.keyOf(requestCode);

    if (loginInfo == null) {
        listener.onError(new VolleyError("login info is null"), "");
        return;
    }

      final StringBuffer cacheKeyStringBuffer = new StringBuffer("queryUserInfo_");
      cacheKeyStringBuffer.append(loginInfo.getUserId());
      final String cacheKey = cacheKeyStringBuffer.toString();

      Logger.debug(TAG, "CacheKey: " + cacheKey);

      // The per-user key also goes to ResultHeaderRequest2, separate from the URL.
      JsonPostRequest.RequestDelegate delegate = new ResultHeaderRequest2(url,loginInfo, cacheKey);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through AccountRequest, and parses the reply as AccountBean.
     */
    public void queryUnreadCount(ResultListener<AccountBean> listener) {

      final int requestCode = 2010;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new AccountRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends memberId and an int lastId with the session through DynamicStarRequest, so the cursor
     * here is limited to int range.
     */
    public void queryCoinRecord(ResultListener<HelpResponse> listener, long memberId, int lastId) {

      final int requestCode = 2011;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new DynamicStarRequest(url,loginInfo, memberId, lastId);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends uid and textType through RewardRequest, with the session as the last argument rather
     * than the first.
     */
    public void queryIncomeDetail(ResultListener<ApiResult.ResultHeaderBean> listener, long uid, int textType) {

      final int requestCode = 1402;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new RewardRequest(url, uid, textType, loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Turns isOrder into the type value for StarListRequest: true sends 2 and false sends 1, next
     * to starId, mid and textType.
     */
    public void queryFollowers(ResultListener<OrderListResponse> listener, long starId, long mid, int textType, boolean isOrder) {

      final int requestCode = 1412;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

    int type;
    if (isOrder) {
        type = 2;
    } else {
        type = 1;
    }
      JsonPostRequest.RequestDelegate delegate = new StarListRequest(url,loginInfo, starId, mid, textType, type);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends the float grade for starId through ScoreRequest. A second score sent while the first
     * is pending is merged into it and never sent.
     */
    public void submitScore(ResultListener<ApiResult.ResultHeaderBean> listener, long starId, float grade) {

      final int requestCode = 2006;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ScoreRequest(url,loginInfo, starId, grade);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends starId and msgId through StarRequest under the bare URL key.
     */
    public void queryFeedback(ResultListener<ApiResult.ResultHeaderBean> listener, long starId, int msgId) {

      final int requestCode = 2001;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new StarRequest(url,loginInfo, starId, msgId);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends a whole ChatMessage with the session through ChatInfoRequest.
     */
    public void queryFansRank(ResultListener<ApiResult.ResultHeaderBean> listener, ChatMessage chatMessage) {

      final int requestCode = 1703;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ChatInfoRequest(url,loginInfo, chatMessage);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Keys each page per user: user 7, page 2 gives "QueryDynamicList_1502_id_7_2". Before
     * sending, the previous response stored under that key is loaded through ApiManager and its
     * mark is sent. If nothing is stored, or the stored result is null, the mark is an empty
     * string. A non-null session is required.
     */
    public void queryDynamicList(ResultListener<NewsListResponse> listener, int pageIndex, int pageSize) {

      final int requestCode = 1502;
      final String url = RequestKeys.keyOf(requestCode);
      final StringBuffer cacheKeyStringBuffer = new StringBuffer("QueryDynamicList_");
      cacheKeyStringBuffer.append(requestCode).append("_id_")
          .append(loginInfo.getUserId()).append("_").append(pageIndex);
      final String cacheKey = cacheKeyStringBuffer.toString();
      Log.d(TAG, "CacheKey: " + cacheKey);

      // The lookup goes through the ApiManager singleton, not through the cache field.
      NewsListResponse cacheResult =
          (NewsListResponse) ApiManager.getInstance().loadObject(cacheKey, NewsListResponse.class);
      String mark = "";
      // Both checks are needed: loadObject can return null, and a stored response can have no
      // result.
      if (null != cacheResult && null != cacheResult.getResult()) {
        mark = cacheResult.getResult().getMark();
      }
      JsonPostRequest.RequestDelegate delegate = new VideoListRequest(url,loginInfo, mark, pageIndex, pageSize, cacheKey);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Keys by user, star and page: user 7, star 3, page 1 gives "QueryFansGroupList_7_3_1". Reads
     * the mark from that page's stored response in the same way as queryDynamicList, and needs a
     * non-null session.
     */
    public void queryFansGroupList(ResultListener<FansGroupResponse> listener, long starId, int pageIndex) {

      final int requestCode = 1701;
      final String url = RequestKeys.keyOf(requestCode);
      final StringBuffer cacheKeyStringBuffer = new StringBuffer("QueryFansGroupList");
      cacheKeyStringBuffer.append("_").append(loginInfo.getUserId()).append("_").append(starId)
          .append("_").append(pageIndex);
      final String cacheKey = cacheKeyStringBuffer.toString();
      Log.d(TAG, "CacheKey: " + cacheKey);

      FansGroupResponse cacheResult =
          (FansGroupResponse) ApiManager.getInstance()
              .loadObject(cacheKey, FansGroupResponse.class);
      // An empty mark is sent when nothing usable is stored for this page.
      String mark = "";
      if (null != cacheResult && null != cacheResult.getResult()) {
        mark = cacheResult.getResult().getMark();
      }
      JsonPostRequest.RequestDelegate delegate = new MarkedPageRequest(url,loginInfo, starId, pageIndex, mark, cacheKey);
      // the pending request is keyed by the cache key here
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends an int starId through FansJuntoStatusRequest, unlike the long ids used by most other
     * queries.
     */
    public void queryDetail(ResultListener<StarRoomResponse> listener, int starId) {

      final int requestCode = 1702;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new FansJuntoStatusRequest(url,loginInfo, starId);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends groupId, mid and textType through FansJuntoRequest under the bare URL key.
     */
    public void queryFansGroupRank(ResultListener<FansJuntoBean> listener, int groupId, long mid, int textType) {

      final int requestCode = 1704;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new FansJuntoRequest(url,loginInfo, groupId, mid, textType);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends starId and an int lastId through VideoFeeRequest, with the session last.
     */
    public void queryGuardList(ResultListener<ApiResult.ResultHeaderBean> listener, long starId, int lastId) {

      final int requestCode = 2003;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoFeeRequest(url,starId, lastId, loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends starId through VideoDetailRequest2. Looking up two stars at once shares the first
     * call's request.
     */
    public void queryLiveRoomInfo(ResultListener<LikeResponse> listener, long starId) {

      final int requestCode = 2008;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoDetailRequest2(url,starId, loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId, pageSize, textType, state and width through VideoPlayRecordRequest. The key is
     * only the URL, so tabs requested at once with a different textType or state share the first
     * call's response.
     */
    public void queryRoomList(ResultListener<PlayCountResponse> listener, long lastId, int pageSize, int textType, int state, int width) {

      final int requestCode = 1308;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoPlayRecordRequest(url,lastId, loginInfo, pageSize, textType, state, width);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends pageSize and the session through StarQuickVideoRequest.
     */
    public void queryRoomStatus(ResultListener<TagVideoResponse> listener, int pageSize) {

      final int requestCode = 1309;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new StarQuickVideoRequest(url,pageSize, loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Uses the five-argument ReportRequest. It shares its request code and key with
     * submitFeedback, so a call to either while the other is pending joins it.
     */
    public void queryRankList(ResultListener<ResultResponse2> listener, long starId, long lastId, int pageSize) {

      final int requestCode = 1311;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ReportRequest(url,loginInfo, starId, lastId, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Adds textType and title to the ReportRequest used by queryRankList. If it joins a pending
     * queryRankList, its title is never sent and its listener gets the list response.
     */
    public void submitFeedback(ResultListener<ResultResponse2> listener, long starId, long lastId, int pageSize, int textType, String title) {

      final int requestCode = 1311;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ReportRequest(url,loginInfo, starId, lastId, pageSize, textType, title);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Keys by page type, cursor and size: pageType 3, lastId 0 and pageSize 20 give
     * "queryHomePage_3_0_20". The mark from that page's stored response is sent, or an empty
     * string if none is stored, and the key is passed to HomePageRequest2.
     */
    public void queryHomePage(ResultListener<HomeResponse> listener, int pageType, long lastId, int pageSize) {

      final int requestCode = 1001;
      final String url = RequestKeys.keyOf(requestCode);
      final StringBuffer cacheKeyStringBuffer = new StringBuffer("queryHomePage");
      cacheKeyStringBuffer.append("_").append(pageType).append("_").append(lastId).append("_")
          .append(pageSize);
      final String cacheKey = cacheKeyStringBuffer.toString();
      Log.d(TAG, "CacheKey: " + cacheKey);
      // Reads the earlier page through ApiManager. A changed pageSize gives a new key and so
      // starts with an empty mark.
      HomeResponse cacheResult =
          (HomeResponse) ApiManager.getInstance().loadObject(cacheKey, HomeResponse.class);
      String mark = "";
      if (null != cacheResult && null != cacheResult.getResult()) {
        mark = cacheResult.getResult().getMark();
      }

      JsonPostRequest.RequestDelegate delegate = new HomePageRequest2(url,loginInfo, pageType, mark, lastId, pageSize, cacheKey);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * The key uses lastId and pageIndex but not pageSize: lastId 0 and page 1 give
     * "queryDiscovery_0_1". Calls that differ only in pageSize share a key, a pending request and
     * the stored mark.
     */
    public void queryDiscovery(ResultListener<BannerListResponse> listener, long lastId, int pageIndex, int pageSize) {

      final int requestCode = 1002;
      final String url = RequestKeys.keyOf(requestCode);
      final StringBuffer cacheKeyStringBuffer = new StringBuffer("queryDiscovery");
      cacheKeyStringBuffer.append("_").append(lastId).append("_").append(pageIndex);
      final String cacheKey = cacheKeyStringBuffer.toString();
      Log.d(TAG, "CacheKey: " + cacheKey);

      // A missing stored page leaves mark empty, the same as for the other marked queries.
      BannerListResponse cacheResult =
          (BannerListResponse) ApiManager.getInstance().loadObject(cacheKey,
              BannerListResponse.class);
      String mark = "";
      if (null != cacheResult && null != cacheResult.getResult()) {
        mark = cacheResult.getResult().getMark();
      }

      JsonPostRequest.RequestDelegate delegate = new HomePageRequest(url,loginInfo, mark, lastId, pageIndex, cacheKey, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends timePeriod, memberId and pageSize through ActorHomePageRequest.
     */
    public void queryContactList(ResultListener<FollowStatusResponse> listener, long timePeriod, long memberId, int pageSize) {

      final int requestCode = 1104;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ActorHomePageRequest(url,loginInfo, timePeriod, memberId, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends pageIndex, pageSize and textType through ActorRankRequest2. Another page requested
     * while one is pending joins it.
     */
    public void queryFriendList(ResultListener<UserListResponse> listener, int pageIndex, int pageSize, int textType) {

      final int requestCode = 1107;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ActorRankRequest2(url,loginInfo, pageIndex, pageSize, textType);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through ApplicationStarListRequest.
     */
    public void queryUserSettings(ResultListener<BindStatusResponse> listener) {

      final int requestCode = 1108;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ApplicationStarListRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through ActorRankRequest, and parses the reply as IncomeResponse.
     */
    public void queryMessageList(ResultListener<IncomeResponse> listener) {

      final int requestCode = 1105;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ActorRankRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends starId and a VideoInfo through UploadOrderVideoRequest, and gets back only the result
     * header.
     */
    public void queryTransactionList(ResultListener<ApiResult.ResultHeaderBean> listener, long starId, VideoInfo videoInfo) {

      final int requestCode = 1301;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new UploadOrderVideoRequest(url,loginInfo, starId, videoInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId, timePeriod, memberId and pageSize through ActorHomePageRequest2, in the same
     * order as the parameters.
     */
    public void queryAssetRecord(ResultListener<ActorHomePageRepBean> listener, long lastId, long timePeriod, long memberId, int pageSize) {

      final int requestCode = 1302;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ActorHomePageRequest2(url,loginInfo, lastId, timePeriod, memberId, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends pageIndex and a VideoInfo through TagVideoRequest.
     */
    public void queryAssetDetail(ResultListener<ApiResult.ResultHeaderBean> listener, int pageIndex, VideoInfo videoInfo) {

      final int requestCode = 1303;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new TagVideoRequest(url,loginInfo, pageIndex, videoInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Unlike queryCommonInfo, isHasCache is not used for a local lookup here. It is passed on to
     * PayOrderRequest with width and sid.
     */
    public void queryGameList(ResultListener<PayOrderInfoBean> listener, boolean isHasCache, float width, long sid) {

      final int requestCode = 1802;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new PayOrderRequest(url,loginInfo, isHasCache, width, sid);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Keys by sid and textType: sid 5 and textType 1 give "queryRewardTop_5_1". The stored list
     * under that key supplies the mark, which RewardTopListRequest receives together with the key.
     */
    public void queryRewardTop(ResultListener<RewardSummary.RewardList> listener, long sid, int textType) {

      final int requestCode = 1904;
      final String url = RequestKeys.keyOf(requestCode);
      final StringBuffer cacheKeyStringBuffer = new StringBuffer("queryRewardTop");
      cacheKeyStringBuffer.append("_").append(sid).append("_").append(textType);
      final String cacheKey = cacheKeyStringBuffer.toString();
      Log.d(TAG, "CacheKey: " + cacheKey);

      // An empty mark is used when no list is stored or its result is null.
      RewardSummary.RewardList cacheResult =
          (RewardSummary.RewardList) ApiManager.getInstance().loadObject(cacheKey,
              RewardSummary.RewardList.class);
      String mark = "";
      if (null != cacheResult && null != cacheResult.getResult()) {
        mark = cacheResult.getResult().getMark();
      }

      JsonPostRequest.RequestDelegate delegate = new RewardTopListRequest(url,loginInfo, mark, sid, textType, cacheKey);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends starId through RewardOrderDetailRequest under the bare URL key.
     */
    public void queryBadgeList(ResultListener<RewardOrderDetailBean> listener, long starId) {

      final int requestCode = 1413;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new RewardOrderDetailRequest(url,loginInfo, starId);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * The parameter order differs from the delegate's: the method takes id, height, complexId,
     * width, from, while VideoUseRecordRequest receives id, complexId, width, height, from, so the
     * values are reordered here.
     */
    public void queryGiftList(ResultListener<UserDetailResponse> listener, long id, int height, long complexId, int width,  int from) {

      final int requestCode = 1103;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoUseRecordRequest(url,loginInfo, id, complexId, width, height, from);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends userId, familyId and language through UserHomePageRequest2 under the bare URL key.
     */
    public void queryFamilyList(ResultListener<CommentListResponse> listener, long userId, long familyId, int language) {

      final int requestCode = 2201;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new UserHomePageRequest2(url,loginInfo, userId, familyId, language);
      enqueue(url, listener, delegate, 1103L,cacheKey);
  }

    /**
     * Sends complexId, a String page and id through VideoCommentRequest.
     */
    public void queryFamilyMembers(ResultListener<ApiResult.ResultHeaderBean> listener, long complexId, String page, long id) {

      final int requestCode = 2203;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoCommentRequest(url,loginInfo, complexId, page, id);
      enqueue(url, listener, delegate, 1103L,cacheKey);
  }

    /**
     * Sends a String id through CommentRequest, and gets back only the result header.
     */
    public void queryFamilyInfo(ResultListener<ApiResult.ResultHeaderBean> listener, String id) {

      final int requestCode = 2202;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new CommentRequest(url,loginInfo, id);
      enqueue(url, listener, delegate, 1103L,cacheKey);
  }

    /**
     * Sends aid and language through WishHomeRequest.
     */
    public void queryTaskList(ResultListener<WishResponse> listener, long aid, int language) {

      final int requestCode = 2301;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new WishHomeRequest(url,loginInfo, aid, language);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends the BookOrder first and the session last to ResultHeaderWrapRequest.
     */
    public void queryPlayerProfile(ResultListener<ApiResult.ResultHeaderBean> listener, BookOrder bookOrder) {

      final int requestCode = 2302;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ResultHeaderWrapRequest(url,bookOrder, loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * BonusRequest receives width, then the session, then height, with the session between the two
     * values.
     */
    public void queryMatchResult(ResultListener<CoinResponse> listener, int width, long height) {

      final int requestCode = 2303;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new BonusRequest(url,width, loginInfo, height);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId, pageSize and textType through SendGiftRequest, always with the constant 2 as
     * the last argument.
     */
    public void queryCampaign(ResultListener<DevoteRankResponse> listener, long lastId, int pageSize, int textType) {

      final int requestCode = 1602;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new SendGiftRequest(url,loginInfo, lastId, pageSize, textType, 2);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through ResultHeaderRequest.
     */
    public void queryBindStatus(ResultListener<ApiResult.ResultHeaderBean> listener) {

      final int requestCode = 1205;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ResultHeaderRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends verifyCode and newMobile through ModifyPasswordRequest, and parses the reply as
     * ResultResponse.
     */
    public void queryAccountLink(ResultListener<ResultResponse> listener, String verifyCode, String newMobile) {

      final int requestCode = 1206;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ModifyPasswordRequest(url,loginInfo, verifyCode, newMobile);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends typeCode, mobile and newMobile through RetrievePasswordRequest, with typeCode as a
     * String.
     */
    public void queryPhoneVerify(ResultListener<RetrievePasswordRepBean> listener, String typeCode, String mobile, String newMobile) {

      final int requestCode = 1203;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new RetrievePasswordRequest(url,loginInfo, typeCode, mobile, newMobile);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId and pageSize through UserHomeListRequest.
     */
    public void queryWeeklyRank(ResultListener<UserHomeListRepBean> listener, long lastId, int pageSize) {

      final int requestCode = 2304;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new UserHomeListRequest(url,loginInfo, lastId, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through NewYearActivityRuleRequest.
     */
    public void queryBannerList(ResultListener<NewYearActivityRuleRepBean> listener) {

      final int requestCode = 2305;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new NewYearActivityRuleRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through VideoTemplateListRequest, and parses the reply as
     * TemplateResponse.
     */
    public void queryAnnouncements(ResultListener<TemplateResponse> listener) {

      final int requestCode = 2306;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoTemplateListRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends starId and pageIndex through InviteFriendsRequest. Another page requested while one is
     * pending joins it.
     */
    public void queryMyLevel(ResultListener<ShareRewardResponse> listener, long starId, int pageIndex) {

      final int requestCode = 2308;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new InviteFriendsRequest(url,loginInfo, starId, pageIndex);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends videoUrl through SendInviteNumRequest under the bare URL key.
     */
    public void queryRoomTag(ResultListener<CommentResponse> listener, String videoUrl) {

      final int requestCode = 2309;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new SendInviteNumRequest(url,loginInfo, videoUrl);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends a VideoInfo, a keyword and two page-size values as Strings through VideoShareRequest.
     * Different keywords searched at once share the first call's response.
     */
    public void queryRoomSearch(ResultListener<VideoTemplateListRepBean> listener, VideoInfo videoInfo, String keyword, String pageSize, String pageSizePerPage) {

      final int requestCode = 1310;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoShareRequest(url,loginInfo, videoInfo, keyword, pageSize, pageSizePerPage);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends a DynamicInfo through DynamicVideoUploadRequest, and parses the reply as
     * VideoIdResponse.
     */
    public void queryRoomRecommend(ResultListener<VideoIdResponse> listener, DynamicInfo dynamicInfo) {

      final int requestCode = 1501;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new DynamicVideoUploadRequest(url,loginInfo, dynamicInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId through DynamicVideoDelRequest, and gets back only the result header.
     */
    public void queryFollowSuggest(ResultListener<ApiResult.ResultHeaderBean> listener, long lastId) {

      final int requestCode = 1503;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new DynamicVideoDelRequest(url,loginInfo, lastId);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Uses the four-argument StarVideoListRequest2 and shares its request code and key with
     * queryRecommendUsersFiltered.
     */
    public void queryRecommendUsers(ResultListener<HomeResponse2> listener, long lastId, int pageSize) {

      final int requestCode = 1004;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new StarVideoListRequest2(url,loginInfo, lastId, pageSize);
      enqueue(url, listener, delegate, 1501L,cacheKey);
  }

    /**
     * Adds textType and title to StarVideoListRequest2. If the unfiltered query is pending, this
     * call joins it and its filter is not sent.
     */
    public void queryRecommendUsersFiltered(ResultListener<HomeResponse2> listener, long lastId, int pageSize, int textType, String title) {

      final int requestCode = 1004;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new StarVideoListRequest2(url,loginInfo, lastId, pageSize, textType, title);
      enqueue(url, listener, delegate, 1501L,cacheKey);
  }

    /**
     * Sends lastId and pageSize through DiscoverUserRequest.
     */
    public void queryNearbyUsers(ResultListener<UserInfosResponse2> listener, long lastId, int pageSize) {

      final int requestCode = 1005;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new DiscoverUserRequest(url,loginInfo, lastId, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through WithdrawalsRecordRequest, and parses the reply as
     * RecordResponse.
     */
    public void queryAccountInfo(ResultListener<RecordResponse> listener) {

      final int requestCode = 1109;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new WithdrawalsRecordRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through ApplyDrawingConfigureRequest.
     */
    public void queryGiftWall(ResultListener<VideoAuditResponse> listener) {

      final int requestCode = 2321;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ApplyDrawingConfigureRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends complexId and height as Strings, and width as an int, through ApplyDrawingRequest.
     */
    public void querySearch(ResultListener<SimpleResultResponse> listener, String complexId, String height, int width) {

      final int requestCode = 2310;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ApplyDrawingRequest(url,loginInfo, complexId, height, width);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Passes isWeek unchanged to EstablishCompetitionRequest together with lastId, complexId,
     * height and width.
     */
    public void queryWealthRank(ResultListener<ApiResult.ResultHeaderBean> listener, long lastId, String complexId, String height, int width, boolean isWeek) {

      final int requestCode = 2314;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new EstablishCompetitionRequest(url,loginInfo, lastId, complexId, height, width, isWeek);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId and height through WinningWorksRequest.
     */
    public void queryVipInfo(ResultListener<RewardInfoResponse> listener, long lastId, long height) {

      final int requestCode = 2318;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new WinningWorksRequest(url,loginInfo, lastId, height);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends three String values, starId, sid and pageIndex, through RealNameAuthRequest. Numeric
     * ids have to be converted by the caller.
     */
    public void queryLuckyGift(ResultListener<ApiResult.ResultHeaderBean> listener, String starId, String sid, String pageIndex) {

      final int requestCode = 2320;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new RealNameAuthRequest(url,loginInfo, starId, sid, pageIndex);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends complexId, height and width through StarDynamicRequest.
     */
    public void queryPhotoList(ResultListener<StarDynamicVideoResponse> listener, long complexId, long height, int width) {

      final int requestCode = 1112;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new StarDynamicRequest(url,loginInfo, complexId, height, width);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Has the same argument shape as queryPhotoList but uses GuardListRequest and its own request
     * code.
     */
    public void queryCoinCharge(ResultListener<GuardListResponse> listener, long complexId, long height, int width) {

      final int requestCode = 1905;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new GuardListRequest(url,loginInfo, complexId, height, width);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId and pageSize through FutureStarPageRequest.
     */
    public void queryAnchorRank(ResultListener<FutureStarResponse> listener, long lastId, int pageSize) {

      final int requestCode = 1009;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new FutureStarPageRequest(url,loginInfo, lastId, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through ExchangeGoldIconRequest.
     */
    public void queryCharmHistory(ResultListener<ApiResult.ResultHeaderBean> listener) {

      final int requestCode = 2307;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ExchangeGoldIconRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends width, height and pageIndex through BookSkillStarListRequest.
     */
    public void queryProps(ResultListener<StarSkillResponse> listener, int width, long height, int pageIndex) {

      final int requestCode = 1415;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new BookSkillStarListRequest(url,loginInfo, width, height, pageIndex);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends starId through VideoDetailRequest, and parses the reply as VideoDetailResponse.
     */
    public void queryLiveSchedule(ResultListener<VideoDetailResponse> listener, long starId) {

      final int requestCode = 1307;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoDetailRequest(url,loginInfo, starId);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Passes all seven values through PublishVideoRequest in parameter order. A second call while
     * one is pending is merged into it and never sent.
     */
    public void queryChannelInfo(ResultListener<ApiResult.ResultHeaderBean> listener, long height, String videoCoverUrl, String videoUrl, String videoTypeId, int videoId, int width) {

      final int requestCode = 2401;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new PublishVideoRequest(url,loginInfo, height, videoCoverUrl, videoUrl, videoTypeId, videoId, width);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends sid through UserHomePageRequest, and parses the reply as HomePageData.
     */
    public void queryUserPhotos(ResultListener<HomePageData> listener, long sid) {

      final int requestCode = 2402;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new UserHomePageRequest(url,loginInfo, sid);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends complexId, width, pageSize, height and extra through VideoDetailRequest3 in the same
     * order.
     */
    public void queryChannelOnline(ResultListener<LeaveMessageResponse> listener, long complexId, int width, int pageSize, int height, long extra) {

      final int requestCode = 2404;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoDetailRequest3(url,loginInfo, complexId, width, pageSize, height, extra);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Shares the LeaveMessageResponse type with queryChannelOnline and queryChannelNotice but has
     * its own request code, delegate and key.
     */
    public void queryChannelBanner(ResultListener<LeaveMessageResponse> listener, long sid) {

      final int requestCode = 2405;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new GetRewardGoldCoinRequest(url,loginInfo, sid);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends id, name, videoUrl and width through CommitChatVideoRequest.
     */
    public void queryChannelNotice(ResultListener<LeaveMessageResponse> listener, long id, String name, String videoUrl, int width) {

      final int requestCode = 2406;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new CommitChatVideoRequest(url,loginInfo, id, name, videoUrl, width);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Keys by URL plus height, so height 3 gives the URL followed by "_3". Calls with different
     * heights run side by side, while calls with the same height share one request.
     */
    public void queryShopItems(ResultListener<VideoUseResponse> listener, int height) {

      final int requestCode = 2501;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url + "_" + height;

      JsonPostRequest.RequestDelegate delegate = new StarMySkillRequest(url,loginInfo, height);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through ChoiceStarSkillRequest.
     */
    public void queryShopBanner(ResultListener<VideoUseListResponse> listener) {

      final int requestCode = 2502;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ChoiceStarSkillRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends a StarSkill and a VideoInfo through StarSkillAddRequest, and gets back only the result
     * header.
     */
    public void queryShopOrder(ResultListener<ApiResult.ResultHeaderBean> listener, StarSkill starSkill, VideoInfo videoInfo) {

      final int requestCode = 2503;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new StarSkillAddRequest(url,loginInfo, starSkill, videoInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends pageIndex and pageSize through StarSkillDeleteCloseRequest.
     */
    public void queryShopCoupon(ResultListener<ApiResult.ResultHeaderBean> listener, int pageIndex, int pageSize) {

      final int requestCode = 2504;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new StarSkillDeleteCloseRequest(url,loginInfo, pageIndex, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends sid through CancelOrderRequest under the bare URL key.
     */
    public void queryUserBadge(ResultListener<ApiResult.ResultHeaderBean> listener, long sid) {

      final int requestCode = 1417;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new CancelOrderRequest(url,loginInfo, sid);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends an int lastId and pageSize through NewStarPageRequest.
     */
    public void queryCarouselList(ResultListener<NewStarResponse> listener, int lastId, int pageSize) {

      final int requestCode = 1006;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new NewStarPageRequest(url,loginInfo, lastId, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends logId and orderId through VideoCollectionRequest, and parses the reply as
     * OrderDetailResponse.
     */
    public void queryPropsRecord(ResultListener<OrderDetailResponse> listener, long logId, int orderId) {

      final int requestCode = 2013;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoCollectionRequest(url,loginInfo, logId, orderId);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Has the same argument shape as queryPropsRecord but uses VideoCollectionUpdateRequest and
     * its own request code.
     */
    public void queryCarRecord(ResultListener<ApiResult.ResultHeaderBean> listener, long log, int orderId) {

      final int requestCode = 2012;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoCollectionUpdateRequest(url,loginInfo, log, orderId);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId through UserResultHeaderRequest.
     */
    public void queryEnterRecord(ResultListener<ApiResult.ResultHeaderBean> listener, long lastId) {

      final int requestCode = 2014;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new UserResultHeaderRequest(url,loginInfo, lastId);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends startDate as a long and endDate as an int through GuideRecommendVideoRequest.
     */
    public void queryContributionRank(ResultListener<UserInfosResponse> listener, long startDate, int endDate) {

      final int requestCode = 1007;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new GuideRecommendVideoRequest(url,loginInfo, startDate, endDate);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId and pageSize through SquareCompetitionRequest, and parses the reply as
     * BannerResponse.
     */
    public void queryLiveRank(ResultListener<BannerResponse> listener, long lastId, int pageSize) {

      final int requestCode = 1008;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new SquareCompetitionRequest(url,loginInfo, lastId, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Passes height, complexId, width and pageIndex to CompetitionDetailRequest2 in parameter
     * order.
     */
    public void queryGiftRankDetail(ResultListener<CompetitionResponse> listener, long height, long complexId, int width, int pageIndex) {

      final int requestCode = 2315;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new CompetitionDetailRequest2(url,loginInfo, height, complexId, width, pageIndex);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId and a VideoInfo through CompetitionVideoRequest.
     */
    public void queryRoomDonation(ResultListener<ApiResult.ResultHeaderBean> listener, long lastId, VideoInfo videoInfo) {

      final int requestCode = 2313;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new CompetitionVideoRequest(url,loginInfo, lastId, videoInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends starId, pageSize, lastId and textType through CompetitionVoteRequest.
     */
    public void queryStarRank(ResultListener<VoteResponse> listener, long starId, int pageSize, long lastId, int textType) {

      final int requestCode = 2312;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new CompetitionVoteRequest(url,loginInfo, starId, pageSize, lastId, textType);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends memberId, uid and a reason String through CompetitionCommentRequest. Reports sent at
     * once share the first request.
     */
    public void queryMemberReport(ResultListener<ApiResult.ResultHeaderBean> listener, long memberId, long uid, String reason) {

      final int requestCode = 2311;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new CompetitionCommentRequest(url,loginInfo, memberId, uid, reason);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends id through CompetitionDetailRequest, and parses the reply as CommentsResponse.
     */
    public void queryChatHistory(ResultListener<CommentsResponse> listener, long id) {

      final int requestCode = 2319;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new CompetitionDetailRequest(url,loginInfo, id);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through ApplicationStarDetailRequest.
     */
    public void queryBankCard(ResultListener<SkillVideoResponse> listener) {

      final int requestCode = 1110;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ApplicationStarDetailRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through ApplicationStarRequest, and gets back only the result
     * header.
     */
    public void queryGiftHistory(ResultListener<ApiResult.ResultHeaderBean> listener) {

      final int requestCode = 2015;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ApplicationStarRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends sid through CompetitionRequest, and parses the reply as MatchResponse.
     */
    public void queryStarLevel(ResultListener<MatchResponse> listener, long sid) {

      final int requestCode = 1111;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new CompetitionRequest(url,loginInfo, sid);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * mark here is a long supplied by the caller and passed straight to JoinMatchRequest. It is
     * not read from a stored page as in the marked queries.
     */
    public void queryGiftSend(ResultListener<JoinMatchResponse> listener, long pageIndex, int category, int pageSize, long mark) {

      final int requestCode = 2316;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new JoinMatchRequest(url,loginInfo, pageIndex, category, pageSize, mark);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId, pageSize, extra and height through UserHomePageRequest3.
     */
    public void queryGiftRecv(ResultListener<HoldMatchResponse> listener, long lastId, int pageSize, int extra, long height) {

      final int requestCode = 2317;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new UserHomePageRequest3(url,loginInfo, lastId, pageSize, extra, height);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends id through StarTaskCardListRequest, and parses the reply as SayHelloResponse.
     */
    public void queryChannelMembers(ResultListener<SayHelloResponse> listener, long id) {

      final int requestCode = 2322;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new StarTaskCardListRequest(url,loginInfo, id);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends starId and textType through VideoLiveComplaintRequest.
     */
    public void queryTipRecord(ResultListener<ApiResult.ResultHeaderBean> listener, long starId, int textType) {

      final int requestCode = 2016;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoLiveComplaintRequest(url,loginInfo, starId, textType);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId and pageSize through SetOrderPrivacyRequest.
     */
    public void queryOperationLog(ResultListener<ApiResult.ResultHeaderBean> listener, long lastId, int pageSize) {

      final int requestCode = 2604;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new SetOrderPrivacyRequest(url,loginInfo, lastId, pageSize);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends id through ReceiveVideoLiveRequest, and parses the reply as ReceiveVideoLiveBean.
     */
    public void queryRecordDetail(ResultListener<ReceiveVideoLiveBean> listener, long id) {

      final int requestCode = 2603;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ReceiveVideoLiveRequest(url,loginInfo, id);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends the int os through BookVideoLiveRequest.
     */
    public void queryVersionInfo(ResultListener<VideoChatResponse2> listener, int os) {

      final int requestCode = 2601;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new BookVideoLiveRequest(url,loginInfo, os);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends only the session, through InitVideoLiveRequest, and parses the reply as
     * CallConfigResponse.
     */
    public void queryAppConfig(ResultListener<CallConfigResponse> listener) {

      final int requestCode = 2605;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new InitVideoLiveRequest(url,loginInfo);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends height through ChatSpendRequest.
     */
    public void queryUserSetting(ResultListener<ConsumerResponse> listener, long height) {

      final int requestCode = 2606;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new ChatSpendRequest(url,loginInfo, height);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends width and height through GiveGiftVideoLiveRequest.
     */
    public void queryPointsRecord(ResultListener<ApiResult.ResultHeaderBean> listener, int width, long height) {

      final int requestCode = 2607;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new GiveGiftVideoLiveRequest(url,loginInfo, width, height);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends height through VideoLivePushUsersRequest, and parses the reply as
     * UserInfoListResponse.
     */
    public void queryMallItem(ResultListener<UserInfoListResponse> listener, long height) {

      final int requestCode = 2608;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoLivePushUsersRequest(url,loginInfo, height);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends starId through UserInfoRequest with the whole session, unlike queryUserDetail, which
     * passes only the token.
     */
    public void queryStoreList(ResultListener<UserInfoResponse> listener, long starId) {

      final int requestCode = 1113;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new UserInfoRequest(url,loginInfo, starId);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends number through VideoLiveCloseRequest.
     */
    public void queryCoupon(ResultListener<ApiResult.ResultHeaderBean> listener, int number) {

      final int requestCode = 2610;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoLiveCloseRequest(url,loginInfo, number);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends aid and pageIndex through VideoLiveLikeRequest, on its own request code, separate from
     * queryPointsRecord.
     */
    public void queryPointsRecord2(ResultListener<ApiResult.ResultHeaderBean> listener, long aid, int pageIndex) {

      final int requestCode = 2611;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoLiveLikeRequest(url,loginInfo, aid, pageIndex);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }

    /**
     * Sends lastId, memberId, pageSize and textType through VideoLiveAutoChangeRequest.
     */
    public void queryOrderStatus(ResultListener<VideoChatResponse> listener, long lastId, long memberId, int pageSize, int textType) {

      final int requestCode = 2609;
      final String url = RequestKeys.keyOf(requestCode);
      final String cacheKey = url;

      JsonPostRequest.RequestDelegate delegate = new VideoLiveAutoChangeRequest(url,loginInfo, lastId, memberId, pageSize, textType);
      enqueue(url, listener, delegate, requestCode,cacheKey);
  }


// ---- invoke detail end ---- //

    public class ListenerEntry {
        /**
         * The request code passed by the call that registered this listener. When a call joins a
         * pending request with a listener object that is already there, the new entry and its code
         * are dropped.
         */
        public final long requestCode;
        /**
         * Raw type, so deliverResponse can hand any Object to onSuccess. Type checking happens
         * only when the listener's own generic method runs.
         */
        public final ResultListener listener;

        public ListenerEntry(long requestCode, ResultListener listener) {
            this.requestCode = requestCode;
            this.listener = listener;
        }
    }

  /**
   * One Volley request plus every listener waiting on it, in registration order. deliverResponse
   * and deliverError go through the list from first to last.
   */
  private class RequestEntry {
    private final LinkedList<ListenerEntry> listeners = new LinkedList<ListenerEntry>();
    private final Request<?> request;

    /**
     * Starts with exactly one listener, so a newly created entry is never empty.
     */
    public RequestEntry(Request<?> request, ListenerEntry listenerEntry) {
      this.request = request;
      this.listeners.add(listenerEntry);
    }

    /**
     * The cast holds for entries built by enqueue, because createRequest always makes a
     * JsonPostRequest.
     */
    public JsonPostRequest getRequest() {
      return (JsonPostRequest) request;
    }

    /**
     * Returns the tag as text. enqueue sets the tag to the cache key, so this is also the map key,
     * and a request with no tag throws a NullPointerException here.
     */
    public String getKey() {
      return request.getTag().toString();
    }

    /**
     * Calls equals on the caller's object, so tag must not be null.
     */
    public boolean matchesTag(Object tag) {
      return tag.equals(request.getTag());
    }

    /**
     * Behaves exactly like matchesTag, because the tag is the key.
     */
    public boolean matchesKey(Object key) {
      return key.equals(request.getTag());
    }

    /**
     * Cancels the Volley request only when the tag matches, and reports that, so cancelRequests
     * can drop the entry in the same pass.
     */
    public boolean cancelIfTagged(Object tag) {
      if (tag.equals(request.getTag())) {
        request.cancel();
        return true;
      }
      return false;
    }

    /**
     * When the listener is already present, the new entry and its request code are dropped, and
     * the earlier entry keeps its place in the order.
     */
    public void addListener(ListenerEntry entry) {
      // avoid the same request add same result handler over and over.
      if (!hasListener(entry)) {
        listeners.add(entry);
      }
    }

    /**
     * Compares listener references with ==, not equals, so two separate listener instances with
     * the same state are both added, and a null listener matches an earlier null one.
     */
    private boolean hasListener(ListenerEntry entry) {
      for (ListenerEntry oldEntry : listeners) {
        if (oldEntry.listener == entry.listener) {
          return true;
        }
      }
      return false;
    }

    /**
     * Removes by ListenerEntry reference, because ListenerEntry does not override equals. When the
     * last listener leaves, the request is cancelled and true is returned. This method does not
     * remove the entry from pendingRequests, so the caller has to.
     */
    public boolean removeListener(ListenerEntry entry) {
      listeners.remove(entry);
      if (listeners.size() == 0) {
        request.cancel();
        return true;
      }

      return false;
    }

    /**
     * Compares the current thread's Looper with the main Looper. A thread with no Looper gets
     * null, which also fails the check and throws.
     */
    private void ensureMainThread() {
      if (Looper.myLooper() != Looper.getMainLooper()) {
        throw new IllegalStateException("RssSiteLoader must be invoked from the main thread.");
      }
    }
  }

}
