/*
 * Results go into activity fields that refreshSummary and DeductSwitchListener read later. The
 * points switch is enabled but left unchecked, so the order starts with zero points to pay.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;

import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's points and what they are worth, then works out the largest deduction for the
 * selected service. It must be executed with a String[].
 */
class PointsLoadTask extends AsyncTask{
	final OrderForMeFragment fragment;
	PointsLoadTask(OrderForMeFragment oFragment) {
		fragment = oFragment;
	}
	protected JSONObject fetchPoints(String... params) {
		// Runs on the background thread and needs app.user to be non-null.
		return ApiClient.getUserScoreAndToFee(fragment.activity, fragment.activity.app.user.getId(), fragment.activity.app.user.getSessionId());
	}

	protected void onPointsLoaded(JSONObject result) {
		if(isCancelled()) return;
		if (result != null) {
			try {
				fragment.activity.points = result.getInt("score");
				fragment.activity.pointFee = result.getDouble("fee");
				//积分兑换比率
				fragment.activity.pointRate = (int)(fragment.activity.points / fragment.activity.pointFee);
				fragment.pointTipText.setText("可用"+fragment.activity.points+"积分"+fragment.priceFormat.format(fragment.activity.pointFee)+"元");
				//已选择服务项目且积分可兑换时取最大抵用额，默认不启用抵用
				if(fragment.activity.service != null && fragment.activity.pointRate > 0){
					// order.getCost() must hold a number string, or Double.valueOf throws
					// NumberFormatException.
					double originCost = Double.valueOf(fragment.activity.order.getCost());
					// With 500 points, a fee of 5.0, a rate of 100 and a cost of 30.00, all 500
					// points are used and the deduction is 500/100=5. With a cost of 3.50,
					// pointsToUse is (int)(350.0)=350, and integer division gives a deduction of
					// 3.
					if(fragment.activity.pointFee < originCost){//全部抵用
						fragment.activity.pointsToUse = fragment.activity.points;
						fragment.activity.deduction = fragment.activity.pointsToUse/fragment.activity.pointRate;
					}else{
						fragment.activity.pointsToUse = (int) (originCost*fragment.activity.pointRate);//这样可能丢失1,2分的差别，不计较
						fragment.activity.deduction = fragment.activity.pointsToUse/fragment.activity.pointRate;
					}
					fragment.pointSwitch.setEnabled(true);
					fragment.pointSwitch.setChecked(false);//默认不使用
					fragment.activity.order.setPoint2Pay("0");
					fragment.pointTipText.setText("可用"+fragment.activity.pointsToUse+"积分抵用"+fragment.activity.deduction+"元");
				}
				Logger.debug(fragment.logTag,  String.valueOf(fragment.activity.points)+"积分"+fragment.activity.deduction+"元");
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing key leaves any fields already assigned above in place; points keep
				// their old value if "score" itself was missing.
				fragment.pointTipText.setText("无积分可抵用");
			}
		} else {
			fragment.pointTipText.setText("无积分可抵用");
		}
		super.onPostExecute(result);
	}
	@Override
	protected Object doInBackground(Object... params) {
		return fetchPoints((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPointsLoaded((JSONObject)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
