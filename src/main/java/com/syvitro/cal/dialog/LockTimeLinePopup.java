/*
 * Shows a popup of actions for one lock record: reporting it and, for the record's own publisher,
 * deleting it. O binds the views, and showOwnerActions reads those fields, so it can only be
 * called after O has run. Both rows go through onClick, which requires a login first. A report is
 * sent at once, while a delete first asks for confirmation. Each request is signed and sent
 * asynchronously, and a success posts UpdateLockRecordEvent for any subscriber that refreshes the
 * list.
 */
package com.syvitro.cal.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.event.UpdateLockRecordEvent;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DialogUtil;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.bean.LockRecord;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequReport;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespBaseBean;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;
import retrofit2.Response;

public class LockTimeLinePopup extends BasePopupWindow implements View.OnClickListener {
	/**
	 * The record that every action targets; its id and publisher id drive both requests and the
	 * owner check.
	 */
	public LockRecord lockRecord;

	public LinearLayout reportButton;

	public LinearLayout deleteButton;

	/**
	 * Separator that is made visible together with the delete row.
	 */
	public View deleteDivider;


	public LockTimeLinePopup(Context ctx, LockRecord lockRecord) {
		super(ctx);
		this.lockRecord = lockRecord;
		S(ctx.getResources().getColor(R.color.bg_content));
	}


	@Override
	public View x() {
		return g(R.layout.dialog_lockrecord_options);
	}

	@Override
	public void O(View contentView) {
		super.O(contentView);

		// Both rows share this popup as their listener, and onClick tells them apart by view id.
		reportButton = (LinearLayout) k(R.id.report_bar);
		reportButton.setOnClickListener(this);

		deleteDivider = k(R.id.anchor);
		deleteButton = (LinearLayout) k(R.id.delete_bar);
		deleteButton.setOnClickListener(this);

	}

	/**
	 * 如果当前记录是自己发布的，显示删除入口
	 */
	public void showOwnerActions() {
		// This only ever makes the delete row visible and never hides it, so for non-owners the
		// row keeps whatever visibility the layout gives it.
		if (UserSession.isLoggedIn()
				&& lockRecord.getUserID().equals(UserSession.getUserId())) {
			deleteButton.setVisibility(View.VISIBLE);
			deleteDivider.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 消失动画
	 *
	 * @return 动画
	 */
	@Override
	public Animation y() {
		// Slides the content from its place to one full parent width to the right, with no
		// vertical movement. For example, on a 1080 px wide parent it ends 1080 px to the right
		// after 350 ms, slowing as it goes.
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,
				0.0f,
				Animation.RELATIVE_TO_PARENT,
				1.0f,
				Animation.RELATIVE_TO_PARENT,
				0.0f,
				Animation.RELATIVE_TO_PARENT,
				0.0f);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(350);
		return animation;
	}

	/**
	 * 出现动画
	 *
	 * @return 动画
	 */
	@Override
	public Animation C() {
		// Mirror of the exit animation: it starts one parent width to the right and decelerates
		// into place over the same 350 ms.
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,
				1.0f,
				Animation.RELATIVE_TO_PARENT,
				0.0f,
				Animation.RELATIVE_TO_PARENT,
				0.0f,
				Animation.RELATIVE_TO_PARENT,
				0.0f);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(350);
		return animation;
	}

	public final void showDeleteConfirm() {
		// When started from onClick, deletion reaches deleteRecord only through this confirm
		// listener.
		View.OnClickListener deleteListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteRecord();
				h();
			}
		};
		DialogUtil.showSingleButtonDialog(
				l(), deleteListener);
	}

	/**
	 * 逻辑删除自己发布的记录
	 */
	public final synchronized void deleteRecord() {

		// A signed-out user, or one whose id differs from the record's publisher, gets a toast and
		// no request is sent.
		if (!UserSession.isLoggedIn()) {
			ToastUtil.showShortToast(l(), "未登录账号");
			return;
		}

		if (UserSession.isLoggedIn() && !UserSession.getUserId().equals(lockRecord.getUserID())) {
			ToastUtil.showShortToast(l(), "账号不符合");
			return;
		}

		ApiClient.LockApi reportApi = ApiClient.getInstance().getRetrofit().create(ApiClient.LockApi.class);

		// Only the id, the user id and the deleted flag are filled in, so the request carries no
		// other field of the record.
		LockRecord deleteRequest = new LockRecord();
		deleteRequest.setId(lockRecord.getId());
		deleteRequest.setUserID(UserSession.getUserId());
		deleteRequest.setIsDeleted(1); // 是逻辑删除

		RequestMsg reqMsg = new RequestMsg();
		reqMsg.setData(deleteRequest);

		// The signature is computed from the same object that the message carries as its data.
		Call<RespBaseBean> call = reportApi.updateLockByPublishUser(
				RequestSigner.sign(deleteRequest), reqMsg);

		// enqueue returns at once and the result arrives later in the callback, so synchronized
		// covers only building and sending the call.
		call.enqueue(new BaseCallback<RespBaseBean>() {
			@Override
			public void onError(String msg) {
				ToastUtil.showLongToast(l(), msg);
			}

			@Override
			public void onSuccess(Response<RespBaseBean> response) {
				// A null body shows nothing, while a body whose isSuccess is false shows the
				// server's message instead.
				if (response.body() != null && response.body().isSuccess()) {
					ToastUtil.showLongToast(
							l(),
							"删除记录成功~  请刷新列表"
					);

					// This popup reloads no list itself; any refresh is left to subscribers of
					// this event.
					EventBus.getDefault().post(
							new UpdateLockRecordEvent());

					h();

				} else if (response.body() != null) {
					ToastUtil.showLongToast(
							l(),
							response.body().getMsg()
					);
				}
			}
		});
	}

	public final synchronized void reportRecord() {

		ApiClient.LockApi lockApi = ApiClient.getInstance().getRetrofit().create(ApiClient.LockApi.class);

		RequReport report = new RequReport();
		// A report sent while signed out carries no user id. When reportRecord is called from
		// onClick, the login check has already passed.
		if (UserSession.isLoggedIn()) {
			// 已登录时附带用户ID
			report.setUserID(
					SharedPrefs.getString2("USER_ID", "")
			);
		}
		// The record id is the only field that is always set, and it names the entry being
		// reported.
		report.setLockRecordID(
				lockRecord.getId()
		);
		RequestMsg reqMsg = new RequestMsg();
		reqMsg.setData(report);

		Call<RespBaseBean> call = lockApi.updateReport(
				RequestSigner.sign(report), reqMsg);

		call.enqueue(new BaseCallback<RespBaseBean>() {

			@Override
			public void onError(String msg) {
				ToastUtil.showLongToast(l(), msg);
			}

			@Override
			public void onSuccess(Response<RespBaseBean> response) {

				// Results are handled as in deleteRecord: success shows a toast and posts
				// UpdateLockRecordEvent, a failed body shows its message, and a null body shows
				// nothing.
				if (response.body() != null && response.body().isSuccess()) {
					ToastUtil.showLongToast(
							l(),
							"举报成功：此打卡记录已屏蔽，并等待管理员审核。感谢您的反馈! 请刷新列表"
					);

					EventBus.getDefault().post(
							new UpdateLockRecordEvent());

					h();

				} else if (response.body() != null) {
					ToastUtil.showLongToast(
							l(),
							response.body().getMsg()
					);
				}

			}
		});
	}

	@Override
	public void onClick(View v) {

		// Login gate for both rows: a signed-out user is sent to LoginActivity and neither action
		// runs.
		if(!UserSession.isLoggedIn()){
			ToastUtil.showLongToast(l(), "请先登录账号");
			ActivityNavigator.startActivity(l(), LoginActivity.class, null);
			return;}

		// A click from any other view id falls through the switch and does nothing.
		switch (v.getId()) {

			case R.id.report_bar:
				reportRecord();
				break;

			case R.id.delete_bar:
				showDeleteConfirm();
				break;

		}
	}
}
