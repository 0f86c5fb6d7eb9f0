// Stand-in for the back-end's login-area methods: login, updatePassword, sendPhoneCode,
// getUserPassword (identity check with idNo, and the reset with checkCode and password) and
// clearPwd, over the agents of data/agents.json and the codes the Store keeps.
package stub.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class LoginMethods {

	private LoginMethods() {
	}

	public static void register(Map<String, Method> methods) {
		methods.put("login", LoginMethods::login);
		methods.put("updatePassword", LoginMethods::updatePassword);
		methods.put("sendPhoneCode", LoginMethods::sendPhoneCode);
		methods.put("getUserPassword", LoginMethods::getUserPassword);
		methods.put("clearPwd", LoginMethods::clearPwd);
	}

	/** The key under which an agent's SMS code is kept. */
	static String codeKey(JsonObject agent) {
		return Call.text(agent, "userName").toLowerCase(Locale.ROOT);
	}

	static JsonObject login(Call call) {
		JsonObject agent = Store.agent(call.str("userName"));
		if (agent == null) {
			return call.refuse("用户名不存在");
		}
		if (!Call.text(agent, "password").equals(call.str("password"))) {
			return call.refuse("密码错误");
		}
		JsonObject p = call.ok("登录成功");
		for (String key : new String[] {"userId", "agentFlag", "canApply", "channelType", "empType",
				"userName", "twoBranchCode", "branchcode_need_client_request"}) {
			p.addProperty(key, Call.text(agent, key));
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		day.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		p.addProperty("sysdate", day.format(new Date()));
		p.add("userProfile", agent.getAsJsonObject("userProfile").deepCopy());
		return p;
	}

	static JsonObject updatePassword(Call call) {
		JsonObject agent = Store.agent(call.str("userName"));
		if (agent == null) {
			return call.refuse("用户名不存在");
		}
		if (!Call.text(agent, "password").equals(call.str("oldPassword"))) {
			return call.refuse("原密码错误");
		}
		String newPassword = call.str("newPassword");
		if (newPassword == null || newPassword.isEmpty()) {
			return call.refuse("新密码不能为空");
		}
		agent.addProperty("password", newPassword);
		return call.ok("密码修改成功");
	}

	static JsonObject sendPhoneCode(Call call) {
		JsonObject agent = Store.agent(call.str("userName"));
		if (agent == null) {
			return call.refuse("用户名不存在");
		}
		String mobile = call.strOrEmpty("mobileNo").trim();
		if (!mobile.equals(Store.mobileOf(agent))) {
			return call.refuse("手机号与该用户登记的手机号不一致");
		}
		Store.sendCode(codeKey(agent), mobile);
		return call.ok("验证码已发送到" + mobile);
	}

	/** Two forms under one name: {userName,idNo,mobileNo} and the reset {checkCode,password}. */
	static JsonObject getUserPassword(Call call) {
		if (call.param.has("checkCode")) {
			return resetPassword(call);
		}
		JsonObject agent = Store.agent(call.str("userName"));
		if (agent == null) {
			return call.refuse("用户名不存在");
		}
		String mobile = call.strOrEmpty("mobileNo").trim();
		if (!call.strOrEmpty("idNo").trim().equalsIgnoreCase(Call.text(agent, "idNo"))
				|| !mobile.equals(Store.mobileOf(agent))) {
			return call.refuse("证件号码或手机号与该用户登记的不一致");
		}
		Store.sendCode(codeKey(agent), mobile);
		return call.ok("验证码已发送到" + mobile + "，请凭验证码重设密码");
	}

	private static JsonObject resetPassword(Call call) {
		String checkCode = call.strOrEmpty("checkCode").trim();
		String key = checkCode.isEmpty() ? null : Store.keyOfCode(checkCode);
		if (key == null) {
			boolean expired = !Store.hasCodes();
			JsonObject p = call.refuse(expired ? "验证码已失效，请重新获取" : "验证码错误");
			p.addProperty("reset", expired ? "Y" : "N");
			return p;
		}
		String password = call.str("password");
		if (password == null || password.isEmpty()) {
			JsonObject p = call.refuse("新密码不能为空");
			p.addProperty("reset", "N");
			return p;
		}
		JsonObject agent = Store.agent(key);
		if (agent == null) {
			// a code sent for something other than an agent's password
			JsonObject p = call.refuse("验证码错误");
			p.addProperty("reset", "N");
			return p;
		}
		agent.addProperty("password", password);
		Store.clearCode(key);
		JsonObject p = call.ok("密码重置成功，请使用新密码登录");
		p.addProperty("reset", "N");
		return p;
	}

	/** Clears the code sent last (the request names no user: the app sends an empty param). */
	static JsonObject clearPwd(Call call) {
		String key = Store.clearLastCode();
		Log.line("clearPwd: " + (key == null ? "no code kept" : "code of " + key + " cleared"));
		return call.ok(key == null ? "无验证码" : "验证码已清除");
	}
}
