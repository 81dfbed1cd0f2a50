package app.net;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every endpoint takes its parameters as a single string map and returns the parsed JSON body.
 * RetrofitClient builds a proxy for this type and throws if it stops being an interface or starts
 * extending another interface, so new calls must be added as plain methods here. addSystemStats is
 * what the report screen submits: its map carries an "id" entry holding the chosen bids as a JSON
 * array string, passed through RequestHelper.buildRequestParams first. Paths mix the v1 and v3
 * prefixes, and the base URL given to RetrofitClient.create must end in "/" for them to be
 * accepted.
 */
public interface ApiService
{

	// 查询联动地区
	@o("/api/v3/hf/hfterritory/area/LinkageQuery")
	@e_2
	l_2<JsonObject> queryAreaLinkage(@d_2 Map<String,String> map);

	// 更新银行
	@o("/api/v3/hf/bank/update")
	@e_2
	l_2<JsonObject> updateBank(@d_2 Map<String,String> map);

	// 发送短信验证码
	@o("/api/v3/hf/person/account/sendSms")
	@e_2
	l_2<JsonObject> sendPersonSms(@d_2 Map<String,String> map);

	// 个人账户发送短信
	@o("/api/v3/hf/individual/account/send/sms")
	@e_2
	l_2<JsonObject> sendIndividualSms(@d_2 Map<String,String> map);

	// 开通个人账户
	@o("/api/v1/rb/openPersonAccount")
	@e_2
	l_2<JsonObject> openPersonAccount(@d_2 Map<String,String> map);

	// 确认开通钱包
	@o("/api/v1/rb/sms/confirmOpenWallet")
	@e_2
	l_2<JsonObject> confirmOpenWallet(@d_2 Map<String,String> map);

	// 重发验证码
	@o("/api/v1/rb/verifyCode/resend")
	@e_2
	l_2<JsonObject> resendVerifyCode(@d_2 Map<String,String> map);

	// 统计列表
	@o("/api/v3/stats/list")
	@e_2
	l_2<JsonObject> listStats(@d_2 Map<String,String> map);

	// 删除
	@o("/api/v3/stats/delete")
	@e_2
	l_2<JsonObject> deleteStats(@d_2 Map<String,String> map);

	// 类型
	@o("/api/v3/stats/type")
	@e_2
	l_2<JsonObject> getStatsType(@d_2 Map<String,String> map);

	// 系统统计
	@o("/api/v3/stats/addSystem")
	@e_2
	l_2<JsonObject> addSystemStats(@d_2 Map<String,String> map);

	// 追加统计
	@o("/api/v3/stats/addRole")
	@e_2
	l_2<JsonObject> addRoleStats(@d_2 Map<String,String> map);

	// 收藏列表
	@o("/api/v3/agency/collectList")
	@e_2
	l_2<JsonObject> listAgencyCollect(@d_2 Map<String,String> map);

	// 收藏
	@o("/api/v3/agency/collect")
	@e_2
	l_2<JsonObject> collectAgency(@d_2 Map<String,String> map);

	// 查看钱包绑定银行
	@o("/api/v1/user/walletbanks")
	@e_2
	l_2<JsonObject> listWalletBanks(@d_2 Map<String,String> map);

	// 解绑银行
	@o("/api/v3/hf/bankhf/unbind")
	@e_2
	l_2<JsonObject> unbindBank(@d_2 Map<String,String> map);

	// 申请绑定银行
	@o("/api/v3/hf/bankhf/bind/apply")
	@e_2
	l_2<JsonObject> applyBankBind(@d_2 Map<String,String> map);

	// 确认绑定银行
	@o("/api/v3/hf/bankhf/bind/confirm")
	@e_2
	l_2<JsonObject> confirmBankBind(@d_2 Map<String,String> map);

	// 银行发送短信
	@o("/api/v3/hf/bankhf/send/sms")
	@e_2
	l_2<JsonObject> sendBankSms(@d_2 Map<String,String> map);

	// 支持的银行列表
	@o("/api/v1/rb/support/bank/list")
	@e_2
	l_2<JsonObject> listSupportedBanks(@d_2 Map<String,String> map);

	// 用户提成
	@o("/api/v3/commission/list")
	@e_2
	l_2<JsonObject> listCommission(@d_2 Map<String,String> map);

	// 提成详情
	@o("/api/v3/commission/detail")
	@e_2
	l_2<JsonObject> getCommissionDetail(@d_2 Map<String,String> map);

	// 经纪人提成列表
	@o("/api/v1/income/agency/income/list")
	@e_2
	l_2<JsonObject> listAgencyIncome(@d_2 Map<String,String> map);

	// 钱包流水详情
	@o("/api/v1/walletFlow/detail")
	@e_2
	l_2<JsonObject> getWalletFlowDetail(@d_2 Map<String,String> map);

	// 获取流水类型
	@o("/api/v1/walletFlow/capitalTypeList")
	@e_2
	l_2<JsonObject> listCapitalTypes(@d_2 Map<String,String> map);

	// 用户token验证
	@o("/api/v1/user/verifyjwt")
	@e_2
	l_2<JsonObject> verifyJwt(@d_2 Map<String,String> map);

	// 设置推荐人
	@o("/api/v1/user/recommender/set")
	@e_2
	l_2<JsonObject> setRecommender(@d_2 Map<String,String> map);

	// 首页数据
	@o("/api/v1/homepage/data")
	@e_2
	l_2<JsonObject> getHomepageData(@d_2 Map<String,String> map);

	// 获取key
	@o("/api/v3/user/getkey")
	@e_2
	l_2<JsonObject> getKey(@d_2 Map<String,String> map);

	// 推广列表
	@o("/api/v1/promote/list")
	@e_2
	l_2<JsonObject> listPromote(@d_2 Map<String,String> map);

	// 我的推广列表
	@o("/api/v1/promote/mylist")
	@e_2
	l_2<JsonObject> listMyPromote(@d_2 Map<String,String> map);

	// 我的推广详情
	@o("/api/v1/promote/mydetail")
	@e_2
	l_2<JsonObject> getMyPromoteDetail(@d_2 Map<String,String> map);

	// 推广详情
	@o("/api/v1/promote/detail")
	@e_2
	l_2<JsonObject> getPromoteDetail(@d_2 Map<String,String> map);

	// 培训推广列表
	@o("/api/v1/course/promote/list")
	@e_2
	l_2<JsonObject> listCoursePromote(@d_2 Map<String,String> map);

	// 培训推广详情
	@o("/api/v1/course/promote/info")
	@e_2
	l_2<JsonObject> getCoursePromoteInfo(@d_2 Map<String,String> map);

	// 培训课程列表
	@o("/api/v1/course/list")
	@e_2
	l_2<JsonObject> listCourses(@d_2 Map<String,String> map);

	// 课程类型列表
	@o("/api/v1/course/type/list")
	@e_2
	l_2<JsonObject> listCourseTypes(@d_2 Map<String,String> map);

}
