package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceAddresActivityTest extends AppTestSupport {

	@Before
	public void userWithTwoAddresses() {
		app().user.setId(register(newPhone(), "abcd12"));
		ApiClient.updateUserAddress(null, app().user.getId(), "天河区体育西路1号", null);
		ApiClient.updateUserAddress(null, app().user.getId(), "海珠区江南大道2号", null);
	}

	private static ServiceAddresActivity open() throws Exception {
		ServiceAddresActivity activity = launch(ServiceAddresActivity.class, null);
		waitFor(() -> activity.addressAdapter.getCount() == 2);
		return activity;
	}

	@Test
	public void addsAnAddressChosenWithTheWheels() throws Exception {
		ServiceAddresActivity activity = open();
		activity.findViewById(R.id.service_address_chose_area).performClick();
		waitFor(() -> activity.popupWindow.isShowing());

		activity.provinceWheel.scrollTo(1);
		activity.cityWheel.scrollTo(1);
		activity.popupWindow.getContentView().findViewById(R.id.pop_ok).performClick();
		type(activity, R.id.service_address_address_detail, "科技园3号");
		activity.findViewById(R.id.right_area).performClick();

		waitFor(activity::isFinishing);
		Address added = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("addr");
		assertEquals("福田区科技园3号", added.getAddr());
		assertEquals(3, ApiClient.getUserAddressList(null, app().user.getId(), null).size());
	}

	@Test
	public void missingAreaOrDetailGivesToast() throws Exception {
		ServiceAddresActivity activity = open();
		activity.findViewById(R.id.right_area).performClick();
		assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

		activity.selectedAddress.setCity("广州市");
		activity.selectedAddress.setArea("天河区");
		activity.findViewById(R.id.right_area).performClick();
		assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickedAddressGoesBackAsAddr() throws Exception {
		ServiceAddresActivity activity = open();

		((ListView) activity.findViewById(R.id.service_address_used_address_lv)).performItemClick(null, 1, 1);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Address picked = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("addr");
		assertEquals("海珠区江南大道2号", picked.getAddr());
	}
}
