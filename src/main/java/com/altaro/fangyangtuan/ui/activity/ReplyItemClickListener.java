/*
 * Handles a tap on a row of ShareActivity's reply list. The ReplyInfo is read from the row's
 * ReplyHolder, through the tag on its nameText view. The comment box etContent then gets the same
 * mention-tag handling as a sub-reply tap. Tapping the same reply again removes its [@sb ...] tag,
 * tapping another reply replaces the tag, and if there is no tag one is put in front.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.ui.adapter.ReplyAdapter;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
	final ShareActivity shareActivity;

	ReplyItemClickListener(ShareActivity shareactivity) {
		super();
		shareActivity = shareactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Object obj = view.getTag();
		// Rows without a ReplyHolder tag, or whose name view carries no ReplyInfo, are ignored.
		if (obj != null) {
			if (!(obj instanceof ReplyAdapter.ReplyHolder)) {
			} else {
				obj = ((ReplyAdapter.ReplyHolder) obj).nameText.getTag();
				if (obj != null) {
					if (!(obj instanceof ReplyInfo)) {
					} else {
						ReplyInfo replyinfo = (ReplyInfo) obj;
						// Taps do nothing until a non-empty member id is set.
						if (RequestUrls.getMemberId() != null
								&& !RequestUrls.getMemberId().equals("")) {
							String s = shareActivity.etContent.getText().toString()
									.trim();
							Matcher matcher = Pattern.compile(
									"\\[@sb replyid=([^\\[]+) subreplyid=([^\\[]+) creator=([^\\[]+)\\]")
									.matcher(s);
							// The position parameter i is reused as a flag: 0 means no tag was
							// found, and 1 means at least one tag was replaced.
							i = 0;
							// Tapping the same reply again removes its @ tag, another reply replaces it
							while (matcher.find()) {
								String s1 = matcher.group(0);
								if (s1.startsWith("[@sb")) {
									String s2 = matcher.group(1);
									String s3 = matcher.group(2);
									String s4 = matcher.group(3);
									if (s2.equals((new StringBuilder())
											.append("")
											.append(replyinfo.getReplyId())
											.toString())
											&& s3.equals((new StringBuilder())
													.append("")
													.append(replyinfo
															.getSubReplyId())
													.toString())
											&& s4.equals((new StringBuilder())
													.append("")
													.append(replyinfo
															.getCreator())
													.toString())) {
										// When the reply, sub-reply and creator all match, the tag
										// is removed and the method returns before the keyboard is
										// shown.
										shareActivity.etContent
												.setEmojiText(s.replace(s1, ""));
										shareActivity.etContent
												.requestFocus();
										shareActivity.etContent
												.setSelection(shareActivity.etContent
														.getText().length());
										return;
									}
									i = 1;
									// s loses this tag before the new tag is put in front. The
									// matcher keeps scanning the text read at the start, because
									// reassigning s does not change the matcher's input.
									s = s.replace(s1, "");
									shareActivity.etContent
											.setEmojiText((new StringBuilder())
													.append("[@sb replyid=")
													.append(replyinfo.getReplyId())
													.append(" subreplyid=")
													.append(replyinfo
															.getSubReplyId())
													.append(" creator=")
													.append(replyinfo
															.getCreator())
													.append("]")
													.append(replyinfo.getContent())
													.append("[/@sb]").append(s)
													.toString());
								}
							}
							if (i == 0)
								shareActivity.etContent
										.setEmojiText((new StringBuilder())
												.append("[@sb replyid=")
												.append(replyinfo.getReplyId())
												.append(" subreplyid=")
												.append(replyinfo
														.getSubReplyId())
												.append(" creator=")
												.append(replyinfo
														.getCreator())
												.append("]")
												.append(replyinfo.getContent())
												.append("[/@sb]").append(s)
												.toString());
							// Focus and the caret go to the end of the text, and then the soft
							// keyboard is shown.
							shareActivity.etContent.requestFocus();
							shareActivity.etContent
									.setSelection(shareActivity.etContent
											.getText().length());
							PublicFunction
									.showKeyboard(shareActivity.etContent);
						}
					}
				}
			}
		}
	}
}
