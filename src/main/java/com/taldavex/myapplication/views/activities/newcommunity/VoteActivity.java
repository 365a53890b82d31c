/*
 * Lets the user compose a vote: a title plus an option list edited through VoteAdapter. Both are
 * prefilled from the intent extras "voteId", "choosesList" and "title". Done snapshots the inputs,
 * validates them in a toSave task and posts them to the server. On success it finishes with result
 * code 3 carrying the server's vote id, the options and the title. Back asks for confirmation when
 * there is content, then returns result code 3 with values reset.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.CommunityVoteOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.VoteAdapter;
import com.taldavex.myapplication.views.view.LoadingView;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.core.AsyncTask;

/**
 * 发起投票
 */
public class VoteActivity extends BaseFActivity {

	/**
	 * 投票标题
	 */
	@InjectView(R.id.et_title) EditText et_title;
	/**
	 * 选项列表
	 */
	@InjectView(R.id.rv_choose) RecyclerView rv_choose;
	@InjectView(R.id.center) TextView center;
	@InjectView(R.id.goNext) TextView tv_done;
	/**
	 * The initial options from the intent, shared with the adapter and emptied when the user
	 * discards the vote.
	 */
	private ArrayList<String> chooses = new ArrayList<String>();
	private String title;
	/**
	 * Stays 0 unless the caller passes "voteId". It is sent to the server unchanged.
	 */
	private int voteId = 0;
	private VoteAdapter adapter;
	private ZXApplication app;
	private Context context;

	@OnClick({R.id.back,R.id.goNext})
	void onClick(View v){
		switch (v.getId()) {
			case R.id.back:
				closeWithConfirm();
				break;
			case R.id.goNext:
				submitVote();
				break;
		}
	}

	@Override
	protected void initViews() {
		context = this;
		app = (ZXApplication) getApplicationContext();
		voteId = this.getIntent().getIntExtra("voteId", 0);
		// The caller must supply "choosesList". It is appended to the existing list rather than
		// replacing it, so the adapter built in setupViews sees these entries.
		chooses.addAll(this.getIntent().getStringArrayListExtra("choosesList"));
		title = this.getIntent().getStringExtra("title");
		setupViews();
	}

	private void setupViews() {
		center.setText("发起投票");
		tv_done.setText("写好了");
		et_title.setText(title);
		LinearLayoutManager llm = new LinearLayoutManager(context);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		rv_choose.setLayoutManager(llm);
		adapter = new VoteAdapter(this.context,chooses);
		rv_choose.setAdapter(adapter);
	}
	
	/**
	 * 提交投票
	 */
	private void submitVote() {
		// Moves focus to the title field before the task reads the inputs.
		et_title.requestFocus();
		// The task's constructor runs here on the UI thread, which is where it reads the views.
		new toSave().execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeWithConfirm();
			overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void closeWithConfirm(){
		InputMethodManager imm = (InputMethodManager) this.getSystemService(
				INPUT_METHOD_SERVICE);
		// Hides the keyboard only when some view has focus and a window token to hide it from.
		if(imm.isActive()&&getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!= null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Closes without asking only when both the title and the chooses list are empty.
		if(TextUtils.isEmpty(et_title.getText().toString())&&chooses.size()<=0){
			finish();
			return;
		}else{
			AlertDialogUtil.getInstance().showDeprecatedDoubleDialog(
	         		 context,
					 "提示",
					 "确定放弃当前投票的内容？",
					 new AlertDialogDoubleInterface() {
						 @Override
						 public void onPositive(Object o) {

							 // Returns the same result code as a successful submit, but with vote
							 // id 0, an empty list and an empty title.
							 Intent intent = new Intent();
							 /**把返回数据存入Intent*/
							 chooses.clear();
							 intent.putExtra("voteId", 0);
							 intent.putExtra("choosesList", chooses);
							 intent.putExtra("title", "");
							 /**设置返回数据*/
							 VoteActivity.this.setResult(3, intent);
							 VoteActivity.this.finish();

						 }

						 @Override
						 public void onNegative(Object o) {


						 }
					 });
		}
	}

	private class toSave extends AsyncTask<Void,Void,Void>{
		private HashMap<String, Object> params = new HashMap<>();
		/**
		 * Creating the task shows this loading view, and onPostExecute dismisses it whether or not
		 * the input was valid.
		 */
		private LoadingView loading = new LoadingView(context);
		private boolean valid = true;
		private String titleText;
		private ArrayList<String> options;
		public toSave() {
			super();
			this.loading.show();
			titleText = et_title.getText().toString();
			options =adapter.getOptions();
		}

		@Override
		protected Void doInBackground(Void... params) {
			for(int i = 0;i<options.size();i ++){
				// Builds indexed form keys; two options give "optionVOList[0].content" and
				// "optionVOList[1].content".
				this.params.put("optionVOList["+i+"].content", options.get(i));
			}
			this.params.put("title", titleText);
			this.params.put("voteId", voteId);
			this.params.put("userId", Utility.getAccount(context).getUserId());
			// Each failed check clears `valid` and posts its own toast, so one submit can show
			// several messages.
			if(titleText.isEmpty()){
				valid = false;
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						ToastUtil.show2(context, "请输入标题！");
					}
				});
			}else if(options.size()<2){
				valid = false;
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						ToastUtil.show2(context, "请检查选项不要输入相同选项和至少输入2个选项！");
					}
				});
			}
			for(int i = 0;i<options.size();i ++){
				if(TextUtils.isEmpty(options.get(i))){
					valid = false;
					runOnUiThread(new Runnable(){
						@Override
						public void run() {
							ToastUtil.show2(context, "请输入选项内容！");
						}
					});
				}
			}
			// Compares every pair once: for options A, B, A the pair i=0, j=2 matches and flags a
			// duplicate.
			for(int i = 0;i<options.size()-1;i ++){
				for(int j = (options.size()-1);j>i;j --){
					if(options.get(j).equals(options.get(i))){
						valid = false;
						runOnUiThread(new Runnable(){
							@Override
							public void run() {
								ToastUtil.show2(context, "请不要提交重复选项！");
							}
						});
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			loading.dismiss();
			// Only valid input reaches the network; otherwise the screen stays open with the
			// toasts already shown.
			if(valid){
				HttpUtil.postBase(context, "https://api.community.example/bsbbs-mobile/vote/sendVote.json", this.params, true, new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object data) {
						CommunityVoteOutput o = GsonUtil.fromJson(data.toString(), CommunityVoteOutput.class);
						// Success is the string "true" in the result, compared null-safely from
						// the literal side.
						if("true".equals(o.getResult().getSuccess())){
							/**把返回数据存入Intent*/
							Intent intent = new Intent();
							intent.putExtra("voteId", o.getVoteId());
							intent.putExtra("choosesList", options);
							intent.putExtra("title", titleText);

							/**设置返回数据*/
							VoteActivity.this.setResult(3, intent);
							VoteActivity.this.finish();
						}else{
							// On a server refusal, its message is shown and the screen stays open.
							ToastUtil.show2(context,o.getResult().getMessage());
						}
					}
				});
			}
		}

	}

	@Override
	protected int getLayoutId(){
		return R.layout.activity_vote;
	}

}
