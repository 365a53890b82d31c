package com.taldavex.myapplication.views.view.JumpingBean;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Holds the jumping dot spans attached to a text view.
 * Use {@link #from(TextView)} to create instances of this class.
 */
public final class JumpingBeans {

  private final JumpingBeansSpan[] spans;
  /**
   * Held weakly so this object does not keep the text view, and through it the screen, alive.
   */
  private final WeakReference<TextView> textView;

  private JumpingBeans(JumpingBeansSpan[] spans, TextView textView) {
    this.spans = spans;
    this.textView = new WeakReference<>(textView);
  }

  /**
   * Creates a builder for a new JumpingBeans instance.
   * @param textView the text view
   * @return a new builder for the given text view
   */
  public static Builder from(@NonNull TextView textView) {
    return new Builder(textView);
  }

  /**
   * Builder for creating {@link JumpingBeans} animations.
   */
  static public class Builder {

    private final TextView textView;
    private float dotScale = 0.65f; // scale factor of the dots
    private int period = 1300; // 1300 ms time of a jumping cycle
    private int interval = -1; // -1: derived from the period when the spans are built
    private CharSequence text;
    private int dotsStart;
    private int dotsEnd;
    private boolean dotsAppended;

    Builder(TextView textView) {
      this.textView = textView;
    }

    /***
     * Appends a dots placeholder to the text view, instead of animating existing characters.
     * If the text already ends with "...", these 3 chars will be animated instead.
     * @return the changed builder
     */
    @NonNull
    public Builder animateDots() {
      // After this call the text always ends with three '.' characters.
      CharSequence text = getTextWithDots(textView);
      this.text = text;
      this.dotsAppended = true;
      // The dots are always the last three characters, since getTextWithDots ensures a "..."
      // suffix.
      dotsStart = text.length() - 3;
      dotsEnd = text.length();
      return this;
    }

    private static CharSequence getTextWithDots(TextView textView) {
      CharSequence text = getTextOrEmpty(textView);
      // A trailing single ellipsis character is removed so the dots become three separate
      // characters, each of which can get its own span.
      if (text.length() > 0 && endsWithEllipsisChar(text)) {
        text = text.subSequence(0, text.length() - 1);
      }
      if (!endsWithDots(text)) {
        text = new SpannableStringBuilder(text).append("...");
      }
      return text;
    }

    private static CharSequence getTextOrEmpty(TextView textView) {
      if (!TextUtils.isEmpty(textView.getText())) {
        return textView.getText();
      }
      return "";
    }

    /**
     * Only called on non-empty text; subSequence would throw on an empty sequence.
     */
    private static boolean endsWithEllipsisChar(CharSequence text) {
      return "\u2026".equals(text.subSequence(text.length() - 1, text.length()).toString());
    }

    private static boolean endsWithDots(CharSequence text) {
      if (text.length() < 3) {
        return false;
      }
      return "...".equals(text.subSequence(text.length() - 3, text.length()).toString());
    }

    /**
     * Creates a new JumpingBeans instance with the previously set
     * values.
     * @return a new instance
     */
    @NonNull
    public JumpingBeans build() {
      JumpingBeansSpan[] jbSpans;
      // The spans are set on a fresh copy, which then replaces the text view's text.
      SpannableStringBuilder text = new SpannableStringBuilder(this.text);
      if (dotsAppended) {
        jbSpans = createDotSpans(text);
      } else {
        jbSpans = createSingleSpan(text);
      }
      textView.setText(text);
      return new JumpingBeans(jbSpans, textView);
    }

    private JumpingBeansSpan[] createDotSpans(SpannableStringBuilder text) {
      // Computed only on the first build; later builds reuse the stored value. With a 1300 ms
      // period and 3 dots: 1300 / (3 * 3) = 144 ms, after integer division.
      if (interval == -1) {
        interval = period / ((dotsEnd - dotsStart) * 3);
      }
      // Create a JumpingBeansSpan for each jumping dot
      JumpingBeansSpan[] jbSpans = new JumpingBeansSpan[dotsEnd - dotsStart];
      for (int i = dotsStart; i < dotsEnd; i++) {
        // Each dot gets its position, 0 to 2, so the dots can move at different times.
        JumpingBeansSpan span = new JumpingBeansSpan(textView, period, i - dotsStart, interval, dotScale);
        // Exclusive on both sides, so text inserted next to a dot is not covered by its span.
        text.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        jbSpans[i - dotsStart] = span;
      }
      return jbSpans;
    }

    private JumpingBeansSpan[] createSingleSpan(SpannableStringBuilder text) {
      // Create a single JumpingBeansSpan
      int slice = 0;
      JumpingBeansSpan[] jbSpans = new JumpingBeansSpan[] {
          new JumpingBeansSpan(textView, period, slice, 0, dotScale),
      };
      text.setSpan(jbSpans[0], dotsStart, dotsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return jbSpans;
    }
  }
}
