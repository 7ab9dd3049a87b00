/*
 * Turns a CharSequence into placed pieces and line boxes in onMeasure, then paints from those
 * lists in onDraw. setMText only stores the text and asks for a new measure, so pieces, lines and
 * widestLine are valid only after a measure pass and are rebuilt by each one. layoutText fills
 * pieces and line heights first, cutToLines may drop lines and add an ellipsis piece, and only
 * then are line tops worked out from line spacing. onDraw relies on every piece's line index
 * pointing into lines.
 */
package com.altaro.fangyangtuan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.DynamicDrawableSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A TextView that lays its text out itself, one character at a time, so a line breaks at any
 * character instead of between words: mixed Chinese, Latin and image text keeps even lines.
 * Image spans are kept whole and draw themselves; colour and other drawing spans are applied.
 * The text's max lines are kept, and the last kept line ends in an ellipsis when text is cut.
 */
public class MTextView extends TextView {

    private static final String ELLIPSIS = "\u2026";

    /** One laid-out run of the text: a character, a whole image span, or the ellipsis. */
    private static class Piece {
        /**
         * Character range in content; both are -1 for the ellipsis piece.
         */
        int start;
        int end;
        /**
         * Left edge from the content's left, before padding.
         */
        float x;
        /**
         * Index into lines.
         */
        int line;

        Piece(int start, int end, float x, int line) {
            this.start = start;
            this.end = end;
            this.x = x;
            this.line = line;
        }
    }

    /**
     * Kept non-null by setMText, so layout can read its length without a check.
     */
    private CharSequence content = "";
    private final ArrayList<Piece> pieces = new ArrayList<Piece>();
    /**
     * The top is filled in only after any cut; the height is the tallest piece on the line.
     */
    private final ArrayList<int[]> lines = new ArrayList<int[]>(); // {top, height} per line
    private float widestLine;
    /**
     * Reset from getPaint() for each piece, so span draw state never leaks into the view's own
     * paint or into the next piece.
     */
    private final TextPaint workPaint = new TextPaint();

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Layout is built in onMeasure, so a new measure is needed before the new text can be drawn.
     */
    public void setMText(CharSequence text) {
        content = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /**
     * getSpans also returns spans that only overlap index, so only a span that starts here counts;
     * a piece never begins inside an image span because layout jumps to its end.
     */
    private ReplacementSpan replacementAt(int index) {
        if (content instanceof Spanned) {
            ReplacementSpan[] spans = ((Spanned) content).getSpans(index, index + 1, ReplacementSpan.class);
            for (ReplacementSpan span : spans) {
                if (((Spanned) content).getSpanStart(span) == index) {
                    return span;
                }
            }
        }
        return null;
    }

    /**
     * Breaks the text into lines no wider than maxWidth.
     */
    private void layoutText(int maxWidth) {
        TextPaint paint = getPaint();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int textHeight = fm.descent - fm.ascent;
        pieces.clear();
        lines.clear();
        widestLine = 0;

        float x = 0;
        int lineHeight = textHeight;
        int length = content.length();
        int i = 0;
        while (i < length) {
            // A newline closes the line without making a piece; two newlines in a row leave an
            // empty line of text height.
            if (content.charAt(i) == '\n') {
                lines.add(new int[] {0, lineHeight});
                widestLine = Math.max(widestLine, x);
                x = 0;
                lineHeight = textHeight;
                i++;
                continue;
            }
            int end;
            float width;
            int height = textHeight;
            ReplacementSpan span = replacementAt(i);
            if (span != null) {
                end = ((Spanned) content).getSpanEnd(span);
                width = span.getSize(paint, content, i, end, null);
                if (span instanceof DynamicDrawableSpan && ((DynamicDrawableSpan) span).getDrawable() != null) {
                    height = Math.max(height, ((DynamicDrawableSpan) span).getDrawable().getBounds().height());
                }
            } else {
                // A surrogate pair is measured and placed as one piece.
                end = i + Character.charCount(Character.codePointAt(content, i));
                width = paint.measureText(content, i, end);
            }
            // A break is taken only when the line already holds something, so a piece wider than
            // maxWidth sits alone on its line rather than making endless empty lines; with
            // maxWidth 100, x 90 and width 15 it moves down.
            if (x > 0 && x + width > maxWidth) {
                lines.add(new int[] {0, lineHeight});
                widestLine = Math.max(widestLine, x);
                x = 0;
                lineHeight = textHeight;
            }
            // Closed lines are already in lines, so its size is the index of the open line.
            pieces.add(new Piece(i, end, x, lines.size()));
            x += width;
            lineHeight = Math.max(lineHeight, height);
            i = end;
        }
        // Closes the last open line, so lines is never empty, even for empty text; onMeasure reads
        // its last entry.
        lines.add(new int[] {0, lineHeight});
        widestLine = Math.max(widestLine, x);

        // The max lines and line spacing getters came with API 16.
        boolean hasGetters = Build.VERSION.SDK_INT >= 16;
        // -1 turns off the cut on older systems.
        int maxLines = hasGetters ? getMaxLines() : -1;
        if (maxLines > 0 && lines.size() > maxLines) {
            cutToLines(maxLines, maxWidth);
        }

        int top = 0;
        for (int[] line : lines) {
            line[0] = top;
            top += hasGetters ? (int) (line[1] * getLineSpacingMultiplier() + getLineSpacingExtra()) : line[1];
        }
    }

    /**
     * Drops the lines past maxLines and ends the last kept line with an ellipsis.
     */
    private void cutToLines(int maxLines, int maxWidth) {
        while (lines.size() > maxLines) {
            lines.remove(lines.size() - 1);
        }
        while (!pieces.isEmpty() && pieces.get(pieces.size() - 1).line >= maxLines) {
            pieces.remove(pieces.size() - 1);
        }
        // Without ellipsize the text is cut at the line with no mark.
        if (getEllipsize() == null) {
            return;
        }
        float ellipsisWidth = getPaint().measureText(ELLIPSIS);
        float x = 0;
        // Drops pieces from the end of the last kept line until the ellipsis fits after them: with
        // maxWidth 100 and an ellipsis 12 wide, a last piece ending at 95 is dropped and x becomes
        // its left. If that line has no pieces, x stays 0.
        while (!pieces.isEmpty()) {
            Piece last = pieces.get(pieces.size() - 1);
            if (last.line != maxLines - 1) {
                break;
            }
            x = last.x + pieceWidth(last);
            if (x + ellipsisWidth <= maxWidth) {
                break;
            }
            pieces.remove(pieces.size() - 1);
            x = last.x;
        }
        // The -1 start tells onDraw to paint the ellipsis here.
        pieces.add(new Piece(-1, -1, x, maxLines - 1));
    }

    /**
     * Pieces keep no width, so it is measured again the same way layoutText measured it.
     */
    private float pieceWidth(Piece piece) {
        ReplacementSpan span = replacementAt(piece.start);
        if (span != null) {
            return span.getSize(getPaint(), content, piece.start, piece.end, null);
        }
        return getPaint().measureText(content, piece.start, piece.end);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // UNSPECIFIED width means no wrapping; the floor of 1 keeps maxWidth positive when padding
        // fills the whole width.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - horizontalPadding;
        layoutText(Math.max(available, 1));

        int width = (int) Math.ceil(widestLine) + horizontalPadding;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int[] lastLine = lines.get(lines.size() - 1);
        // Spacing is added only between lines, so the last line's own height ends the text.
        int height = lastLine[0] + lastLine[1] + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        int descent = paint.getFontMetricsInt().descent;
        Spanned spanned = content instanceof Spanned ? (Spanned) content : null;
        for (Piece piece : pieces) {
            int[] line = lines.get(piece.line);
            float left = getPaddingLeft() + piece.x;
            int top = getPaddingTop() + line[0];
            int bottom = top + line[1];
            // Text sits on the bottom of its line box, so a tall image raises the line's top, not
            // the text.
            int baseline = bottom - descent;

            workPaint.set(paint);
            workPaint.setColor(getCurrentTextColor());
            // Cleared so a background span of an earlier piece does not paint behind this one.
            workPaint.bgColor = 0;
            if (piece.start < 0) {
                canvas.drawText(ELLIPSIS, left, baseline, workPaint);
                continue;
            }
            ReplacementSpan replacement = replacementAt(piece.start);
            if (replacement != null) {
                replacement.draw(canvas, content, piece.start, piece.end, left, top, baseline, bottom, workPaint);
                continue;
            }
            if (spanned != null) {
                for (CharacterStyle style : spanned.getSpans(piece.start, piece.end, CharacterStyle.class)) {
                    // Size-changing spans are skipped because layout measured with the plain
                    // paint; applying them now would overlap placed pieces.
                    if (!(style instanceof MetricAffectingSpan)) {
                        style.updateDrawState(workPaint);
                    }
                }
            }
            if (workPaint.bgColor != 0) {
                int textColor = workPaint.getColor();
                workPaint.setColor(workPaint.bgColor);
                // The background rect spans the whole line height under this piece only.
                canvas.drawRect(left, top, left + workPaint.measureText(content, piece.start, piece.end), bottom, workPaint);
                workPaint.setColor(textColor);
            }
            canvas.drawText(content, piece.start, piece.end, left, baseline, workPaint);
        }
    }
}
