/*
 * Implements GroupsApi as an HTTP client: each network override wraps one call on a Retrofit
 * interface in withExceptionHandler and returns the decoded result. The Retrofit proxy is built
 * from the retrofit instance inherited from BackendClient. The AuthorizationInterceptor given to
 * the constructor is passed to that superclass and also kept here, so setAccessToken can change
 * its token later. Create and update requests are built by hand as multipart forms, while the
 * other calls send path ids, query values or small body objects, against v1, v2 and v3 paths
 * relative to baseUrl.
 */
package app.quanonex.church.api.group

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.common.extension.okhttp3.addFormDataPartWithOptionalValue
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMember
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
class HttpGroupsApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), GroupsApi {

    /**
     * Kotlin initializes the superclass first, so the inherited retrofit already exists when this
     * runs; every network override below goes through this one proxy.
     */
    private val api: Api = retrofit.create(Api::class.java)

    override fun setAccessToken(accessToken: String?) {
        // This is the same interceptor object handed to BackendClient, so the value assigned here
        // is the one that object holds for later requests; passing null stores null.
        authorizationInterceptor.accessToken = accessToken
    }

    override suspend fun addGroupMembers(
        groupId: String,
        userIds: List<String>
    ): List<GroupMember> = withExceptionHandler {
        // The id list is wrapped in GroupMembersBody as the PATCH body, and the server's list of
        // members is returned as decoded.
        api.addGroupMembers(groupId, GroupMembersBody(userIds))
    }

    override suspend fun createGroup(body: CreateGroupBody): Group = withExceptionHandler {
        // The request is assembled as a multipart form so image data and text fields travel in one
        // body; FORM sets the multipart/form-data content type.
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataThumbnail(
            localImage = body.localImage,
            fullSizeImage = body.fullSizeImage,
            thumbnailImage = body.thumbnailImage
        )
        builder.addFormDataPart("name", body.name)
        builder.addFormDataPartWithOptionalValue("description", body.description)
        // The name property of groupType is sent as text, so renaming that value changes what the
        // server receives.
        builder.addFormDataPart("type", body.groupType.name)
        builder.addFormDataPart("isRestricted{}", body.isRestricted.toString())
        // Only creation sends user ids; updateGroup builds the same form without this part.
        builder.addFormDataUserIds(body.userIds)
        api.createGroup(builder.build())
    }

    override suspend fun deleteGroup(groupId: String): Unit = withExceptionHandler {
        api.deleteGroup(groupId)
    }

    override suspend fun deleteGroupMember(groupId: String, userId: String): Unit = withExceptionHandler {
        api.deleteGroupMember(groupId, userId)
    }

    override suspend fun denyAccess(groupId: String, userIds: List<String>): Group = withExceptionHandler {
        api.denyAccess(groupId, GroupMembersBody(userIds))
    }

    override suspend fun getGroup(groupId: String): Group = withExceptionHandler {
        api.getGroup(groupId)
    }

    override suspend fun getGroupAccessRequests(): List<GroupWithAccessRequests> = withExceptionHandler {
        api.getGroupAccessRequests()
    }

    override suspend fun getGroupMemberIds(groupId: String): List<String> = withExceptionHandler {
        api.getGroupMemberIds(groupId)
    }

    override suspend fun getGroupMembers(
        groupId: String,
        isApproved: Boolean?
    ): List<GroupMember> = withExceptionHandler {
        // Retrofit leaves out a null query value, so null requests v2/groups/g1/members with no
        // filter, while true adds ?isApproved=true.
        api.getGroupMembers(groupId, isApproved)
    }

    override suspend fun getGroups(
        userId: String,
        isMember: Boolean?,
        sortBy: GroupSortOption
    ): List<Group> = withExceptionHandler {
        // The sort option travels as its name string, so renaming that value changes the sortBy
        // query the server gets.
        api.getGroups(userId, isMember, sortBy.name)
    }

    override suspend fun grantAccess(groupId: String, userIds: List<String>): Group = withExceptionHandler {
        api.grantAccess(groupId, GroupMembersBody(userIds))
    }

    override suspend fun leaveGroup(groupId: String): Unit = withExceptionHandler {
        api.leaveGroup(groupId)
    }

    override suspend fun muteGroup(groupId: String): Unit = withExceptionHandler {
        api.muteGroup(groupId)
    }

    override suspend fun requestAccess(groupId: String): Group = withExceptionHandler {
        api.requestAccess(groupId)
    }

    override suspend fun unmuteGroup(groupId: String): Unit = withExceptionHandler {
        api.unmuteGroup(groupId)
    }

    /**
     * Uses the same form fields as createGroup except the user ids, and sends them with PATCH to
     * the group's v3 path instead of POST.
     */
    override suspend fun updateGroup(groupId: String, body: UpdateGroupBody): Group = withExceptionHandler {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataThumbnail(
            localImage = body.localImage,
            fullSizeImage = body.fullSizeImage,
            thumbnailImage = body.thumbnailImage
        )
        builder.addFormDataPart("name", body.name)
        builder.addFormDataPartWithOptionalValue("description", body.description)
        builder.addFormDataPart("type", body.groupType.name)
        builder.addFormDataPart("isRestricted{}", body.isRestricted.toString())
        api.updateGroup(groupId, builder.build())
    }

    override suspend fun updateGroupMember(
        groupId: String,
        userId: String,
        isAdmin: Boolean
    ): Unit = withExceptionHandler {
        // The admin flag is the only body field; the member is picked by the two path ids.
        api.updateGroupMember(groupId, userId, UpdateGroupMemberBody(isAdmin))
    }

    override suspend fun withdrawAccessRequest(groupId: String): Group = withExceptionHandler {
        api.withdrawAccessRequest(groupId)
    }

    /**
     * Retrofit turns each annotated method into a request; paths carry no leading slash, so they
     * resolve relative to the base URL given to BackendClient.
     */
    interface Api {
        @PATCH("v1/groups/{groupId}/members")
        suspend fun addGroupMembers(
            @Path("groupId") groupId: String,
            @Body groupMembersBody: GroupMembersBody
        ): List<GroupMember>

        /**
         * Takes a raw RequestBody so the multipart form built in createGroup is sent unchanged.
         */
        @POST("v3/groups")
        suspend fun createGroup(@Body body: RequestBody): Group

        /**
         * With no return type, the call completes without turning any response body into a value;
         * the same holds for the other Unit calls.
         */
        @DELETE("v1/groups/{groupId}")
        suspend fun deleteGroup(@Path("groupId") groupId: String)

        @DELETE("v1/groups/{groupId}/members/{userId}")
        suspend fun deleteGroupMember(
            @Path("groupId") groupId: String,
            @Path("userId") userId: String
        )

        @PATCH("v1/groups/{groupId}/denyaccess")
        suspend fun denyAccess(
            @Path("groupId") groupId: String,
            @Body groupMembersBody: GroupMembersBody
        ): Group

        @GET("v2/groups/{groupId}")
        suspend fun getGroup(@Path("groupId") groupId: String): Group

        @GET("v1/groups/accessrequests")
        suspend fun getGroupAccessRequests(): List<GroupWithAccessRequests>

        @GET("v1/groups/{groupId}/memberids")
        suspend fun getGroupMemberIds(@Path("groupId") groupId: String): List<String>

        @GET("v2/groups/{groupId}/members")
        suspend fun getGroupMembers(
            @Path("groupId") groupId: String,
            @Query("isApproved") isApproved: Boolean?
        ): List<GroupMember>

        /**
         * A null isMember is left out of the query, while userId and sortBy are always sent.
         */
        @GET("v3/groups")
        suspend fun getGroups(
            @Query("userId") userId: String,
            @Query("isMember") isMember: Boolean?,
            @Query("sortBy") sortBy: String
        ): List<Group>

        @PATCH("v1/groups/{groupId}/grantaccess")
        suspend fun grantAccess(
            @Path("groupId") groupId: String,
            @Body groupMembersBody: GroupMembersBody
        ): Group

        @PATCH("v1/groups/{groupId}/leave")
        suspend fun leaveGroup(@Path("groupId") groupId: String)

        @PATCH("v1/groups/{groupId}/mute")
        suspend fun muteGroup(@Path("groupId") groupId: String)

        @POST("v2/groups/{groupId}/requestaccess")
        suspend fun requestAccess(@Path("groupId") groupId: String): Group

        @PATCH("v1/groups/{groupId}/unmute")
        suspend fun unmuteGroup(@Path("groupId") groupId: String)

        @PATCH("v3/groups/{groupId}")
        suspend fun updateGroup(
            @Path("groupId") groupId: String,
            @Body body: RequestBody
        ): Group

        @PATCH("v1/groups/{groupId}/members/{userId}")
        suspend fun updateGroupMember(
            @Path("groupId") groupId: String,
            @Path("userId") userId: String,
            @Body body: UpdateGroupMemberBody
        )

        /**
         * Withdrawing a request is a POST that returns the group's updated state, like
         * requestAccess.
         */
        @POST("v1/groups/{groupId}/withdrawaccessrequest")
        suspend fun withdrawAccessRequest(@Path("groupId") groupId: String): Group
    }
}
