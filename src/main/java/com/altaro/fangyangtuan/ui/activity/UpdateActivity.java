/*
 * Shows an update prompt dialog built from JSON passed in the updateinfo extra. checkUpdateInfo
 * parses the JSON into a SheepTagBean and hands it to showUpdateDialog. An empty extra or invalid
 * JSON closes the activity without showing anything. The activity sets no layout of its own; the
 * dialog and its three listeners handle all further interaction.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.TouchDismissDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkUpdateInfo();
	}

	private void checkUpdateInfo() {
		String updateInfo;
		Bundle bundle = getIntent().getExtras();
		// A missing bundle or key yields "", which falls through to the finish branch below.
		updateInfo = bundle != null ? (bundle.getString("updateinfo") == null ? "" : bundle.getString("updateinfo")) : "";
		if (updateInfo != null && !updateInfo.equals("")) {
			// 版本信息不为空时解析JSON
			try {
				JSONObject jsonObject = new JSONObject(updateInfo);
				SheepTagBean tagBean = new SheepTagBean();
				// The JSON fields go into bean fields as they stand: curr_ver is parsed to an int
				// into sortOrder, versionName into title, memo into subtitle, and down_url into
				// imageUrl.
				tagBean.setSortOrder(PublicFunction.stringToInt(PublicFunction.getJsonString(jsonObject, "curr_ver")));
				tagBean.setTitle(PublicFunction.getJsonString(jsonObject, "versionName"));
				tagBean.setSubtitle(PublicFunction.getJsonString(jsonObject, "memo"));
				tagBean.setImageUrl(PublicFunction.getJsonString(jsonObject, "down_url"));
				showUpdateDialog(tagBean);
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON ends the activity, so no empty dialog is shown.
				finish();
			}
		} else {
			finish();
		}
	}

	private void showUpdateDialog(SheepTagBean updateInfo) {
		final TouchDismissDialog updateDialog = new TouchDismissDialog(this,
				R.style.MainDialog);
		View contentView = getLayoutInflater()
				.inflate(R.layout.dialog_update, null);
		updateDialog.setContentView(contentView);
		updateDialog.getWindow().setWindowAnimations(R.style.dialogAnim);
		// Touching outside the dialog cancels it, which fires the UpdateCancelListener set below,
		// just as the back key does.
		updateDialog.setCanceledOnTouchOutside(true);
		TextView tvTitle = (TextView)contentView.findViewById(R.id.tv_title);
		TextView tvContent = (TextView)contentView.findViewById(R.id.tv_update_information);
		Button btnConfirm = (Button)contentView.findViewById(R.id.btn_update);
		Button btnCancel = (Button)contentView.findViewById(R.id.btn_do_later);
		tvTitle.setText(getString(R.string.fangyangtuan_have_new_version));
		// The body reads: latest version from the bean's title, local version from the installed
		// app, a blank line, then the update content heading followed by the memo.
		tvContent.setText(getString(R.string.fangyangtuan_latest_version) + updateInfo.getTitle() + "\n"
				+ getString(R.string.fangyangtuan_local_version) + PublicFunction.getVersionName(this) + "\n\n"
				+ getString(R.string.fangyangtuan_update_content) + "\n"
				+ updateInfo.getSubtitle());
		// The do-later button gets UpdateDialogConfirmListener. The update button gets
		// UpdateInstallClickListener together with the bean that carries the download URL.
		btnCancel.setOnClickListener(new UpdateDialogConfirmListener(this, updateDialog));
		btnConfirm.setOnClickListener(new UpdateInstallClickListener(this, updateInfo, updateDialog));
		updateDialog.setOnCancelListener(new UpdateCancelListener(this));
		updateDialog.show();
	}
}
