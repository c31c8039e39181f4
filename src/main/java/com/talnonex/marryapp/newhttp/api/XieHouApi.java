/*
 * Declares Retrofit endpoints for accounts and profiles, relations between users, credentials,
 * location, payments, versions, choice lists, property and vehicle records, prefecture cards,
 * comments, tips, theses and activities. Every method is a POST whose body is a RequestBody built
 * by the caller, so the caller chooses both the encoding and the media type. Each method returns
 * an RxJava Observable that emits the raw response body as a String. Nothing is sent until that
 * Observable is subscribed, and parsing the String is left to the caller.
 */
package com.talnonex.marryapp.newhttp.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Usable only through a proxy from Retrofit.create, for example one built by HttpClient with this
 * class, whose getApi result must be cast back to XieHouApi.
 */
public interface XieHouApi {

    /**
     * Paths have no leading slash, so they resolve relative to the base URL. With a base ending in
     * api/v1/, this call posts to .../api/v1/user/appropriateList, whereas a leading slash would
     * drop the base path.
     */
    @POST("user/appropriateList")
    Observable<String> appropriateList(@Body RequestBody map);

    @POST("user/goaGoList")
    Observable<String> goaGoList(@Body RequestBody map);

    @POST("user/register")
    Observable<String> register(@Body RequestBody map);

    @POST("user/complete")
    Observable<String> complete(@Body RequestBody map);

    @POST("user/details")
    Observable<String> details(@Body RequestBody map);

    @POST("user/onlineTime")
    Observable<String> onlineTime(@Body RequestBody map);

    /**
     * The method name differs from its path user/info, so match server logs by path.
     */
    @POST("user/info")
    Observable<String> chatInfo(@Body RequestBody map);

    @POST("user/editUserExpect")
    Observable<String> editUserExpect(@Body RequestBody map);

    /**
     * Posts to the nested path user/update/message under the name updateInfo.
     */
    @POST("user/update/message")
    Observable<String> updateInfo(@Body RequestBody map);

    @POST("user/newIsSendMessage")
    Observable<String> newIsSendMessage(@Body RequestBody map);

    @POST("user/filterList")
    Observable<String> filterList(@Body RequestBody map);

    @POST("user/releaseLogout")
    Observable<String> releaseLogout(@Body RequestBody map);

    @POST("user/addLandscapePicture")
    Observable<String> addLandscapePicture(@Body RequestBody map);

    @POST("user/cancelRegister")
    Observable<String> cancelRegister(@Body RequestBody map);

    @POST("user/sendVerify")
    Observable<String> sendVerify(@Body RequestBody map);

    @POST("user/sendMailVerify")
    Observable<String> sendMailVerify(@Body RequestBody map);

    @POST("user/resetPassword")
    Observable<String> resetPassword(@Body RequestBody map);

    /**
     * This user/userList call is separate from prefecture/userList, which is exposed as
     * prefectureUserList.
     */
    @POST("user/userList")
    Observable<String> userList(@Body RequestBody map);

    @POST("user/login")
    Observable<String> login(@Body RequestBody map);

    @POST("weChat/addWeChat")
    Observable<String> addWeChat(@Body RequestBody map);

    @POST("weChat/exchangeWeChat")
    Observable<String> exchangeWeChat(@Body RequestBody map);

    @POST("cred/addIdCred")
    Observable<String> addIdCred(@Body RequestBody map);

    @POST("cred/addStudentCred")
    Observable<String> addStudentCred(@Body RequestBody map);

    @POST("cred/addpicture")
    Observable<String> addPicture(@Body RequestBody map);

    @POST("aliCred/startCred")
    Observable<String> startCred(@Body RequestBody map);

    @POST("aliCred/finishCred")
    Observable<String> finishCred(@Body RequestBody map);

    @POST("geoCoordinate/geoSet")
    Observable<String> geoSet(@Body RequestBody map);

    @POST("geoCoordinate/geoFind")
    Observable<String> geoFind(@Body RequestBody map);

    /**
     * The relation endpoints share the relation/ prefix. like, disLike and superHeart are distinct
     * paths, so each action is a separate request.
     */
    @POST("relation/number")
    Observable<String> number(@Body RequestBody map);

    @POST("relation/visited")
    Observable<String> visited(@Body RequestBody map);

    @POST("relation/likeList")
    Observable<String> likeList(@Body RequestBody map);

    @POST("relation/visitedList")
    Observable<String> visitedList(@Body RequestBody map);

    @POST("relation/like")
    Observable<String> like(@Body RequestBody map);

    @POST("relation/disLike")
    Observable<String> disLike(@Body RequestBody map);

    @POST("relation/superHeart")
    Observable<String> superHeart(@Body RequestBody map);

    /**
     * shield, shieldList and cancelShield are three separate calls, and cancelShield does not
     * reuse the shield path.
     */
    @POST("relation/shield")
    Observable<String> shield(@Body RequestBody map);

    @POST("relation/shieldList")
    Observable<String> shieldList(@Body RequestBody map);

    @POST("relation/cancelShield")
    Observable<String> cancelShield(@Body RequestBody map);

    @POST("feedback/addFeedback")
    Observable<String> addFeedback(@Body RequestBody map);

    @POST("aliPay/buyVip")
    Observable<String> buyVip(@Body RequestBody map);

    /**
     * The segment Im is capitalised, and URL paths are case-sensitive, so it must stay exactly as
     * written.
     */
    @POST("Im/getVerify")
    Observable<String> getVerify(@Body RequestBody map);

    @POST("version/getLatestAppVersion")
    Observable<String> getLatestAppVersion(@Body RequestBody map);

    @POST("version/getAppDownloadUrl")
    Observable<String> getAppDownloadUrl(@Body RequestBody map);

    /**
     * Unlike IMApi's upload/oss paths, this oss path resolves against whatever base URL this
     * interface is built with.
     */
    @POST("oss/getToken")
    Observable<String> getToken(@Body RequestBody map);

    /**
     * House and vehicle records share the sub-paths addApprove, propertyList, otherPropertyList
     * and delProperty. Only the userProperty or userVehicle prefix tells them apart, so a wrong
     * prefix reaches the other kind without any compile error.
     */
    @POST("userProperty/addApprove")
    Observable<String> addHouseApprove(@Body RequestBody map);

    @POST("userVehicle/addApprove")
    Observable<String> addVehicleApprove(@Body RequestBody map);

    @POST("userProperty/propertyList")
    Observable<String> housePropertyList(@Body RequestBody map);

    @POST("userProperty/otherPropertyList")
    Observable<String> otherHousePropertyList(@Body RequestBody map);

    @POST("userVehicle/propertyList")
    Observable<String> vehiclePropertyList(@Body RequestBody map);

    @POST("userVehicle/otherPropertyList")
    Observable<String> otherVehiclePropertyList(@Body RequestBody map);

    @POST("userProperty/delProperty")
    Observable<String> delHouseProperty(@Body RequestBody map);

    @POST("userVehicle/delProperty")
    Observable<String> delVehicleProperty(@Body RequestBody map);

    @POST("choose/incomeList")
    Observable<String> incomeList(@Body RequestBody map);

    @POST("choose/addressList")
    Observable<String> addressList(@Body RequestBody map);

    /**
     * getAllEdu, getAllSchool and getAllPlace are named differently from their paths. Note that
     * getAllSchool, not getAllPlace, is the one whose path contains getAllPlace.
     */
    @POST("choose/educationList")
    Observable<String> getAllEdu(@Body RequestBody map);

    @POST("school/getAllPlaceSelectList")
    Observable<String> getAllSchool(@Body RequestBody map);

    @POST("province/getAddressList")
    Observable<String> getAllPlace(@Body RequestBody map);

    @POST("vip/getVipTypeList")
    Observable<String> getVipTypeList(@Body RequestBody map);

    /**
     * Purchases sit under aliPay beside buyVip, while the card lists and receiveAZoneCard live
     * under prefecture.
     */
    @POST("aliPay/buyAreaCard")
    Observable<String> buyAreaCard(@Body RequestBody map);

    @POST("prefecture/areaCardList")
    Observable<String> areaCardList(@Body RequestBody map);

    @POST("prefecture/userAreaCardList")
    Observable<String> userAreaCardList(@Body RequestBody map);

    @POST("prefecture/prefectureList")
    Observable<String> prefectureList(@Body RequestBody map);

    @POST("prefecture/userList")
    Observable<String> prefectureUserList(@Body RequestBody map);

    @POST("userComment/getUserCommentList")
    Observable<String> getUserCommentList(@Body RequestBody map);

    @POST("userComment/addComment")
    Observable<String> addComment(@Body RequestBody map);

    @POST("userComment/getIsNewMessage")
    Observable<String> getIsNewMessage(@Body RequestBody map);

    @POST("userComment/deleteComment")
    Observable<String> deleteComment(@Body RequestBody map);

    @POST("cred/getUserIcon")
    Observable<String> getUserIcon(@Body RequestBody map);

    @POST("prefecture/receiveAZoneCard")
    Observable<String> receiveAZoneCard(@Body RequestBody map);

    @POST("tip/addTip")
    Observable<String> addTip(@Body RequestBody map);

    @POST("tip/tipTypeList")
    Observable<String> tipTypeList(@Body RequestBody map);

    @POST("journalType/journalTypeList")
    Observable<String> journalTypeList(@Body RequestBody map);

    @POST("userThesis/addUserThesis")
    Observable<String> addUserThesis(@Body RequestBody map);

    @POST("userThesis/delUserThesis")
    Observable<String> delUserThesis(@Body RequestBody map);

    @POST("userThesis/getUserThesisList")
    Observable<String> getUserThesisList(@Body RequestBody map);

    /**
     * The last two paths use the xh prefix exactly as written.
     */
    @POST("xh/activityList")
    Observable<String> activityList(@Body RequestBody map);

    @POST("xh/activityHome")
    Observable<String> activityHome(@Body RequestBody map);
}
