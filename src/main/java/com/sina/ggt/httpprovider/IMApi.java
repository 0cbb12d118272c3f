/*
 * Declares the chat endpoints as a Retrofit interface: init, conversation list, group status and
 * two message-history queries, each returning an RxJava Observable. Both history calls page by
 * count and timestamp: limit caps the batch and timestamp anchors where it starts, while namespace
 * and serverId scope the request. One history call selects a group by groupId; the other selects a
 * single peer through the to parameter.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.me.message.ChatGroupStatusResult;
import com.sina.ggt.httpprovider.data.me.message.ConversationData;
import com.sina.ggt.httpprovider.data.me.message.MessageData;

import java.util.List;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Parameter names don't always match their wire names. In init, accid is sent as namespace and
 * token as serverId. In getChatGroupStatus, accid is sent as groupId and the boolean token as
 * withMember.
 */
public interface IMApi {

    /**
     * IM初始化
     */
    @GET("api/1/messages/init")
    Observable<Result> init(@Query("namespace") String accid, @Query("serverId") long token);

    /**
     * 获取聊天对象列表
     */
    @GET("api/1/chats")
    Observable<Result<List<ConversationData>>> getChatList(@Query("chatType") String chatType, @Query("namespace") String accid, @Query("serverId") long token);

    /**
     * 获取群组信息
     */
    @GET("api/1/groups")
    Observable<ChatGroupStatusResult> getChatGroupStatus(@Query("groupId") String accid, @Query("withMember") boolean token);

    /**
     * 根据发言时间和条数获取消息历史
     */
    @GET("api/1/messages/group")
    Observable<Result<List<MessageData>>> getGroupMessageList(@Query("limit") int limit, @Query("namespace") String namespace, @Query("serverId") long serverId, @Query("timestamp") long timestamp, @Query("groupId") String groupId);

    /**
     * 获取用户消息列表
     */
    @GET("api/1/messages")
    Observable<Result<List<MessageData>>> getMessageList(@Query("limit") int limit, @Query("namespace") String namespace, @Query("serverId") long serverId, @Query("timestamp") long timestamp, @Query("to") String to);
}
