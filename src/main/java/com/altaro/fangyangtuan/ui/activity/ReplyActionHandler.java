/*
 * Handles taps inside ShareActivity's reply list. Tapping a sub-reply writes, swaps or removes an
 * [@sb ...] mention tag at the front of the comment box etContent. The expand control flips a
 * reply's expanded flag and redraws the list.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.ui.adapter.ReplyAdapter;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ReplyActionHandler implements ReplyAdapter.ReplyActionListener {
	final ShareActivity shareActivity;

	ReplyActionHandler(ShareActivity shareactivity) {
		super();
		shareActivity = shareactivity;
	}

	public void onHeadClick(int i, ReplyInfo replyinfo, View view) {
	}

	/**
	 * The tag's replyid holds the replyId and subreplyid holds the subReplyId. A sub-reply tag is
	 * therefore keyed by (replyId, subReplyId, creator).
	 */
	public void onSubReplyClick(ReplyInfo replyinfo) {
		boolean flag;
		// When there is no logged-in member id, the tap does nothing.
		if (RequestUrls.getMemberId() == null
				|| RequestUrls.getMemberId().equals("")) {
		} else {
			String s = shareActivity.etContent.getText().toString()
					.trim();
			// No group can contain '[', so each match is exactly one opening tag. The ids are
			// compared as the decimal strings that StringBuilder builds from the ReplyInfo values.
			Matcher matcher = Pattern.compile(
					"\\[@sb replyid=([^\\[]+) subreplyid=([^\\[]+) creator=([^\\[]+)\\]")
					.matcher(s);
			flag = false;
			String s1 = s;
			// Tapping the same reply again removes its @ tag, another reply replaces it
			while (matcher.find()) {
				String s2 = matcher.group(0);
				if (s2.startsWith("[@sb")) {
					String s3 = matcher.group(1);
					String s4 = matcher.group(2);
					String s5 = matcher.group(3);
					if (s3.equals((new StringBuilder())
							.append("").append(replyinfo.getReplyId())
							.toString())
							&& s4.equals((new StringBuilder())
									.append("")
									.append(replyinfo.getSubReplyId()).toString())
							&& s5.equals((new StringBuilder())
									.append("")
									.append(replyinfo.getCreator())
									.toString())) {
						// For the same sub-reply, only this opening tag is removed. Focus and the
						// caret move to the end, and the method returns without showing the
						// keyboard.
						shareActivity.etContent.setEmojiText(s1.replace(s2, ""));
						shareActivity.etContent.requestFocus();
						shareActivity.etContent
								.setSelection(shareActivity.etContent
										.getText().length());
						return;
					}
					// A tag for a different sub-reply is dropped and the new tag, the reply
					// content and [/@sb] are put in front. For example, a replyid=5 tag in the box
					// and a tap on reply 6 gives the reply-6 tag, then its content, then the
					// remaining text.
					s1 = s1.replace(s2, "");
					shareActivity.etContent.setEmojiText((new StringBuilder())
							.append("[@sb replyid=")
							.append(replyinfo.getReplyId())
							.append(" subreplyid=")
							.append(replyinfo.getSubReplyId())
							.append(" creator=")
							.append(replyinfo.getCreator())
							.append("]")
							.append(replyinfo.getContent())
							.append("[/@sb]")
							.append(s1).toString());
					flag = true;
				}
			}

			// When no tag was found, the new tag is put in front of the trimmed text.
			if (!flag)
				shareActivity.etContent.setEmojiText((new StringBuilder())
						.append("[@sb replyid=")
						.append(replyinfo.getReplyId())
						.append(" subreplyid=")
						.append(replyinfo.getSubReplyId())
						.append(" creator=")
						.append(replyinfo.getCreator()).append("]")
						.append(replyinfo.getContent()).append("[/@sb]")
						.append(s1).toString());
			shareActivity.etContent.requestFocus();
			shareActivity.etContent
					.setSelection(shareActivity.etContent
							.getText().length());
			PublicFunction.showKeyboard(shareActivity.etContent);
		}
	}

	public void onToggleMoreReplies(int i, ReplyInfo replyinfo) {
		// XOR with true negates the flag, and notifyDataSetChanged redraws the rows with the new
		// state.
		replyinfo.setExpanded(true ^ replyinfo.isExpanded());
		shareActivity.replyAdapter.notifyDataSetChanged();
	}
}
