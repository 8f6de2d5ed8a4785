/*
 * Two-argument Kotlin function that asks a BetterEditText whether a tap or a long press on a link
 * should be blocked, returning that answer as a Boolean.
 */
package app.quanonex.church.common.ui.widget;

import android.widget.TextView;

import kotlin.jvm.functions.Function2;

public final class BetterEditTextChangeHandler implements Function2<TextView, String, Boolean> {
    private final int type;
    private final BetterEditText text;

    public BetterEditTextChangeHandler(BetterEditText betterEditText, int type) {
        this.type = type;
        this.text = betterEditText;
    }

    @Override
    public final Boolean invoke(TextView textView, String link) {
        // Type 0 falls through to the plain click check; any other type, such as 1, checks the
        // long-click case. The link string is passed on as is.
        switch (this.type) {
            default: {
                return BetterEditText.isLinkLongClickBlocked(this.text, textView, link);
            }
            case 0: 
        }
        return BetterEditText.isLinkClickBlocked(this.text, textView, link);
    }
}
