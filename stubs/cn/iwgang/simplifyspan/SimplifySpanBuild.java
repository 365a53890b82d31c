// Stand-in for SimplifySpan's builder (cn.iwgang.simplifyspan.SimplifySpanBuild): appends plain
// text and inline images in order and builds the styled text.
package cn.iwgang.simplifyspan;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import cn.iwgang.simplifyspan.unit.SpecialImageUnit;

public class SimplifySpanBuild {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild append(String text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public SimplifySpanBuild append(SpecialImageUnit imageUnit) {
        int start = builder.length();
        builder.append('\uFFFC');
        builder.setSpan(imageUnit.toSpan(), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
