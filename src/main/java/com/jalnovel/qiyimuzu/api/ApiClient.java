/*
 * Wraps each server endpoint in one blocking static call. Every method builds a list of form
 * fields and posts them UTF-8 form-encoded through the client from HttpClientHolder. Only on HTTP
 * 200 does it read the body with StreamUtil, decode it as UTF-8 and parse it as a JSON object. A
 * "status" of exactly 1 means success, and the method copies the fields it needs into entities, a
 * raw JSONObject or JSONArray, a string or a boolean. Any other status sends the server's "desc"
 * text to showTipDialog when a Context is given. All failures are caught and turn into null or
 * false, and a socket timeout also broadcasts a timeout action.
 */
package com.jalnovel.qiyimuzu.api;

import android.content.Context;
import android.content.Intent;

import com.jalnovel.qiyimuzu.entity.Address;
import com.jalnovel.qiyimuzu.entity.Area;
import com.jalnovel.qiyimuzu.entity.City;
import com.jalnovel.qiyimuzu.entity.JiFenHistory;
import com.jalnovel.qiyimuzu.entity.Order;
import com.jalnovel.qiyimuzu.entity.Service;
import com.jalnovel.qiyimuzu.entity.ServiceType;
import com.jalnovel.qiyimuzu.entity.Techincian;
import com.jalnovel.qiyimuzu.entity.TechnicianComment;
import com.jalnovel.qiyimuzu.util.HttpClientHolder;
import com.jalnovel.qiyimuzu.util.Logger;
import com.jalnovel.qiyimuzu.util.StreamUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields and no state of its own; each call builds its own HttpPost and field list, and
 * nothing is reused between requests except the client that HttpClientHolder returns, so calls can
 * be made in any order.
 */
public class ApiClient {

	
	/** * 更新用户信息 
	 * @param context 若设置则表示要弹tip对话框 */
	public static Boolean updateUserInfo(Context context,String userId,String nickName,String phoneNum,String beMember){
		String urlString = "http://203.0.113.10:7080/foot/setUserPhoneNickInofs.action";
		// isSucc starts false and is set true only when status is 1, so every failure path,
		// including all the caught exceptions, yields false; the boxed Boolean result is therefore
		// never null.
		Boolean isSucc = false;
		HttpPost httpPost = new HttpPost(urlString);
		
		// The pairs are encoded in the order they are added, so the body reads user_id first and
		// then whichever optional fields are present.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// user_id is always sent; nickname, phone and invite code are each added only when
		// non-null. A caller changing only the nickname passes null for the other two, and those
		// keys are then absent from the body rather than sent empty.
		pairs.add(new BasicNameValuePair("user_id", userId));
		if(nickName != null){
			pairs.add(new BasicNameValuePair("user_nick", nickName));
		}
		if(phoneNum != null)
			pairs.add(new BasicNameValuePair("user_phone", phoneNum));
		if(beMember != null)
			pairs.add(new BasicNameValuePair("invite_code_by", beMember));
		
		UrlEncodedFormEntity formEntity;
		try {
			// The charset is named by a string literal, so UnsupportedEncodingException here can
			// only mean the runtime lacks that charset; it is caught with the other failures and
			// the method returns false.
			formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			byte[] buf;
			// The encoded body is read back only for logging: available() on one content stream
			// sizes the buffer to the full encoded length, and a second getContent() call fills
			// it. UrlEncodedFormEntity is repeatable, so these reads leave the entity whole for
			// setEntity and execute.
			buf = new byte[formEntity.getContent().available()]; // 计算长度
			formEntity.getContent().read(buf); // 读入数据
			Logger.log("NetInterface", new String(buf));
			httpPost.setEntity(formEntity);
			// execute blocks the calling thread until a response arrives or the client's timeout
			// fires, so this and every other method here must run off the UI thread.
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			// Any HTTP status other than 200 skips parsing entirely. No tip is shown and nothing
			// is logged, and the method returns its initial value, here false.
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				// The body is decoded as UTF-8 whatever Content-Type the server reports, and the
				// full byte array is built before decoding, so multi-byte characters are never
				// split across reads.
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject registObj = new JSONObject(response);
				// getInt throws JSONException when "status" is missing or not numeric. That lands
				// in the JSON catch below, so a malformed reply looks the same to the caller as a
				// refused one.
				int status = registObj.getInt("status");
				// Only a status of exactly 1 counts as success. A reply such as
				// {"status":0,"desc":"..."} broadcasts the desc text as a tip when a context is
				// given; with a null context it is dropped silently apart from the return value.
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, registObj.getString("desc"));
					} 
				}else{
					isSucc = true;
				}
			}
		} catch (UnsupportedEncodingException e1) {
			// UnsupportedEncodingException and ClientProtocolException are both IOException
			// subclasses, which is why they, like the timeout branch, must sit above the plain
			// IOException catch; Java rejects a subclass catch placed after its superclass as
			// unreachable.
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			// Only SocketTimeoutException and its subclasses raise the timeout broadcast. Other
			// IOExceptions are just printed, and the broadcast is skipped when no context was
			// passed.
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSucc;
	}
	
	/** * 获得注册协议
	 * @param context 若设置则表示要弹tip对话框 */
	public static String getRegisterAgreement(Context context){
		String urlString = "http://203.0.113.10:7080/foot/getRegisterAgreeList.action";
		String registerAgreement = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// A fixed status of "1" is the only field; unlike most methods below, no session id is
		// posted.
		pairs.add(new BasicNameValuePair("status", "1"));
		
		UrlEncodedFormEntity formEntity;
		try {
			formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", response);
				JSONObject agreementObj = new JSONObject(response);
				int status = agreementObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, agreementObj.getString("desc"));
					} 
				}else{
					// Only the first row is read. An empty "rows" array makes getJSONObject(0)
					// throw JSONException, so the method returns null just as on a network
					// failure, and any further rows are ignored.
					JSONArray rowsArray = agreementObj.getJSONArray("rows");
					JSONObject rowObj = rowsArray.getJSONObject(0);
					// The agreement text is returned exactly as the server sends it in
					// agree_content, with no trimming or formatting.
					registerAgreement = rowObj.getString("agree_content");
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return registerAgreement;
	}
	
	/** 获得短信验证码 
	 * @param context 若设置则表示要弹tip对话框 
	 * @param type 验证码的类型*/
	public static String getPhoneCheckCode(Context context,String phoneNum,int type){
		String urlString = "http://203.0.113.10:7080/foot/getPhoneCheckCode.action";
		String checkcode = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_phone", phoneNum));
		// The int type is turned into its decimal text by string concatenation; for example, type
		// 2 is sent as "2".
		pairs.add(new BasicNameValuePair("type", type + ""));
		
		UrlEncodedFormEntity formEntity;
		try {
			formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", response);
				JSONObject registObj = new JSONObject(response);
				int status = registObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, registObj.getString("desc"));
					} 
				}else{
					// The returned string is whatever the server puts under "code". A success
					// reply lacking that key throws JSONException and the method returns null, the
					// same result as a refused request.
					checkcode = registObj.getString("code");
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return checkcode;
	}
	
	/** * 注册，成功时返回user_id
	 * @param context 若设置则表示要弹tip对话框 */
	public static String registerFootMember(Context context,String phoneNum,String loginPwd){
		String urlString = "http://203.0.113.10:7080/foot/registerToFootMember.action";
		String userId = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// The phone number doubles as the login name, and register_type is always "1"; no session
		// id or check code is sent with the registration.
		pairs.add(new BasicNameValuePair("user_login_name", phoneNum));
		pairs.add(new BasicNameValuePair("user_login_pwd", loginPwd));
		pairs.add(new BasicNameValuePair("register_type", "1"));
		
		UrlEncodedFormEntity formEntity;
		try {
			formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":\n" + response);
				JSONObject registObj = new JSONObject(response);
				int status = registObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, registObj.getString("desc"));
					} 
				}else{
					// On success the new user's id is read as a string from the top-level
					// "user_id". A null result covers a refused registration, a non-200 reply and
					// any exception alike; only the tip or timeout broadcast tells them apart.
					userId = registObj.getString("user_id");
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userId;
	}
	
	/** * 获得开通的城市列表
	 * @param sessionId 
	 * @param context 若设置则表示要弹tip对话框 */
	public static ArrayList<City> getOpenCityList(Context context,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getOpenCityAndDistinctList.action";
		// null is kept for every failure, while a successful reply with an empty "rows" array
		// yields an empty list, so callers can tell "no open cities" from "request failed".
		ArrayList<City> cityList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("status", "1"));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		UrlEncodedFormEntity formEntity;
		try {
			formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", response);
				JSONObject cityObj = new JSONObject(response);
				int status = cityObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, cityObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = cityObj.getJSONArray("rows");
					// The list is created before the loop. A JSONException on a later row
					// therefore leaves the cities already parsed in it, and after the catch the
					// method returns that partial list rather than null.
					cityList = new ArrayList<City>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temCityObj = rowsArray.getJSONObject(i);
						City temCity = new City();
						temCity.setCityId(temCityObj.getString("city_id"));
						temCity.setName(temCityObj.getString("city_name"));
						temCity.setStatus(temCityObj.getString("status"));
						
						// Each city row carries its own "distinctList" array. Its entries become
						// Area objects built from distinct_id and distinct_name, and an empty
						// array gives the city an empty, non-null area list.
						JSONArray areaArray = temCityObj.getJSONArray("distinctList");
						ArrayList<Area> areaList = new ArrayList<Area>();
						for(int j = 0; j < areaArray.length(); j++){
							Area area = new Area();
							JSONObject areaObj = areaArray.getJSONObject(j);
							area.setId(areaObj.getString("distinct_id"));
							area.setName(areaObj.getString("distinct_name"));
							areaList.add(area);
						}
						temCity.setAreaList(areaList);
						cityList.add(temCity);
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cityList;
	}
	
	/** * 获取订单列表
	 * @param userId
	 * @param type 是否是历史订单 
	 * @param sessionId 
	 * @param context 若设置则表示要弹tip对话框 */
	public static ArrayList<Order> getTradeListByCs(Context context,String userId,Boolean type,String sessionId){
		String urlString = null;
		// type is a boxed Boolean unboxed here, outside the try block, so passing null throws
		// NullPointerException to the caller instead of returning null. true selects the
		// over-effective trade list endpoint and false the effective one.
		if(type){
			urlString = "http://203.0.113.10:7080/foot/getOverEffTradeListByCs.action";
		}else{
			urlString = "http://203.0.113.10:7080/foot/getEffectiveTradeListByCs.action";
		}
		ArrayList<Order> orderList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_id", userId));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			byte[] buf;
			// As in updateUserInfo, the encoded body, session id included, is read back from the
			// repeatable entity only to log it before sending.
			buf = new byte[formEntity.getContent().available()]; // 计算长度
			formEntity.getContent().read(buf); // 读入数据
			Logger.log("NetInterface", new String(buf));
			httpPost.setEntity(formEntity);
			
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				// The chosen URL is logged with the reply so that output from the two endpoint
				// variants can be told apart.
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject orderObj = new JSONObject(response);
				int status = orderObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, orderObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = orderObj.getJSONArray("rows");
					orderList = new ArrayList<Order>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temObj = rowsArray.getJSONObject(i);
						// Each flat row is split back into an Order with nested Address, Service
						// (with its own ServiceType) and Techincian objects, each holding only the
						// few fields this row supplies.
						Order temOrder = new Order();
						temOrder.setId(temObj.getString("trade_id"));
						Address address = new Address();
						address.setId(temObj.getString("address_id"));
						address.setAddr(temObj.getString("address"));
						temOrder.setAddress(address);
						temOrder.setCustomNickName(temObj.getString("customer_name"));
						temOrder.setCustomPhoneNum(temObj.getString("customer_phone"));
						temOrder.setOrderTime(temObj.getString("create_date"));;
						temOrder.setOrderNo(temObj.getString("trade_no"));;
						temOrder.setCost(temObj.getString("total_price"));;
						Service serviceModel = new Service();
						// The plural keys service_ids and service_names are stored as-is in the
						// single Service's id and name; nothing here splits them.
						serviceModel.setId(temObj.getString("service_ids"));;
						ServiceType serviceType = new ServiceType();
						serviceType.setId(temObj.getString("service_type_id"));;
						serviceType.setName(temObj.getString("type_name"));;
						serviceModel.setType(serviceType);
						serviceModel.setName(temObj.getString("service_names"));;
						serviceModel.setTimeIndex(temObj.getString("timeindex"));;
						// In this reply service_time becomes the service's begin time and
						// service_count_time its period, whereas getServiceList stores
						// service_time as the period; the same key is read differently per
						// endpoint.
						serviceModel.setBeginTime(temObj.getString("service_time"));;
						serviceModel.setPeriod(temObj.getString("service_count_time"));;
						temOrder.setService(serviceModel);
						Techincian techincian = new Techincian();
						techincian.setId(temObj.getString("tech_user_id"));;
						techincian.setName(temObj.getString("tech_user_nick"));;
						temOrder.setTechincian(techincian);
						// iseval is read as an int and only 1 maps to true; 0, 2 or any other
						// number gives false. A non-numeric value throws and ends parsing with the
						// orders read so far.
						temOrder.setIseval(temObj.getInt("iseval") == 1);;
						orderList.add(temOrder);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderList;
	}
	
	/** * 获取技师推荐列表
	 * @param byLevel 不为空时按等级降序
	 * @param sessionId 
	 * @param context 若设置则表示要弹tip对话框 */
	public static ArrayList<Techincian> getTechRecommendList(Context context,String cityId,String serviceTypeId,String y,String x,String byLevel,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getTechRecomList.action";
		ArrayList<Techincian> techList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Each filter is added only when non-null, so a null city or service type simply leaves
		// that key out of the request.
		if(cityId != null)
			pairs.add(new BasicNameValuePair("city_id", cityId));
		if(serviceTypeId != null)
			pairs.add(new BasicNameValuePair("service_type_id", serviceTypeId));
		// Coordinates are sent only as a pair: if either y or x is null, neither earth_x nor
		// earth_y is included. x becomes earth_x and y becomes earth_y, even though the parameter
		// list gives y before x.
		if(y != null && x != null){
			pairs.add(new BasicNameValuePair("earth_x", x));
			pairs.add(new BasicNameValuePair("earth_y", y));
		}
		// The content of byLevel is ignored. Any non-null value, even "asc", sends by_level=desc,
		// and only null leaves the key out.
		if(byLevel != null){
			pairs.add(new BasicNameValuePair("by_level", "desc"));
		}
		pairs.add(new BasicNameValuePair("status", "1"));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		UrlEncodedFormEntity formEntity;
		try {
			formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject techObj = new JSONObject(response);
				int status = techObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, techObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = techObj.getJSONArray("rows");
					techList = new ArrayList<Techincian>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temTechObj = rowsArray.getJSONObject(i);
						Techincian temTech = new Techincian();
						// This endpoint's rows give the technician id under "tech_id", whereas
						// getTechListBySort and getTechListInTime read it from "user_id", so ids
						// in this list come from a different key than in the other two technician
						// lists.
						temTech.setId(temTechObj.getString("tech_id"));
						temTech.setHeadShow(temTechObj.getString("photo"));
						temTech.setName(temTechObj.getString("user_nick"));
						temTech.setLevel(temTechObj.getString("star_level"));
						temTech.setOrderCount(temTechObj.getString("receive_trade_num"));
						ArrayList<String> picList = new ArrayList<String>();
						// work_cycle_picth is a comma-separated string. split(",") turns
						// "a.jpg,b.jpg" into two entries, turns an empty string into one empty
						// entry, and drops trailing empties, so "a.jpg," yields just one.
						String p = temTechObj.getString("work_cycle_picth");
						String[] pList = p.split(",");
						for(int j = 0; j < pList.length; j++){
							picList.add(pList[j]);
						}
						temTech.setWorkPhotos(picList);
						// No distance is set on these technicians, unlike the two sort-based lists
						// below, which read a "distance" field per row.
						temTech.setGoodRatio(temTechObj.getString("evaluate_level"));
						
						techList.add(temTech);
					}
					
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return techList;
	}
	
	/** 根据条件返回过滤后的技师列表，条件传null即不过滤
	 *@param cityId 城市
	 *@param name 根据名字搜索
	 *@param serviceTypeId 服务类型
	 *@param y,x 坐标，两者都不为空时才传
	 *@param sortType 不为空时作为sort值并传sort_type=2，为空时sort为asc
	 *@return arraylist
	 */
	public static ArrayList<Techincian> getTechListBySort(Context context,String cityId,String name,String serviceTypeId,String y,String x,String sortType,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getTechListBySort.action";
		ArrayList<Techincian> techList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if(cityId != null)
			pairs.add(new BasicNameValuePair("city_id", cityId));
		// The name filter is sent under user_nick, so the server matches it against technicians'
		// nicknames.
		if(name != null)
			pairs.add(new BasicNameValuePair("user_nick", name));
		if(serviceTypeId != null)
			pairs.add(new BasicNameValuePair("service_type_id", serviceTypeId));
		if(y != null && x != null){
			pairs.add(new BasicNameValuePair("earth_x", x));
			pairs.add(new BasicNameValuePair("earth_y", y));
		}
		//未指定时不传sort_type，按asc排序
		if(sortType != null){
			// Worked cases: sortType "desc" sends sort_type=2 together with sort=desc, while null
			// sends only sort=asc. The parameter is reassigned here, so from the next line on it
			// is never null.
			pairs.add(new BasicNameValuePair("sort_type", "2"));
		}else{
			sortType = "asc";
		}
		pairs.add(new BasicNameValuePair("sort", sortType));
		pairs.add(new BasicNameValuePair("status", "1"));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			byte[] buf;
			buf = new byte[formEntity.getContent().available()]; // 计算长度
			formEntity.getContent().read(buf); // 读入数据
			Logger.log("NetInterface", new String(buf));
			httpPost.setEntity(formEntity);
			
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject techObj = new JSONObject(response);
				int status = techObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, techObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = techObj.getJSONArray("rows");
					techList = new ArrayList<Techincian>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temTechObj = rowsArray.getJSONObject(i);
						Techincian temTech = new Techincian();
						// Here the id comes from "user_id", and a distance string is also read for
						// each row; a row missing "distance" throws and cuts the returned list
						// short at that row.
						temTech.setId(temTechObj.getString("user_id"));
						temTech.setHeadShow(temTechObj.getString("photo"));
						temTech.setName(temTechObj.getString("user_nick"));
						temTech.setLevel(temTechObj.getString("star_level"));
						temTech.setOrderCount(temTechObj.getString("receive_trade_num"));
						ArrayList<String> picList = new ArrayList<String>();
						String p = temTechObj.getString("work_cycle_picth");
						String[] pList = p.split(",");
						for(int j = 0; j < pList.length; j++){
							picList.add(pList[j]);
						}
						temTech.setWorkPhotos(picList);
						temTech.setGoodRatio(temTechObj.getString("evaluate_level"));
						temTech.setDistance(temTechObj.getString("distance"));
						techList.add(temTech);
					}
					
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return techList;
	}
	
	/** * 获取指定时间段的技师列表
	 * @param timeIndex
	 * @param dayIndex
	 * @param sessionId 
	 * @param context 若设置则表示要弹tip对话框 */
	public static ArrayList<Techincian> getTechListInTime(Context context,String cityId,String y,String x,String sortType,String serviceIds,String dayIndex,String timeIndex,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getTechListInTimeForService.action";
		ArrayList<Techincian> techList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Same pair rule as the other technician queries: both coordinates or neither, with x sent
		// as earth_x and y as earth_y.
		if(y != null && x != null){
			pairs.add(new BasicNameValuePair("earth_x", x));
			pairs.add(new BasicNameValuePair("earth_y", y));
		}
		//未指定时不传sort_type，按asc排序
		if(sortType != null){
			// The sorting follows getTechListBySort: a non-null sortType adds sort_type=2 and is
			// sent as sort, and null becomes sort=asc.
			pairs.add(new BasicNameValuePair("sort_type", "2"));
		}else{
			sortType = "asc";
		}
		pairs.add(new BasicNameValuePair("sort", sortType));
		// Unlike the optional filters above, city_id, service_ids, dayindex and timeindex are
		// always added, so null arguments are put into BasicNameValuePair as they are rather than
		// left out.
		pairs.add(new BasicNameValuePair("city_id", cityId));
		pairs.add(new BasicNameValuePair("service_ids", serviceIds));
		pairs.add(new BasicNameValuePair("dayindex", dayIndex));
		pairs.add(new BasicNameValuePair("timeindex", timeIndex));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			byte[] buf;
			buf = new byte[formEntity.getContent().available()]; // 计算长度
			formEntity.getContent().read(buf); // 读入数据
			Logger.log("NetInterface", new String(buf));
			httpPost.setEntity(formEntity);
			
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject techObj = new JSONObject(response);
				int status = techObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, techObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = techObj.getJSONArray("rows");
					techList = new ArrayList<Techincian>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temTechObj = rowsArray.getJSONObject(i);
						Techincian temTech = new Techincian();
						temTech.setId(temTechObj.getString("user_id"));
						temTech.setName(temTechObj.getString("user_nick"));
						temTech.setHeadShow(temTechObj.getString("photo"));
						temTech.setOrderCount(temTechObj.getString("receive_trade_num"));
						temTech.setLevel(temTechObj.getString("star_level"));
						// cur_date, next_date and last_date are each split on commas into arrays
						// for the three time-list setters. Trailing empty entries are dropped, but
						// an empty string still gives a one-element array holding "".
						temTech.setTodayTimeList(temTechObj.getString("cur_date").split(","));
						temTech.setNextdateTimeList(temTechObj.getString("next_date").split(","));
						temTech.setLastTimeList(temTechObj.getString("last_date").split(","));
						ArrayList<String> picList = new ArrayList<String>();
						String p = temTechObj.getString("work_cycle_picth");
						String[] pList = p.split(",");
						for(int j = 0; j < pList.length; j++){
							picList.add(pList[j]);
						}
						temTech.setWorkPhotos(picList);
						temTech.setGoodRatio(temTechObj.getString("evaluate_level"));
						temTech.setDistance(temTechObj.getString("distance"));
						techList.add(temTech);
					}
					
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return techList;
	}
	
	/**提交自助下单信息*/
	public static JSONObject submitSelfServiceTrade(Context context,Order order,String cs_id,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/submitTradeSerBySelfInfos.action";
		JSONObject orderInfoObj = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// The Order and its Service, Techincian and Address are dereferenced here, outside the try
		// block, so a null in any of them throws NullPointerException to the caller instead of
		// returning null.
		pairs.add(new BasicNameValuePair("service_ids", order.getService().getId()));
		pairs.add(new BasicNameValuePair("service_names", order.getService().getName()));
		pairs.add(new BasicNameValuePair("tech_user_id", order.getTechincian().getId()));
		pairs.add(new BasicNameValuePair("customer_phone", order.getCustomPhoneNum()));
		pairs.add(new BasicNameValuePair("customer_name", order.getCustomNickName()));
		pairs.add(new BasicNameValuePair("dayindex", order.getService().getDayIndex()));
		pairs.add(new BasicNameValuePair("timeindex", order.getService().getTimeIndex()));
		pairs.add(new BasicNameValuePair("address", order.getAddress().getAddr()));
		// score_pay comes from getPoint2Pay and real_pay from getCost, both sent as the strings
		// the Order already holds; this method does no arithmetic or range check on them.
		pairs.add(new BasicNameValuePair("score_pay", order.getPoint2Pay()));
		pairs.add(new BasicNameValuePair("real_pay", order.getCost()));
		// cs_id fills buyer_user_id. This method and submitOtherServiceTrade post the same fields
		// and differ only in the endpoint and in which id the caller passes for this key.
		pairs.add(new BasicNameValuePair("buyer_user_id", cs_id));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			byte[] buf;
			buf = new byte[formEntity.getContent().available()]; // 计算长度
			formEntity.getContent().read(buf); // 读入数据
			Logger.log("NetInterface", new String(buf));
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject resObj = new JSONObject(response);
				int status = resObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, resObj.getString("desc"));
					} 
				}else{
					// Success returns the raw "infos" object without reading any of its fields,
					// which is left to the caller; a success reply without "infos" throws and
					// gives null.
					orderInfoObj = resObj.getJSONObject("infos");
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderInfoObj;
	}
	
	/**提交为他人下单信息*/
	public static JSONObject submitOtherServiceTrade(Context context,Order order,String otherId,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/submitTradeSerForOtherInfos.action";
		JSONObject orderInfoObj = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// The field list mirrors submitSelfServiceTrade field for field, with the same null
		// requirements on the Order and its nested objects.
		pairs.add(new BasicNameValuePair("service_ids", order.getService().getId()));
		pairs.add(new BasicNameValuePair("service_names", order.getService().getName()));
		pairs.add(new BasicNameValuePair("tech_user_id", order.getTechincian().getId()));
		pairs.add(new BasicNameValuePair("customer_phone", order.getCustomPhoneNum()));
		pairs.add(new BasicNameValuePair("customer_name", order.getCustomNickName()));
		pairs.add(new BasicNameValuePair("dayindex", order.getService().getDayIndex()));
		pairs.add(new BasicNameValuePair("timeindex", order.getService().getTimeIndex()));
		pairs.add(new BasicNameValuePair("address", order.getAddress().getAddr()));
		pairs.add(new BasicNameValuePair("score_pay", order.getPoint2Pay()));
		pairs.add(new BasicNameValuePair("real_pay", order.getCost()));
		// otherId goes into the same buyer_user_id key that the self-service call fills with
		// cs_id.
		pairs.add(new BasicNameValuePair("buyer_user_id", otherId));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			byte[] buf;
			buf = new byte[formEntity.getContent().available()]; // 计算长度
			formEntity.getContent().read(buf); // 读入数据
			Logger.log("NetInterface", new String(buf));
			httpPost.setEntity(formEntity);
			
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject resObj = new JSONObject(response);
				int status = resObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, resObj.getString("desc"));
					} 
				}else{
					orderInfoObj = resObj.getJSONObject("infos");
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderInfoObj;
	}
	
	/** * 添加或修改用户地址*/
	public static boolean updateUserAddress(Context context,String userId,String address,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/addOrUpDateUserAddress.action";
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_id", userId));
		// A single address string is sent with status "1"; no address id is included in this
		// request.
		pairs.add(new BasicNameValuePair("address", address));
		pairs.add(new BasicNameValuePair("status", "1"));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject registObj = new JSONObject(response);
				int status = registObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, registObj.getString("desc"));
						// This early false return happens only with a context. Without one, the
						// status check falls through to the final return false, so the result is
						// false either way and only the tip broadcast differs.
						return false;
					} 
				}else{
					// True only for status 1. Non-200 replies, exceptions and refusals without a
					// context all reach the final return false.
					return true;
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Posts phoneNum as user_login_name with the new password; no session id or check code is part
	 * of this request. Like updateUserInfo, the boxed result starts false and is set true only for
	 * status 1, so it is never null.
	 */
	public static Boolean resetLoginPwd(Context context,String phoneNum,String loginPwd){
		String urlString = "http://203.0.113.10:7080/foot/resetLoginPwdFoot.action";
		Boolean isSucc = false;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_login_name", phoneNum));
		pairs.add(new BasicNameValuePair("new_login_pwd", loginPwd));
		
		UrlEncodedFormEntity formEntity;
		try {
			formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject registObj = new JSONObject(response);
				int status = registObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, registObj.getString("desc"));
					} 
				}else{
					isSucc = true;
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSucc;
	}
	
	/** * 获得服务类型列表
	 * @param sessionId 
	 * @param context 若设置则表示要弹tip对话框 */
	public static ArrayList<ServiceType> getServiceTypeList(Context context,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getServiceTypeList.action";
		ArrayList<ServiceType> serviceTypeList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Only a fixed status of "1" and the session id are sent, so the list is not narrowed any
		// further by this call.
		pairs.add(new BasicNameValuePair("status", "1"));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		UrlEncodedFormEntity formEntity;
		try {
			formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", response);
				JSONObject typeObj = new JSONObject(response);
				int status = typeObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, typeObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = typeObj.getJSONArray("rows");
					serviceTypeList = new ArrayList<ServiceType>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temTypeObj = rowsArray.getJSONObject(i);
						ServiceType temType = new ServiceType();
						// Each row maps type_id, type_name and status onto a ServiceType, with
						// status kept as the server's string. A row missing any of the three ends
						// parsing, and the types read so far are returned.
						temType.setId(temTypeObj.getString("type_id"));
						temType.setName(temTypeObj.getString("type_name"));
						temType.setStatus(temTypeObj.getString("status"));
						serviceTypeList.add(temType);
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return serviceTypeList;
	}
	
	/** * 获得技师的评价列表
	 * @param context 若设置则表示要弹tip对话框 */
	public static ArrayList<TechnicianComment> getTechEvalList(Context context,String page,String techUserId,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getTechUserEvalList.action";
		ArrayList<TechnicianComment> commentList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// page is passed through as a string; this method neither validates it nor knows the page
		// size.
		pairs.add(new BasicNameValuePair("page", page));
		pairs.add(new BasicNameValuePair("tech_user_id", techUserId));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject evalObj = new JSONObject(response);
				int status = evalObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, evalObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = evalObj.getJSONArray("rows");
					commentList = new ArrayList<TechnicianComment>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temEvalObj = rowsArray.getJSONObject(i);
						TechnicianComment comment = new TechnicianComment();
						// Only the customer nickname, content and last_update_date are kept per
						// comment. An empty page gives an empty list rather than null, which sets
						// "no more comments" apart from a failed request.
						comment.setName(temEvalObj.getString("customer_user_nick"));
						comment.setContent(temEvalObj.getString("eval_content"));
						comment.setTime(temEvalObj.getString("last_update_date"));
						commentList.add(comment);
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commentList;
	}
	
	/** * 获得最新的版本信息，仅仅针对Android
	 * @param context 若设置则表示要弹tip对话框 */
	public static JSONObject getBestNewVersion(Context context){
		String urlString = "http://203.0.113.10:7080/foot/getBestNewVersion.action";
		JSONObject bestNewVersionObj = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// The fields are fixed to platform "android" and type "1", and no session id is sent.
		pairs.add(new BasicNameValuePair("platform", "android"));
		pairs.add(new BasicNameValuePair("type", "1"));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject versionObj = new JSONObject(response);
				int status = versionObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, versionObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = versionObj.getJSONArray("rows");
					// The first row is returned as-is. An empty "rows" array throws JSONException
					// and yields null, which the caller cannot tell apart from a network or status
					// failure.
					bestNewVersionObj = rowsArray.getJSONObject(0);
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bestNewVersionObj;
	}
	
	/**登陆服务器
	 * @param latitude 不为空时以longitude作为earth_x上传
	 * @param longitude 不为空时以latitude作为earth_y上传
	 * @return 成功时返回resultInfos，否则为null */
	public static JSONObject loginToFoot(Context context,String loginName,String loginPwd, String latitude, String longitude){
		String urlString = "http://203.0.113.10:7080/foot/loginToFoot.action";
		JSONObject loginObj = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_login_name", loginName));
		pairs.add(new BasicNameValuePair("user_login_pwd", loginPwd));
		// The guard and the value are crossed: a non-null latitude sends longitude as earth_x, and
		// a non-null longitude sends latitude as earth_y. With latitude "30.5" and longitude
		// "114.3", earth_x is "114.3" and earth_y is "30.5". If only one of the two is set, the
		// other, null, value is what gets sent.
		if(latitude != null){
			pairs.add(new BasicNameValuePair("earth_x", longitude));
			
		}
		if(longitude != null){
			pairs.add(new BasicNameValuePair("earth_y", latitude));
		}
		// point_type is always "1", whether or not coordinates are included.
		pairs.add(new BasicNameValuePair("point_type", "1"));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", response);
				JSONObject loginResObj = new JSONObject(response);
				int status = loginResObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, loginResObj.getString("desc"));
					} 
				}else{
					// resultInfos is returned as the raw JSONObject and also logged. A status-1
					// reply without it throws and gives null, the same as a failed login.
					loginObj = loginResObj.getJSONObject("resultInfos");
					Logger.log("NetInterface", loginObj.toString());
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return loginObj;
	}
	
	/** * 获得首页图片列表
	 * @param context 若设置则表示要弹tip对话框 
	 * @param sessionId */
	public static ArrayList<String> getHomePagePicList(Context context,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getHomePagePicthList.action";
		ArrayList<String> picList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("status", "1"));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject picObj = new JSONObject(response);
				int status = picObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, picObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = picObj.getJSONArray("rows");
					picList = new ArrayList<String>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temPicObj = rowsArray.getJSONObject(i);
						// Only pic_url from each row is kept, in row order; every other field of
						// the row is discarded.
						picList.add(temPicObj.getString("pic_url"));
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return picList;
	}
	
	/** * 获得服务列表
	 * @param serviceTypeId 若为null，则不按服务类型筛选
	 * @param context 若设置则表示要弹tip对话框 
	 * @param sessionId */
	public static ArrayList<Service> getServiceList(Context context,String serviceTypeId,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getServiceList.action";
		ArrayList<Service> serviceList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// A null serviceTypeId leaves the key out, so the request is filtered only by the fixed
		// status "1".
		if(serviceTypeId != null)
			pairs.add(new BasicNameValuePair("service_type_id", serviceTypeId));
		pairs.add(new BasicNameValuePair("status", "1"));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", response);
				JSONObject SerObj = new JSONObject(response);
				int status = SerObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, SerObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = SerObj.getJSONArray("rows");
					serviceList = new ArrayList<Service>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temSerObj = rowsArray.getJSONObject(i);
						Service service = new Service();
						service.setId(temSerObj.getString("service_id"));
						service.setName(temSerObj.getString("service_name"));
						// Each row becomes a Service with its nested ServiceType. service_time
						// fills the period here, while getTradeListByCs stores service_time as the
						// begin time.
						service.setMainPhoto(temSerObj.getString("service_main_picth"));
						service.setPeriod(temSerObj.getString("service_time"));
						service.setPrice(temSerObj.getString("service_price"));
						service.setDetail(temSerObj.getString("service_detail"));
						service.setStatus(temSerObj.getString("status"));
						service.setSummary(temSerObj.getString("service_intro"));
						ServiceType serviceType = new ServiceType();
						serviceType.setId(temSerObj.getString("service_type_id"));
						serviceType.setName(temSerObj.getString("type_name"));
						service.setType(serviceType);
						serviceList.add(service);
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return serviceList;
	}
	
	/** * 获得积分记录列表
	 * @param context 若设置则表示要弹tip对话框 */
	public static ArrayList<JiFenHistory> getScoreTradeList(Context context,String page,String userId,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getScoreTradeList.action";
		ArrayList<JiFenHistory> scoreList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("page", page));
		pairs.add(new BasicNameValuePair("user_id", userId));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject SerObj = new JSONObject(response);
				int status = SerObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, SerObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = SerObj.getJSONArray("rows");
					scoreList = new ArrayList<JiFenHistory>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temSerObj = rowsArray.getJSONObject(i);
						JiFenHistory scoreEntity = new JiFenHistory();
						// score_trade_id becomes the id, score_desc the behaviour text and score
						// the change. All are kept as strings, so a signed value such as "-10"
						// reaches the entity unparsed.
						scoreEntity.setId(temSerObj.getString("score_trade_id"));
						scoreEntity.setBehave(temSerObj.getString("score_desc"));
						scoreEntity.setChange(temSerObj.getString("score"));;
						scoreEntity.setDate(temSerObj.getString("create_date"));;
						scoreList.add(scoreEntity);
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return scoreList;
	}
	
	/** * 订单评价
	 * @param context 若设置则表示要弹tip对话框 
	 * @param sessionId */
	public static boolean evaluateTrade(Context context,String userId,String tradeId,String evaluation,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/evaluateTradeByCs.action";
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_id", userId));
		pairs.add(new BasicNameValuePair("trade_id", tradeId));
		// The evaluation text is sent as eval_content in the UTF-8 form body, so non-ASCII text
		// reaches the server percent-encoded.
		pairs.add(new BasicNameValuePair("eval_content", evaluation));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject evalObj = new JSONObject(response);
				int status = evalObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, evalObj.getString("desc"));
					} 
				}else{
					// True only for status 1. A refused evaluation, a non-200 reply and any
					// exception all end at the final false.
					return true;
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/** * 获得首页电话号码
	 * @param context 若设置则表示要弹tip对话框 
	 * @param sessionId */
	public static String getHomePagePhone(Context context,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getHomePagePhoneList.action";
		String phoneNum = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("status", "1"));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject phoneObj = new JSONObject(response);
				int status = phoneObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, phoneObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = phoneObj.getJSONArray("rows");
					// Only the first row's "phone" is returned; an empty "rows" array throws
					// JSONException and the method returns null.
					JSONObject temObj = rowsArray.getJSONObject(0);
					phoneNum = temObj.getString("phone");
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return phoneNum;
	}
	
	/** * 获得所支持的服务列表
	 * @param userId 若不为空，则按此用户ID筛选
	 * @param sessionId 
	 * @param context 若设置则表示要弹tip对话框 */
	public static ArrayList<Service> getSupportServiceList(Context context,String userId,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getSupportServiceList.action";
		ArrayList<Service> serviceList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// A null userId leaves user_id out of the request, so the server receives only the status
		// and session filters.
		if(userId != null)
			pairs.add(new BasicNameValuePair("user_id", userId));
		pairs.add(new BasicNameValuePair("status", "1"));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject SerObj = new JSONObject(response);
				int status = SerObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, SerObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = SerObj.getJSONArray("rows");
					serviceList = new ArrayList<Service>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temSerObj = rowsArray.getJSONObject(i);
						// Rows are mapped exactly as in getServiceList, field for field, so a
						// change to the service row format has to be made in both places.
						Service service = new Service();
						service.setId(temSerObj.getString("service_id"));
						service.setName(temSerObj.getString("service_name"));
						service.setMainPhoto(temSerObj.getString("service_main_picth"));
						service.setPeriod(temSerObj.getString("service_time"));
						service.setPrice(temSerObj.getString("service_price"));
						service.setDetail(temSerObj.getString("service_detail"));
						service.setStatus(temSerObj.getString("status"));
						service.setSummary(temSerObj.getString("service_intro"));
						ServiceType serviceType = new ServiceType();
						serviceType.setId(temSerObj.getString("service_type_id"));
						serviceType.setName(temSerObj.getString("type_name"));
						service.setType(serviceType);
						serviceList.add(service);
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return serviceList;
	}
	
	/** * 获得用户的地址列表
	 * @param context 若设置则表示要弹tip对话框 
	 * @param sessionId */
	public static ArrayList<Address> getUserAddressList(Context context,String userId,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getUserAddressList.action";
		ArrayList<Address> addressList = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_id", userId));
		pairs.add(new BasicNameValuePair("status", "1"));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject addressObj = new JSONObject(response);
				int status = addressObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, addressObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = addressObj.getJSONArray("rows");
					addressList = new ArrayList<Address>();
					for(int i = 0; i < rowsArray.length(); i++){
						JSONObject temObj = rowsArray.getJSONObject(i);
						// Each row keeps only address_id and address. An empty list means the user
						// has no addresses, while null means the request failed.
						Address address = new Address();
						address.setId(temObj.getString("address_id"));
						address.setAddr(temObj.getString("address"));
						addressList.add(address);
					}
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return addressList;
	}
	
	/** * 获得介绍信息
	 * @param context 若设置则表示要弹tip对话框 */
	public static JSONObject getIntroduceList(Context context,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getIntroduceList.action";
		JSONObject introduceObj = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Only the session id is sent; the request carries no status or type filter.
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject introObj = new JSONObject(response);
				int status = introObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, introObj.getString("desc"));
					} 
				}else{
					JSONArray rowsArray = introObj.getJSONArray("rows");
					// The first row is returned raw; an empty "rows" array yields null through the
					// JSON catch.
					introduceObj = rowsArray.getJSONObject(0);
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return introduceObj;
	}
	
	/**
	 * Sends the server's error text as the "msg" extra of a broadcast and displays nothing itself,
	 * so the tip appears only if a receiver for that action is registered. context must be
	 * non-null, and every call in this class checks that first.
	 */
	private static void showTipDialog(Context context,String errStr){
		Intent intent = new Intent("com.jalnovel.aixiche.ACTION_SHOW_TIP_DIALOG");
		intent.putExtra("msg", errStr);
		context.sendBroadcast(intent);
	}
	
	/** * 删除一个地址
	 * @param addrId
	 * @param context 若设置则表示要弹tip对话框 
	 * @param sessionId */
	public static boolean deleteAddress(Context context,String addrId,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/deleteAddressById.action";
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// addrId is sent as address_id. The result follows updateUserAddress: true only for status
		// 1, and false in every other case whether or not a tip was broadcast.
		pairs.add(new BasicNameValuePair("address_id", addrId));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject registObj = new JSONObject(response);
				int status = registObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, registObj.getString("desc"));
						return false;
					} 
				}else{
					return true;
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/** * 获得技师的工作时间
	 * @param context 若设置则表示要弹tip对话框 
	 * @param userId
	 * @param sessionId */
	public static JSONArray getTechWorkTime(Context context,String userId,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getTechWorkTime.action";
		JSONArray workTimeArray = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_id", userId));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject registObj = new JSONObject(response);
				int status = registObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, registObj.getString("desc"));
					} 
				}else{
					// The rows array is returned as-is without checking its entries. An empty
					// array is returned as an empty, non-null JSONArray, while null means failure.
					workTimeArray = registObj.getJSONArray("rows");
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return workTimeArray;
	}
	
	/** * 取消订单
	 * @param tradeItemId
	 * @param context 若设置则表示要弹tip对话框 
	 * @param sessionId */
	public static boolean cancelTradeItem(Context context,String tradeItemId,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/cancelTradeItem.action";
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// tradeItemId is sent under the key trade_id, the same key evaluateTrade uses for its
		// tradeId.
		pairs.add(new BasicNameValuePair("trade_id", tradeItemId));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject tradeObj = new JSONObject(response);
				int status = tradeObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, tradeObj.getString("desc"));
					} 
				}else{
					// True only when the server reports status 1. Every other outcome, with or
					// without a tip broadcast, returns false at the end.
					return true;
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/** * 获得用户积分信息
	 * @param userId
	 * @param context 若设置则表示要弹tip对话框 
	 * @param sessionId */
	public static JSONObject getUserScoreAndToFee(Context context,String userId,String sessionId){
		String urlString = "http://203.0.113.10:7080/foot/getUserScoreAndToFee.action";
		JSONObject scoreAndFeeObj = null;
		HttpPost httpPost = new HttpPost(urlString);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("user_id", userId));
		pairs.add(new BasicNameValuePair("sessionid", sessionId));
		
		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
			httpPost.setEntity(formEntity);
			HttpResponse httpRes = HttpClientHolder.getClient().execute(httpPost);
			int responseCode = httpRes.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				byte[] buffer = StreamUtil.readBytes(httpRes.getEntity().getContent());
				String response = new String(buffer, Charset.forName("UTF-8"));
				Logger.log("NetInterface", urlString + ":" + response);
				JSONObject scoreFeeObj = new JSONObject(response);
				int status = scoreFeeObj.getInt("status");
				if (status != 1) {
					if (null != context) {
						Logger.log("NetInterface", "error code:" + status);
						showTipDialog(context, scoreFeeObj.getString("desc"));
					} 
				}else{
					// The "infos" object is returned without reading its fields; a success reply
					// without it throws and gives null, like any other failure.
					scoreAndFeeObj = scoreFeeObj.getJSONObject("infos");
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			if (null != context)
				context.sendBroadcast(new Intent("com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT"));
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return scoreAndFeeObj;
	}
}
