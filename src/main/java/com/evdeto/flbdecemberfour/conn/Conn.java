/*
 * Declares the HTTP requests the app makes as a Retrofit interface. Each method only builds a
 * Call, and nothing is sent until the caller runs it with enqueue or execute; Presenter uses
 * enqueue. Every path is a full URL, which Retrofit uses in place of any base URL. Most methods
 * post form fields, uploads and editImg send multipart parts, and getNotice alone is a GET with a
 * query parameter. Java parameter names do not always match the wire names, so the @Field or @Part
 * name is what the server receives.
 */
package com.evdeto.flbdecemberfour.conn;

import com.evdeto.flbdecemberfour.bean.DealBean;
import com.evdeto.flbdecemberfour.bean.FirstBean;
import com.evdeto.flbdecemberfour.bean.FlashBean;
import com.evdeto.flbdecemberfour.bean.FutruesBean;
import com.evdeto.flbdecemberfour.bean.FuturesDynamic;
import com.evdeto.flbdecemberfour.bean.IncomeBean;
import com.evdeto.flbdecemberfour.bean.LoginBean;
import com.evdeto.flbdecemberfour.bean.NoticeBean;
import com.evdeto.flbdecemberfour.bean.QRCodeBean;
import com.evdeto.flbdecemberfour.bean.QRCodeLoginBean;
import com.evdeto.flbdecemberfour.bean.RegisterBean;
import com.evdeto.flbdecemberfour.bean.ReplyBean;
import com.evdeto.flbdecemberfour.bean.SuccesBean;
import com.evdeto.flbdecemberfour.bean.TakeAPositionBean;
import com.evdeto.flbdecemberfour.bean.UpdataBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Callers must follow parameter order, not names. getRegister sends phone as mobile, pwd as
 * password and type as mode, and getChangerPassword takes the old password before the new one.
 * getFlash and getFuturesDynamic post to the same path and differ only by the service value and
 * the extra channel field.
 */
public interface Conn {
    //获取短信验证码
    @FormUrlEncoded
    @POST("https://api.example/api/Sms/sendSms")
    Call<QRCodeBean> getQRCoder(@Field("mobile") String mobile, @Field("mode") String mode, @Field("uid") String uid, @Field("key") String key);

    //登录
    @FormUrlEncoded
    @POST("https://api.example/api/user/login")
    Call<LoginBean> getLogin(@Field("phone") String phone, @Field("pwd") String pwd, @Field("type") String type);

    //注册
    @FormUrlEncoded
    @POST("https://api.example/api/Sms/registered")
    Call<RegisterBean> getRegister(@Field("mobile") String phone, @Field("password") String pwd, @Field("mode") String type, @Field("code") String code);

    //忘记密码
    @FormUrlEncoded
    @POST("https://api.example/api/user/forgetpwd")
    Call<RegisterBean> getforgetPassword(@Field("phone") String phone, @Field("pwd") String pwd, @Field("code") String code, @Field("type") String type);

    //修改密码
    @FormUrlEncoded
    @POST("https://api.example/api/user/alterpwd")
    Call<RegisterBean> getChangerPassword(@Field("token") String token, @Field("old_pwd") String oldPwd, @Field("pwd") String pwd);

    //课程表图片上传
    @Multipart
    @POST("https://api.example/api/Kechengbiao/addTiezi")
    Call<UpdataBean> uploads(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> file);

    //更改头像
    @Multipart
    @POST("https://api.example/api/Gonggong/editImg")
    Call<UpdataBean> editImg(@Part("id") RequestBody id, @Part MultipartBody.Part file);

    //回复
    @FormUrlEncoded
    @POST("https://api.example/api/gonggong/addreply")
    Call<ReplyBean> addreply(@Field("user_id") String user_id, @Field("user") String user, @Field("img") String img, @Field("content") String content, @Field("comment_id") int comment_id);

    //实时快讯
    @FormUrlEncoded
    @POST("http://news.example/api/public/")
    Call<FlashBean> getFlash(@Field("service") String service, @Field("page") int page);

    //交易动态
    @FormUrlEncoded
    @POST("http://news.example/api/public/")
    Call<FuturesDynamic> getFuturesDynamic(@Field("service") String service, @Field("channel") int channel, @Field("page") int page);


    //外汇期货
    @FormUrlEncoded
    @POST("https://api.example/api/market/whcjhq")
    Call<FutruesBean> getFutures(@Field("market") String market);

    //持仓
    @FormUrlEncoded
    @POST("https://api.example/stock/hold/get")
    Call<TakeAPositionBean> getTakeAPosition(@Field("page") int page, @Field("token") String token);

    //成交
    @FormUrlEncoded
    @POST("https://api.example/stock/deal/getlist")
    Call<DealBean> getDeal(@Field("page") int page, @Field("token") String token);

    //获取公告
    @GET("https://api.example/reptilian/nzqh/tzgg")
    Call<NoticeBean> getNotice(@Query("channel") String channel);

    //获取首页按钮
    @FormUrlEncoded
    @POST("https://api.example/api/Fanghongyi/getHomeButton")
    Call<FirstBean> getHomeButton(@Field("type") int type);

    //买入商品
    @FormUrlEncoded
    @POST("https://api.example/stock/hold/buy")
    Call<SuccesBean> getBuy(@Field("code") String code, @Field("type") int type, @Field("num") String num, @Field("token") String token);

    //卖出平仓
    @FormUrlEncoded
    @POST("https://api.example/stock/hold/sell")
    Call<SuccesBean> getSell(@Field("id") int id, @Field("token") String token);

    /**
     * Signs in with a phone number and an SMS code instead of a password; it posts mobile, code
     * and mode and decodes the reply as QRCodeLoginBean.
     */
    @FormUrlEncoded
    @POST("https://api.example/api/Treehole/smsLogin")
    Call<QRCodeLoginBean> getSmsLogin(@Field("mobile") String mobile, @Field("code") String code, @Field("mode") String mode);

    /**
     * Posts nothing but the session token and decodes the reply as IncomeBean.
     */
    @FormUrlEncoded
    @POST("https://api.example/stock/deal/money")
    Call<IncomeBean> getIncome(@Field("token") String token);

}
