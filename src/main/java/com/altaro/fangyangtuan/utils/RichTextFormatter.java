/*
 * Turns tagged text into a styled SpannableStringBuilder. The text is first HTML-escaped, then
 * seven passes run in a fixed order over link, emoji, mark, @sb, red, purple and pw tags, and each
 * pass replaces its matches in the builder with a spanned piece. Every pass matches against a
 * string snapshot taken when it starts, but writes into a builder that its own earlier
 * replacements have already changed, so it keeps a running parsedShift to map snapshot offsets to
 * live ones. The held Context supplies every colour, dimension, drawable and string, and the
 * intent for links.
 */
package com.altaro.fangyangtuan.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.WebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextFormatter {

	/**
	 * Created on the first getInstance call and never reset here; the Context given then is the
	 * one it keeps.
	 */
	private static RichTextFormatter instance = null;

	private Context context = null;

	public RichTextFormatter(Context context) {

		this.context = context;
	}

	/**
	 * Only the first call's context is used; later calls return the same object and ignore their
	 * argument. The public constructor can still make separate instances.
	 */
	public static RichTextFormatter getInstance(Context anyContext) {

		if (instance == null) {
			instance = new RichTextFormatter(anyContext);
		}

		return instance;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * HTML-escapes the text first, so "a<b" becomes "a&lt;b"; square brackets are not escaped, so
	 * the tags below still match.
	 */
	public SpannableStringBuilder toEscapedSpannable(String rawString) {

		return new SpannableStringBuilder(TextUtils.htmlEncode(rawString));
	}

	/**
	 * @param richText
	 *            标记文本（如：[link]Android1[/link][link]Android2[/link]）
	 * @param markLogoSize
	 *            标记尺寸
	 * @return 富文本
	 */
	public SpannableStringBuilder buildRichText(CharSequence richText, float markLogoSize) {

		SpannableStringBuilder richTextSpannableSb = null;

		// Null and empty input give an empty builder, and a single space is returned as is, in
		// both cases without escaping or running any tag pass.
		if (richText == null || richText.equals("")) {

			richTextSpannableSb = new SpannableStringBuilder("");

		} else {

			if (richText.equals(" ")) {

				richTextSpannableSb = new SpannableStringBuilder(" ");

			} else {

				richTextSpannableSb = toEscapedSpannable(richText.toString());

				// 处理链接
				int parsedShift = 0;// 初始偏移
				// Tag content may not contain "[", so a tag whose text holds a bracket never
				// matches and stays as literal text; every pass below uses the same rule.
				Matcher atLink = Pattern.compile("\\[link]([^\\[]+)\\[/link]").matcher(
						richTextSpannableSb.toString());
				while (atLink.find()) {
					String matchedBlock = atLink.group(0);// atlink标签
					if (matchedBlock.startsWith("[link]")) {
						String linkStr = atLink.group(1);// atlink文本
						SpannableStringBuilder richTextSpannableSb1 = new SpannableStringBuilder(linkStr);
						// Every link opens WebViewActivity with the same "openurl" extra,
						// FIND_PROTOCOL_URL; the link text is only shown and is not used as the
						// address.
						Intent clickIntent = new Intent(context, WebViewActivity.class);
						clickIntent.putExtra("openurl",AppConstants.FIND_PROTOCOL_URL);
						// The span covers only the inner text, and that text replaces the whole
						// tag.
						richTextSpannableSb1.setSpan(new IntentClickSpan(getContext().getResources().getColor(R.color.fangyangtuan_dark_purple),
								this.context, clickIntent, true), 0, linkStr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// The matcher's offsets refer to the snapshot, so the total length change
						// of earlier replacements in this pass is added. For
						// "[link]ab[/link][link]c[/link]" the first 15-character block becomes
						// "ab", giving a shift of -13, so the second block, at snapshot 15 to 29,
						// is replaced at 2 to 16.
						richTextSpannableSb.replace(atLink.start() + parsedShift, atLink.end()+ parsedShift,richTextSpannableSb1);
						parsedShift += linkStr.length() - matchedBlock.length();// 偏移项累加偏移量平衡长度
					}
				}

				/* 表情 */ 
				parsedShift = 0;// 初始偏移
				// This pass takes a new snapshot of the text left by the link pass, so its shift
				// starts again from zero; each later pass does the same.
				Matcher atEmotions = Pattern.compile("\\[emoji=([^\\[]+)\\.png]")
						.matcher(richTextSpannableSb.toString());
				while (atEmotions.find()) {
					String matchedBlock = atEmotions.group(0);
					if (matchedBlock.startsWith("[emoji=")) {
						String emotionsRawStr = atEmotions.group(1);
						// The image span sits on the tag text itself, so on success the tag's
						// characters stay in the text under the picture.
						SpannableStringBuilder richTextSpannableSb1 = toEscapedSpannable(matchedBlock);
						int drawableSize = (int) this.context
								.getResources().getDimension(
										R.dimen.fangyangtuan_emoticons_text_size);
						// The emoji name picks a drawable field named "e_" plus that name; the
						// code treats 0 and -1 as no such drawable.
						int emoticonFiledId = PublicFunction.getStaticIntField(
								"e_" + emotionsRawStr, R.drawable.class);
						if (emoticonFiledId != 0
								&& emoticonFiledId != -1) {
							Drawable drawable = getContext().getResources()
									.getDrawable(emoticonFiledId);
							// When the drawable is null nothing is replaced, so the tag stays as
							// literal text and the shift is left alone.
							if (drawable != null) {
								// The left edge is 3 pixels in, so the picture is drawableSize
								// minus 3 wide and drawableSize tall.
								drawable.setBounds(3, 0, drawableSize,
										drawableSize);
								ImageSpan faceSpan = new ImageSpan(drawable,
										ImageSpan.ALIGN_BOTTOM);
								richTextSpannableSb1.setSpan(faceSpan, 0,
										matchedBlock.length(),
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								richTextSpannableSb.replace(atEmotions.start()
										+ parsedShift, atEmotions.end()
										+ parsedShift, richTextSpannableSb1);
								// The tag text is kept under the image, so this adds zero.
								parsedShift += matchedBlock.length() - matchedBlock.length();
							}
						}else{
							// An unknown emoji name swaps the whole tag for the fallback emoticon
							// text, and the shift follows the length difference.
							richTextSpannableSb.replace(atEmotions.start()
									+ parsedShift, atEmotions.end()
									+ parsedShift, getContext().getString(R.string.fangyangtuan_emoticons_text));
							parsedShift += getContext().getString(R.string.
									fangyangtuan_emoticons_text).length() - matchedBlock.length();
						}
					}
				}

				// 商标
				parsedShift = 0;// 初始偏移
				Matcher atMark = Pattern.compile("\\[mark]([^\\[]+)\\[/mark]").matcher(
						richTextSpannableSb.toString());
				while (atMark.find()) {
					String matchedBlock = atMark.group(0);
					if (matchedBlock.startsWith("[mark]")) {
						String linkStr = atMark.group(1);
						SpannableStringBuilder richTextSpannableSb1 = new SpannableStringBuilder(linkStr);
						// Every size is read for each match, whichever image is chosen; logos use
						// markLogoSize, cast to int, for both sides instead of a dimension.
						int markWidth = (int) this.context.getResources().getDimension(R.dimen.fangyangtuan_mark_width);
						int markHeight = (int) this.context.getResources().getDimension(R.dimen.fangyangtuan_mark_height);
						int quotesWidth = (int) this.context.getResources().getDimension(R.dimen.fangyangtuan_quotes_width);
						int quotesHeight = (int) this.context.getResources().getDimension(R.dimen.fangyangtuan_quotes_height);
						int logoWidth = (int)markLogoSize;
						int logoHeight = (int)markLogoSize;
						int shareCodeWidth = (int) this.context.getResources().getDimension(R.dimen.fangyangtuan_sharecode_width);
						int shareCodeHeight = (int) this.context.getResources().getDimension(R.dimen.fangyangtuan_sharecode_height);
						
						Drawable markDrawableImg;
						// The inner text picks the image: three promotion marks are compared with
						// string resources, the rest with fixed keys, and any other text falls
						// back to the qt logo at logo size.
						if(getContext().getString(R.string.fangyangtuan_sheep_mark_dujiazhekou_text).equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_sheep_mark_dujiazhekou);
							markDrawableImg.setBounds(0, 0, markWidth, markHeight);
						}else if(getContext().getString(R.string.fangyangtuan_sheep_mark_yiyuanmiaosha_text).equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_sheep_mark_yiyuanmiaosha);
							markDrawableImg.setBounds(0, 0, markWidth, markHeight);
						}else if(getContext().getString(R.string.fangyangtuan_sheep_mark_zhengdianqianggou_text).equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_sheep_mark_zhengdianqianggou);
							markDrawableImg.setBounds(0, 0, markWidth, markHeight);
						}else if("quotes_pre".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_word_quotes_pre);
							markDrawableImg.setBounds(0, 0, quotesWidth, quotesHeight);
						}else if("quotes_after".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_word_quotes_after);
							markDrawableImg.setBounds(0, 0, quotesWidth, quotesHeight);
						}else if("tb".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_logo_tb);
							markDrawableImg.setBounds(0, 0, logoWidth, logoHeight);
						}else if("tm".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_logo_tm);
							markDrawableImg.setBounds(0, 0, logoWidth, logoHeight);
						}else if("jd".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_logo_jd);
							markDrawableImg.setBounds(0, 0, logoWidth, logoHeight);
						}else if("yhd".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_logo_yhd);
							markDrawableImg.setBounds(0, 0, logoWidth, logoHeight);
						}else if("qt".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_logo_qt);
							markDrawableImg.setBounds(0, 0, logoWidth, logoHeight);
						}else if("gm".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_logo_gm);
							markDrawableImg.setBounds(0, 0, logoWidth, logoHeight);
						}else if("sn".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_logo_sn);
							markDrawableImg.setBounds(0, 0, logoWidth, logoHeight);
						}else if("amz".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_logo_amz);
							markDrawableImg.setBounds(0, 0, logoWidth, logoHeight);
						}else if("yx".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_logo_yx);
							markDrawableImg.setBounds(0, 0, logoWidth, logoHeight);

						}else if("sharetype1".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_sharecode_house_text);
							// A top of -15 makes the share-code image reach 15 pixels above its
							// usual top, so it is shareCodeHeight plus 15 tall.
							markDrawableImg.setBounds(0, -15, shareCodeWidth, shareCodeHeight);
						}else if("sharetype2".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_sharecode_open_text);
							markDrawableImg.setBounds(0, -15, shareCodeWidth, shareCodeHeight);
						}else if("sharetype3".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_sharecode_using_text);
							markDrawableImg.setBounds(0, -15, shareCodeWidth, shareCodeHeight);
						}else if("sharetype4".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_sharecode_shopping_text);
							markDrawableImg.setBounds(0, -15, shareCodeWidth, shareCodeHeight);
						}else if("sharetype5".equals(linkStr)){
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_sharecode_life_text);
							markDrawableImg.setBounds(0, -15, shareCodeWidth, shareCodeHeight);
						}else{
							markDrawableImg = getContext().getResources().getDrawable(R.drawable.fangyangtuan_logo_qt);
							markDrawableImg.setBounds(0, 0, logoWidth, logoHeight);
						}
						ImageSpan imgSpan = new ImageSpan(markDrawableImg, ImageSpan.ALIGN_BOTTOM);
						// The image covers the inner text, which replaces the whole tag, so a mark
						// such as "tb" keeps its key as the characters under the picture.
						richTextSpannableSb1.setSpan(imgSpan, 0, linkStr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						richTextSpannableSb.replace(atMark.start() + parsedShift, atMark.end()+ parsedShift,richTextSpannableSb1);
						parsedShift += linkStr.length() - matchedBlock.length();// 偏移项累加偏移量平衡长度
					}
				}

				/** 楼中楼变成了 IMG */
				parsedShift = 0;
				// Groups 1 to 3 are the reply id, sub-reply id and creator; group 4 is the floor
				// number drawn into the picture.
				Matcher atSb = Pattern.compile(
						"\\[@sb replyid=([^\\[]+) subreplyid=([^\\[]+) creator=([^\\[]+)\\]([^\\[]+)\\[/@sb]").matcher(
						richTextSpannableSb.toString());
				while (atSb.find()) {
					String matchedBlock = atSb.group(0);
					if (matchedBlock.startsWith("[@sb")) {

						/* 真实ID */
						String replyId = atSb.group(1);
						String subReplyId = atSb.group(2);
						String createId = atSb.group(3);
						/* 楼层号 */
						String floorNum = atSb.group(4);

						// Every "%" in the string resource becomes the floor number.
						String linkStr = getContext().getString(R.string.fangyangtuan_at_sb).replace("%", floorNum);
						// The placeholder under the image is the opening tag rebuilt from the ids,
						// so the ids stay in the text while the floor number and closing tag are
						// dropped.
						SpannableStringBuilder richTextSpannableSb1 = toEscapedSpannable("[@sb replyid="
								+ replyId
								+ " subreplyid="
								+ subReplyId
								+ " creator=" + createId + "]");// 占位填充字符

						Bitmap textBitmap = PublicFunction.createTextBitmap(context, linkStr);
						// If no bitmap is made, the tag stays as literal text and the shift is
						// unchanged.
						if (textBitmap != null) {
							ImageSpan imgSpan = new ImageSpan(context, textBitmap);
							richTextSpannableSb1.setSpan(imgSpan, 0, richTextSpannableSb1.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							richTextSpannableSb.replace(atSb.start() + parsedShift, atSb.end()
									+ parsedShift,// 替换动态计算
									richTextSpannableSb1);
							// Here the shift uses the placeholder's length, because the
							// placeholder, not the inner text, takes the tag's place.
							parsedShift += richTextSpannableSb1.length() - matchedBlock.length(); // 偏移项累加偏移量平衡长度
						}

					}
				}

				/* 红字 */
				parsedShift = 0;
				// The red, purple and pw passes share one shape: the inner text replaces the tag
				// with colour spans on it, and the shift moves by the inner length minus the tag
				// length.
				Matcher RedMatcher = Pattern.compile("\\[red]([^\\[]+)\\[/red]")
						.matcher(richTextSpannableSb.toString());

				while (RedMatcher.find()) {
					String matchedBlock = RedMatcher.group(0);

					if (matchedBlock.startsWith("[red]")) {
						String contentStr = RedMatcher.group(1);
						SpannableStringBuilder richTextSpannableSb1 = new SpannableStringBuilder(contentStr);

						ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(getContext()
								.getResources().getColor(R.color.fangyangtuan_red_text));

						richTextSpannableSb1.setSpan(foreColorSpan, 0, contentStr.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						richTextSpannableSb.replace(RedMatcher.start() + parsedShift, RedMatcher.end()
								+ parsedShift,// 替换动态计算
								richTextSpannableSb1);

						parsedShift += contentStr.length() - matchedBlock.length(); // 偏移项累加偏移量平衡长度
					}

				}

				/* 紫字 */
				parsedShift = 0;
				Matcher PurceMatcher = Pattern.compile("\\[purple]([^\\[]+)\\[/purple]")
						.matcher(richTextSpannableSb.toString());

				while (PurceMatcher.find()) {
					String matchedBlock = PurceMatcher.group(0);

					if (matchedBlock.startsWith("[purple]")) {
						String contentStr = PurceMatcher.group(1);
						SpannableStringBuilder richTextSpannableSb1 = new SpannableStringBuilder(contentStr);

						ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(getContext()
								.getResources().getColor(R.color.fangyangtuan_purple_text));

						richTextSpannableSb1.setSpan(foreColorSpan, 0, contentStr.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						richTextSpannableSb.replace(PurceMatcher.start() + parsedShift, PurceMatcher.end()
								+ parsedShift,// 替换动态计算
								richTextSpannableSb1);

						parsedShift += contentStr.length() - matchedBlock.length(); // 偏移项累加偏移量平衡长度
					}

				}

				/* 白字深紫色背景 */
				parsedShift = 0;
				Matcher PwMatcher = Pattern.compile("\\[pw]([^\\[]+)\\[/pw]").matcher(richTextSpannableSb.toString());

				while (PwMatcher.find()) {
					String matchedBlock = PwMatcher.group(0);

					if (matchedBlock.startsWith("[pw]")) {
						String contentStr = PwMatcher.group(1);

						SpannableStringBuilder richTextSpannableSb1 = new SpannableStringBuilder(contentStr);

						ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(getContext()
								.getResources().getColor(R.color.fangyangtuan_white));

						richTextSpannableSb1.setSpan(foreColorSpan, 0, contentStr.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						// pw text gets both a white foreground and a dark purple background over
						// the same range.
						BackgroundColorSpan backColorSpan = new BackgroundColorSpan(getContext()
								.getResources().getColor(R.color.fangyangtuan_dark_purple));

						richTextSpannableSb1.setSpan(backColorSpan, 0, contentStr.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						richTextSpannableSb.replace(PwMatcher.start() + parsedShift, PwMatcher.end()
								+ parsedShift,// 替换动态计算
								richTextSpannableSb1);

						parsedShift += contentStr.length() - matchedBlock.length(); // 偏移项累加偏移量平衡长度
					}

				}

			}
		}
		// A new builder is made on every call, and no shared state other than the context is read.
		return richTextSpannableSb;
	}
}
