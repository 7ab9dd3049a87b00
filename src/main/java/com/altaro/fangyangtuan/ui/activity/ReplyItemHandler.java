/*
 * Handles taps on reply rows. A head tap opens the author's profile with a shared-element
 * transition. A toggle flips the row's expanded flag and redraws the list. A sub-reply tap edits
 * the reply box so it starts with one mention tag, written as [@sb replyid=.. subreplyid=..
 * creator=..]name[/@sb]. Tapping the reply that is already mentioned removes its opening tag
 * instead, so repeated taps switch the mention on and off.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.model.ReplyInfo;
import com.altaro.fangyangtuan.ui.adapter.ReplyAdapter;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles the interaction of a reply item
 */
class ReplyItemHandler implements ReplyAdapter.ReplyActionListener {

    final NoShareActivity activity;

    ReplyItemHandler(final NoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadClick(int position, ReplyInfo replyInfo, View view) {
        Intent intent = new Intent(activity, OtherAccountActivity.class);
        intent.putExtra("id", replyInfo.getCreator());
        intent.putExtra("name", replyInfo.getUserName());
        intent.putExtra("photo", replyInfo.getHead());
        // The tapped view is animated into the R.id.iv_head view of the profile screen.
        com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, view, R.id.iv_head);
        com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
    }

    @Override
    public void onToggleMoreReplies(int position, ReplyInfo replyInfo) {
        replyInfo.setExpanded(!replyInfo.isExpanded());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubReplyClick(ReplyInfo replyInfo) {
        // 判断是否已登录
        if (RequestUrls.getMemberId() == null || RequestUrls.getMemberId().equals("")) {
            return;
        }
        boolean flag = false;
        String s = activity.contentEdit.getText().toString().trim();
        // Matches only the opening tag. Each group takes characters up to the next '[', so all
        // three values come from the single bracketed opening.
        Pattern pattern = Pattern.compile("\\[@sb replyid=([^\\[]+) subreplyid=([^\\[]+) "
                + "creator=([^\\[]+)\\]");
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            // group(0) is the full opening tag, which is later removed from the text.
            String yuan = matcher.group(0);
            if (yuan.startsWith("[@sb")) {
                String replyid = matcher.group(1);
                String subreplyid = matcher.group(2);
                String creator = matcher.group(3);
                flag = true;
                // 判断点击的@是否就是当前的内容
                if (replyid.equals("" + replyInfo.getReplyId())
                        && subreplyid.equals("" + replyInfo.getSubReplyId())
                        && creator.equals("" + replyInfo.getCreator())) {
                    // A tag for the same reply is removed, and the method returns without adding a
                    // new one; this is how a second tap undoes the first.
                    s = s.replace(yuan, "");
                    activity.contentEdit.setEmojiText(s);
                    activity.contentEdit.requestFocus();
                    activity.contentEdit.setSelection(activity.contentEdit.getText().length());
                    return;
                }
                // A tag for a different reply is dropped and a tag for the tapped reply is put in
                // front. With several tags, the box is rewritten on each match from s, with every
                // tag found so far removed.
                s = s.replace(yuan, "");
                activity.contentEdit.setEmojiText("[@sb replyid=" + replyInfo.getReplyId() + " subreplyid="
                        + replyInfo.getSubReplyId() + " creator=" + replyInfo.getCreator() + "]" + replyInfo.getUserName()
                        + "[/@sb]" + s);
            }
        }
        if (!flag) {
            // No tag was found, so the mention is just put in front, e.g. "hi" becomes "[@sb
            // replyid=1 subreplyid=2 creator=3]name[/@sb]hi".
            activity.contentEdit.setEmojiText("[@sb replyid=" + replyInfo.getReplyId() + " subreplyid="
                    + replyInfo.getSubReplyId() + " creator=" + replyInfo.getCreator() + "]" + replyInfo.getUserName()
                    + "[/@sb]" + s);
        }
        // The cursor goes to the end and the keyboard is shown, so typing continues after the
        // mention.
        activity.contentEdit.requestFocus();
        activity.contentEdit.setSelection(activity.contentEdit.getText().length());
        PublicFunction.showKeyboard(activity.contentEdit);
    }

}
