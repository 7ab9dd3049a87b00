/*
 * Turns a tap on a reply row into a quote marker in the host's input box. The reply is read from
 * the tag on the row holder's name text, then the box text is scanned for existing [@sb ...]
 * markers: tapping the reply already quoted removes its marker, tapping another one swaps the
 * quote, and with no marker a new one is put in front. The cursor is then moved to the end and the
 * keyboard shown.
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

class NoSharePostReplyItemClickListener implements AdapterView.OnItemClickListener {
    final NoShareActivity host;

    NoSharePostReplyItemClickListener(NoShareActivity noShareActivity) {
        this.host = noShareActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object viewTag = view.getTag();
        // Taps on views whose tag is not a ReplyHolder, or whose name text carries no ReplyInfo,
        // do nothing.
        if (viewTag != null && (viewTag instanceof ReplyAdapter.ReplyHolder)) {
            Matcher matcher;
            ReplyInfo info;
            Object nameText = ((ReplyAdapter.ReplyHolder) viewTag).nameText.getTag();
            if (nameText != null && (nameText instanceof ReplyInfo)) {
                info = (ReplyInfo) nameText;
                // A null or empty member id ends the method without changing the box.
                if (RequestUrls.getMemberId() != null && !RequestUrls.getMemberId().equals("")) {
                    boolean isContain = false;
                    String replyContent = host.contentEdit.getText().toString().trim();
                    // Each match captures replyid, subreplyid and creator; every group stops at
                    // the next '[' so each marker is matched on its own.
                    matcher = Pattern.compile("\\[@sb replyid=([^\\[]+) subreplyid=([^\\[]+) creator=([^\\[]+)\\]").matcher(replyContent);
                    while (matcher.find()) {
                        String replyData = matcher.group(0);
                        if (replyData.startsWith("[@sb")) {
                            isContain = true;
                            String replyid = matcher.group(1);
                            String subreplyid = matcher.group(2);
                            String creator = matcher.group(3);
                            // When all three ids equal the tapped reply's, the marker is removed
                            // and the method returns early, so a second tap on the same reply
                            // takes the quote out again.
                            if (replyid.equals(String.valueOf(info.getReplyId())) && subreplyid.equals(String.valueOf(info.getSubReplyId())) && creator.equals(String.valueOf(info.getCreator()))) {
                                replyContent = replyContent.replace(replyData, "");
                                host.contentEdit.setEmojiText(replyContent);
                                host.contentEdit.requestFocus();
                                host.contentEdit.setSelection(host.contentEdit.getText().length());
                                return;
                            }
                            // A marker for another reply is stripped and a marker for the tapped
                            // reply is put in front of the remaining text.
                            replyContent = replyContent.replace(replyData, "");
                            host.contentEdit.setEmojiText("[@sb replyid=" + info.getReplyId() + " subreplyid=" + info.getSubReplyId() + " creator=" + info.getCreator() + "]" + info.getContent() + "[/@sb]" + replyContent);
                        }
                    }
                    // Built as opening marker, the reply's content, the closing [/@sb], then the
                    // existing text; e.g. ids 5, 0, 9 and content hi before "ok" give "[@sb
                    // replyid=5 subreplyid=0 creator=9]hi[/@sb]ok".
                    if (!isContain) {
                        host.contentEdit.setEmojiText("[@sb replyid=" + info.getReplyId() + " subreplyid=" + info.getSubReplyId() + " creator=" + info.getCreator() + "]" + info.getContent() + "[/@sb]" + replyContent);
                    }
                    host.contentEdit.requestFocus();
                    host.contentEdit.setSelection(host.contentEdit.getText().length());
                    PublicFunction.showKeyboard(host.contentEdit);
                }
            }
        }
    }
}
