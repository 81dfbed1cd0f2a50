/*
 * Declares the app's server endpoints for Retrofit, which builds the implementation in
 * RetrofitClient's constructor. Every method is a form-encoded POST that takes its form fields
 * from one Map<String,String> and returns an Observable<JsonObject>. The RxJava2 call adapter
 * wraps the call, and the Gson converter parses the body into a JsonObject, so callers read fields
 * such as code themselves. The observable is cold: no request is sent until something subscribes,
 * as doSubmit does with addSystemStats. The routes cover account and bank binding, stats,
 * favorites, commission, wallet flow, promotion, courses, products and orders, under v1 and v3
 * path prefixes.
 */
package app.net;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService
{

	// 查询联动地区
	@POST("/api/v3/hf/hfterritory/area/LinkageQuery")
	@FormUrlEncoded
	Observable<JsonObject> queryAreaLinkage(@FieldMap Map<String,String> map);

	// 更新银行
	@POST("/api/v3/hf/bank/update")
	@FormUrlEncoded
	Observable<JsonObject> updateBank(@FieldMap Map<String,String> map);

	// 发送短信验证码
	@POST("/api/v3/hf/person/account/sendSms")
	@FormUrlEncoded
	Observable<JsonObject> sendPersonSms(@FieldMap Map<String,String> map);

	// 个人账户发送短信
	@POST("/api/v3/hf/individual/account/send/sms")
	@FormUrlEncoded
	Observable<JsonObject> sendIndividualSms(@FieldMap Map<String,String> map);

	// 开通个人账户
	@POST("/api/v1/rb/openPersonAccount")
	@FormUrlEncoded
	Observable<JsonObject> openPersonAccount(@FieldMap Map<String,String> map);

	// 确认开通钱包
	@POST("/api/v1/rb/sms/confirmOpenWallet")
	@FormUrlEncoded
	Observable<JsonObject> confirmOpenWallet(@FieldMap Map<String,String> map);

	// 重发验证码
	@POST("/api/v1/rb/verifyCode/resend")
	@FormUrlEncoded
	Observable<JsonObject> resendVerifyCode(@FieldMap Map<String,String> map);

	// 统计列表
	@POST("/api/v3/stats/list")
	@FormUrlEncoded
	Observable<JsonObject> listStats(@FieldMap Map<String,String> map);

	// 删除
	@POST("/api/v3/stats/delete")
	@FormUrlEncoded
	Observable<JsonObject> deleteStats(@FieldMap Map<String,String> map);

	// 类型
	@POST("/api/v3/stats/type")
	@FormUrlEncoded
	Observable<JsonObject> getStatsType(@FieldMap Map<String,String> map);

	// 系统统计
	@POST("/api/v3/stats/addSystem")
	@FormUrlEncoded
	Observable<JsonObject> addSystemStats(@FieldMap Map<String,String> map);

	// 追加统计
	@POST("/api/v3/stats/addRole")
	@FormUrlEncoded
	Observable<JsonObject> addRoleStats(@FieldMap Map<String,String> map);

	// 收藏列表
	@POST("/api/v3/agency/collectList")
	@FormUrlEncoded
	Observable<JsonObject> listAgencyCollect(@FieldMap Map<String,String> map);

	// 收藏
	@POST("/api/v3/agency/collect")
	@FormUrlEncoded
	Observable<JsonObject> collectAgency(@FieldMap Map<String,String> map);

	// 查看钱包绑定银行
	@POST("/api/v1/user/walletbanks")
	@FormUrlEncoded
	Observable<JsonObject> listWalletBanks(@FieldMap Map<String,String> map);

	// 解绑银行
	@POST("/api/v3/hf/bankhf/unbind")
	@FormUrlEncoded
	Observable<JsonObject> unbindBank(@FieldMap Map<String,String> map);

	// 申请绑定银行
	@POST("/api/v3/hf/bankhf/bind/apply")
	@FormUrlEncoded
	Observable<JsonObject> applyBankBind(@FieldMap Map<String,String> map);

	// 确认绑定银行
	@POST("/api/v3/hf/bankhf/bind/confirm")
	@FormUrlEncoded
	Observable<JsonObject> confirmBankBind(@FieldMap Map<String,String> map);

	// 银行发送短信
	@POST("/api/v3/hf/bankhf/send/sms")
	@FormUrlEncoded
	Observable<JsonObject> sendBankSms(@FieldMap Map<String,String> map);

	// 支持的银行列表
	@POST("/api/v1/rb/support/bank/list")
	@FormUrlEncoded
	Observable<JsonObject> listSupportedBanks(@FieldMap Map<String,String> map);

	// 用户提成
	@POST("/api/v3/commission/list")
	@FormUrlEncoded
	Observable<JsonObject> listCommission(@FieldMap Map<String,String> map);

	// 提成详情
	@POST("/api/v3/commission/detail")
	@FormUrlEncoded
	Observable<JsonObject> getCommissionDetail(@FieldMap Map<String,String> map);

	// 经纪人提成列表
	@POST("/api/v1/income/agency/income/list")
	@FormUrlEncoded
	Observable<JsonObject> listAgencyIncome(@FieldMap Map<String,String> map);

	// 钱包流水详情
	@POST("/api/v1/walletFlow/detail")
	@FormUrlEncoded
	Observable<JsonObject> getWalletFlowDetail(@FieldMap Map<String,String> map);

	// 获取流水类型
	@POST("/api/v1/walletFlow/capitalTypeList")
	@FormUrlEncoded
	Observable<JsonObject> listCapitalTypes(@FieldMap Map<String,String> map);

	// 用户token验证
	@POST("/api/v1/user/verifyjwt")
	@FormUrlEncoded
	Observable<JsonObject> verifyJwt(@FieldMap Map<String,String> map);

	// 设置推荐人
	@POST("/api/v1/user/recommender/set")
	@FormUrlEncoded
	Observable<JsonObject> setRecommender(@FieldMap Map<String,String> map);

	// 首页数据
	@POST("/api/v1/homepage/data")
	@FormUrlEncoded
	Observable<JsonObject> getHomepageData(@FieldMap Map<String,String> map);

	// 获取key
	@POST("/api/v3/user/getkey")
	@FormUrlEncoded
	Observable<JsonObject> getKey(@FieldMap Map<String,String> map);

	// 推广列表
	@POST("/api/v1/promote/list")
	@FormUrlEncoded
	Observable<JsonObject> listPromote(@FieldMap Map<String,String> map);

	// 我的推广列表
	@POST("/api/v1/promote/mylist")
	@FormUrlEncoded
	Observable<JsonObject> listMyPromote(@FieldMap Map<String,String> map);

	// 我的推广详情
	@POST("/api/v1/promote/mydetail")
	@FormUrlEncoded
	Observable<JsonObject> getMyPromoteDetail(@FieldMap Map<String,String> map);

	// 推广详情
	@POST("/api/v1/promote/detail")
	@FormUrlEncoded
	Observable<JsonObject> getPromoteDetail(@FieldMap Map<String,String> map);

	// 培训推广列表
	@POST("/api/v1/course/promote/list")
	@FormUrlEncoded
	Observable<JsonObject> listCoursePromote(@FieldMap Map<String,String> map);

	// 培训推广详情
	@POST("/api/v1/course/promote/info")
	@FormUrlEncoded
	Observable<JsonObject> getCoursePromoteInfo(@FieldMap Map<String,String> map);

	// 培训课程列表
	@POST("/api/v1/course/list")
	@FormUrlEncoded
	Observable<JsonObject> listCourses(@FieldMap Map<String,String> map);

	// 课程类型列表
	@POST("/api/v1/course/type/list")
	@FormUrlEncoded
	Observable<JsonObject> listCourseTypes(@FieldMap Map<String,String> map);

	// 首页信息
	@POST("/api/v1/homepage/info")
	@FormUrlEncoded
	Observable<JsonObject> fetchHomeInfo(@FieldMap Map<String,String> map);

	// 首页商品列表
	@POST("/api/v1/product/list")
	@FormUrlEncoded
	Observable<JsonObject> getProductList(@FieldMap Map<String,String> map);

	// 取消收藏
	@POST("/api/v3/agency/collect/cancel")
	@FormUrlEncoded
	Observable<JsonObject> cancelFavorite(@FieldMap Map<String,String> map);

	// 收藏列表
	@POST("/api/v3/agency/collect/list")
	@FormUrlEncoded
	Observable<JsonObject> getFavoriteList(@FieldMap Map<String,String> map);

	// 修改支付密码
	@POST("/api/v3/hf/password/change")
	@FormUrlEncoded
	Observable<JsonObject> changePayPassword(@FieldMap Map<String,String> map);

	// 支付密码短信
	@POST("/api/v3/hf/password/sms")
	@FormUrlEncoded
	Observable<JsonObject> sendSmsCode(@FieldMap Map<String,String> map);

	// 切换账户
	@POST("/api/v1/user/account/switch")
	@FormUrlEncoded
	Observable<JsonObject> switchAccount(@FieldMap Map<String,String> map);

	// 订单详情
	@POST("/api/v1/order/detail")
	@FormUrlEncoded
	Observable<JsonObject> detail(@FieldMap Map<String,String> map);

	// 订单列表
	@POST("/api/v1/order/list")
	@FormUrlEncoded
	Observable<JsonObject> getOrderList(@FieldMap Map<String,String> map);

	// 银行列表
	@POST("/api/v1/bank/list")
	@FormUrlEncoded
	Observable<JsonObject> fetchBankList(@FieldMap Map<String,String> map);

	// 推广商品详情
	@POST("/api/v1/agency/detail")
	@FormUrlEncoded
	Observable<JsonObject> fetchDetail(@FieldMap Map<String,String> map);

	// 优选商品列表
	@POST("/api/v1/product/select/list")
	@FormUrlEncoded
	Observable<JsonObject> fetchProductList(@FieldMap Map<String,String> map);

	// 收入明细
	@POST("/api/v1/income/detail")
	@FormUrlEncoded
	Observable<JsonObject> getIncomeDetails(@FieldMap Map<String,String> map);

	// 收款账户
	@POST("/api/v1/user/payment/account")
	@FormUrlEncoded
	Observable<JsonObject> getPaymentAccount(@FieldMap Map<String,String> map);

	// 短信验证码
	@POST("/api/v1/rb/sms/send")
	@FormUrlEncoded
	Observable<JsonObject> getSmsCode(@FieldMap Map<String,String> map);

	// 验证码
	@POST("/api/v1/rb/verifyCode/send")
	@FormUrlEncoded
	Observable<JsonObject> getVerifyCode(@FieldMap Map<String,String> map);

	// 校验验证码
	@POST("/api/v1/rb/verifyCode/check")
	@FormUrlEncoded
	Observable<JsonObject> verifyCode(@FieldMap Map<String,String> map);

	// 银行卡信息
	@POST("/api/v1/bank/info")
	@FormUrlEncoded
	Observable<JsonObject> queryBankInfo(@FieldMap Map<String,String> map);

	// 搜索
	@POST("/api/v1/course/search")
	@FormUrlEncoded
	Observable<JsonObject> search(@FieldMap Map<String,String> map);

	// 提交开户信息
	@POST("/api/v1/rb/account/submit")
	@FormUrlEncoded
	Observable<JsonObject> submitAccountInfo(@FieldMap Map<String,String> map);

	// 校验支付密码
	@POST("/api/v1/rb/password/verify")
	@FormUrlEncoded
	Observable<JsonObject> verifyPassword(@FieldMap Map<String,String> map);
}
